/*
 * Rebuilds and prices a rebooking in which only some elements of a booked itinerary change.
 * updateTripList merges the new trip elements, matched by item id, into the booked element order,
 * then removes the trip at position 0 and adds a global trip built from the merged elements.
 * updateAllRebookFees and setBalances walk the itinerary to update, find each changed element's
 * index in the booked list by item id, and compare the two lists at that same index. This only
 * works once both lists are aligned as updateTripList leaves them. The balance service comes from
 * the factory and is used by the balance step.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.manager;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.factory.RebookBalanceServiceFactory;
import com.dalrotia.ocg.standard.business.fare.rebooking.manualfaring.GlobalInit;
import com.dalrotia.ocg.standard.business.fare.rebooking.manualfaring.GlobalTripInit;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Controller which processes cases when a modified, etd, cancelled segment
 * request has been asked.
 * 
 */
public class PartialItineraryModificationManager extends
        AbstractRebookingManager {

    /**
     * Constructor of Controller.
     * 
     * @param p_fareContext
     *            Context of the request
     */
    public PartialItineraryModificationManager(FareContext p_fareContext) {
        super(p_fareContext);
        // The false flag and the fare context select which balance service the factory builds; the
        // international subclass reassigns it after calling this constructor.
        m_balanceService = RebookBalanceServiceFactory
                .createBalanceService(false, p_fareContext);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.business.fare.rebooking.manager.AbstractRebookingManager#updateAllRebookFees
     * (com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
     */
    @Override
    public void updateAllRebookFees(final TripList p_tripList)
            throws FareTechnicalException, FareFunctionalException {
        getLogger().info("updateAllRebookFees(TripList tripList)");

        TripList bookedTripList = p_tripList.getBookedTripList();

        // control fares modified
        Itinerary l_itineraryToUpdate = p_tripList.getItineraryToUpdate();
        Iterator l_elementUpdateIterator = l_itineraryToUpdate
                .elementIterator();
        // Fees are determined only for elements named in the itinerary to update; unchanged
        // elements get no call here and are reached only through the booked list passed below.
        while (l_elementUpdateIterator.hasNext()) {
            Element l_modifiedElement = ((Element) l_elementUpdateIterator
                    .next());

            // find the corresponding element in bookedTripList
            int tripElementIndex = bookedTripList
                    .getTripElementIndexFromItemId(l_modifiedElement.getItemId());
            // One index reads both lists, which relies on updateTripList having rebuilt this list
            // in booked order.
            Trip modifiedTripElement = p_tripList
                    .getTripElementAt(tripElementIndex);
            Trip bookedTripElement = bookedTripList
                    .getTripElementAt(tripElementIndex);

            // determine the fees
            determinePartialTripRebookingFee(bookedTripElement,
                    modifiedTripElement, tripElementIndex);

        }

        // control fares not modified
        Trip globalTrip = p_tripList.getFirstTrip();
        // The booked list is handed over, so the elements passed cover every booked segment,
        // changed or not.
        List listTripElement = bookedTripList.getListTripElement();

        setTripRebookingFeeAmountsFromTripElements(globalTrip, listTripElement);

    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.business.fare.rebooking.manager.AbstractRebookingManager#setBalances
     * (com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
     */
    @Override
    public void setBalances(final TripList p_tripList)
            throws FareInvalidConfigException {
        getLogger().info("setBalances(TripList tripList)");

        TripList bookedTripList = p_tripList.getBookedTripList();

        // set balances of each element of the itinerary to update
        Itinerary l_itineraryToUpdate = p_tripList.getItineraryToUpdate();
        Iterator l_elementUpdateIterator = l_itineraryToUpdate
                .elementIterator();
        // The lookup matches the one in updateAllRebookFees, so fees and balances are set for the
        // same indices.
        while (l_elementUpdateIterator.hasNext()) {
            Element l_modifiedElement = (Element) l_elementUpdateIterator
                    .next();

            // find the corresponding element in bookedTripList
            int tripElementIndex = bookedTripList
                    .getTripElementIndexFromItemId(l_modifiedElement.getItemId());

            Trip tripElement = p_tripList.getTripElementAt(tripElementIndex);
            Trip bookedTripElement = bookedTripList
                    .getTripElementAt(tripElementIndex);

            // The fare family is read from the booked requested itinerary at the same index as the
            // two trips compared.
            String currentSoldFareFamily = FareTools.getSoldFareFamilyCodeAt(m_fareContext,
                    bookedTripList.getRequestedItinerary(), tripElementIndex);

            // set per segment balances
            m_balanceService.setTripBalances(tripElement, bookedTripElement,
                    currentSoldFareFamily);
        }

        // set global balances aggregating per segment balances
        m_balanceService.setGlobalBalances(p_tripList);

    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.business.fare.rebooking.manager.AbstractRebookingManager#updateTripList(com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
     */
    @Override
    public void updateTripList(final TripList p_tripList) {
        getLogger().info("updateTripList(TripList tripList)");

        TripList bookedTripList = p_tripList.getBookedTripList();

        // Needed when the trip list has no trip elements yet
        if (!p_tripList.hasTripElements()) {
            // Seeds element 0 with the first trip so that the positional read in the loop below
            // has an element at index 0 when the list was empty.
            p_tripList.addTripElement(0,
            		p_tripList.getFirstTrip(), true);
        }

        // Control all ets modified
        // Overriding tripList elements by ets.
        Iterator itineraryToUpdateIterator = p_tripList.getItineraryToUpdate()
                .elementIterator();
        int tripElementIndex = 0;
        // Maps item id to the new trip element so the merge loop can swap booked elements in with
        // one lookup; the map's ordering is not used, and a repeated item id keeps only the last
        // element put.
        TreeMap<Integer, Trip> newElementsByItemId = new TreeMap<Integer, Trip>();

        // Elements are matched by position: the n-th entry of the itinerary to update takes the
        // n-th trip element and gives it its item id. Example: booked items 10, 20, 30 with one
        // changed element of item id 20 give element 0 the id 20 and the map {20 → element 0}.
        while (itineraryToUpdateIterator.hasNext()) {
            // get the ets element of the modified itinerary
            Element element = (Element) itineraryToUpdateIterator.next();

            // find the trip element located at tripElementIndex
            Trip tripElementToUpdate = p_tripList
                    .getTripElementAt(tripElementIndex);

            // The item id is overwritten so that the element can be found by booked item id in the
            // merge and in the fee and balance steps.
            tripElementToUpdate.setItemId(element.getItemId());

            newElementsByItemId.put(element.getItemId(), tripElementToUpdate);

            tripElementIndex++;
        }

        // Control all propagation modified
        Iterator bookedTripListIterator = bookedTripList
                .getListTripElement().iterator();
        // Cleared only after the map is filled, because the loop above reads the old elements by
        // position.
        p_tripList.clearListTripElement();

        tripElementIndex = 0;

        // Rebuilds the list in booked order, taking the new element where the item id matches; in
        // the example the result is booked 10, new 20, booked 30.
        while (bookedTripListIterator.hasNext()) {
            Trip tripElementToUpdate = (Trip) bookedTripListIterator
                    .next();

            Integer itemId = tripElementToUpdate.getItemId();
            if (newElementsByItemId.containsKey(itemId)) {
                p_tripList.addTripElement(tripElementIndex,
                        newElementsByItemId.get(itemId), true);
            } else {
                p_tripList.addTripElement(tripElementIndex,
                        tripElementToUpdate, true);
            }

            tripElementIndex++;
        }

        // Close the trip, which becomes partial.
        p_tripList.remove(0);
        // Null means no extra faring is given to the global trip initialisation; the international
        // subclass passes its first trip instead.
        addGlobalTrip(p_tripList, null);
    }

    /**
     * * Extract Global object and message generation.
     * 
     * @param p_tripList
     *            trip list to handle
     * @param p_internationalRtFaring
     *            faring information of international flight.
     */
    protected void addGlobalTrip(final TripList p_tripList, final Trip p_internationalRtFaring) {
        getLogger().info("addGlobalTrip(TripList tripList, "
                + "Trip internationalRtFaring)");

        // add globaltrip
        Trip globalTrip = new Trip();
        GlobalInit globalTripInit = GlobalTripInit.getInstanceOf();
        // The global trip is built from the merged element list, so this must run after the
        // elements are rebuilt.
        globalTripInit.initGlobalEntity(m_fareContext, globalTrip, p_tripList
                .getListTripElement(), p_internationalRtFaring);
        // In updateTripList this follows the removal of the trip at position 0, so the new global
        // trip takes the place of the old one.
        p_tripList.addTrip(globalTrip);
    }
}
