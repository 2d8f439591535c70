/*
 * Fills a ticket changer frequent flyer redemption request from a trip list and, after the call,
 * stores the returned PNR award accounts on the trip list's fare options. fillRequest takes the
 * award account from the current sponsor info with a fallback to the booked trip list, the record
 * locator and PNR award accounts from the booked trip list, and the travellers and new itinerary
 * from the current one. Both type checks in fillRequest throw a technical exception on mismatch,
 * while updateFromResponse silently skips any mismatch.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.TicketChangerFrequentFlyerAddRedemptionRequest;
import com.dalrotia.ocg.standard.business.fare.response.TicketChangerFrequentFlyerAddRedemptionResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fills the members of a TicketChangerFrequentFlyerAddRedemptionRequest.
 */
public class TicketChangerFrequentFlyerAddRedemptionRequestFiller extends RequestFiller {

	/**
	 * Singleton instance.
	 */
	private static final TicketChangerFrequentFlyerAddRedemptionRequestFiller instance = new TicketChangerFrequentFlyerAddRedemptionRequestFiller();

	/**
	 * Private default constructor.
	 */
	private TicketChangerFrequentFlyerAddRedemptionRequestFiller() {

		super();
	}

	/**
	 * @return the singleton instance
	 */
	public static TicketChangerFrequentFlyerAddRedemptionRequestFiller getInstance() {

		return instance;
	}

	/** {@inheritDoc} */
    @Override
    public void fillRequest(
        final FareContext fareContext,
        final Request request,
        final Entity entity)
        throws FareBaseException {

        // Both mismatches raise the same technical exception, code -1 with the same message.
        if (entity instanceof TripList) {
            TripList tripList = (TripList) entity;
            if (request instanceof TicketChangerFrequentFlyerAddRedemptionRequest) {

				TicketChangerFrequentFlyerAddRedemptionRequest ffrRequest = (TicketChangerFrequentFlyerAddRedemptionRequest) request;
				// The booked trip list's sponsor is consulted only as a fallback when the current
				// sponsor info exists but carries no award account; without current sponsor info
				// no award fields are set at all.
				if (tripList.getTravelSponsorInfo() != null) {
					AwardAccount awardAccount = tripList.getTravelSponsorInfo().getAwardAccount();
					if (awardAccount == null && tripList.getBookedTripList() != null
					        && tripList.getBookedTripList().getTravelSponsorInfo() != null) {
						awardAccount = tripList.getBookedTripList().getTravelSponsorInfo().getAwardAccount();
					}

					// Company code, number and tier level are copied together from whichever
					// account was found.
					if (awardAccount != null) {
						ffrRequest.setAwardAccountCompanyCode(awardAccount.getAccountCompanyCode());
						ffrRequest.setAwardAccountNumber(awardAccount.getAccountNumber());
						ffrRequest.setTierLevel(awardAccount.getTierLevel());
					}
				}
				// A null record locator at any level leaves the request's locator unchanged.
				if (tripList.getBookedTripList() != null) {
					if (tripList.getBookedTripList().getPnrInfo() != null) {
						if (tripList.getBookedTripList().getPnrInfo().getRecordLocator() != null) {
							ffrRequest.setRecordLocator(tripList.getBookedTripList().getPnrInfo().getRecordLocator());
						}
					}
				}
				// Take into account non infant traveller only
			    List<Traveller> nonInfantTravellerList = new ArrayList<Traveller>();
			    TravellerGroup travellerGroup = tripList.getTravellerGroup();
			    if (travellerGroup != null) {
				    Iterator travellerGroupIter = travellerGroup.nonInfantIterator();
				    while (travellerGroupIter.hasNext()) {
					    nonInfantTravellerList.add((Traveller) travellerGroupIter.next());
				    }
			    }
			    // An empty list is not passed on, so a trip list with no traveller group or only
			    // infants leaves the request's traveller list as it was.
			    if (!nonInfantTravellerList.isEmpty()) {
				    ffrRequest.setNonInfantTravellerList(nonInfantTravellerList);
			    }
			    // Unlike the locator, the PNR award account list is passed on even when it is
			    // null.
			    if (tripList.getBookedTripList() != null && tripList.getBookedTripList().getPnrInfo() != null) {
				    ffrRequest.setListPnrAwardAccount(tripList.getBookedTripList().getPnrInfo().getListPnrAwardAccounts());
			    }

			    // Fill in the new itinerary
			    ffrRequest.setNewItinerary(tripList.getRequestedItinerary());

			} else {
				throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
			}
		} else {
			throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
		}
	}

	/** {@inheritDoc} */
	@Override
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException {

		// Response award accounts are copied only when the site enables fare by tier level and the
		// response has the expected type; otherwise the trip list stays as it was.
		if (FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_FARE_BY_TIER_LEVEL")
		        && (response instanceof TicketChangerFrequentFlyerAddRedemptionResponse)) {
			TicketChangerFrequentFlyerAddRedemptionResponse tcRedResponse = (TicketChangerFrequentFlyerAddRedemptionResponse) response;
			if (entity instanceof TripList) {
				TripList tripList = (TripList) entity;
				tripList.getFareOptions().setListPnrAwardAccount(tcRedResponse.getListPnrAwardAccount());
			}
		}
	}

}
