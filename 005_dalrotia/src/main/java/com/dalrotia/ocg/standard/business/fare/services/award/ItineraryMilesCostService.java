package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.TripListVisitor;
import com.dalrotia.ocg.standard.business.fare.services.PromotionCodesHandler;
import com.dalrotia.ocg.standard.business.fare.services.ZeroRebookFeeCmd;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardMilesRebookingBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.Date;

/**
 * 
 * This business component stores the retrieved miles cost to {@link TripList}. <br>
 * Apart from storing miles data, it performs miles/mileage discount post price-requested tasks
 * for trips in trip list.
 */
public class ItineraryMilesCostService implements BusinessPostProcessingService {

	/**
	 * Stays null unless setPnrCreationDate is called; it is handed to SetterCommandFactory every
	 * time a retrieval command is built.
	 */
	private Date m_PnrCreationDate;

	public void setPnrCreationDate(final Date pnrCreationDate) {
		m_PnrCreationDate = pnrCreationDate;
	}

	/**
	 * 
	 * This method stores the miles cost retrieved from external system into trip list. <br>
	 * If search module fails to retrieve miles cost from external system, then all trips in trip
	 * list are flagged as "not all-inclusive eligible". <br>
	 * If site parameter SITE_FAR_MILES_OC_FAILURE is "ERROR", it finally throws an error to stop
	 * execution, otherwise a warning is added.
	 * 
	 * It also calculates the differential of miles between booked miles cost and being rebooked
	 * miles costs (if there was a booked itinerary).
	 * 
	 * @param cxt
	 *            contains the parameters send by calling application during flow instantiation
	 *            e.g. fare redemption mode
	 * @param trips
	 *            search results from flight fare search
	 */
	@Override
	public void postProcess(final FareContext cxt,
							final TripList trips) throws FareBaseException {
		// The finally block records the miles redemption feature on the flow signature on every
		// path, including a null command or a thrown exception.
		try {
			SetterCommand cmd = createMileRetrievalCommand(cxt, trips);

			// A null command means no miles are retrieved, so promotion codes are not verified and
			// no rebooking balance is computed.
			if (cmd != null) {
				retrieveMiles(trips, cmd);

				// Runs after retrieveMiles so that the unused promotion codes come from the visit
				// that has just been done.
				PromotionCodesHandler.verifyPromotionCodes(cxt, trips.getSearch()
																		.getPromotionCodeIDs(), cmd.getUnusedPromotionCodes());

				if (isRebooking(cxt)) {
					InclusiveMilesOptionsUtil.retainCompatibleMilesOptions(cxt, trips);

					boolean isMilesAsRebookingFee = isMilesAsRebookingFee(cxt);
					if (isMilesAsRebookingFee) {
						// calculateRebookingBalanceInMiles reads the miles rebook fee of trip 0
						// without a null check when miles are the fee unit, so a fee is seeded
						// first.
						ensureRebookFeeExistence(cxt, trips);
					}

					if (trips.getBookedTripList() != null) {

						// Only the first trip of each list is compared.
						Trip previouslyBookedTrip = trips.getBookedTripList().getTripAt(0);
						Trip beingRebookedTrip = trips.getTripAt(0);

						// After an external retrieval failure, no miles balance is computed and
						// the user's miles are not validated.
						if (!(trips.hasExternalMilesRetrievalSystemFailed())) {
							if (beingRebookedTrip.getAmount().getMiles() != null && previouslyBookedTrip.getAmount()
																								.getMiles()
																			 != null) {

								calculateRebookingBalanceInMiles(trips, isMilesAsRebookingFee);
								validateFrequentFlyerBalance(cxt, trips, true);
							}

						}

					} else {
						// With no booked trip list, calculateRebookingBalanceInMiles returns at
						// once, so this branch in effect only validates the frequent flyer
						// balance.
						if (!(trips.hasExternalMilesRetrievalSystemFailed())) {
							calculateRebookingBalanceInMiles(trips, isMilesAsRebookingFee);
							validateFrequentFlyerBalance(cxt, trips, true);
						}
					}
				}
			}

		} finally {
			FlowSignature flowSignature = cxt.getFlowSignature();
			flowSignature.addFeature(FlowSignature.FEATURE_MILES_REDEMPTION);
		}
	}

	private SetterCommand createMileRetrievalCommand(FareContext cxt,
													 final TripList trips) {
		Settings settings = cxt.settings();
		String fareRedemptionMode = settings.getFareRedemtionMode(cxt.getSiteContext());
		return SetterCommandFactory.createSetterCommand(cxt, fareRedemptionMode, trips,
														 m_PnrCreationDate);
	}

	private boolean isRebooking(final FareContext cxt) {
		FlowSignature flowSignature = cxt.getFlowSignature();
		return FlowSignature.BOOKING_TYPE_REBOOKING.equals(flowSignature.getBookingType());
	}

