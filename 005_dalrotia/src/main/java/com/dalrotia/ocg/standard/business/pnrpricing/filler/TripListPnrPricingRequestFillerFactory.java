package com.dalrotia.ocg.standard.business.pnrpricing.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.filler.TripListInformativePnrRepricingRequestFiller;

import java.util.List;

/**
 * Builds a new filler on each call. ATC and ATC upgrade flows get the informative repricing
 * filler; every other flow gets the plain PNR pricing filler.
 */
public class TripListPnrPricingRequestFillerFactory {
    
    /**
     * @param fareContext
     * @param travellerList
     * @param splitPerPax
     * @return TripListPnrPricingRequestFiller according to ATC
     */
    public static TripListPnrPricingRequestFiller getTripListPnrPricingRequestFiller(FareContext fareContext, 
	    List<Traveller> travellerList,
	    boolean splitPerPax) {
		
	// In split per pax, on an ATC or ATC upgrade flow, the repricing filler is built with the traveller list
	if (splitPerPax  
		&& (fareContext.settings().isATCUpgradeFlow() || fareContext.settings().isATCFlow())) {
	    return new TripListInformativePnrRepricingRequestFiller(travellerList);
	    
	}
	// This point is reached in an ATC flow without split per pax. The repricing filler is then
	// built without a traveller list.
	if (fareContext.settings().isATCUpgradeFlow() || fareContext.settings().isATCFlow()) {
	    return new TripListInformativePnrRepricingRequestFiller();
	} 
	
	return new TripListPnrPricingRequestFiller();
	
    }
}
