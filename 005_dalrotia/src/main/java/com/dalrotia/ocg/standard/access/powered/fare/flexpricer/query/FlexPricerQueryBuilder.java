package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.AbstractPoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.CombinationFareFamilies;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonBiasingOptionQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonPaxReferenceQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FareFamiliesQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FeeOptionQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.ItineraryQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.NumberOfUnitQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PriceToBeatQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.TaxInfoQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.TravelFlightInfoQuery;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerAvailabilityRequest;

/**
 * A concrete implementation of the <code>AbstractPoweredFareQueryBuilder</code> for the <b>"FlexPricer"</b> service.
 */
public class FlexPricerQueryBuilder extends AbstractPoweredFareQueryBuilder {

    /** the parent object associated to the flexPricer query build. */
    private AbstractFlexPricerAvailabilityRequest request;

    /**
     * constructor.
     * 
     * @param p_request
     *            the parent object of this builder.
     */
    public FlexPricerQueryBuilder(AbstractFlexPricerAvailabilityRequest p_request) {
        // This request feeds only the fare options builder. Every other builder gets the request
        // passed to getFareDrivenRequestElementBuilders.
        request = p_request;
    }

    /**
     * returns the <code>CommonBiasingOptionQuery</code> to create biasing fare options of the query.
     * 
     * @param p_request
     *            the associated <code>CommonFareDrivenRequest</code> object of the query
     * @return the <code>CommonBiasingOptionQuery</code> to create biasing fare options of the query.
     */
    protected CommonBiasingOptionQuery createBiasingOptionQuery(CommonFareDrivenRequest p_request) {
        // Every create method is protected and returns a new instance on each call, so a subclass
        // can override one to swap that element builder without rebuilding the array.
        return new CommonBiasingOptionQuery(p_request);
    }

    /**
     * returns the <code>CombinationFareFamilies</code> to create combination fare families options.
     * 
     * @param p_request
     *            the associated <code>CommonFareDrivenRequest</code> object of the query
     * @return the <code>CombinationFareFamilies</code> to create combination fare families options.
     */
    protected CombinationFareFamilies createCombinationFareFamilies(CommonFareDrivenRequest p_request) {
        return new CombinationFareFamilies(p_request);
    }

    /**
     * returns the <code>FareFamiliesQuery</code> to create fare families query.
     * 
     * @param p_request
     *            the associated <code>CommonFareDrivenRequest</code> object of the query
     * @return the <code>FareFamiliesQuery</code> to create fare families query.
     */
    protected FareFamiliesQuery createFareFamiliesQuery(CommonFareDrivenRequest p_request) {
        return new FareFamiliesQuery(p_request);
    }

    /**
     * returns the <code>FlexPricerOptionsQuery</code> to create fareOptions query.
     * 
     * @return the <code>FlexPricerOptionsQuery</code> to create fareOptions query.
     */
    protected FlexPricerOptionsQuery createFareOptionsQuery() {
        // Unlike the other factories, this one takes no argument and uses the request given to the
        // constructor, which need not be the p_request the others receive.
        return new FlexPricerOptionsQuery(request);
    }

    /**
     * Builds an instance of <code>FeeOptionQuery</code> and returns it.
     * 
     * @param p_request
     *            the fare driven request.
     * @return an instance of <code>FeeOptionQuery</code>.
     */
    protected FeeOptionQuery createFeeOptionQuery(CommonFareDrivenRequest p_request) {
        return new FeeOptionQuery(p_request);
    }

    /**
     * returns the <code>ItineraryQuery</code> to create itineraries query.
     * 
     * @param p_request
     *            the associated <code>CommonFareDrivenRequest</code> object of the query
     * @return the <code>ItineraryQuery</code> to create itineraries query.
     */
    protected ItineraryQuery createItineraryQuery(CommonFareDrivenRequest p_request) {
        // This is the only factory here that configures its builder beyond the request, passing
        // the fixed names "segRef" and "rangeQualifier".
        return new ItineraryQuery(p_request, "segRef", "rangeQualifier");
    }

    /**
     * returns the <code>NumberOfUnitQuery</code> to create number of units query.
     * 
     * @param p_request
     *            the associated <code>CommonFareDrivenRequest</code> object of the query
     * @return the <code>NumberOfUnitQuery</code> to create number of units query.
     */
    protected NumberOfUnitQuery createNumberOfUnitQuery(CommonFareDrivenRequest p_request) {
        return new NumberOfUnitQuery(p_request);
    }

    /**
     * returns the <code>CommonPaxReferenceQuery</code> to create passenger reference query.
     * 
     * @param p_request
     *            the associated <code>CommonFareDrivenRequest</code> object of the query
     * @return the <code>CommonPaxReferenceQuery</code> to create passenger reference query.
     */
    protected CommonPaxReferenceQuery createPaxReferenceQuery(CommonFareDrivenRequest p_request) {
        return new CommonPaxReferenceQuery(p_request);
    }

    /**
     * returns the <code>PriceToBeatQuery</code> to create price to beat query.
     * 
     * @param p_request
     *            the associated <code>CommonFareDrivenRequest</code> object of the query
     * @return the <code>PriceToBeatQuery</code> to create price to beat query.
     */
    protected PriceToBeatQuery createPriceToBeatQuery(CommonFareDrivenRequest p_request) {
        return new PriceToBeatQuery(p_request);
    }

    /**
     * returns the <code>TaxInfoQuery</code> to create tax info query.
     * 
     * @param p_request
     *            the associated <code>CommonFareDrivenRequest</code> object of the query
     * @return the <code>TaxInfoQuery</code> to create tax info query.
     */
    protected TaxInfoQuery createTaxInfoQuery(CommonFareDrivenRequest p_request) {
        return new TaxInfoQuery(p_request);
    }

    /**
     * returns the <code>TravelFlightInfoQuery</code> to create travel flight info query.
     * 
     * @param p_request
     *            the associated <code>CommonFareDrivenRequest</code> object of the query
     * @return the <code>TravelFlightInfoQuery</code> to create travel flight info query.
     */
    protected TravelFlightInfoQuery createTravelFlightInfoQuery(CommonFareDrivenRequest p_request) {
        return new TravelFlightInfoQuery(p_request);
    }

    /**
     * Install builders responsible for creating the different tags of the fare driven request.
     * 
     * @param p_request
     *            the fare driven request
     * @return an array of <code>RequestElementBuilder</code>
     */
    @Override
    protected RequestElementBuilder[] getFareDrivenRequestElementBuilders(CommonFareDrivenRequest p_request) {
        // A new array of new builders is made on each call, and none is kept between calls. The
        // fare options builder sits fifth, between fare families and price to beat, and is the
        // only entry not built from p_request.
        return new RequestElementBuilder[] { createNumberOfUnitQuery(p_request), createPaxReferenceQuery(p_request),
                createBiasingOptionQuery(p_request), createFareFamiliesQuery(p_request), createFareOptionsQuery(),
                createPriceToBeatQuery(p_request), createTaxInfoQuery(p_request), createTravelFlightInfoQuery(p_request),
                createItineraryQuery(p_request), createCombinationFareFamilies(p_request),
                createFeeOptionQuery(p_request)

        };
    }

}
