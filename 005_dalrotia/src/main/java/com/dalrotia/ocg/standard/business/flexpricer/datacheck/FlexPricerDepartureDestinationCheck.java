package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.FlightPreferencesCheck;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class checks the validity of locations fields for the flexpricer defined in a raw input related to a priced
 * itinerary.<br>
 * <br>
 * This class contains:
 * <ul>
 * <li>DateSequenceCheck : check the departure date sequence</li>
 * <li>FlexPricerComplexCountCheck : check the validity of multiple destinations</li>
 * <li>FlightPreferencesCheck : check the flight preferences</li>
 * </ul>
 */
public class FlexPricerDepartureDestinationCheck extends DestinationCheck
{

   /**
    * Get the locations data from the input, then generates the airDateSequenceCheck,
    * locationComplexCount and flight preferences check.
    * @param input User input
    * @param bAppendAvailability true to perform appended availability
    * @param ctx FlexPricer context
    */
   public FlexPricerDepartureDestinationCheck(DataMap input,
                                              boolean bAppendAvailability,
                                              FlexPricerContext ctx)
   {
      super(null, false);

      // The fourth code depends on bAppendAvailability: 10202 with appended availability,
      // otherwise 10201. The date span limits are read from the two named site parameters.
      DateSequenceCheck airDateSequenceCheck = 
         new DateSequenceCheck(
            10030, 
            10031, 
            10032, 
            bAppendAvailability ? 10202 : 10201,
                        FlexPricerMessages.WARNING_SHIFTED_CALENDAR,
            "SITE_MIN_AVAIL_DATE_SPAN", 
            "SITE_MAX_AIR_DATE_SPAN", 
            input, 
            ctx);
      
      // Checks are added in this order: date sequence, complex count, flight preferences. The
      // complex count check reuses the location lists held by this object.
      this.addCheck(airDateSequenceCheck);

      // Complex count check - overloaded
      FlexPricerComplexCountCheck locationComplexCount = 
         new FlexPricerComplexCountCheck(this.getDepartureLocations(), this.getArrivalLocations(), input, ctx.getSiteContext());

      this.addCheck(locationComplexCount);

      // Check for flight preferences
      this.addCheck( new DataListCheck( "LIST_FLIGHT_PREFERENCE", new FlightPreferencesCheck() ) );
   }

}
