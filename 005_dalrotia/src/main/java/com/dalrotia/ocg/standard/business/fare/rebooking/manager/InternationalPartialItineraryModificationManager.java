package com.dalrotia.ocg.standard.business.fare.rebooking.manager;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.factory.RebookBalanceServiceFactory;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * Controller for international partial itinerary modifications: it reuses the
 * super class implementation and adds a check on amount discrepancies.
 * 
 */
public class InternationalPartialItineraryModificationManager extends
        PartialItineraryModificationManager {

    /**
     * Constructor of Manager.
     * 
     * @param p_fareContext
     *            Context of the request
     */
    public InternationalPartialItineraryModificationManager(
            FareContext p_fareContext) {
        super(p_fareContext);
        // This replaces the balance service that the superclass constructor has already set, using
        // the same factory call.
        m_balanceService = RebookBalanceServiceFactory
                .createBalanceService(false, p_fareContext);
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
        // This is read before trip 0 is removed below. It is then passed to addGlobalTrip as the
        // faring for the new global trip.
        Trip fullFaring = p_tripList.getFirstTrip();

        // Needed when the trip list has no trip elements yet
        if (!p_tripList.hasTripElements()) {
            p_tripList.addTripElement(0,
                    fullFaring, true);
        }

        // Control all ets modified
        // Overriding tripList elements by ets.
        Iterator itineraryToUpdateIterator = p_tripList.getItineraryToUpdate()
                .elementIterator();
        int tripElementIndex = 0;
        // Keyed by item id. If the same item id appears twice, the later element replaces the
        // earlier one.
        TreeMap newElementsByItemId = new TreeMap();
        while (itineraryToUpdateIterator.hasNext()) {
            // get the ets element of the modified itinerary
            Element element = (Element) itineraryToUpdateIterator.next();

            // find the trip element with the same item id
            Trip tripElementToUpdate = p_tripList
                    .getListTripElement().get(tripElementIndex);

            // The trip element is found by its position in the itinerary to update and is given
            // the item id of the matching element.
            tripElementToUpdate.setItemId(element.getItemId());

            newElementsByItemId.put(element.getItemId(), tripElementToUpdate);

            tripElementIndex++;
        }

        // Control all propagation modified
        Iterator bookedTripListIterator = bookedTripList
                .getListTripElement().iterator();
        // The booked iterator is taken before the elements are cleared. The rebuilt list follows
        // the booked order.
        p_tripList.clearListTripElement();

        tripElementIndex = 0;
        while (bookedTripListIterator.hasNext()) {
            Trip tripElementToUpdate = (Trip) bookedTripListIterator
                    .next();

            Integer itemId = tripElementToUpdate.getItemId();
            if (newElementsByItemId.containsKey(itemId)) {
                p_tripList.addTripElement(tripElementIndex,
                        (Trip) newElementsByItemId.get(itemId), true);
            } else {
                p_tripList.addTripElement(tripElementIndex,
                        tripElementToUpdate, true);
            }

            tripElementIndex++;
        }

        // Close trip becomes a partial.
        float oldTripPrice = p_tripList.getTripAt(0).getAmount()
                .getAmountWithoutTax();
        p_tripList.remove(0);
        addGlobalTrip(p_tripList, fullFaring);

        // Check for a discrepancy of amounts due to rounding.
        Trip newTrip = p_tripList.getTripAt(0);
    	// The amounts are compared only when a trip is present at index 0 after the global trip
    	// has been added.
    	if(newTrip != null) {
    		float newTripPrice = newTrip.getAmount()
    				.getAmountWithoutTax();
    		// The inclusive window of 0.98 to 1.02 matches a gap of about one unit. For example,
    		// 120.00 against 121.00 is logged, while 120.00 against 120.50 is not. This only logs;
    		// processing carries on.
    		if(Math.abs(oldTripPrice - newTripPrice) >= 0.98
    				&& Math.abs(oldTripPrice - newTripPrice) <= 1.02
    				&& DispatcherTool.flexPricerRebookFlowCheck(m_fareContext.getFlowSignature())){
    			FunctionalLogger.log(this, 6, "Rebooking", -1,
    					"ERROR: Discrepancy of amounts due"
    					+ " to rounding issue in Rebooking Flow: Amount calculated by BE: " + newTripPrice
    					+ " Amount calculated by Central System: " + oldTripPrice 
    					+ " Ticketing will not work.");
    		}
    	}   		
    }

}
