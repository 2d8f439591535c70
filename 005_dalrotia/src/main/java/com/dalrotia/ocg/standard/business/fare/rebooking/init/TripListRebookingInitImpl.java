/*
 * Builds a rebooking TripList from the input DataMap. LIST_ITINERARY becomes one requested
 * Itinerary, TRIP_FARE becomes a global Trip, each LIST_TRIP_ELEMENT entry becomes a trip element,
 * and each LIST_REDEMPTION entry becomes a Redemption. The shared itinerary and the list's
 * traveller group are set on every Trip before its init runs, because the Trip parser reads both
 * from the Trip. Trip parsers come from an overridable factory method.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.init;

import com.dalrotia.ocg.standard.business.familypricer.init.ItineraryFamilyPricerInitImpl;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.redemption.init.RedemptionInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Redemption;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class TripListRebookingInitImpl implements InitInterface<TripList> {

    /**
     * Raw request data given to the constructor. Its keys are only read later, inside init.
     */
    protected DataMap m_input;

    /** Constructors */

    public TripListRebookingInitImpl(DataMap tripList) {
        m_input = tripList;
    }

    @Override
    /** reads TripList items entity */
    public void init(FareContext fareContext, TripList tripList) throws FareBaseException {
        Log.info(this, "init(FareContext fareContext, Entity tripListEntity)");

        // Retrieving TravellerGroup
        TravellerGroup travellerGroup = tripList.getTravellerGroup();

        // Retrieving Itinerary Lists
        DataList listItinerary = m_input.getAsDataList("LIST_ITINERARY");

        // Itinerary is parsed with ItineraryFamilyPricerInitImpl
        InitInterface<Itinerary> itineraryInitImpl = new ItineraryFamilyPricerInitImpl(listItinerary);
        Itinerary itinerary = new Itinerary();
        // The itinerary is initialised before any Trip, because the global trip and every element
        // receive this same instance.
        itinerary.init(itineraryInitImpl, fareContext);

        tripList.setRequestedItinerary(itinerary);

        // Retrieving Trip
        DataMap tripFare = m_input.getDataMap("TRIP_FARE");

        // Trip is parsed with TripRebookingInitImpl
        InitInterface<Trip> tripInitImpl = this.getTripRebookingInitImpl(tripFare);
        Trip globalTrip = new Trip();
        globalTrip.setItinerary(itinerary);
        globalTrip.setTravellerGroup(travellerGroup);
        // The itinerary and traveller group are set first, because TripRebookingInitImpl reads
        // both from the trip during init and passes them to its tickets.
        globalTrip.init(tripInitImpl, fareContext);

        tripList.addTrip(globalTrip);

        // Retrieving TripElement list
        DataList listTripElement = m_input.getAsDataList("LIST_TRIP_ELEMENT");

        // Without LIST_TRIP_ELEMENT the list holds only the global trip and gets no trip elements.
        if (listTripElement != null) {
            // Using the sequence defined in Itinerary ensures that tripElements are created in the same order
            Trip[] listTripElementArray = new Trip[listTripElement.size()];

            for (int index = 0; index < listTripElement.size(); index++) {
                DataMap tripElementDataMap = listTripElement.getDataMapAt(index);

                // A fresh parser is built for each element from that element's own DataMap.
                tripInitImpl = this.getTripRebookingInitImpl(tripElementDataMap);
                Trip tripElement = new Trip();
                tripElement.setItinerary(itinerary);
                tripElement.setTravellerGroup(travellerGroup);
                tripElement.init(tripInitImpl, fareContext);

                listTripElementArray[getTripElementIndex(tripElementDataMap, listItinerary)] = tripElement;
            }

            // Elements are added only after all of them are parsed, so they are added in itinerary
            // order with indexes 0, 1, 2 and so on.
            for (int elementIndex = 0; elementIndex < listTripElementArray.length; elementIndex++) {
                tripList.addTripElement(elementIndex, listTripElementArray[elementIndex]);
            }

        }

        // Read List_Redemption data to populate the Redemption Entity
        DataList listRedemption = m_input.getAsDataList("LIST_REDEMPTION");
        // Without LIST_REDEMPTION no redemption is added.
        if (listRedemption != null) {
            int nbOfRedemptions = listRedemption.size();

            for (int index = 0; index < nbOfRedemptions; index++) {
                DataMap redemptionDM = new DataMap(); // temporary DM, because Redemption Init assumes this format of the
                                                      // data. INFO for Redemptions pointed
                DataMap dMap = listRedemption.getDataMapAt(index); // by Data List are stored in a DataMap and then
                redemptionDM.put("REDEMPTION", dMap); // DataMap is put in a Data list that represents list of
                                                      // redemptions

                RedemptionInitImpl redemptionInit = new RedemptionInitImpl(redemptionDM);
                Redemption red = new Redemption();
                // Each redemption gets its own wrapper map and parser instance, so entries never
                // share parsed state.
                redemptionInit.init(fareContext, red);

                tripList.addRedemption(red);
            }
        }
    }

    /**
     * Scans LIST_ITINERARY from the start and returns the position of the first ELEMENT whose
     * ITEM_ID equals the trip element's ITEM_ID. It returns -1 when no entry matches.
     */
    private int getTripElementIndex(DataMap tripElementDataMap, DataList listItinerary) {
        Log.info(this, "getTripElementIndex(DataMap tripElementDataMap, DataList listItinerary)");

        int tripElementItemId = tripElementDataMap.getInteger("ITEM_ID");
        for (int elementIndex = 0; elementIndex < listItinerary.size(); elementIndex++) {
            DataMap element = listItinerary.getDataMapAt(elementIndex).getDataMap("ELEMENT");
            // Compares unboxed int values rather than Integer references, so equal ids always
            // match.
            if (tripElementItemId == element.getInteger("ITEM_ID").intValue()) {
                return elementIndex;
            }
        }
        return -1;
    }

    /**
     * Subclasses can override this to supply a different Trip parser, which is then used for both
     * the global trip and every element.
     */
    protected InitInterface<Trip> getTripRebookingInitImpl(DataMap tripFare) {
        return new TripRebookingInitImpl(tripFare);
    }

}
