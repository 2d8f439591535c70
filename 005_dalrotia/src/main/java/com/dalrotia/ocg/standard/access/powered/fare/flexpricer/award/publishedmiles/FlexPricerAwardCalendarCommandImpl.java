/*
 * Adapts the calendar flex-pricer command to award searches by overriding four hooks of
 * FlexPricerCalendarCommandImpl. The query comes from a FlexPricerAwardQueryBuilder over the
 * stored calendar request, replies are parsed by FlexPricerAwardResponseImpl, and the search and
 * reply verb tags are chosen from the pricing type.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.AbstractFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.FlexPricerCalendarCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles.query.FlexPricerAwardQueryBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.api.LightAwardCalendarRequest;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FlexPricerAwardCalendarCommandImpl extends FlexPricerCalendarCommandImpl {

  private LightAwardCalendarRequest request;

  public FlexPricerAwardCalendarCommandImpl(LightAwardCalendarRequest req, String pricingType) {
    super(pricingType, false);
    this.request = req;
  }

  /**
   * Leaves request null, so getQueryBuilder hands null to FlexPricerAwardQueryBuilder, which then
   * falls back to casting the common request it receives.
   */
  public FlexPricerAwardCalendarCommandImpl(String pricingType) {
    super(pricingType, false);
  }

  protected PoweredFareQueryBuilder getQueryBuilder() {
    return new FlexPricerAwardQueryBuilder(this.request);
  }
  protected AbstractFareDrivenResponse getResponseImplementation(DataMap theDataMap, String theVerb) throws FunctionalException {
    return new FlexPricerAwardResponseImpl(theDataMap, theVerb);
  }


  protected String getVerbReplyTag() {
    // Both tag methods test the same case-insensitive "C" value, so the reply tag always pairs
    // with the search tag; any other pricing type gives the itinerary pair.
    if (m_pricingType.equalsIgnoreCase("C")) {
      return "Award_CalendarSearchReply";
    } else {
      return "Award_CalendarSearchItineraryReply";
    }
  }

  protected String getVerbSearchTag() {
    if (m_pricingType.equalsIgnoreCase("C")) {
      return "Award_CalendarSearch";
    } else {
      return "Award_CalendarSearchItinerary";
    }
  }
}
