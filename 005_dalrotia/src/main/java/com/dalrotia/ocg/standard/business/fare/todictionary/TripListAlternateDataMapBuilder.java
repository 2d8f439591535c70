/*
 * Builds the data map for the alternate trips of a trip list, with one sub-map per alternate under
 * LIST_FP_ALTERNATE_TRIP_ELEMENT, each made by TripAlternateDatamapBuilder. Amount differences are
 * set on the list first. The number of alternates then decides the path: several alternates are
 * all copied in order, while a single alternate may be added once, once per matching trip element,
 * or not at all. When there are no alternates the returned map is empty.
 */
package com.dalrotia.ocg.standard.business.fare.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.calc.AmountDifferenceCalculator;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripAlternateDatamapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is used to build the data map for the list of alternate trips
 */
public class TripListAlternateDataMapBuilder implements DataMapBuilderInterface<TripList> {
//==============================================================================
// private data
//==============================================================================

    private static final DataMapBuilderInterface<TripList> m_instance = new TripListAlternateDataMapBuilder();

//==============================================================================
// protected methods
//==============================================================================
    protected TripListAlternateDataMapBuilder() {
    }

//==============================================================================
// public methods
//==============================================================================
    public static DataMapBuilderInterface<TripList> getInstanceOf() {
        // One shared instance; build keeps only local state, so it can be reused for every list.
        return m_instance;
    }

//==============================================================================
// DataMapBuilderInterface implementation 
//==============================================================================

    /**
     * To build the data map for alt trip list
     */
    public DataMap build(TripList tripList, DataMapBuilderContext a_context) {
        // Stays empty, with no list key at all, when the trip list has no alternates.
        DataMap aTripList = new DataMap();

        // Runs on the whole list before any alternate is turned into a map.
        AmountDifferenceCalculator.set(tripList);

        if (tripList.hasAlternateTripElements() && tripList.getNumberOfAlternateTripElements() > 0) {
            DataList l_listFPAlternateTripElement = new DataList();

            // A lone alternate needs extra checks to decide how often it is repeated; several
            // alternates skip them and are copied as they are.
            if (tripList.getNumberOfAlternateTripElements() == 1) {
                String pricingType = tripList.getSearch().getPricingType();
                if ((tripList.getFirstTrip().getItinerary().getElements().size() == 1)
                        || "I".equalsIgnoreCase(pricingType) || "O".equalsIgnoreCase(pricingType)) {

                    DataMap l_FPAlternateTripElement = TripAlternateDatamapBuilder.getInstanceOf().build(
                            tripList.getAlternateTripElementAt(0), a_context);

                    l_listFPAlternateTripElement.add(l_FPAlternateTripElement);
                }else if (tripList.hasTripElements()) {
                	// add the single alternate once for each trip element whose first element has the same item id
                	for(int l_tripIndex =0; l_tripIndex < tripList.getNumberOfTripElements(); l_tripIndex ++){
                        // Only the first itinerary element of getPnrTicketsAt(0) is compared on
                        // each side. Example: trip elements with item ids 5, 7 and 5 against an
                        // alternate with id 5 give two identical copies; no match leaves the list
                        // empty, yet the empty list is still stored.
                        Element originalTripElement = tripList.getTripElementAt(l_tripIndex).getPnrTicketsAt(0).getItinerary()
                                .getElement(0);                		
                        Element alternateTripElement = tripList.getAlternateTripElementAt(0).getPnrTicketsAt(0).getItinerary()
                                .getElement(0);
                		if (alternateTripElement.getItemId() == originalTripElement.getItemId()){
                			 DataMap l_FPAlternateTripElement = TripAlternateDatamapBuilder.getInstanceOf().build(
                						tripList.getAlternateTripElementAt(0), a_context);
                	            l_listFPAlternateTripElement.add(l_FPAlternateTripElement);                				
                		}
                	}
                } else {
                	// Reached with one alternate and no trip elements, so this loop adds that
                	// single alternate once.
                	for(int l_alternateTripIndex = 0; l_alternateTripIndex < tripList.getNumberOfAlternateTripElements(); l_alternateTripIndex ++){
                        DataMap l_FPAlternateTripElement = TripAlternateDatamapBuilder.getInstanceOf().build(
                                tripList.getAlternateTripElementAt(l_alternateTripIndex), a_context);

                        l_listFPAlternateTripElement.add(l_FPAlternateTripElement);                		
                	}
                }
            } else {
                // Two or more alternates: each is built in index order, with no item id matching.
                for (int l_alternateTripIndex = 0; l_alternateTripIndex < tripList.getNumberOfAlternateTripElements(); l_alternateTripIndex++) {
                    //  Then retrieving data to put in DataMap
                    DataMap l_FPAlternateTripElement = TripAlternateDatamapBuilder.getInstanceOf().build(
                            tripList.getAlternateTripElementAt(l_alternateTripIndex), a_context);

                    l_listFPAlternateTripElement.add(l_FPAlternateTripElement);
                }
            }

            //  When the FPAlternateTripElement list is build, put it in DataMap
            aTripList.put("LIST_FP_ALTERNATE_TRIP_ELEMENT", l_listFPAlternateTripElement);
        }

        return aTripList;
    }
}
