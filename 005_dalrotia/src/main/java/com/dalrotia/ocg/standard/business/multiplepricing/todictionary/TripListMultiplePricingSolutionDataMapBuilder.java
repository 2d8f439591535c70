package com.dalrotia.ocg.standard.business.multiplepricing.todictionary;

import com.dalrotia.ocg.standard.business.fare.todictionary.TripListFaringDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ItineraryDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ListPricingCommandDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * TripListMultiplePricingSolutionDataMapBuilder builds the output data map
 * according to the fare reply dictionary format with a new format to support
 * multiple pricing solution
 * 
 */
public class TripListMultiplePricingSolutionDataMapBuilder extends TripListFaringDataMapBuilder
                                     implements DataMapBuilderInterface<TripList> {

    /**
     * Single shared instance returned by getInstanceOf; build keeps its working state in locals.
     */
    private static final TripListMultiplePricingSolutionDataMapBuilder m_instance = new TripListMultiplePricingSolutionDataMapBuilder();

    /**
     * Default constructor
     */
    private TripListMultiplePricingSolutionDataMapBuilder() {
        // empty
    }

    /**
     * Get instance of TripListMultiplePricingSolutionDataMapBuilder
     * 
     * @return object TripListDataMapBuilder
     */
    public static TripListDataMapBuilder getInstanceOf() {
        return m_instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataMap build(TripList tripList, DataMapBuilderContext context) {

        Settings settings = context.settings();

        DataMap result = new DataMap();

        addCommonData(result, tripList, context);

        DataList listPricingSolution = new DataList();
        result.put("LIST_PRICING_SOLUTION", listPricingSolution);

        // Sorting runs before trips are read, so if it reorders them, PRICING_SOLUTION_ID follows
        // departure order and 0 is the earliest.
        tripList.sortPricingSolutions(new MultiplePricingSolutionComparator());

        // Build TRIP_FARE part of the response data map
               // number of trips
        DataMapBuilderInterface<Trip> tripMapBuilder = TripMultiplePricingSolutionDataMapBuilder.getInstanceOf();
        int numberOfTrips = tripList.getNumberOfTrips();
        for (int numberOfCurrentTrip = 0; numberOfCurrentTrip < numberOfTrips; numberOfCurrentTrip++) {
            // Get the next trip
            Trip trip = tripList.getTripAt(numberOfCurrentTrip);

            // Hybrid carriers take the forced pricing type of the trip list
            if (trip.getFareOptions().isHybridCarrier() && tripList.getFareOptions().getForcePricingType() != null) {
                // A hybrid carrier trip inherits the list's forced pricing type only when the list
                // sets one; otherwise the trip keeps its own.
                trip.getFareOptions().setForcePricingType(tripList.getFareOptions().getForcePricingType());
            }
            
            // Adjust the cabin classes if needed
            ListPricingCommandDataMapBuilder.checkTripBeforeBuildingCommandOutput(tripList, trip, context);

            // Transform trip in a data map
            DataMap tripDataMap = tripMapBuilder.build(trip, context);

            listPricingSolution.add(tripDataMap);
            // PRICING_SOLUTION_ID is the zero-based position of the trip after sorting.
            tripDataMap.put("PRICING_SOLUTION_ID", Integer.valueOf(numberOfCurrentTrip));
            
            boolean isFullyProviderSupported = true;
            if (trip.getPricingSource() != null ) {
                
                // Only the pricing source "GDF" counts as fully provider supported; a trip with no
                // pricing source keeps true.
                isFullyProviderSupported = trip.getPricingSource().equals("GDF");
            }
            tripDataMap.put("FULLY_PROVIDER_SUPPORTED", isFullyProviderSupported);       
            Trip requestedRecommendation = tripList.getRequestedRecommendation();
            if (requestedRecommendation != null) {
                // Fare classes and break points are added only when the list holds a requested
                // recommendation.
                addFareClassesAndBreakPoints(requestedRecommendation, trip.getItinerary(), tripDataMap, settings);
            }
            postProcessTrip(tripList, trip, context, tripDataMap);
            addListAppliedDiscounts(tripDataMap, tripList, context);
        }
        
        // The corporate number and type of fare are added at list level only when the input
        // carries LIST_SPLIT_CRITERIA.
        if (tripList.getProcessInputDataMap().isThere("LIST_SPLIT_CRITERIA")) {
            carryCorporateNumberToPricing(settings, tripList, result);
            addTypeOfFareAir(result, tripList);
        }

        // Build ITINERARY part of the response data map
        ItineraryDataMapBuilder itineraryDataMapBuilder = ItineraryDataMapBuilder.getInstanceOf();
        // This must come before LIST_ITINERARY is read below, because that key is supplied by the
        // itinerary map.
        result.putAll(itineraryDataMapBuilder.build(tripList.getRequestedItinerary(), context));
        
        DataList fareResponseListPricingSolution = result.getDataList("LIST_PRICING_SOLUTION");
        DataList fareResponseListItinerary = result.getDataList("LIST_ITINERARY");

        // Copy of cabin information from pricing solutions to the itinerary
        if (isSplitCriteriaByBound(tripList.getProcessInputDataMap()) && fareResponseListPricingSolution != null
                && fareResponseListItinerary != null
                && fareResponseListPricingSolution.size() == fareResponseListItinerary.size()) {
            // Cabins are copied only under SPLIT_BY_BOUND and when both lists have the same size;
            // the copy itself matches on SEGMENT_ID, not on position.
            copyCabinFromTripFareToItinerary(fareResponseListPricingSolution, fareResponseListItinerary);
        }

        // Fare Family Description
        DataMap dictionaryMap = buildDictionaryWithFareFamilyDescriptionDataList(tripList);
        // Add Dictionary only if fare family description data is available
        if (dictionaryMap != null) {
            result.add("DICTIONARY", dictionaryMap);
        }

        return result;
    }

    /**
     * Perform all trip post processing 
     * 
     * @param tripList trip list
     * @param trip the trip to process
     * @param context data map builder context
     * @param tripDataMap produced trip data
     */
    protected void postProcessTrip(TripList tripList, Trip trip, DataMapBuilderContext context, DataMap tripDataMap) {
        // Command entered
        if (tripList.getFareCommand() != null) {
            fillFareCommandMaps(tripDataMap, tripList.getFareCommand());
        }

        if (tripList.getOldTrip() != null) {
            addOldPrice(tripDataMap, tripList.getOldTrip());
        }
    }

    /**
     * Orders trips by the departure date of their first ticketed segment
     */
    public class MultiplePricingSolutionComparator implements Comparator {
        /**
         * Orders by the departure date of the first segment of the first ticket of the first PNR
         * tickets, with the earlier date first. Any runtime failure, such as a missing ticket or a
         * null date, is logged and the two trips count as equal.
         */
        @Override
        public int compare(Object o1, Object o2) {

            // Cast parameters into trip
            Trip trip1 = (Trip) o1;
            Trip trip2 = (Trip) o2;

            try {
                Date trip1DepartureDate = trip1.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).getSegment()
                        .getDepartureDate();

                Date trip2DepartureDate = trip2.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).getSegment()
                        .getDepartureDate();

                return trip1DepartureDate.compareTo(trip2DepartureDate);

            } catch (RuntimeException e) {
                Log.warning(this, "Exception in sorting Trip list by DepartureDate");
                Log.info(this, "RuntimeException in MultiplePricingSolutionComparator", e);
                return 0;
            }

        }
    }

    /**
     * Only the first split criterion is checked, and its id is compared case-insensitively with
     * SPLIT_BY_BOUND.
     */
    private boolean isSplitCriteriaByBound(DataMap dataMap) {
        if (dataMap != null && dataMap.isThere("LIST_SPLIT_CRITERIA")) {
            DataList listSplitCriteria = dataMap.getDataList("LIST_SPLIT_CRITERIA");
            if (listSplitCriteria != null) {
                DataMap splitCriteria = listSplitCriteria.getDataMapAt(0);
                if (splitCriteria != null) {
                    String splitCriteriaId = splitCriteria.getString("SPLIT_CRITERIA_ID");
                    if ("SPLIT_BY_BOUND".equalsIgnoreCase(splitCriteriaId)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Method that copies the cabin information from the pricing solutions to the itinerary segments
     * that have no LIST_CABIN
     * 
     * @param sourceDataList the data list pricing solution
     * @param targetDataList data list itinerary
     */
    public static void copyCabinFromTripFareToItinerary(DataList sourceDataList, DataList targetDataList) {
        // Construction of a map containing segment id and its list cabin
        Map listSegmentInfoMap = buildListSegmentInfoMap(sourceDataList);

        // copy list cabin information to the LIST_SEGMENT of each itinerary element
        for (int elementIndex = 0; elementIndex < targetDataList.size(); elementIndex++) {
            // Each itinerary entry is expected to hold ELEMENT with LIST_SEGMENT; a missing one
            // throws NullPointerException.
            DataMap elementDM = targetDataList.getDataMapAt(elementIndex).getDataMap("ELEMENT");
            DataList listSegments = elementDM.getDataList("LIST_SEGMENT");
            for (int segmentIndex = 0; segmentIndex < listSegments.size(); segmentIndex++) {
                DataMap segmentDM = listSegments.getDataMapAt(segmentIndex);
                DataList listCabin = segmentDM.getDataList("LIST_CABIN");
                // An existing LIST_CABIN is never overwritten, and a segment with no source entry
                // is left without one.
                if (listCabin == null) {
                    Integer segmentId = segmentDM.getInteger("SEGMENT_ID");
                    DataList listCabinFromListPricingSolution = (DataList) listSegmentInfoMap.get(segmentId);
                    if (listCabinFromListPricingSolution != null) {
                        segmentDM.put("LIST_CABIN", listCabinFromListPricingSolution);
                    }
                }
            }
        }
    }

    /**
     * Method that builds a map containing LIST_CABIN for given segment id
     * 
     * @param listPricingSolution the data list pricing solution
     * @return HashMap Segment - List cabin
     */
    public static Map buildListSegmentInfoMap(DataList listPricingSolution) {

        Map listSegmentInfoMap = new HashMap();
        for (int listPricingSolutionIndex = 0; listPricingSolutionIndex < listPricingSolution.size(); listPricingSolutionIndex++) {
            DataMap pricingSolution = listPricingSolution.getDataMapAt(listPricingSolutionIndex);
            // A pricing solution's LIST_SEGMENT_INFO holds only segments that have cabins, so
            // LIST_CABIN is expected on every entry.
            DataList listSegmentInfo = pricingSolution.getAsDataList("LIST_SEGMENT_INFO");
            for (int segmentInfoIndex = 0; segmentInfoIndex < listSegmentInfo.size(); segmentInfoIndex++) {
                DataMap segmentInfo = listSegmentInfo.getDataMapAt(segmentInfoIndex);
                Integer segmentId = segmentInfo.getInteger("SEGMENT_ID");
                DataList listCabin = segmentInfo.getAsDataList("LIST_CABIN");
                // The first pricing solution in list order wins for a segment id, and later
                // duplicates are ignored. A clone is stored rather than the pricing solution's own
                // list.
                if (!listSegmentInfoMap.containsKey(segmentId)) {
                    listSegmentInfoMap.put(segmentId, listCabin.clone());
                }
            }
        }
        return listSegmentInfoMap;
    }
  
}
