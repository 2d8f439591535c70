package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.filler.PnrTicketsCommonPricingRequestFiller;

public class PnrTicketsPriceRequestFiller extends PnrTicketsCommonPricingRequestFiller {
    /**
     * Holds the singleton reference for the PnrTicketsPriceRequestFiller
     * factory.
     */
    private static final PnrTicketsPriceRequestFiller m_instance = new PnrTicketsPriceRequestFiller();

    /**
     * Protected constructor for the Singleton design pattern.
     */
    protected PnrTicketsPriceRequestFiller() {
        super(false);
    }

    /**
     * Retrieves the singleton instance of the PnrTicketsPriceRequestFiller.
     * 
     * @return the singleton fare factory instance.
     */
    public static PnrTicketsPriceRequestFiller getInstanceOf() {
        // Built once at class load and shared by every caller, so the filler must keep no
        // per-request state.
        return m_instance;
    }

    @Override
    protected String getCurrentTravellerType(TripListResponse response) {
        // The last two indices are fixed at 0, so the type always comes from the first entry at
        // those levels for the current traveller and recommendation.
        return response.getPassengerType(response.getCurrentTravellerIndex(),
                response.getCurrentRecommendationIndex(), 0, 0);
    }
}
