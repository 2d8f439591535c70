package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonFareOptionsQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FareDrivenQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.FareFamiliesQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.NumberOfUnitQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PriceToBeatQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.TaxInfoQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.TravelFlightInfoQuery;

/**
 * This abstract class associates a RequestElementBuilder to each XML tag which
 * needs to be generated. Each XML tag corresponds to a particular part of the
 * request: pax, itinerary, options (taxes, fare families,...). Each
 * RequestElementBuilder implements the addRequestElementXML method which
 * generates the XML tag in the request. The RequestElementBuilders of the
 * TicketChanger Upsell Search and TicketChanger Calendar Search are the same
 * with one or two exceptions
 * 
 */
abstract class TicketChangerFlexPricerQueryBuilder extends FareDrivenQueryBuilder
{
	/**
	 * This must be one more than the highest index below. An index at or past it throws
	 * ArrayIndexOutOfBoundsException when filled.
	 */
	static final int	NUMBER_OF_ELEMENTS	= 9;

	/**
	 * Each index is the slot of one XML part's builder, and both search kinds share these slots.
	 */
	static final int	NUMBER_OF_UNIT_IDX	= 0;
	static final int	PAX_REFERENCE_IDX	= 1;
	static final int	FARE_FAMILIES_IDX	= 2;
	static final int	FARE_OPTIONS_IDX	= 3;
	static final int	PRICE_TO_BEAT_IDX	= 4;
	static final int	TAX_INFO_IDX		= 5;
	static final int	TRAVEL_FLIGHT_INFO_IDX	= 6;
	static final int	ITINERARY_IDX		= 7;
	static final int	TICKET_CHANGE_IDX	= 8;

	/**
	 * This method gets the list of RequestElementBuilders which are common for
	 * the TicketChanger Upsell Search and TicketChanger Calendar Search
	 * 
	 * @param request
	 *            The request instance
	 * @param builders
	 *            The list of builders: builders[] is an array of
	 *            RequestElementBuilders where each builder is associated to a
	 *            different XML tag in the request
	 */
	void getCommonBuilders(CommonFareDrivenRequest request, RequestElementBuilder[] builders)
	{
		builders[NUMBER_OF_UNIT_IDX] = new NumberOfUnitQuery(request);
		// The request must be a TicketChangerRequest. Otherwise this cast, and the one for the
		// ticket change builder, throws ClassCastException.
		builders[PAX_REFERENCE_IDX] = new FlexPricerTicketChangerPaxReferenceQuery((TicketChangerRequest) request);
		builders[FARE_FAMILIES_IDX] = new FareFamiliesQuery(request);
		builders[FARE_OPTIONS_IDX] = new CommonFareOptionsQuery(request);
		builders[PRICE_TO_BEAT_IDX] = new PriceToBeatQuery(request);
		builders[TAX_INFO_IDX] = new TaxInfoQuery(request);
		builders[TRAVEL_FLIGHT_INFO_IDX] = new TravelFlightInfoQuery(request);
		// Itineraries are handled differently
		builders[ITINERARY_IDX] = null;
		// Ticket change builder
		builders[TICKET_CHANGE_IDX] = new TicketChangeInfoQuery((TicketChangerRequest) request);

	}

	/**
	 * This method gets the list of RequestElementBuilders for
	 * the TicketChanger Upsell Search and TicketChanger Calendar Search
	 * @param request The request instance
	 * 
	 * @return The list of builders: builders[] is an array of
	 *         RequestElementBuilders where each builder is associated to a
	 *         different XML tag in the request
	 */
	@Override
	protected RequestElementBuilder[] getFareDrivenRequestElementBuilders(CommonFareDrivenRequest request)
	{
		// A fresh array per call keeps the shared builder instance free of per-request state.
		final RequestElementBuilder[] builders = new RequestElementBuilder[NUMBER_OF_ELEMENTS];
		getCommonBuilders(request, builders);
		// Specific builders run after the common ones, so any slot they set replaces the common
		// entry.
		getSpecificBuilders(request, builders);
		return builders;
	}

	/**
	 * Collect specific builders
	 *
	 * @param request the request
	 * @param builders the XML builders
	 */
	abstract void getSpecificBuilders(CommonFareDrivenRequest request, RequestElementBuilder[] builders);
}
