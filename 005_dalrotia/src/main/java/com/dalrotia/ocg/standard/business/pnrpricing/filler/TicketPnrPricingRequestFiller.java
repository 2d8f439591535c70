package com.dalrotia.ocg.standard.business.pnrpricing.filler;

import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.filler.TicketPricingRequestFiller;

/**
 * The <code>TICKET PNR FILLER</code> class.
 */
public class TicketPnrPricingRequestFiller extends TicketPricingRequestFiller {

    /**
     * The shared instance is built with the new ticket association turned off. The protected
     * constructor lets subclasses pass their own value instead.
     */
    private static final TicketPnrPricingRequestFiller s_instance = new TicketPnrPricingRequestFiller(false);

    /**
     * Constructs a <code>TicketPnrPricingRequestFiller</code> object.
     */
    protected TicketPnrPricingRequestFiller(boolean useNewTicketAssociation) {
	    super(useNewTicketAssociation);
    }

    /**
     * Returns an instance of this class with respect to the Singleton Pattern.
     * @return an instance of this class
     */
    public static TicketPnrPricingRequestFiller getInstanceOf() {
        return s_instance;
    }

    /**
     * This method returns the indicator that allows to select a specific existing ticket and/or its coupons. In this
     * case it is set to NULL. This is to avoid having any link to a travellerType or to cascade amounts. For example,
     * if at PRICE request level a flag is specified to ignore a pax type or some kind of tax calculation logically the
     * same indicator should be specified at ticket level. It is better to avoid selecting an existing ticket. This is
     * because mixing different kind of ticket can be dangerous. E.g. the existing ticket can include Infants but the
     * total amount specified at ticket level regards only adult+child.
     * @param tripListResponse The TripList response
     * @return null This is used to avoid any link to an existing ticket
     */
    @Override
    protected String getTicketIndicator(final TripListResponse tripListResponse) {
        return null;
    }

    /**
     * @see TicketPricingRequestFiller#mustCheckCabin(boolean)
     */
    @Override
    protected boolean mustCheckCabin(final boolean isMultipleFareEnabled) {
        // Cabin is never checked in PNR ticket pricing, whatever the multiple-fare setting passed
        // in.
        return false;
    }
}
