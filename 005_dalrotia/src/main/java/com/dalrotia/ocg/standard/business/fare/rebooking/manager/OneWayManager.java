/*
 * Handles a one-way rebooking, where the trip list and its booked list are each read only through
 * their first trip. updateTripList leaves the trip list unchanged, so the fee and balance steps
 * work directly on the first trip of each list, always at position 0. updateAllRebookFees
 * determines the fee for that pair and sets the fee amounts on the trip list's first trip.
 * setBalances then computes balances from the fare family sold at position 0, through the
 * OWBalanceService set in the constructor.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.manager;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.OWBalanceService;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller which processes one way rebooking requests.
 * 
 */
public class OneWayManager extends AbstractRebookingManager {

    /**
     * Constructor of Manager.
     * 
     * @param p_fareContext
     *            Context of the request
     */
    public OneWayManager(FareContext p_fareContext) {
        super(p_fareContext);
        // Assigned after super() so that setBalances goes through the one-way balance service.
        m_balanceService = new OWBalanceService(p_fareContext);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.business.fare.rebooking.manager.AbstractRebookingManager#updateTripList(com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
     */
    @Override
    public void updateTripList(final TripList p_tripList) {
    	// Do nothing for oneway.
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.business.fare.rebooking.manager.AbstractRebookingManager#updateAllRebookFees(com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
     */
    @Override
    public void updateAllRebookFees(final TripList p_tripList)
            throws FareTechnicalException, FareFunctionalException {
        getLogger().info("updateAllRebookFees(TripList tripList, "
                + "Itinerary bookedItinerary)");

        // The booked list is reached from the trip list itself, so no second argument is needed.
        TripList bookedTripList = p_tripList.getBookedTripList();
        Trip bookedTripElement = bookedTripList.getFirstTrip();
        // This is the same trip that receives the fee amounts below, since both are read by
        // getFirstTrip on the same list.
        Trip modifiedTripElement=  p_tripList.getFirstTrip();

        // determine the fees
        determinePartialTripRebookingFee(bookedTripElement,
        		modifiedTripElement, 0);
        // The single booked trip is wrapped in a list because the inherited fee-amount method
        // takes a list of trip elements; here that list has exactly one entry.
        List listTripElement = new ArrayList();
        listTripElement.add(bookedTripElement);
        setTripRebookingFeeAmountsFromTripElements(p_tripList.getFirstTrip(), listTripElement);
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
        getLogger().info("setBalances(TripList tripList, TripList bookedTripList)");

        TripList bookedTripList = p_tripList.getBookedTripList();
        // Position 0 is used because a one-way itinerary is handled as its first segment only.
        String currentSoldFareFamily = FareTools.getSoldFareFamilyCodeAt(m_fareContext,
                bookedTripList.getRequestedItinerary(), 0);

        // set trip balances
        m_balanceService.setTripBalances(p_tripList.getFirstTrip(),
                bookedTripList.getFirstTrip(), currentSoldFareFamily);
    }

}
