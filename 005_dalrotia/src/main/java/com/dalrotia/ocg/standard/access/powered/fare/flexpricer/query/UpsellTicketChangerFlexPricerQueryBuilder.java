package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.NumberOfUnitQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder;

/**
 * 
 * This class is used to interact with TicketChanger upsell search. From a particular object of type <code>TicketChangerRequest</code>,
 * it builds the XML query corresponding to the request.
 * The purpose of this class is to provide one interface towards different concrete builders.
 * 
 */
public class UpsellTicketChangerFlexPricerQueryBuilder extends TicketChangerFlexPricerQueryBuilder
{
	/**
	 * A single eagerly created instance is shared by all callers. It holds no request data,
	 * because builders are created per call.
	 */
	private static UpsellTicketChangerFlexPricerQueryBuilder	s_queryBuilderInstance	= new UpsellTicketChangerFlexPricerQueryBuilder();

	/**
	 * This method retrieves the current instance of the
	 * UpsellTicketChangerFlexPricerQueryBuilder class
	 * 
	 * @return the current instance of the UpsellTicketChangerFlexPricerQueryBuilder class
	 */
	public static PoweredFareQueryBuilder getInstanceOf()
	{
		return s_queryBuilderInstance;

	}

	/**
	 * Class constructor
	 * 
	 */
	private UpsellTicketChangerFlexPricerQueryBuilder()
	{
	}


	@Override
	void getSpecificBuilders(CommonFareDrivenRequest request, RequestElementBuilder[] builders)
	{
		// This runs after getCommonBuilders, so these entries replace the common ones. The
		// itinerary slot stays null until it is set here.
		builders[NUMBER_OF_UNIT_IDX] = new NumberOfUnitQuery(request);
		builders[ITINERARY_IDX] = new TicketChangerUpsellItineraryQuery(request);
	}
}
