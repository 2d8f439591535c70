package com.dalrotia.ocg.standard.business.valuepricer.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.filler.TicketPricingRequestFiller;

import java.util.Date;

/**
 * <p>
 * Class that implements the filler for tickets in Value Pricing mode.
 * </p>
 *
 * @see com.dalrotia.ocg.standard.business.farecommon.filler.TicketPricingRequestFiller
 */
public class TicketValuePricerRequestFiller extends TicketPricingRequestFiller {
    /** Unique object of this <code>TicketValuePricerRequestFiller</code> class. */
    private static final TicketValuePricerRequestFiller s_instanceOldTicketAssociation = new TicketValuePricerRequestFiller(
            false);

    /** Unique object of this <code>TicketValuePricerRequestFiller</code> class (with new ticket association). */
    private static final TicketValuePricerRequestFiller s_instanceNewTicketAssociation = new TicketValuePricerRequestFiller(
            true);

    /**
     * Constructor
     *
     * @param useNewTicketAssociation use the new version of the ticket association algo
     */
    private TicketValuePricerRequestFiller(boolean useNewTicketAssociation) {
        super(useNewTicketAssociation);
    }

    /**
     * Get the instance of this class (with or without the new ticket association)
     *
     * @param useNewTicketAssociation use the new version of the ticket association algo
     * @return the instance
     */
    public static TicketValuePricerRequestFiller getInstanceOf(boolean useNewTicketAssociation) {
        // Two shared instances exist, one per ticket association flag. Each call returns one of
        // them and never creates a new filler.
        return useNewTicketAssociation ? s_instanceNewTicketAssociation : s_instanceOldTicketAssociation;
    }

    @Override
    protected RequestFiller getTicketSegmentDataFiller() {
        return TicketSegmentDataValuePricerRequestFiller.getInstanceOf();
    }

    /**
     * Retrieves the fare type from the response.
     *
     * @param tripListResponse
     *            trip list response
     * @return fare type
     */
    @Override
    protected String getFareType(TripListResponse tripListResponse) {
        String fareType;
        // Infants read the infant fare type. Non-infants keep the common pricing behaviour.
        if (tripListResponse.isCurrentTravellerAnInfant()) {
            fareType = tripListResponse.getInfantFareType(tripListResponse.getCurrentTravellerIndex(),
                    tripListResponse.getCurrentRecommendationIndex());
        } else {
            fareType = super.getFareType(tripListResponse);
        }

        return fareType;
    }

    /**
     * Retrieves the ticket indicator from the response
     *
     * @param tripListResponse
     *            trip list response
     * @return ticket indicator
     */
    @Override
    protected String getTicketIndicator(TripListResponse tripListResponse) {
        String ticketIndicator;
        // Infants read the infant sold/ticketed indicator. Non-infants keep the common behaviour.
        if (tripListResponse.isCurrentTravellerAnInfant()) {
            ticketIndicator = tripListResponse.getInfantSoldTicketedIndicator(tripListResponse
                    .getCurrentTravellerIndex(), tripListResponse.getCurrentRecommendationIndex());
        } else {
            ticketIndicator = super.getTicketIndicator(tripListResponse);
        }

        return ticketIndicator;
    }

    @Override
    protected Boolean getETicketFareIndicator(TripListResponse tripListResponse) {
        // Always null in this mode.
        return null;
    }

    @Override
    protected Boolean isCancellable(TripListResponse tripListResponse) {
        // never set in Value Pricing Mode
        return null;
    }

    @Override
    protected Boolean isModifiable(TripListResponse tripListResponse) {
        // never set in Value Pricing Mode
        return null;
    }

    /**
     * @param tripListResponse
     *            trip list response
     * @return null
     */
    protected Date getTicketingTimeLimit(TripListResponse tripListResponse) {
        // This overload always returns null. Only the overload taking timePrecision reads the
        // response.
        return null;
    }

    @Override
    protected Date getTicketingTimeLimit(TripListResponse tripListResponse, boolean timePrecision) {
        // This getter takes the recommendation index before the traveller index.
        return tripListResponse.getPassengerLastTicketDate(tripListResponse
                .getCurrentRecommendationIndex(), tripListResponse.getCurrentTravellerIndex(),
                timePrecision);
    }

    @Override
    protected boolean mustCheckCabin(boolean isMultipleFareEnabled) {
        // The cabin is never checked here, whatever the multiple-fare setting.
        return false;
    }

    @Override
    protected void ticketSegmentDataExtraProcess(FareContext fareContext, Ticket ticket, TicketSegmentData tsd) {
        // When markup and discount come from rules, each ticket segment data adds a fare partition
        // keyed by its cabin code. The cabin must then be non-null.
        if (fareContext.settings().isMarkupAndDiscountFromRules()) {
            ticket.addFarePartition(tsd.getCabin().getCode());
        }
    }
}
