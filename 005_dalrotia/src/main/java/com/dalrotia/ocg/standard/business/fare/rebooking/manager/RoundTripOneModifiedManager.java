/*
 * Prices a round trip where exactly one of the two segments, given by index at construction,
 * changed. process first rebuilds the trip list: the new trip takes the booked item id and goes to
 * the modified index, the booked trip fills the other index, and a global trip is built from both
 * elements. Fees and balances are then computed only for the modified index, against the booked
 * element at that index, while the fee amounts still take the whole booked element list. The two
 * index fields are fixed at construction and read by every step.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.manager;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.manualfaring.GlobalInit;
import com.dalrotia.ocg.standard.business.fare.rebooking.manualfaring.GlobalTripInit;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.RTBalanceService;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;

import java.util.List;

/**
 * Controller which processes round trip cases where one segment has been
 * modified.
 * 
 */
public class RoundTripOneModifiedManager extends AbstractRebookingManager {

    /** Integer for non modified segment index. */
    protected int m_nonModifiedSegmentIndex;

    /** Integer for modified segment index. */
    protected int m_modifiedSegmentIndex;

    /**
     * Constructor of Controller.
     * 
     * @param p_fareContext
     *            Context of the request
     * @param p_modifiedSegmentIndex
     *            Index of the modified segment.
     */
    public RoundTripOneModifiedManager(FareContext p_fareContext,
            int p_modifiedSegmentIndex) {
        super(p_fareContext);
        // Expected to be 0 or 1; the XOR below then gives the other position, 0 → 1 and 1 → 0,
        // while a larger value would give an index outside the pair (2 → 3).
        m_modifiedSegmentIndex = p_modifiedSegmentIndex;
        // the other segment of the round trip
        m_nonModifiedSegmentIndex = p_modifiedSegmentIndex ^ 1;
        // The round-trip service is needed because setBalances casts to RTBalanceService.
        m_balanceService = new RTBalanceService(p_fareContext);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.business.fare.rebooking.manager.AbstractRebookingManager#process(com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
     */
    @Override
    public void process(TripList p_tripList) throws FareTechnicalException,
            FareFunctionalException {
        // The list is rebuilt here first, so the inherited processing starts from the two-element
        // list with its global trip.
        getLogger().info("process(TripList tripList, TripList bookedTripList)");

        // first set up triplist
        updateTripList(p_tripList);
        // process triplist
        super.process(p_tripList);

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
        getLogger().info("updateAllRebookFees(TripList tripList, "
                + "TripList bookedTripList)");

        TripList bookedTripList = p_tripList.getBookedTripList();
        // Only the modified segment gets a fee determined; the other segment appears only inside
        // the booked list passed below.
        Trip modifiedTripElement = p_tripList
                .getTripElementAt(m_modifiedSegmentIndex);
        Trip bookedTripElement = bookedTripList
                .getTripElementAt(m_modifiedSegmentIndex);

        // determine the fees
        determinePartialTripRebookingFee(bookedTripElement, modifiedTripElement,
                m_modifiedSegmentIndex);

        // determine the trip amounts
        Trip globalTrip = p_tripList.getFirstTrip();
        // Both booked segments go to the fee-amount step, not just the modified one.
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
        getLogger().info("setBalances(TripList tripList, "
                + "TripList bookedTripList)");

        TripList bookedTripList = p_tripList.getBookedTripList();
        Trip tripElement = p_tripList.getTripElementAt(m_modifiedSegmentIndex);
        Trip bookedTripElement = bookedTripList
                .getTripElementAt(m_modifiedSegmentIndex);

        // The fare family is read at the modified index, the same position as the two trips
        // compared.
        String currentSoldFareFamily = FareTools.getSoldFareFamilyCodeAt(m_fareContext,
                bookedTripList.getRequestedItinerary(), m_modifiedSegmentIndex);
        // Only the modified segment gets per-segment balances before the global step.
        m_balanceService.setTripBalances(tripElement, 
                bookedTripElement, currentSoldFareFamily);
        ((RTBalanceService) m_balanceService).setGlobalBalances(p_tripList);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.business.fare.rebooking.manager.AbstractRebookingManager#updateTripList(com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
     */
    @Override
    public void updateTripList(final TripList p_tripList) {
        getLogger().info("updateTripList(TripList tripList, "
                + "TripList bookedTripList)");

        TripList bookedTripList = p_tripList.getBookedTripList();

        // Overriding tripList elements by ets.
        Trip modifiedTrip = p_tripList.getFirstTrip();
        // The booked element at the modified position supplies the item id, linking the new trip
        // to the segment it replaces.
        int itemId = bookedTripList.getTripElementAt(m_modifiedSegmentIndex)
                .getItemId();
        modifiedTrip.setItemId(itemId);
        // Add the modified trip
        p_tripList.addTripElement(m_modifiedSegmentIndex,
        		modifiedTrip, true);
        // The first trip has just been placed as an element, so it is removed from position 0
        // before the global trip is added.
        p_tripList.remove(0);

        Trip nonModifiedTrip = bookedTripList
                .getTripElementAt(m_nonModifiedSegmentIndex);
        // The unchanged segment is copied from the booked list into the other position, with the
        // overload that takes no boolean flag, unlike the modified trip above.
        p_tripList.addTripElement(m_nonModifiedSegmentIndex, nonModifiedTrip);

        // Null passes no separate faring to the global trip initialisation.
        addGlobalTrip(p_tripList, null);
    }

    /**
     * * Extract Global object and message generation.
     * 
     * @param p_tripList
     *            trip list to handle
     * @param p_internationalRtFaring
     *            sold faring of the international segment
     */
    protected void addGlobalTrip(final TripList p_tripList, Trip p_internationalRtFaring) {

        // add globaltrip
        Trip globalTrip = new Trip();
        GlobalInit globalTripInit = GlobalTripInit.getInstanceOf();
        // Built from both segment elements, so it must follow their placement in updateTripList.
        globalTripInit.initGlobalEntity(m_fareContext, globalTrip, p_tripList
                .getListTripElement(), p_internationalRtFaring);
        p_tripList.addTrip(globalTrip);
    }
}
