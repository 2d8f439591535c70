package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * 
 * This class is used to datacheck the incoming travellerPricingOptions DataMap from Ticketing Flow Input
 *
 */
public class TicketChangerPricingOptionsDataMapCheck extends DataMapCheck {

	/**
	 * pTravelerPricingOptionsDM must not be null. Checks are added only for the lists present.
	 * When both lists are present, each block adds its own TicketChangerOptionsCheck and
	 * TicketChangerOptionsFDCheck.
	 */
	public TicketChangerPricingOptionsDataMapCheck(DataMap pTravelerPricingOptionsDM, DataMap bookedTripDM,DataMap flowSignatureDM) {
				
		// A null flowSignatureDM gives a null FlowSignature to the PTC discount check.
		if(pTravelerPricingOptionsDM.isThere( "LIST_TRAVELLER_PRICING_OPTIONS" )){	
			//Encapsulating flowSignature in the flowSignature object
			FlowSignature flowSignature = (flowSignatureDM==null)?null:new FlowSignature(flowSignatureDM);
			
			//Pricing Options Check
			addCheck(new TicketChangerOptionsCheck());
			//FareDate Pricing Options Check
			addCheck(new TicketChangerOptionsFDCheck());
			//Discount Info Check
			addCheck(new TicketChangerOptionsListPTCDiscountsCheck("LIST_PRICING_OPTIONS",new TicketChangerOptionsPTCDiscountsCheck(bookedTripDM, flowSignature)));		
		}		
		if(pTravelerPricingOptionsDM.isThere( "LIST_TRAVELLER_SEGMENT_OPTIONS_ATC" ))
		{				
			//Traveler Pricing Options Check
			addCheck(new TicketChangerOptionsCheck());
			//Traveler Pricing Options FD Check
			addCheck(new TicketChangerOptionsFDCheck());			
			addCheck(new TicketChangerListTravellerSegmentOptionsCheck());							
		}				
	}
}
