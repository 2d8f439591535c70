/*
 * Provides one shared query builder, reached through getInstanceOf, that keeps the ticket-changer
 * FlexPricer query construction but puts its own number-of-units builder and calendar itinerary
 * builder into the builder array the parent class passes in.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.NumberOfUnitQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder;

public class CalendarTicketChangerFlexPricerQueryBuilder extends TicketChangerFlexPricerQueryBuilder {

	 private static CalendarTicketChangerFlexPricerQueryBuilder s_queryBuilderInstance = 
	        new CalendarTicketChangerFlexPricerQueryBuilder();
	 
	 public static PoweredFareQueryBuilder getInstanceOf(){
	        return s_queryBuilderInstance;
	 }
	 
	 /**
	  * Private, so the static instance created above is the only one this class hands out.
	  */
	 private CalendarTicketChangerFlexPricerQueryBuilder() {
	 }
	 
	 /*
     * Form the various builders for this particular query type. 
     */
	 @Override
	 void getSpecificBuilders(CommonFareDrivenRequest request, RequestElementBuilder[] builders) {

		 // slot 0: number of units, slot 7: itinerary
		 builders[0] 			= new NumberOfUnitQuery(request);		
		 builders[7]   	 			= new TicketChangerCalendarItineraryQuery(request);
		
	 }

}
