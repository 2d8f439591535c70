/*
 * Prices a round trip in which both segments were changed. The trip list is used as given, with no
 * rebuild, and the fee and balance steps each loop over indices 0 and 1, pairing the trip list
 * element with the booked element at the same index. Fee amounts are then set on the first trip
 * from the whole booked element list, and balances end with the round-trip service's global step
 * over the trip list.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.manager;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.RTBalanceService;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;

import java.util.List;

/**
 * Controller which processes round trip cases where both segments have been
 * modified.
 * 
 */
public class RoundTripBothModifiedManager extends AbstractRebookingManager {

    /**
     * Constructor of Controller.
     * 
     * @param p_fareContext
     *            Context of the request
     */
    public RoundTripBothModifiedManager(FareContext p_fareContext) {
        super(p_fareContext);
        // setBalances casts the service to RTBalanceService, which holds for the service set here.
        m_balanceService = new RTBalanceService(p_fareContext);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.business.fare.rebooking.manager.AbstractRebookingManager#updateTripList
     * (com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
     */
    @Override
    public void updateTripList(final TripList p_tripList) {
        // Do Nothing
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
                + "Itinerary bookedItinerary)");

        // The booked list travels with the trip list, so both sides of each comparison come from
        // the one argument.
        TripList bookedTripList = p_tripList.getBookedTripList();

        Trip modifiedTripElement;
        Trip bookedTripElement;

        // always check both segments
        for (int tripElementIndex = 0; tripElementIndex < 2; tripElementIndex++) {
            // The fixed bound of two expects both lists to hold elements at indices 0 and 1; any
            // element past index 1 is not checked.
            modifiedTripElement = p_tripList
                    .getTripElementAt(tripElementIndex);
            bookedTripElement = bookedTripList
                    .getTripElementAt(tripElementIndex);

            // determine the fees
            determinePartialTripRebookingFee(bookedTripElement,
                    modifiedTripElement, tripElementIndex);
        }

        // determine the trip amounts
        Trip globalTrip = p_tripList.getFirstTrip();
        // The booked list gives both segments to the fee-amount step, the same two whose fees were
        // just determined.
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

        // always check both segments
        for (int tripElementIndex = 0; tripElementIndex < 2; tripElementIndex++) {
            // Both indices are handled alike: each takes the fare family sold at its own index of
            // the booked requested itinerary.
            Trip tripElement = p_tripList.getTripElementAt(tripElementIndex);
            Trip bookedTripElement = bookedTripList
                    .getTripElementAt(tripElementIndex);
            
            // set per segment balances
            String currentSoldFareFamily = FareTools.getSoldFareFamilyCodeAt(m_fareContext,
                    bookedTripList.getRequestedItinerary(), tripElementIndex);
            // Every per-segment balance is set before the global step below runs over the trip
            // list.
            m_balanceService.setTripBalances(tripElement, bookedTripElement, currentSoldFareFamily);
        }

        ((RTBalanceService) m_balanceService).setGlobalBalances(p_tripList);

    }

}