	/**
	 * If no rebook fee with miles as the amount unit exists, this method will manually
	 * add a 0 value miles rebook fee rule
	 * 
	 * @param cxt
	 * @param trips
	 * @throws FareBaseException
	 */
	private void ensureRebookFeeExistence(final FareContext cxt,
										  final TripList trips) throws FareBaseException {
		Trip beingRebookedTrip = trips.getTripAt(0);
		Amount rebookFee = beingRebookedTrip.getAmount()
											.getRebookFee();
		if (rebookFee == null || rebookFee.getMiles() == null) {
			// Seed in a miles rebook fee of 0 because the rebook fee rules contains no rebook fees
			// rules of miles type
			TripListVisitor tripListVisitor = new TripListVisitor(trips, new ZeroRebookFeeCmd(cxt));
			tripListVisitor.visit();
		}

	}

	/**
	 * Miles are the fee unit only when the site rebook fee is off and SITE_RBK_AWARD_FEE_UNIT
	 * equals MILES, ignoring case.
	 */
	private boolean isMilesAsRebookingFee(FareContext cxt) {
		return !FareDatabaseHandler.getBooleanParameter(cxt.getSiteContext(),
														"SITE_USE_SITE_RBK_FEE") && "MILES".equalsIgnoreCase(
				FareDatabaseHandler.getStringParameter(cxt.getSiteContext(),
													   "SITE_RBK_AWARD_FEE_UNIT"));
	}

	private void retrieveMiles(final TripList trips,
							   SetterCommand cmd) throws FareBaseException {
		TripListVisitor tripListVisitor = new TripListVisitor(trips, cmd);
		tripListVisitor.visit();
	}

	private void validateFrequentFlyerBalance(FareContext cxt,
											  TripList trips,
											  boolean rebooking) throws FareBaseException {
		Settings settings = cxt.settings();
		if (settings.validateUserMilesForRedemption()) {
			UserMilesValidationService validation = new UserMilesValidationService(rebooking);
			validation.postProcess(cxt, trips);
		}
	}

	private void calculateRebookingBalanceInMiles(TripList trips,
												  boolean isMilesAsRebookingFee) throws FareBaseException {
		Trip beingRebookedTrip = trips.getTripAt(0);
		Amount rebookFee = beingRebookedTrip.getAmount()
											.getRebookFee();

		// No previously booked trip to compare with
		if (trips.getBookedTripList() == null) {
			// Also guarded here because this method does not rely on the caller's check.
			return;
		}

		Trip previouslyBookedTrip = trips.getBookedTripList()
										 .getTripAt(0);

		if (beingRebookedTrip.getAmount()
							 .getMiles() == null || previouslyBookedTrip.getAmount()
																		.getMiles()
												== null) {
			// Both trips need miles to give a balance; otherwise no balance object is set.
			return;
		}

		int totalMilesRetained = calculateTotalMilesRetained(trips, beingRebookedTrip,
															 previouslyBookedTrip);

		AwardMilesRebookingBalance balanceObject = new AwardMilesRebookingBalance();
		balanceObject.setMilesRetained(totalMilesRetained);

		if (isMilesAsRebookingFee) {
			// The retained fee is the tax-exclusive miles quantity of the rebook fee, whatever
			// option is used for the miles difference.
			balanceObject.setRetainedFee(rebookFee.getMiles()
												  .getMilesTaxExclusive()
												  .getQuantity());
		}

		beingRebookedTrip.getAmount()
						 .setAwardRebookBalance(balanceObject);
		// The same balance object is shared by the trip amount and the amount of its first PNR
		// ticket, so a change to one shows in both.
		beingRebookedTrip.getPnrTicketsAt(0)
						 .getAmount()
						 .setAwardRebookBalance(balanceObject);
	}

	private int calculateTotalMilesRetained(TripList trips,
											Trip beingRebookedTrip,
											Trip previouslyBookedTrip) {
		/*
		 * Tax inclusive miles are compared when the trip list is all-inclusive eligible today,
		 * tax exclusive miles otherwise.
		 */

		MilesOption beingRebookedMiles;
		MilesOption previouslyBookedMiles;

		if (InclusiveMilesOptionsUtil.isAllInclusiveEligibleToday(trips)) {
			beingRebookedMiles = beingRebookedTrip.getAmount()
												  .getMiles()
												  .getMilesTaxInclusive();
			previouslyBookedMiles = previouslyBookedTrip.getAmount()
														.getMiles()
														.getMilesTaxInclusive();
		} else {
			beingRebookedMiles = beingRebookedTrip.getAmount()
												  .getMiles()
												  .getMilesTaxExclusive();
			previouslyBookedMiles = previouslyBookedTrip.getAmount()
														.getMiles()
														.getMilesTaxExclusive();
		}

		// New cost minus booked cost: 25000 new and 20000 booked give 5000, and 18000 new gives
		// -2000.
		return beingRebookedMiles.getQuantity() - previouslyBookedMiles.getQuantity();
	}
}
