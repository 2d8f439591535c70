/*
 * Turns a priced trip list into the response data map for the multiple-pricing flow. build first
 * adds common data, then one LIST_TRIP_FARE entry per trip, built by
 * TripMultiplePricingDataMapBuilder and then given fare command, discount, fare class, corporate
 * number and old price data. It then adds the list-wide ticket types, requested cabin, itinerary,
 * flex-pricer data and host commands. computeGlobalFaredCabin reduces the segment cabins under
 * TRIP_FARE to one cabin code. getInstanceOf returns one shared instance, and build sets each
 * trip's fare id as a side effect.
 */
package com.dalrotia.ocg.standard.business.fare.multiplepricingprocess.todictionary;

import com.dalrotia.ocg.standard.business.fare.todictionary.TripListFaringDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketType;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ItineraryDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ListPricingCommandDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TicketTypeDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.DataMapBuilderUtilities;
import com.dalrotia.ocg.standard.business.multiplepricing.todictionary.TripMultiplePricingDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class TripListMultiplePricesDataMapBuilder extends
TripListFaringDataMapBuilder {
	
	/**
	 * Created when the class loads; the private constructor keeps this the only instance, and this
	 * class declares no instance fields.
	 */
	private static final TripListMultiplePricesDataMapBuilder m_instance = new TripListMultiplePricesDataMapBuilder();

	private TripListMultiplePricesDataMapBuilder() {
	}
	
	/**
	 * Declared to return the base TripListDataMapBuilder type, so callers reach build through that
	 * type.
	 */
	public static TripListDataMapBuilder getInstanceOf(){
		return m_instance;
	}

	@Override
	public DataMap build(TripList tripList, DataMapBuilderContext context) {
		DataMap fareResponse = new DataMap();
		addCommonData(fareResponse, tripList, context);
		
		Settings settings = context.settings();
		
		//TRIP_FARE
		int numberOfTrips = tripList.getNumberOfTrips();
		DataList listTripFare = new DataList();
		fareResponse.put("LIST_TRIP_FARE", listTripFare);
		DataMapBuilderInterface<Trip> tripMultiplePricingDataMapBuilder = TripMultiplePricingDataMapBuilder.getInstanceOf();
		for (int numberOfCurrentTrip = 0; numberOfCurrentTrip < numberOfTrips; numberOfCurrentTrip++) {
			Trip trip = tripList.getTripAt(numberOfCurrentTrip);
			// The fare id equals the trip's position in the list: the first trip gets 0 and the
			// third gets 2. TRIP_FARE_ID carries the same number into the trip's map.
			trip.setFareId(numberOfCurrentTrip); // Fare Id starts from 0
			
			ListPricingCommandDataMapBuilder.checkTripBeforeBuildingCommandOutput(tripList, trip, context);
			
			DataMap tripDataMap = tripMultiplePricingDataMapBuilder.build(trip, context);
			tripDataMap.put("TRIP_FARE_ID", Integer.valueOf(numberOfCurrentTrip));
			
			// insert FARE_COMMAND data map into trip data map
			Integer fareCommand = tripList.getFareCommand();
			if (fareCommand!= null) {
				fillFareCommandMaps(tripDataMap, fareCommand);
			}

			listTripFare.add(tripDataMap);
			
			// fill the cumulative discount data maps
			if (settings.isAwardFlow() || settings.isMultipleFaringByMOD()) {
				super.fillCumulativeDiscountMaps(tripDataMap, tripList);
			}
			
			//fill FARE_CLASSES and BREAK_POINTS
			Trip requestedRecommendation = tripList.getRequestedRecommendation();
			if (requestedRecommendation != null) {
				addFareClassesAndBreakPoints(requestedRecommendation,
						null, tripDataMap, settings);
			}		

			if (settings.isCarryCorporateNumberToPricing()) {
				carryCorporateNumberToPricing(settings, tripList, tripDataMap);
			}

			// old price
			Trip oldTrip = tripList.getOldTrip();
			if (oldTrip != null) {
				super.addOldPrice(tripDataMap,oldTrip);
			} 	
		
			
		}
		
		// LIST_TICKET_TYPE
		Itinerary requestedItinerary = tripList.getRequestedItinerary();
		// LIST_TICKET_TYPE is added only when a requested itinerary exists and has at least one
		// ticket type; otherwise the key is absent rather than empty.
		if (requestedItinerary != null && requestedItinerary.getNumberOfTicketTypes() != 0) {
			DataList ticketTypeDataList = new DataList();
			Iterator ticketTypeIterator = requestedItinerary.ticketTypeIterator();
			while(ticketTypeIterator.hasNext()) {
				TicketType ticketType = (TicketType) ticketTypeIterator.next();
				DataMapBuilderInterface<TicketType> ticketTypeBuilder = TicketTypeDataMapBuilder.getInstanceOf();
				ticketTypeDataList.add(ticketTypeBuilder.build(ticketType, context));
			}
			fareResponse.put("LIST_TICKET_TYPE", ticketTypeDataList);
		}
		
		// CABIN
		if (requestedItinerary != null) {
			addRequestedCabin(fareResponse, requestedItinerary);
		} 
		
		// LIST_ITINERARY
		ItineraryDataMapBuilder itineraryDataMapBuilder = ItineraryDataMapBuilder.getInstanceOf();
		// putAll merges the itinerary builder's entries into the top-level response. The next step
		// reads LIST_ITINERARY from that merged result and adds cabin lists based on the first
		// trip.
		fareResponse.putAll(itineraryDataMapBuilder.build(tripList.getRequestedItinerary(), context));

		//Add list_cabin in the itinerary 
		DataMapBuilderUtilities.addListCabin(fareResponse.getDataList("LIST_ITINERARY"), tripList.getFirstTrip(), context);

		if (settings.isFlexPricerFlow()) {
			Search search = tripList.getSearch();
			addFlexPricerData(fareResponse, tripList, search, context);
		}	
		
		// Runs only when the settings ask for a global cabin and the response holds a TRIP_FARE
		// map; a null result leaves any existing CABIN value in place.
		if (settings.mustComputeGlobalFaredCabin() && fareResponse.isThere("TRIP_FARE")) {
			String globalFaredCabin = computeGlobalFaredCabin( fareResponse.getDataMap("TRIP_FARE") );
			if (globalFaredCabin != null ) {
				fareResponse.put("CABIN", globalFaredCabin);
			}
		}

		// Put LIST_FARE_HOST_COMMAND in the dataMap
		addListFareHostCommandInDataMapAtPath(fareResponse, (Object[][]) null, tripList, context);
		
		return fareResponse;
	}

	
	/**
	 * compute fare global cabin from list of segment faring cabin
	 * GlobalCabin= M if all segment fared cabin are not same
	 * @param tripFareDM the TRIP_FARE data map
	 * @return the global fared cabin, or null if it cannot be computed
	 */
	final String computeGlobalFaredCabin( final DataMap tripFareDM){
		String segmentFaredCabin=null;
		String globalFaredCabin=null;
		if (tripFareDM==null)
			return null;
		final DataList listItinerary= tripFareDM.getAsDataList("LIST_ITINERARY");
		if (listItinerary==null)
			return null;
		final Iterator itineraryIter= listItinerary.iterator();
		while (itineraryIter.hasNext()) {
			// A missing segment list, cabin list, first cabin entry or cabin code makes the whole
			// result null, even after earlier segments matched.
			final DataMap element= ((DataMap)itineraryIter.next()).getDataMap("ELEMENT");
			final DataList listSegment= element.getAsDataList("LIST_SEGMENT");
			if (listSegment==null)
				return null;
			final Iterator segmentIter= listSegment.iterator();
			while (segmentIter.hasNext()) {
				final DataMap segment= (DataMap)segmentIter.next();
				final DataList listCabin= segment.getAsDataList("LIST_CABIN");
				if (listCabin==null)
					return null;
				if (listCabin.getDataMapAt(0)==null)
					return null;
				segmentFaredCabin= listCabin.getDataMapAt(0).getString("CABIN");
				if (segmentFaredCabin==null)
					return null;
				// Only the first cabin of each segment counts, compared ignoring case, and the
				// first code seen is kept. So Y then y gives Y, while Y then C returns M at once
				// without reading later segments.
				if (globalFaredCabin==null)
					globalFaredCabin = segmentFaredCabin;
				else if (!globalFaredCabin.equalsIgnoreCase(segmentFaredCabin))
					return "M";
			}
		}
		// Null is returned when LIST_ITINERARY or every segment list is empty, because no cabin is
		// ever recorded.
		return globalFaredCabin;
	}
	
	

}
