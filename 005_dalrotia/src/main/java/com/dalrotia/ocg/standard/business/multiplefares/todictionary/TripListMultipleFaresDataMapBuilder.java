/*
 * Builds the response data map for a priced trip list. Common data comes first, then one map per
 * trip in LIST_TRIP_FARE, then the requested itinerary's entries, then an optional DICTIONARY.
 * Each trip map is produced by the shared trip-level multiple-fares builder, after the list's
 * community and language are copied onto the trip. A single instance is created once and handed
 * out by getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.multiplefares.todictionary;

import com.dalrotia.ocg.standard.business.fare.todictionary.TripListFaringDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ItineraryDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ListPricingCommandDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A <code>TripListMultipleFaresDataMapBuilder</code> creates <code>TripList</code>s, after pricing processing.<br>
 * 
 */
public class TripListMultipleFaresDataMapBuilder extends
		TripListFaringDataMapBuilder {

	/**
	 * The unique instance of this class
	 */
	private static final TripListMultipleFaresDataMapBuilder m_instance = new TripListMultipleFaresDataMapBuilder();

	/**
	 * The default constructor for an instance of this class.
	 */
	private TripListMultipleFaresDataMapBuilder() {
		super();
	}

	/**
	 * @return a unique instance of this class.
	 */
	public static TripListDataMapBuilder getInstanceOf() {
		// The same instance is returned on every call. The builder keeps no per-request fields
		// here, so all callers share it.
		return m_instance;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListDataMapBuilder#build(com.dalrotia.ocg.standard.business.farecommon.entity.TripList, com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext)
	 */
	@Override
	public DataMap build(TripList tripList, DataMapBuilderContext context) {

		// information to be added to the TripList response
		DataMap fareResponse = new DataMap();

		addCommonData(fareResponse, tripList, context);

		int numberOfTrips = tripList.getNumberOfTrips();

		DataList listTripFare = new DataList();

		fareResponse.put("LIST_TRIP_FARE", listTripFare);

		String community = tripList.getCommunity();
		String language = tripList.getLanguage();
		DataMapBuilderInterface<Trip> tripMultipleFaresDataMapBuilder = TripMultipleFaresDataMapBuilder.getInstanceOf();
		// create informations necessary to response
		for (int numberOfCurrentTrip = 0; numberOfCurrentTrip < numberOfTrips; numberOfCurrentTrip++) {

			Trip trip = tripList.getTripAt(numberOfCurrentTrip);
			// The trip builder reads community and language from the trip to fetch its mini-rules,
			// so they must be set before build is called.
			trip.setCommunity(community);
			trip.setLanguage(language);

			// Runs the common pre-build check on each trip, with the list and the context, before
			// its output map is built.
			ListPricingCommandDataMapBuilder.checkTripBeforeBuildingCommandOutput(tripList, trip,  context);
			
			DataMap tripDataMap = tripMultipleFaresDataMapBuilder.build(trip, context); 

			// TRIP_FARE_ID is the trip's zero-based position in the list, e.g. the third trip gets
			// 2.
			tripDataMap.put("TRIP_FARE_ID", Integer.valueOf(numberOfCurrentTrip));
			
			// The fare command is read from the list, not the trip, so every trip gets the same
			// value. When it is null, no fare command maps are added.
			Integer fareCommand = tripList.getFareCommand();
			
			if(null != fareCommand)
			{
				 fillFareCommandMaps(tripDataMap, fareCommand);
			}
			
			// complete information in response
			listTripFare.add(tripDataMap);
		}

		ItineraryDataMapBuilder itineraryDataMapBuilder = ItineraryDataMapBuilder.getInstanceOf();
		
		// The itinerary builder's entries are merged into the top level of the response rather
		// than nested under a key.
		fareResponse.putAll(itineraryDataMapBuilder.build(tripList.getRequestedItinerary(), context));

		DataMap dictionaryMap = buildDictionaryWithFareFamilyDescriptionDataList(tripList);
		// DICTIONARY is added only when a fare family description map was built for the list.
		if (dictionaryMap != null) {
			fareResponse.add("DICTIONARY", dictionaryMap);
		}

		return fareResponse;

	}

}
