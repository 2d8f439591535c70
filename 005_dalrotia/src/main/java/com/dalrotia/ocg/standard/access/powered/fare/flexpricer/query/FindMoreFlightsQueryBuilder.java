/*
 * Assembles the ordered array of request element builders for a find-more-flights upsell request.
 * It swaps the fare families, fare options and itinerary builders for FlexPricer and
 * find-more-flights versions bound to the request given at construction. The other slots come from
 * inherited factory methods fed with the common request passed in.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FareDrivenQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.api.FindMoreFlightsUpsellRequest;

public class FindMoreFlightsQueryBuilder extends FareDrivenQueryBuilder {

    FindMoreFlightsUpsellRequest request;
    
    public FindMoreFlightsQueryBuilder(FindMoreFlightsUpsellRequest request) {
        this.request = request;
    }
    
    protected FlexPricerOptionsQuery createFareOptionsQuery() {
        return new FlexPricerOptionsQuery(request);        
    }
    
    private FindMoreFlightsFareFamiliesQuery createFMFFareFamiliesQuery(CommonFareDrivenRequest commonRequest) {
        return new FindMoreFlightsFareFamiliesQuery(request);        
    }
    
    private FindMoreFlightsItineraryQuery createFMFItineraryQuery(CommonFareDrivenRequest commonRequest) {
        // segRef and rangeQualifier become the segment reference and date range qualifier tag
        // names used by the inherited itinerary code.
        return new FindMoreFlightsItineraryQuery(request,"segRef","rangeQualifier");        
    }
    
    
    @Override
    protected RequestElementBuilder[] getFareDrivenRequestElementBuilders(CommonFareDrivenRequest commonRequest) {
        // The two FMF factories ignore commonRequest and build from the stored request, as does
        // createFareOptionsQuery. The array runs from number of units to fee options, with the FMF
        // fare families in the third slot and the FMF itinerary in the eighth.
        return new RequestElementBuilder[] { createNumberOfUnitQuery(commonRequest),
                createPaxReferenceQuery(commonRequest),
                createFMFFareFamiliesQuery(commonRequest),
                createFareOptionsQuery(),
                createPriceToBeatQuery(commonRequest),
                createTaxInfoQuery(commonRequest),
                createTravelFlightInfoQuery(commonRequest),
                createFMFItineraryQuery(commonRequest),
                createFeeOptionQuery(commonRequest) };
    }

}
