/*
 * Builds the regular PNR pricing response for a TripList. It checks the first trip and reads the
 * SITE_SHOW_LOCAL_CURRENCY site parameter to choose the trip builder. The resulting trip map gets
 * promotion info and cumulative discounts and is placed under TRIP_PRICING. Then come the CO2
 * unit, trip elements, price info, redemption data, the itinerary outside the ATC flow, any booked
 * trip list and an optional DICTIONARY. Callers reach one shared instance through getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ListPricingCommandDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

/**
 * Build a dictionary representing a TripList object for PNR Pricing.
 * 
 */
public class TripListPnrPricingDataMapBuilder extends TripListDataMapBuilder {

	private static final long serialVersionUID = 6949368061212425770L;

	private static final Logger s_logger = LoggerFactory.getLogger(TripListPnrPricingDataMapBuilder.class);

	@Override
	protected Logger getLogger() {
		return s_logger;
	}

	private static final DataMapBuilderInterface<TripList> m_instance = new TripListPnrPricingDataMapBuilder();

	/**
	 * @see DataMapBuilderInterface#getInstanceOf()
	 */
	@SuppressWarnings("javadoc")
	public static DataMapBuilderInterface<TripList> getInstanceOf() {
		return m_instance;
	}

	private TripListPnrPricingDataMapBuilder() {
		super();
	}

	@Override
	public DataMap build(TripList tripList, DataMapBuilderContext context) {

		DataMap pricingResponse = new DataMap();

		Trip currentTrip = tripList.getFirstTrip();

		// The site context comes from the fare command implementation attached to the TripList and
		// is read only for the currency switch.
		SiteContext siteContext = tripList.getFareCommandsImplementation().getSiteContext();

		ListPricingCommandDataMapBuilder.checkTripBeforeBuildingCommandOutput(tripList, currentTrip, context);

		// Starts as false, and a missing key or remote failure is logged without being thrown, so
		// the default trip builder is then used.
		boolean showLocalCurrency = false;
		try {
			showLocalCurrency = siteContext.getBooleanParameter("SITE_SHOW_LOCAL_CURRENCY");
		} catch (KeyNotFoundException e) {
			s_logger.error("Site Parameter not found", e);
		} catch (RemoteException e) {
			s_logger.error("Unable to get : ", e);
		}

		DataMap tripDataMap;
		// The local currency builder receives the whole TripList, while the default path receives
		// only the first trip.
		if (showLocalCurrency) {
			DataMapBuilderInterface<TripList> tripPnrPricingConvDataMapBuilder = TripPnrPricingConvDataMapBuilder.getInstanceOf();
			tripDataMap = tripPnrPricingConvDataMapBuilder.build(tripList, context);
		} else {
			DataMapBuilderInterface<Trip> tripPnrPricingDataMapBuilder = TripPnrPricingDataMapBuilder.getInstanceOf();
			tripDataMap = tripPnrPricingDataMapBuilder.build(currentTrip, context);
		}

		// Promotion info goes into the trip map itself, not into the outer response.
		addListPromotionInfo(tripList, tripDataMap, context);

		pricingResponse.put("TRIP_PRICING", tripDataMap);

		// This runs after the trip map is placed under TRIP_PRICING and still writes to that same
		// tripDataMap object.
		fillCumulativeDiscountMaps(tripDataMap, tripList);

		// add CO2 Unit
		addCO2Unit(pricingResponse, tripList);

		addTripElementDataList(pricingResponse, tripList, context);
		addPriceInfoDataList(pricingResponse, tripList, context);
		addRedemptionDataList(pricingResponse, tripList, context);
		// The itinerary list is left out in the ATC flow. The explicit super call uses the
		// inherited version.
		if (!context.settings().isATCFlow()) {
			super.addItineraryDataList(pricingResponse, tripList, context);
		}
		TripList bookedTripList = tripList.getBookedTripList();
		if (bookedTripList != null) {
			addBookedTripList(pricingResponse, bookedTripList, context);
		}

		DataMap dictionaryMap = buildDictionaryWithFareFamilyDescriptionDataList(tripList);
		// DICTIONARY is written with add rather than put, and only when the fare family
		// description builder returns a map.
		if (dictionaryMap != null) {
			pricingResponse.add("DICTIONARY", dictionaryMap);
		}

		return pricingResponse;
	}
}
