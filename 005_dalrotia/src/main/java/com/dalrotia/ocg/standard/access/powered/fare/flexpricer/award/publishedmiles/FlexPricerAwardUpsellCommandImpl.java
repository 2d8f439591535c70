/*
 * Adapts the upsell flex-pricer command to award searches by overriding four hooks of
 * FlexPricerUpsellCommandImpl. The query comes from a FlexPricerAwardQueryBuilder over the stored
 * family-panel request, replies are parsed by FlexPricerAwardResponseImpl, and the verb tags are
 * the Award_TravelBoardSearch pair chosen by pricing type.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.AbstractFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.FlexPricerUpsellCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles.query.FlexPricerAwardQueryBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.api.LightAwardFamilyPanelRequest;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FlexPricerAwardUpsellCommandImpl extends  FlexPricerUpsellCommandImpl {

  private LightAwardFamilyPanelRequest request;

  public FlexPricerAwardUpsellCommandImpl(LightAwardFamilyPanelRequest req, String pricingType) {
    super( pricingType);
    this.request = req;
  }

  /**
   * With no request stored, the query builder receives null and uses the common request passed to
   * it instead, which must then be a FlexPricerAwardRequest.
   */
  public FlexPricerAwardUpsellCommandImpl(String pricingType) {
    super( pricingType);
  }

  protected PoweredFareQueryBuilder getQueryBuilder() {
    return new FlexPricerAwardQueryBuilder(this.request);
  }
  protected AbstractFareDrivenResponse getResponseImplementation(DataMap theDataMap, String theVerb) throws FunctionalException {
    return new FlexPricerAwardResponseImpl(theDataMap, theVerb);
  }


  protected String getVerbReplyTag() {
    // Pricing type "C" in any case selects the plain search tags in both methods, keeping search
    // and reply consistent; other values select the itinerary tags.
    if (m_pricingType.equalsIgnoreCase("C")) {
      return "Award_TravelBoardSearchReply";
    } else {
      return "Award_TravelBoardSearchItineraryReply";
    }
  }

  protected String getVerbSearchTag() {
    if (m_pricingType.equalsIgnoreCase("C")) {
      return "Award_TravelBoardSearch";
    } else {
      return "Award_TravelBoardSearchItinerary";
    }
  }
}
