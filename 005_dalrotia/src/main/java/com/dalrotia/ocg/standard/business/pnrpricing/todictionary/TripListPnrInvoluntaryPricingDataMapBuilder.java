/*
 * Builds the involuntary PNR pricing response for a TripList. It checks the first trip, prices it
 * with TripPnrPricingDataMapBuilder under TRIP_PRICING, and then adds trip elements, price info
 * and any booked trip list. Compared with TripListPnrPricingDataMapBuilder, it has no local
 * currency choice, promotions, cumulative discounts, CO2 unit, redemption, itinerary or dictionary
 * entries. Callers reach one shared instance through getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ListPricingCommandDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TripListPnrInvoluntaryPricingDataMapBuilder extends TripListDataMapBuilder {

	private static final long serialVersionUID = 6949368061212425770L;

	private static final Logger s_logger = LoggerFactory.getLogger(TripListPnrInvoluntaryPricingDataMapBuilder.class);

	@Override
	protected Logger getLogger() {
		return s_logger;
	}

	/**
	 * Static initializers run in the order they are written, so s_logger is already set when this
	 * instance is created.
	 */
	private static final DataMapBuilderInterface<TripList> m_instance = new TripListPnrInvoluntaryPricingDataMapBuilder();

	/**
	 * @see DataMapBuilderInterface#getInstanceOf()
	 */
	@SuppressWarnings("javadoc")
	public static DataMapBuilderInterface<TripList> getInstanceOf() {
		return m_instance;
	}

	private TripListPnrInvoluntaryPricingDataMapBuilder() {
		super();
	}

	@Override
	public DataMap build(TripList tripList, DataMapBuilderContext context) {

		DataMap pricingResponse = new DataMap();

		// Only the first trip is priced, and any other trips in the list do not reach
		// TRIP_PRICING.
		Trip currentTrip = tripList.getFirstTrip();

		// The shared check runs on the list and the first trip before any output is built.
		ListPricingCommandDataMapBuilder.checkTripBeforeBuildingCommandOutput(tripList, currentTrip, context);

		DataMapBuilderInterface<Trip> tripPnrPricingDataMapBuilder = TripPnrPricingDataMapBuilder.getInstanceOf();
		DataMap tripDataMap = tripPnrPricingDataMapBuilder.build(currentTrip, context);

		pricingResponse.put("TRIP_PRICING", tripDataMap);

		addTripElementDataList(pricingResponse, tripList, context);
		addPriceInfoDataList(pricingResponse, tripList, context);
		TripList bookedTripList = tripList.getBookedTripList();
		// The booked trip list section is added only when the TripList has one.
		if (bookedTripList != null) {
			addBookedTripList(pricingResponse, bookedTripList, context);
		}
		return pricingResponse;
	}
}
