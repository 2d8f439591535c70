package com.dalrotia.ocg.standard.business.flexpricer.util;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.PanelIteratorFactory;
import com.dalrotia.ocg.standard.business.flexpricer.ProcessFlexPricer;
import com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.Selection;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.Iterator;

/**
 * Provide some utility methods.
 * 
 */

public class FlexPricerUtils {


	/**
	 * Check if the selected origin and destination match with the original one from the ATC flow
	 *
	 * @param fareShopper container for the data
	 * @return False : if the number of bounds differs
	 * 		   True : if the number of bounds is the same and an origin or destination changed
	 * 		   False : if there is no change
	 */
	public static boolean checkOriginDestinationRequested(FareShopper fareShopper) {

		// Getting to the itinerary of the booked trip
		TripList bookedTrip = fareShopper.getBookedTrip();
		// Only the first trip's itinerary is compared, so the booked trip must hold at least one
		// trip.
		Itinerary originalItinerary = bookedTrip.getTripAt(0).getItinerary();
		int originalNumberOfBounds = originalItinerary.getElements().size();

		Search newItinerary = fareShopper.getItinerarySearchData();
		int newNumberOfBounds = newItinerary.getNbDestination();

		// A different bound count returns false, not true. For example, two booked bounds against
		// a one-destination search gives false.
		if(originalNumberOfBounds != newNumberOfBounds) {
			return false;
		}

		String originalDepCityCode, originalArrCityCode, newDepCityCode, newArrCityCode;
		boolean o_dChangeFound = false;
		
		// The loop stops at the first bound whose origin or destination differs.
		for(int boundIndex = 0; (boundIndex < originalNumberOfBounds) && (!o_dChangeFound); boundIndex++) {

			originalDepCityCode = originalItinerary.getElement(boundIndex).getDeparture().getCity();
			originalArrCityCode = originalItinerary.getElement(boundIndex).getArrival().getCity();
			newDepCityCode = newItinerary.getDestinationAt(boundIndex).getFrom().getCity();
			newArrCityCode = newItinerary.getDestinationAt(boundIndex).getTo().getCity();

			// Original city codes must not be null. A null new city makes equalsIgnoreCase return
			// false, which counts as a change.
			if(!originalDepCityCode.equalsIgnoreCase(newDepCityCode) || !originalArrCityCode.equalsIgnoreCase(newArrCityCode)) {
				o_dChangeFound = true;
			}
		}

		return o_dChangeFound;
	}

	/**
	 * Initializes the missing amounts in the booked trip
	 * from the issue amount of the first panel.
	 *
	 * @param fareShopper : the fare shopper to correct
	 */
	public static void processMissingAmountsInBookedTrip(FareShopper fareShopper) {
		
		// Requires a booked trip. Nothing happens when it holds no trip or the fare shopper has no
		// panels.
		if(fareShopper.getBookedTrip().hasTrip() && (fareShopper.getNumberOfPanels() > 0)) {

			// Only the first panel's issue amount is used as the source.
			if(fareShopper.getPanelAt(0).getIssueAmount() != null) {
				
				float issueAmount = fareShopper.getPanelAt(0).getIssueAmount().getAmount();
				float issueTax = fareShopper.getPanelAt(0).getIssueAmount().getTax();
				String issueCurrency = fareShopper.getPanelAt(0).getIssueAmount().getCurrency();
				CodeDescriptor issueCurrencyAttribute = fareShopper.getPanelAt(0).getIssueAmount().getCurrencyAttribute();

				Trip bookedTrip = fareShopper.getBookedTrip().getFirstTrip();

				//Add a PnrTicket with the ticket amount
				if(!bookedTrip.hasPnrTickets()) {
					
					// A ticket is added only when none exists; existing tickets are left as they
					// are.
					PnrTickets pnrTicket = new PnrTickets();
					Amount pnrAmount = new Amount();
					pnrTicket.setAmount(pnrAmount);
					
					pnrAmount.setAmount(issueAmount);
					pnrAmount.setTax(issueTax);
					pnrAmount.setCurrency(issueCurrency);
					pnrAmount.setCurrencyAttribute(issueCurrencyAttribute);

					bookedTrip.addPnrTickets(pnrTicket);
				}

				//Add the ticket amount to the booked trip
				if(bookedTrip.getAmount() != null) {

					// Zero or null counts as missing, and each field is filled on its own. For
					// example, amount 0 and tax 12.5 with issue 300 and tax 40 becomes amount 300
					// and tax 12.5. A null Amount is not created.
					if(bookedTrip.getAmount().getAmount() == 0.0F) {
						bookedTrip.getAmount().setAmount(issueAmount);
					}
					if(bookedTrip.getAmount().getTax() == 0.0F) {
						bookedTrip.getAmount().setTax(issueTax);
					}
					if(bookedTrip.getAmount().getCurrency() == null) {
						bookedTrip.getAmount().setCurrency(issueCurrency);
					}
					if(bookedTrip.getAmount().getCurrencyAttribute() == null) {
						bookedTrip.getAmount().setCurrencyAttribute(issueCurrencyAttribute);
					}
				}
			}
		}
	}

