/*
 * Singleton builder that lists the element builders for the PNR-based StarPricer request.
 * getInstanceOf returns one instance, created when the class loads.
 * getFareDrivenRequestElementBuilders returns a fresh array of eight builders, each bound to the
 * same request.
 */
package com.dalrotia.ocg.standard.access.powered.fare.starpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonFareOptionsQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FareDrivenQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FeeOptionQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.GlobalOptionsQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PriceToBeatQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.TaxInfoQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.TravelFlightInfoQuery;

public class StarPricerFromPNRQueryBuilder extends FareDrivenQueryBuilder {

    /**
     * Created eagerly once and returned to every caller of getInstanceOf.
     */
    private static StarPricerFromPNRQueryBuilder s_queryBuilderInstance = new StarPricerFromPNRQueryBuilder();


    public static PoweredFareQueryBuilder getInstanceOf() {
        return s_queryBuilderInstance;
    }


    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.FareDrivenQueryBuilder#getFareDrivenRequestElementBuilders(CommonFareDrivenRequest)
     */
    protected RequestElementBuilder[] getFareDrivenRequestElementBuilders(CommonFareDrivenRequest request) {
        // The number-of-units and itinerary builders are the PNR-specific classes; the other six
        // are the shared common query classes. A new array and new builders are made on each call,
        // so each set is tied to the request it was given.
        return new RequestElementBuilder[] {//build all request Elements
                new StarPricerFromPNRNumberOfUnitQuery(request)   ,
                new GlobalOptionsQuery(request)             ,
                new CommonFareOptionsQuery(request)          ,
                new PriceToBeatQuery(request)             ,
                new TaxInfoQuery(request)               ,
                new TravelFlightInfoQuery(request)            ,
                new StarPricerFromPNRItineraryQuery(request)       ,
                new FeeOptionQuery(request)
        };
    }


}
