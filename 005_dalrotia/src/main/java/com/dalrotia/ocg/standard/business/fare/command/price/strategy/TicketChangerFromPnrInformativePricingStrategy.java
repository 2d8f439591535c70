package com.dalrotia.ocg.standard.business.fare.command.price.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.command.cancel.CancelPnrElement;
import com.dalrotia.ocg.standard.business.fare.command.frequentflyer.FrequentFlyerAddRedemption;
import com.dalrotia.ocg.standard.business.fare.command.frequentflyer.TicketChangerFrequentFlyerAddRedemption;
import com.dalrotia.ocg.standard.business.fare.command.sell.SellItineraryInterface;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerItineraryUtility;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.profileservices.IFrequentFlyerServices;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.List;
import java.util.MissingResourceException;
import java.util.Set;

/**
 * <p> A pricing strategy for Ticket Changer transactions including PNR booking. </p>
 * <br>
 */
public class TicketChangerFromPnrInformativePricingStrategy extends
		AbstractTicketChangerInformativePricingStrategy {

	/** s_logger. */
	private static Logger s_logger = LoggerFactory
			.getLogger(TicketChangerFromPnrInformativePricingStrategy.class);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void preparePricing(final FareContext p_fareContext,
			final FareFactory p_fareFactory, final TripList p_tripList,
			final PriceRequest p_priceRequest) throws FareBaseException {

		// The parent preparation runs first and unconditionally. Only the steps below depend on
		// the done flag.
		super.preparePricing(p_fareContext, p_fareFactory, p_tripList,
				p_priceRequest);

		if (!m_pricingPreparationDone) {

			// The booked itinerary is cancelled before the itinerary to update is sold.
			processCancellation(p_fareContext, p_tripList);

			Boolean availByFFInfo = FareDatabaseHandler.getBooleanParameter(
					p_fareContext.getSiteContext(), "SITE_SD_AVAIL_BY_FF_INFO");

			if (availByFFInfo.booleanValue()) {
				Integer companyAccountId = p_priceRequest
						.getCompanyAccountId();

				// The frequent flyer record is created only when the site parameter is on and the
				// request names a company account. That id is used as a traveller id in the group.
				if (companyAccountId != null) {

					// Get companyAccount
					Traveller traveller = p_tripList.getTravellerGroup()
							.getTravellerById(companyAccountId);

					IFrequentFlyerServices ffServices = ObjectFactoryService
							.instance(IFrequentFlyerServices.class);

					// The account number and company code come from the travel sponsor award
					// account. The passenger tattoo number is sent as a decimal string.
					ffServices.createFQTV(traveller.getLastName(), traveller
							.getFirstName(), p_tripList.getTravelSponsorInfo()
							.getAwardAccount().getAccountNumber(), p_tripList
							.getTravelSponsorInfo().getAwardAccount()
							.getCompany().getCode(), Integer
							.toString(traveller.getPassengerTatooReferenceNumber()), p_fareContext
							.getVerbHandler(), p_fareContext.getSiteContext(),
							p_fareContext.getErrorList(), p_tripList
									.getPnrInfo().getRecordLocator());
				}
			}

			Itinerary itineraryToModify = p_tripList.getItineraryToUpdate();

			// The sell uses a factory built from this request's input map rather than the factory
			// passed in.
			FareFactory factory = new FareFactory(p_priceRequest
					.getAirPricingInputDataMap(), p_fareContext);

			// International mode is always false for this sell.
			SellItineraryInterface sellItinerary = factory.newSellItinerary(
					false, p_tripList.getTravellerGroup()
							.getNumberOfNonInfants());
			sellItinerary.process(p_fareContext, itineraryToModify);

			// If request requires earn miles
			if (p_fareContext.settings().isPricingWithPublishedMiles()) {
				// The ticket changer variant handles earned miles. The plain redemption below can
				// still run as well.
				TicketChangerFrequentFlyerAddRedemption ffAddRedemptionCmd = TicketChangerFrequentFlyerAddRedemption
						.getInstance();
				ffAddRedemptionCmd.process(p_fareContext, p_tripList);
			}

			// Add redemption when a conversion, promotion certificate or
			// transfer certificate option is selected
			if (isThereRedemptionOptions(p_tripList,
					RedemptionOption.CONVERSION)
					|| isThereRedemptionOptions(p_tripList,
							RedemptionOption.PROMO_CERT)
					|| isThereRedemptionOptions(p_tripList,
							RedemptionOption.TRANS_CERT)) {
				// Any one of conversion, promotion certificate or transfer certificate is enough
				// to add the redemption.
				FrequentFlyerAddRedemption ffAddRedemptionCmd = FrequentFlyerAddRedemption
						.getInstance();
				ffAddRedemptionCmd.process(p_fareContext, p_tripList);
			}

		}
	}
	
	/**
	 * Method processCancellation : cancels the booked itinerary to update.
	 * 
	 * When the site parameter SITE_ALLOW_CHECKIN_CHANGE is set and the
	 * cancellation fails with the warning
	 * "WARNING PAX CHECKED-IN. PAX WILL BE OFFLOADED AT EOT", the failure is
	 * ignored; any other failure is rethrown.
	 * 
	 * @param p_fareContext FareContext
	 * @param p_tripList TripList
	 * @throws FareBaseException
	 */
	public void processCancellation(FareContext p_fareContext, TripList p_tripList) throws FareBaseException {
		
		CancelPnrElement cancelProcess = CancelPnrElement
		.getInstanceOf();
		
		try {
			cancelProcess.process(p_fareContext, p_tripList.getBookedTripList()
					.getItineraryToUpdate());
		} catch (FareBaseException fbe) {
			
			// A missing site parameter leaves this FALSE, so the cancellation failure is rethrown.
			Boolean allowCheckinChange = Boolean.FALSE;
			
			try {
				allowCheckinChange = FareDatabaseHandler.getBooleanParameter(
						p_fareContext.getSiteContext(), "SITE_ALLOW_CHECKIN_CHANGE");
			} catch (MissingResourceException e) {
				s_logger.error("Unable to retrieve the value of site parameter SITE_ALLOW_CHECKIN_CHANGE. Defaulting to FALSE value.");
			}
			
			// A null parameter value or a missing sub error also leads to the rethrow.
			if (allowCheckinChange != null && allowCheckinChange.booleanValue() == true && fbe.getApiSubError() != null) {
				String message = fbe.getApiSubError().getMessage();
				
				// The match is a prefix test on the sub error message. Returning here treats the
				// checked-in offload warning as a successful cancellation.
				if (message != null && message.startsWith("WARNING PAX CHECKED-IN. PAX WILL BE OFFLOADED AT EOT")) {
					return;
				}
			}
			
			// The original exception is rethrown, not a wrapped one.
			throw fbe;
		}
		
	}
	

	/**
	 * This method returns true if and only if the value contained by
	 * p_option is in the list of selected redemption options.
	 * 
	 * @param p_tripList
	 * @param p_option
	 * @return true if and only if the value contained by p_option is in the
	 *         list of selected redemption options.
	 */
	private boolean isThereRedemptionOptions(TripList p_tripList,
			RedemptionOption p_option) {
		// A null trip list, null fare options or null option set all count as not selected.
		boolean found = false;

		if (p_tripList != null) {
			FareOptions fareOptions = p_tripList.getFareOptions();

			if (fareOptions != null) {
				Set<RedemptionOption> redemptionOptionSet = fareOptions
						.getRedemptionOption();
				if (redemptionOptionSet != null) {
					found = redemptionOptionSet.contains(p_option);
				}
			}
		}

		return found;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Logger getLogger() {
		return s_logger;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void finishPricing(final FareContext p_fareContext,
			final TripList p_tripList) throws FareBaseException {

		// for now, nothing specific to do post-reprice.
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void postProcessPricing(FareContext p_fareContext,
			TripList p_tripList, boolean p_forcePostProcess)
			throws FareBaseException {
		
		// don't do anything if we have null input
		if (p_tripList == null
				|| p_tripList.getItineraryToUpdate() == null
				|| p_tripList.getBookedTripList() == null
				|| p_tripList.getBookedTripList().getItineraryToUpdate() == null) {
			// Without both the new itinerary to update and the booked itinerary to update, there
			// is nothing to compare.
			return;
		}

		// Unchanged flights should not be allowed
		Boolean doCheckPerSiteSetting = FareDatabaseHandler
				.getBooleanParameter(p_fareContext.getSiteContext(),
						"SITE_ATC_CHECK_NEW_ITIN", Boolean.FALSE);

		if (doCheckPerSiteSetting.booleanValue()) {
			List<Integer> unchangedBounds = TicketChangerItineraryUtility
					.getUnchangedButModifiedBounds(p_tripList.getBookedTripList()
							.getItineraryToUpdate(), p_tripList
							.getItineraryToUpdate(), p_tripList
							.getListElementUpdate());

			// we have some bounds that are different, but the flights are the
			// same
			if (unchangedBounds.size() > 0) {
				// warn end user and write this in log file
				ErrorList errorList = p_fareContext.getErrorList();

				if (errorList == null) {
					errorList = new ErrorList();
				}

				StringBuilder sb = new StringBuilder();
				// Each id is matched against the requested itinerary's elements, and null ids are
				// skipped. For ids 2 and 4 the text reads "e2, e4, ", keeping the trailing
				// separator.
				for (Integer elementId : unchangedBounds) {
					List<Element> elements = p_tripList.getRequestedItinerary()
							.getElements();

					if (elementId != null) {
						for (Element element : elements) {
							if (element.getItemId() == elementId.intValue()) {
								sb.append(element.toString());
								sb.append(", ");
							}
						}
					}
				}

				// The check only adds a user warning and a log entry. Nothing is thrown, so
				// pricing goes on.
				EventLogItem eventLogItem = new EventLogItem(
						7,
						"NEW ITINERARY SAME AS OLD ONE");

				FareBaseException fareException = new FareFunctionalException(
						FareMessages.WARNING_SAME_FLIGHTS_IN_NEW_SELECTION,
						"There is at least one new bound/segment/flight selected that is the same as the one in the old trip. Check following elements : "
								+ sb.toString(), eventLogItem);

				ListMessageHandler.addUserMessageFromException(errorList,
						fareException);

				// writing exception that contains new selected itinerary
				FunctionalLogger
						.log(
								this,
								6,
								"Faring",
								FareMessages.WARNING_SAME_FLIGHTS_IN_NEW_SELECTION,
								fareException.getMessage());
			}

		}
	}
}
