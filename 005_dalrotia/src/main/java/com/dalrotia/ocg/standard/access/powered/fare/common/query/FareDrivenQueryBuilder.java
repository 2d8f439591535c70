/*
 * Singleton builder that supplies the ordered array of request-element builders for a fare-driven
 * pricing query. Each create method wraps the same request in one element builder. The array fixes
 * their sequence: number of units, pax references, biasing, fare families, fare options, price to
 * beat, tax, travel flight info, itinerary, combination fare families and fee options. Because the
 * factories are protected, a subclass can override one of them to replace a single element while
 * keeping the sequence.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;

public class FareDrivenQueryBuilder extends AbstractPoweredFareQueryBuilder {

	/*=============
	 * Attributes
	 *=============*/
	protected static final FareDrivenQueryBuilder s_queryBuilderInstance = new FareDrivenQueryBuilder();

	/*=========================
	 * Singleton Pattern impl
	 *=========================*/
	public static PoweredFareQueryBuilder getInstanceOf() {
		return s_queryBuilderInstance;
	}

	/*===============
	 * Work Methods
	 *===============*/
	protected RequestElementBuilder[] getFareDrivenRequestElementBuilders(final CommonFareDrivenRequest request) {
		// Builds new element builders on each call, so request state is never shared between
		// calls. Array position is the only place their sequence is set, so reordering entries
		// reorders the elements.
		return new RequestElementBuilder[]{this.createNumberOfUnitQuery(request),
										   this.createPaxReferenceQuery(request),
										   this.createBiasingOptionQuery(request),
										   this.createFareFamiliesQuery(request),
										   this.createFareOptionsQuery(request),
										   this.createPriceToBeatQuery(request),
										   this.createTaxInfoQuery(request),
										   this.createTravelFlightInfoQuery(request),
				                           this.createItineraryQuery(request),
				                           this.createCombinationFareFamilies(request),
				                           this.createFeeOptionQuery(request)};
	}

	/*========================
	 * Sequence Query Methods
	 * =======================*/
	protected FeeOptionQuery createFeeOptionQuery(final CommonFareDrivenRequest request) {
		return new FeeOptionQuery(request);
	}

	protected ItineraryQuery createItineraryQuery(final CommonFareDrivenRequest request) {
		// Besides the request, the itinerary builder receives the strings "segRef" and
		// "rangeQualifier" as constructor arguments.
		return new ItineraryQuery(request, "segRef", "rangeQualifier");
	}

	protected TravelFlightInfoQuery createTravelFlightInfoQuery(final CommonFareDrivenRequest request) {
		return new TravelFlightInfoQuery(request);
	}

	protected TaxInfoQuery createTaxInfoQuery(final CommonFareDrivenRequest request) {
		return new TaxInfoQuery(request);
	}

	protected PriceToBeatQuery createPriceToBeatQuery(final CommonFareDrivenRequest request) {
		return new PriceToBeatQuery(request);
	}

	protected CommonFareOptionsQuery createFareOptionsQuery(final CommonFareDrivenRequest request) {
		return new CommonFareOptionsQuery(request);
	}

	protected FareFamiliesQuery createFareFamiliesQuery(final CommonFareDrivenRequest request) {
		return new FareFamiliesQuery(request);
	}

	protected CommonPaxReferenceQuery createPaxReferenceQuery(final CommonFareDrivenRequest request) {
		return new CommonPaxReferenceQuery(request);
	}

	protected NumberOfUnitQuery createNumberOfUnitQuery(final CommonFareDrivenRequest request) {
		return new NumberOfUnitQuery(request);
	}

	protected CombinationFareFamilies createCombinationFareFamilies(final CommonFareDrivenRequest request){
		return new CombinationFareFamilies(request);
	}

	protected CommonBiasingOptionQuery createBiasingOptionQuery(final CommonFareDrivenRequest request) {
		return new CommonBiasingOptionQuery(request);
	}
}
