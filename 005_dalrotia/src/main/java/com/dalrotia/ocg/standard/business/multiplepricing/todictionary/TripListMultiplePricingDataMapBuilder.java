package com.dalrotia.ocg.standard.business.multiplepricing.todictionary;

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
 * 
 * TripListMultiplePricingDataMapBuilder builds the output data map according to
 * the fare reply dictionary format
 * 
 */
public class TripListMultiplePricingDataMapBuilder extends TripListFaringDataMapBuilder {

    /**
     * Single shared instance returned by getInstanceOf; build keeps its working state in locals.
     */
    private static final TripListMultiplePricingDataMapBuilder m_instance = new TripListMultiplePricingDataMapBuilder();

    /**
     * Default constructor
     */
    private TripListMultiplePricingDataMapBuilder() {
        // empty
    }

    /**
     * Get instance of TripListMultiplePricingDataMapBuilder
     * 
     * @return object TripListMultiplePricingDataMapBuilder
     */
    public static TripListDataMapBuilder getInstanceOf() {
        return m_instance;
    }

    @Override
    public DataMap build(TripList tripList, DataMapBuilderContext context) {
        DataMap result = new DataMap();

        addCommonData(result, tripList, context);

        int numberOfTrips = tripList.getNumberOfTrips();
        DataList listTripFare = new DataList();
        result.put("LIST_TRIP_FARE", listTripFare);

        String community = tripList.getCommunity();
        String language = tripList.getLanguage();

        // Build TRIP_FARE part of the response data map
        DataMapBuilderInterface<Trip> tripMultiplePricingDataMapBuilder = TripMultiplePricingDataMapBuilder
                .getInstanceOf();
        // number of trips
        for (int numberOfCurrentTrip = 0; numberOfCurrentTrip < numberOfTrips; numberOfCurrentTrip++) {
            // Get the next trip
            Trip trip = tripList.getTripAt(numberOfCurrentTrip);

            // Set language and community

            trip.setCommunity(community);
            // The trip takes the list's community and language before it is built, because the
            // trip builder reads them to fetch mini rules.
            trip.setLanguage(language);

            // Adjust the cabin classes if needed
            ListPricingCommandDataMapBuilder.checkTripBeforeBuildingCommandOutput(tripList, trip, context);

            // Transform trip in a data map
            DataMap tripDataMap = tripMultiplePricingDataMapBuilder.build(trip, context);

            // TRIP_FARE_ID is the zero-based position of the trip in the list, so the first trip
            // gets 0.
            tripDataMap.put("TRIP_FARE_ID", Integer.valueOf(numberOfCurrentTrip));

            // Command entered
            Integer fareCommand = tripList.getFareCommand();

            if (fareCommand != null) {
                fillFareCommandMaps(tripDataMap, fareCommand);
            }

            addListAppliedDiscounts(tripDataMap, tripList, context);

            boolean isFullyProviderSupported = true;
            if (trip.getPricingSource() != null) {

                // Only the pricing source "GDF" counts as fully provider supported; a trip with no
                // pricing source keeps true.
                isFullyProviderSupported = trip.getPricingSource().equals("GDF");
            }
            tripDataMap.put("FULLY_PROVIDER_SUPPORTED", isFullyProviderSupported);
            // Add it to the list of TRIP_FARE data maps
            listTripFare.add(tripDataMap);
        }

        // Build ITINERARY part of the response data map

        ItineraryDataMapBuilder itineraryDataMapBuilder = ItineraryDataMapBuilder.getInstanceOf();
        DataMap dmFromItineraryDataMapBuilder = itineraryDataMapBuilder.build(tripList.getRequestedItinerary(),
                context);
        // The itinerary map is merged before LIST_ITINERARY is read below, since that key comes
        // from the itinerary builder.
        result.putAll(dmFromItineraryDataMapBuilder);
        // Fully provider supported test
        Object fullyProviderSupportedTag = result.getByXPath("LIST_TRIP_FARE/FULLY_PROVIDER_SUPPORTED");
        // The ticketless-access fallback runs only when the XPath finds no
        // FULLY_PROVIDER_SUPPORTED under LIST_TRIP_FARE.
        if (fullyProviderSupportedTag == null) {
            addFullyProviderSupportedTag(result, dmFromItineraryDataMapBuilder);
        }

        // Fills LIST_CABIN only on itinerary segments that lack it, matching on SEGMENT_ID against
        // each trip's LIST_SEGMENT_INFO.
        TripListMultiplePricingSolutionDataMapBuilder.copyCabinFromTripFareToItinerary(listTripFare, result
                .getDataList("LIST_ITINERARY"));

        // Fare Family Description
        DataMap dictionaryMap = buildDictionaryWithFareFamilyDescriptionDataList(tripList);
        // Add Dictionary only if fare family description data is available
        if (dictionaryMap != null) {
            result.add("DICTIONARY", dictionaryMap);
        }

        return result;
    }

    /**
     * Fully provider supported test : Add to each recommendation the FULLY_PROVIDER_SUPPORTED
     * tag. If screen ticketless access == null, FULLY_PROVIDER_SUPPORTED tag is true If screen ticketless access ==
     * true, FULLY_PROVIDER_SUPPORTED tag is false If screen ticketless access == false, FULLY_PROVIDER_SUPPORTED tag is
     * true
     * 
     * @param result the response data map holding LIST_TRIP_FARE
     * @param dmFromItineraryDataMapBuilder the itinerary data map
     */
    protected static void addFullyProviderSupportedTag(DataMap result, DataMap dmFromItineraryDataMapBuilder) {

        DataList dmListTripFare = result.getDataList("LIST_TRIP_FARE");
        Boolean ticketless_access = (Boolean) dmFromItineraryDataMapBuilder
                .getByXPath("/LIST_ITINERARY/ELEMENT/LIST_SEGMENT/TICKETLESS_ACCESS");

        // default behavior -> true
        Boolean fullyProvidedSupportedValue = true;
        if (ticketless_access != null) {
            // The tag is the inverse of ticketless access: TICKETLESS_ACCESS true gives false,
            // false gives true, and absent leaves true.
            fullyProvidedSupportedValue = !ticketless_access;
        }

        // Every trip fare element gets the same value, overwriting any tag it already has.
        for (int indexElement = 0; indexElement < dmListTripFare.getElementCount(); indexElement++) {
            DataMap dmElement = dmListTripFare.getDataMapAt(indexElement);
            dmElement.put("FULLY_PROVIDER_SUPPORTED", fullyProvidedSupportedValue);
        }
    }

}
