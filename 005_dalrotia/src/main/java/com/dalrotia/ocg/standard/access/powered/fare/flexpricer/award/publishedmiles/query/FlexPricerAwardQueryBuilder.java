/*
 * Lists the element builders that make up an award fare-driven query, in output order. The award
 * request given at construction, or else the common request the parent passes in, feeds the
 * global-options and fare-options builders, while the other eight builders read the common
 * request.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.award.publishedmiles.FlexPricerAwardRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonPaxReferenceQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FareDrivenQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FareFamiliesQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FeeOptionQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.ItineraryQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.NumberOfUnitQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PriceToBeatQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.TaxInfoQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.TravelFlightInfoQuery;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query.GlobalOptionsQuery;

public class FlexPricerAwardQueryBuilder extends FareDrivenQueryBuilder {
  /**
   * Null when a command was built from the pricing type alone; the light calendar and family-panel
   * requests passed by the commands are accepted here as FlexPricerAwardRequest.
   */
  private FlexPricerAwardRequest request;

  public FlexPricerAwardQueryBuilder(FlexPricerAwardRequest request) {
    this.request = request;
  }

  /**
   * The parameter shadows the field: plain request is the common request, and the award request
   * used for global and fare options is this.request, or the common request itself when this
   * builder was given none. The array order is the order of the elements in the query.
   */
  protected RequestElementBuilder[] getFareDrivenRequestElementBuilders(
                                        CommonFareDrivenRequest request) {
        // When the field is null the common request is cast, so in that case it must implement
        // FlexPricerAwardRequest or a ClassCastException is thrown.
        FlexPricerAwardRequest awardRequest = this.request != null ? this.request : (FlexPricerAwardRequest) request;
        // Ten builders are returned; only GlobalOptionsQuery takes the availability-request view
        // of the award request, and ItineraryQuery is given the segRef and rangeQualifier names as
        // they stand.
        return new RequestElementBuilder[] {
          new NumberOfUnitQuery(request),
          new GlobalOptionsQuery(awardRequest.castToAbstractFlexPricerAvailabilityRequest()),
          new CommonPaxReferenceQuery(request),
          new FareFamiliesQuery(request),
          new FlexPricerAwardFareOptionsQuery(awardRequest),
          new PriceToBeatQuery(request),
          new TaxInfoQuery(request),
          new TravelFlightInfoQuery(request),
          new ItineraryQuery(request, "segRef", "rangeQualifier"),
          new FeeOptionQuery(request)
        };
    }
}
