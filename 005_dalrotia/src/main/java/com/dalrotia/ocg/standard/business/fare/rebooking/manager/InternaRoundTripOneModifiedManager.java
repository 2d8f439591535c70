package com.dalrotia.ocg.standard.business.fare.rebooking.manager;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.InternationalRTBalanceService;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.log.Log;

/**
 * The Class InternaRoundTripOneModifiedManager.
 */
public class InternaRoundTripOneModifiedManager extends
        RoundTripOneModifiedManager {

    /**
     * Instantiates a new interna round trip one modified manager.
     * 
     * @param fareContext
     *            the fare context
     * @param modifiedSegmentIndex
     *            the modified index
     */
    public InternaRoundTripOneModifiedManager(FareContext fareContext,
            int modifiedSegmentIndex) {
        // The service assigned here replaces any balance service set during superclass
        // construction.
        super(fareContext, modifiedSegmentIndex);
        m_balanceService = new InternationalRTBalanceService(fareContext);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.rebooking.manager.RoundTripOneModifiedManager#updateTripList(com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
     */
    public void updateTripList(TripList tripList) {
        Log.info(this, "updateTripList(TripList tripList, TripList bookedTripList)");
        TripList bookedTripList = tripList.getBookedTripList();

        /**
         * Store the round trip faring
         */
        Trip rtFaring = tripList.getFirstTrip();

        /**
         * Remove the first trip from the trip list
         */
        tripList.remove(0);

        Trip modifiedTrip = tripList.getTripElementAt(m_modifiedSegmentIndex);

        // Gives the modified leg the item id of the booked leg at the same index.
        int itemId = bookedTripList.getTripElementAt(m_modifiedSegmentIndex).getItemId();
        modifiedTrip.setItemId(itemId);

        /**
         * Add the unmodified leg
         */
        Trip nonModifiedTrip = bookedTripList.getTripElementAt(m_nonModifiedSegmentIndex);
        // The unmodified leg is the booked list's own Trip instance, not a copy made here.
        tripList.addTripElement(m_nonModifiedSegmentIndex, nonModifiedTrip, true);

        addGlobalTrip(tripList, rtFaring);
    }
}
