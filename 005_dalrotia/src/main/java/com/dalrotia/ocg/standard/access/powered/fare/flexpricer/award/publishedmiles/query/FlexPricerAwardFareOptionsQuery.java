/*
 * Writes the fareOptions element of an award flex-pricer query, reusing the option writers of
 * FlexPricerOptionsQuery and adding frequent-traveller details read from the award request. The
 * same request object feeds both the parent, through its availability-request view, and this
 * class.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles.query;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.award.publishedmiles.FlexPricerAwardRequest;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query.FlexPricerOptionsQuery;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

/**
 * This class (builder) generates the fareOptions Query.
 */
public class FlexPricerAwardFareOptionsQuery extends FlexPricerOptionsQuery {

  protected final FlexPricerAwardRequest request;

  public FlexPricerAwardFareOptionsQuery(FlexPricerAwardRequest req) {
    super(req.castToAbstractFlexPricerAvailabilityRequest());
    req.castToAbstractFlexPricerAvailabilityRequest();
    this.request = req;
  }

  /**************************  OVERRIDE *********************************/



  public void addFareOptions(XMLWriter writer) throws IOException {
    // When the request reports no fare options, nothing is written, not even an empty fareOptions
    // element; the calls below fix the order of the child elements.
    if (request.hasFareOptions()) {
      writer.openTag("fareOptions");
      // FOP building block could be reused if the API input object was the same
      addPricingTickInfo(writer);
      addCorporate(writer);
      addPriceScheme(writer);
      addPNRSplitOption(writer);
      addConversionRate(writer);
      addFrequentTravellerInfo(writer);
      writer.closeTag("fareOptions");
    }
  }

  private void addFrequentTravellerInfo(XMLWriter writer) throws IOException{
    int num = request.getNumberOfFrequentTravellerDetails();
    // A count of zero omits frequentTravellerInfo entirely; otherwise indices 0 to num-1 each
    // produce one frequentTravellerDetails block.
    if (num>0) {
      writer.openTag("frequentTravellerInfo");
      for (int i=0; i<num; i++) {
        writer.openTag("frequentTravellerDetails");
        writer.addElement("carrier",request.getFrequentTravellerDetailsCarrier(i));
        writer.addElement("number",request.getFrequentTravellerDetailsNumber(i));
        writer.addElement("tierLevel",request.getFrequentTravellerDetailsTierLevel(i));
        String tierDescription = request.getFrequentTravellerDetailsTierDescription(i);
        // The description is written only if present and different from the tier level, so a
        // description that repeats the level is not sent twice.
        if (tierDescription!=null && !request.getFrequentTravellerDetailsTierLevel(i).equals(tierDescription)) {
          writer.addElement("tierDescription", tierDescription);
        }
        writer.closeTag("frequentTravellerDetails");
      }
      writer.closeTag("frequentTravellerInfo");
    }
  }

}
