/*
 * Provides one shared PNR tickets filler for rebooking, which RebookFillerFactory returns when new
 * ticket association is requested. It builds its common base with true and refuses traveller-type
 * lookup.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.filler;

import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.filler.PnrTicketsCommonPricingRequestFiller;

public class PnrTicketsRebookingPricingRequestFiller extends PnrTicketsCommonPricingRequestFiller
{
    private static final PnrTicketsRebookingPricingRequestFiller s_instance = new PnrTicketsRebookingPricingRequestFiller();

    private PnrTicketsRebookingPricingRequestFiller()
    {
        super(true);
    }
    
    public static PnrTicketsRebookingPricingRequestFiller getInstanceOf()
    {
        return s_instance;
    }

    /**
     * @throws UnsupportedOperationException
     *             if called, particularity of Rebook is that this method should not be used. 
     * @see com.dalrotia.ocg.standard.business.farecommon.filler.PnrTicketsCommonPricingRequestFiller#getCurrentTravellerType(com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse)
     */
    @Override
    protected String getCurrentTravellerType(TripListResponse response)
    {
        // Any base-class path that asks for the current traveller type fails here, so this filler
        // can only serve flows that never make that request.
        throw new UnsupportedOperationException("Rebooking should only use the New Ticket Association process");
    }
}