	/**
	 * Keeps the warnings of the list and adds the backup to ATC schedule warning to them.
	 *
	 * @param errorList : initial list of warnings/errors.
	 */
	public static void addBackupToScheduleWarning(ErrorList errorList) {
		@SuppressWarnings("unchecked")
		Iterator<com.dalrotia.ocg.framework.error.Error> errorIterator = errorList.iterator();
		// Sort Warnings
		ErrorList warningOnlyList = new ErrorList();
		// Sort Errors
		ErrorList errorOnlyList = new ErrorList();

		// Split warnings from errors (in case the error list contains errors)
		com.dalrotia.ocg.framework.error.Error error;
		// Entries whose type is neither "W" nor "E" (ignoring case) are dropped.
		while(errorIterator.hasNext()) {
			error = errorIterator.next();
			if("W".equalsIgnoreCase(error.getType())) {
				warningOnlyList.add(error, false);
			} else if("E".equalsIgnoreCase(error.getType())) {
				errorOnlyList.add(error, false);
			}
		}

		// Add subError of the single error to the backup warning
		if (errorOnlyList.getElementCount() == 1) {
			// With exactly one error, its sub error travels on the backup warning. With zero or
			// several errors, a plain backup warning is added and the error details are not
			// carried over.
			error = (com.dalrotia.ocg.framework.error.Error) errorOnlyList.iterator().next();
			SubError subError = error.getSubError();
			int backupToScheduleUserWarningId = ErrorsHashMap.getErrorDescriptor(FlexPricerMessages.WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW).getUserErrorCode();
			com.dalrotia.ocg.framework.error.Error backupWarning = new com.dalrotia.ocg.framework.error.Error(backupToScheduleUserWarningId, "W", "");
			if (subError != null) {
				backupWarning.setSubError(subError);
			}
			warningOnlyList.add(backupWarning, true);

			// Otherwise create a new warning
		} else {
			ListMessageHandler.addUserMessage(FlexPricerMessages.WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW, 
					"ProcessFlexPricer: Backup to ATC Schedule required", warningOnlyList);
		}

		// The caller's list is replaced by warnings only, so no error entries remain after this
		// call.
		errorList.clear();
		errorList.add(warningOnlyList, false);
	}
	
	/**
	 * Method getSelectionFromAPreviousPanel.
	 * Builds a selection (used to encapsulate action header calls) based on a given panel.
	 * @param panel the panel from which you want the selection
	 * @param search the search data of the selection
	 * @return Selection the selection
	 */
	public static Selection getSelectionFromAPreviousPanel(Panel panel, Search search ){
		
		if(panel!=null){	

			// The panel needs at least one day proposal holding at least one recommendation; the
			// first of each is taken.
			Recommendation reco = panel.getDayProposalAt(0).getRecommendationAt(0);
			Selection resultSelection = new Selection(reco,panel,search);

			for (Panel.FlightGroupIterator FGit=panel.flightGroupIterator(); FGit.hasNext(); ) {
				// Each flight group contributes exactly one element: its first flight.
				resultSelection.addElement(FGit.next().getFirstFlight());
			}
			
			return (resultSelection);
		}	
		else{
			// A null panel fails here instead of returning null.
			throw new RuntimeException("No Previous or Initial Panel in the Entity !");
		}
	}
	
	/**
	 * Method logRecommendationIDs.
	 * Logs the family panels of the entity when the recommendation trace is activated.
	 * 
	 * @param siteContext, the siteContext
	 * @param entity, The entity whose panels are logged
	 * @param messageText, the text prefixing each logged panel
	 * 
	 */
	public static void logRecommendationIDs(SiteContext siteContext, FareShopper entity, String messageText)
	{
		
		// The flag is unboxed here, so the parameter lookup must not return null.
		boolean isFlexRecommendationActivated = FareCommonDatabaseHelper.isFlexRecommendationActivated(siteContext);
		if (isFlexRecommendationActivated&&(entity!=null))
		{
			PanelIteratorFactory.PanelIterator panelIter = PanelIteratorFactory.getFamilyPanelIterator(entity); 
			while (panelIter.hasNext())
			{
				Panel panel = panelIter.next();
				FunctionalLogger.log(ProcessFlexPricer.class, 10, messageText+">> " + panel, -1, " <<");
			}
		}
	}
}
