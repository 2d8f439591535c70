/*
 * Handles rebooking when the whole itinerary is modified. It pairs the elements of the modified
 * trip list with those of the booked trip list by index. When a list has no elements, its first
 * trip is used as the only one. Fees are computed per booked element and merged into the modified
 * list's first trip. Balances are then set per element and globally, through a balance service
 * chosen by the one-way flag. After the base steps, cleanTripList clears the element lists when
 * the booked list holds exactly one element.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.manager;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.factory.RebookBalanceServiceFactory;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;

import java.util.List;

/**
 * The Class FullItineraryModificationManager.
 */
public class FullItineraryModificationManager extends AbstractRebookingManager {
	
	/**
	 * Instantiates a new full itinerary modification manager.
	 * 
	 * @param p_isOneWayModification
	 *            true, if one way modification
	 * @param p_fareContext
	 *            the fare context
	 */
	public FullItineraryModificationManager(boolean p_isOneWayModification,
			FareContext p_fareContext) {
		super(p_fareContext);
		// The fee service already exists at this point; only the balance service depends on the
		// one-way flag.
		m_balanceService = RebookBalanceServiceFactory.createBalanceService(
				p_isOneWayModification, p_fareContext);

	}

	@Override
	public void process(TripList tripList) throws FareTechnicalException,
			FareFunctionalException {
		// Cleaning runs last, so the single-element fallback from updateTripList is still in place
		// while fees and balances are computed.
		super.process(tripList);
		cleanTripList(tripList);
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.fare.rebooking.manager.AbstractRebookingManager#updateTripList(com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
	 */
	public void updateTripList(TripList tripList) {

		getLogger().info("updateTripList(TripList tripList)");
		TripList bookedTripList = tripList.getBookedTripList();
		
		/**
		 * Use the first trip as the only trip element when there is none.
		 */
		if (!tripList.hasTripElements()) {
			// The element added is the first trip itself, so later fee and balance steps update
			// that trip directly.
			tripList.addTripElement(0, tripList.getFirstTrip(), true);
		}

		if (!bookedTripList.hasTripElements()) {
			bookedTripList.addTripElement(0, bookedTripList.getFirstTrip(),
					false);
		}
	}

	/**
	 * Removes the faring
	 */
	private void cleanTripList(TripList tripList) {

		getLogger().info("cleanTripList(TripList tripList)");
		TripList bookedTripList = tripList.getBookedTripList();
		if (bookedTripList != null) {

			/**
			 * A single trip element is removed from both trip lists.
			 */
			if (bookedTripList.getNumberOfTripElements() == 1) {
				// Any single-element booked list is cleared, together with the modified list,
				// whether that element came from the fallback in updateTripList or was there
				// before.
				bookedTripList.clearListTripElement();
				tripList.clearListTripElement();
			}

		}

	}

	/**
	 * @see com.dalrotia.ocg.standard.business.fare.rebooking.manager.AbstractRebookingManager#updateAllRebookFees(com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
	 */
	public void updateAllRebookFees(TripList tripList)
			throws FareTechnicalException, FareFunctionalException {
		getLogger().info("updateAllRebookFees(TripList tripList)");
		TripList bookedTripList = tripList.getBookedTripList();

		/**
		 * Calculate the rebooking fee of each trip element.
		 */
		for (int tripElementIndex = 0; tripElementIndex < bookedTripList
				.getNumberOfTripElements(); tripElementIndex++) {
			// The loop bound comes from the booked list, so the modified list must hold at least
			// as many elements.
			Trip modifiedTripElement = tripList
					.getTripElementAt(tripElementIndex);
			Trip bookedTripElement = bookedTripList
					.getTripElementAt(tripElementIndex);

			determinePartialTripRebookingFee(bookedTripElement,
					modifiedTripElement, tripElementIndex);
		}

		/**
		 * Calculate the global trip fee.
		 */
		Trip globalTrip = tripList.getFirstTrip();
		// The modified list's first trip receives the merged fees of the booked elements.
		List listTripElement = bookedTripList.getListTripElement();
		setTripRebookingFeeAmountsFromTripElements(globalTrip, listTripElement);
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.fare.rebooking.manager.AbstractRebookingManager#setBalances(com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
	 */
	public void setBalances(TripList tripList) throws FareInvalidConfigException {
		getLogger().info("setBalances(TripList tripList)");
		TripList bookedTripList = tripList.getBookedTripList();

		/**
		 * Iterate over the trips.
		 */
		for (int tripElementIndex = 0; tripElementIndex < bookedTripList
				.getNumberOfTripElements(); tripElementIndex++) {
			Trip tripElement = tripList.getTripElementAt(tripElementIndex);
			Trip bookedTripElement = bookedTripList
					.getTripElementAt(tripElementIndex);

			// Looks up the sold fare family for this index in the booked list's requested
			// itinerary and passes it to the balance service.
			String currentSoldFareFamily = FareTools.getSoldFareFamilyCodeAt(
					m_fareContext, bookedTripList.getRequestedItinerary(),
					tripElementIndex);
			/**
			 * Set a balance for each trip element.
			 */
			m_balanceService.setTripBalances(tripElement, bookedTripElement,
					currentSoldFareFamily);
		}

		/**
		 * Set the global balances.
		 */
		m_balanceService.setGlobalBalances(tripList);
	}
}
