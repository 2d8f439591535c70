package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.factory.FaringFillerFactory;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.filler.TravellerGroupPricingRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;

/**
 * Filler used to fill Price request with a traveller group (NonInfants &
 * Infants). This instance can be used no matter what context (Pricing, rebook,
 * historical, ...). The content to fill depends on given context.
 */
public class TravellerGroupPriceRequestFiller extends TravellerGroupPricingRequestFiller {

  /** Logger */
    private static Logger s_logger = LoggerFactory.getLogger(TravellerGroupPriceRequestFiller.class);

    // -- Members --

    /** Singleton */
    private static final TravellerGroupPriceRequestFiller m_instance = new TravellerGroupPriceRequestFiller();

    // -- Methods --

    /**
     * Constructor must be protected to be visible by subclasses.
     */
    protected TravellerGroupPriceRequestFiller() {
        // Protected so subclasses can extend this class. getInstanceOf still always returns the
        // instance of this exact class.
        super();
    }

    /**
     * @return instance of this class
     */
    public static TravellerGroupPriceRequestFiller getInstanceOf() {
        return m_instance;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.filler.TravellerGroupPricingRequestFiller#getNonInfantFiller(TravellerGroup)
     */
    protected RequestFiller getNonInfantFiller(TravellerGroup travellers) {
        // The non-infant filler depends on whether the group has external fares. The factory makes
        // the choice.
        return FaringFillerFactory.getInstanceOf().getNonInfantFiller(travellers.hasExternalFares());
    }

    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.filler.TravellerGroupPricingRequestFiller#getInfantFiller()
     */
    protected RequestFiller getInfantFiller() {
        return InfantPriceRequestFiller.getInstanceOf();
    }

    /**
     * Get ptc type
     */
    protected String getType(Traveller traveller) {
        // Subclasses can override this to report a different type to the ticket image lookup
        // below.
        return traveller.getType();
    }

    // ------------------------------------------------------------------------------------
    // -------------------------------------------------------------------------
    // Converters
    // -------------------------------------------------------------------------
    // ------------------------------------------------------------------------------------

    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.filler.TravellerGroupPricingRequestFiller#getTicketImageIndex(int,
     *      TripListResponse, Traveller)
     */
    protected int getTicketImageIndex(int travellerNumber, TripListResponse tripListResponse, Traveller traveller) {
        s_logger.info("getTicketImageIndex(int currentIndex, TripListResponse response, Traveller traveller)");
        String firstName = traveller.getFirstName();

        String lastName = traveller.getLastName();

        // the ptype or the first discount code, depending on whether we have
        // a predefined ptc or not
        String ptype = getType(traveller);
        // Picks the passenger type sent to the lookup. It is the first discount code when the
        // traveller has codes and they are not cumulative. Otherwise it is getType. For example,
        // two non-cumulative codes give the first code. Cumulative codes, an empty array or null
        // give the traveller type.
        String[] ptc = PTCTools.getTravellerPtcDiscountCodesAsArray(traveller);

        String apiRequestedPType = null;

        if ((ptc != null) && (ptc.length > 0) && (!PTCTools.isTravellerWithCumulativeDiscount(traveller))) {

            apiRequestedPType = ptc[0];

        } else {

            apiRequestedPType = ptype;

        }

        int displayNumber = traveller.getReferenceNumber();

        // Trace
        if (s_logger.isInfoEnabled()) {
            // The trace text is built only when info logging is on, so disabled logging costs
            // nothing.
            StringBuffer sb = new StringBuffer("GetTicketImageIndex with LastName=");
            sb.append(lastName).append(",").append("FirstName=").append(firstName).append(",").append("Type=").append(apiRequestedPType).append(",").append(
                    "DisplayNumber=").append(displayNumber);

            s_logger.info(sb.toString());
        }

        // The match uses last name, first name, the chosen type and the reference number. The type
        // must be the one the response holds for that traveller.
        return tripListResponse.getTicketImageIndex(lastName, firstName, apiRequestedPType, displayNumber);
    }

}
