/*
 * Adjusts a new availability input when the previous transaction was a calendar display; otherwise
 * it returns the input unchanged. Work is done on a clone of the input. First, each leg with no
 * time window has its departure time removed unless the time-of-departure check passes. Then, for
 * inputs with more than one element, each adjacent pair is matched against the previous output's
 * day proposals, and DefaultSameDayHandler may replace both elements. A FareFunctionalException
 * from the pair step makes the method fall back to the original input.
 */
package com.dalrotia.ocg.standard.business.masterpricer;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.util.HasLog;
import com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenHelper;
import com.dalrotia.ocg.standard.business.faredriven.input.TransportationElementUpdateService;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerContextBuilder;
import com.dalrotia.ocg.standard.business.masterpricer.input.DefaultSameDayHandler;
import com.dalrotia.ocg.standard.business.masterpricer.input.MasterPricerUpdateServiceContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater.InputUpdaterInterface;
import com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater.PreviousTransactionInformation;
import com.dalrotia.ocg.standard.business.middleware.util.AvailabilityInputRequestedElementReplacer;

import java.util.Calendar;

/**
 * InputUpdater for SubsequentService transaction
 */
public class SubsequentPreProcessor extends HasLog implements InputUpdaterInterface {

	/**
	 * Class Logger
	 */
	private static final Logger s_logger = LoggerFactory.getLogger(SubsequentPreProcessor.class);
	/**
	 * Construtor
	 */
	public SubsequentPreProcessor() {
		super(s_logger, 11, ""); //$NON-NLS-1$
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater.InputUpdaterInterface#updateInput(com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput,
	 * 	com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater.PreviousTransactionInformation,
	 * 	com.dalrotia.ocg.framework.sitecontext.SiteContext)
	 */
	@Override
	public AvailabilityInput updateInput(AvailabilityInput currentInput,
			PreviousTransactionInformation prevTransactionInfo,
			SiteContext siteContext) {
		
		//If the transaction is not calendar we will return
		if(!isPreviousTransactionCalendar(prevTransactionInfo)){
			// This is the same object that was passed in, not a clone, so callers see no copy when
			// the previous transaction was not a calendar.
			return currentInput;
		}
		
		ErrorList errorList = new ErrorList();
		MasterPricerUpdateServiceContext updateContext = createUpdateServiceContext(siteContext, errorList);
		// The flag is overwritten on every pair and only drives the log line, so it reflects the
		// last pair handled.
		boolean sameDayConsecutiveDay = false;
		
		try{
			// Every change below is made on this clone, so the catch branches can still hand back
			// currentInput itself.
			AvailabilityInput updatedInput = (AvailabilityInput)currentInput.clone();
			if (isInfoEnabled()) {
				info("Handle transition calendar - upsell - tim of departure "); //$NON-NLS-1$
			}
			handleTimeOfDeparture(updatedInput.getCommon(), prevTransactionInfo, updateContext);
						
			// For n elements the loop handles the pairs (i, i+1) for i from 0 to n-2; for example,
			// three elements give the pairs (0,1) and (1,2).
			if(!isOneway(currentInput.getCommon())){
				for(int i = 0 ; i < currentInput.getCommon().getElementsSize()-1 ; i++){
					sameDayConsecutiveDay = handleSameDayMasterPricerAfterCalendar(siteContext,
        					updatedInput, prevTransactionInfo, updateContext, i);
					if(sameDayConsecutiveDay && isInfoEnabled()) {
						info("Transition-calendar-upsell - same day case is completed"); //$NON-NLS-1$
					}
				}
			}
			return updatedInput;
			
		}catch (CloneNotSupportedException ex){
			// A clone failure is rethrown unchecked instead of falling back to the original input.
			throw new IllegalArgumentException("Problem with cloning availabilityInput");	//$NON-NLS-1$
		}catch(FareFunctionalException ex){
			// The time-of-departure changes already made on the clone are dropped here, because
			// the original input is returned instead.
			functional("A fare functional exception is detected in updating input, the message is " + ex.getMessage()); //$NON-NLS-1$
			return currentInput;
		}
	}
	
	protected MasterPricerUpdateServiceContext createUpdateServiceContext(SiteContext siteContext, ErrorList errorList) {
		
		MasterPricerContextBuilder contextBuilder = new MasterPricerContextBuilder(siteContext, errorList);
		// The cast assumes the builder returns a MasterPricerUpdateServiceContext for this site;
		// any other type fails with ClassCastException.
		return (MasterPricerUpdateServiceContext)contextBuilder.createUpdateServiceContext();
	}

	/**
	 * Handles :
	 * - blank / any time
     * - default time
     * - time of departure applied / not applied
     * - inbound / portion of departure blank / any time
     * - inbound / portion of departure default time
     * - inbound / portion of departure time of departure applied / not applied
     * - one way inbound / outbound
	 * On the leg where time of departure has been printed, keep the time of departure
	 * if time of departure applied
	 * @param coreAvailabilityInput
	 * @param prevTransactionInfo
	 * @param updateServiceContext
	 */
	private void handleTimeOfDeparture(CoreAvailabilityInput coreAvailabilityInput,
			PreviousTransactionInformation prevTransactionInfo, MasterPricerUpdateServiceContext updateServiceContext) {
		// Elements are paired by position with the previous calendar input, so that input needs at
		// least as many elements as the current one.
		CoreAvailabilityInput previousInput = prevTransactionInfo.getAvailInput().getCommon();
		for (int i = 0; i < coreAvailabilityInput.getElementsSize(); i++) {
			RequestedTransportationElement requestedElement =
				(RequestedTransportationElement)coreAvailabilityInput.getElementAt(i);
	        RequestedTransportationElement calendarRequestedElement =
	        	(RequestedTransportationElement)previousInput.getElementAt(i);
	        // Legs that have a time window keep their time info untouched; only legs without one
	        // are checked.
	        if (RequestedDateHelper.getTimeWindow(requestedElement.getDate()) == null) {
	            if (!isTimeOfDepartureApplied(requestedElement, calendarRequestedElement, updateServiceContext)) {
	                stripDepartureTimeOff(requestedElement);
	            }
	        }
	    }
	}

	private void stripDepartureTimeOff(RequestedTransportationElement requestedElement) {
		// Only the time info is cleared; the date and its range stay as they were.
		requestedElement.getDate().setTimeInfo(null);
	}

	private boolean isTimeOfDepartureApplied(RequestedTransportationElement requestedElement,
			RequestedTransportationElement calendarRequestedElement,
			MasterPricerUpdateServiceContext updateServiceContext) {
		// An any-time request never counts as applied, so its time info is always stripped.
		if (RequestedDateHelper.isAnytime(requestedElement.getDate())) {
		    return false;
		}
		//Apply the date range of the previous calendar request
		TransportationElementUpdateService elementUpdateService =
			TransportationElementUpdateService.getInstanceOf();
		Calendar requestedDate = Calendar.getInstance();
		requestedDate.setTime(requestedElement.getDate().getDateInfo().getDate());
		RequestedTransportationElement adjustedCalendarRequestedElement =
			elementUpdateService.updateWithDateRange(calendarRequestedElement, updateServiceContext);
		Calendar firstDayInRange = getFirstDayInRange(adjustedCalendarRequestedElement);
		return sameDate(firstDayInRange, requestedDate);
	}

	private static Calendar getFirstDayInRange(RequestedTransportationElement adjustedCalendarRequestedElement) {
		Calendar firstDayInRange = Calendar.getInstance();
		firstDayInRange.setTime(adjustedCalendarRequestedElement.getDate().getDateInfo().getDate());
		// Calendar rolls across months and years, so 2 March minus 3 days gives 27 February in a
		// non-leap year.
		firstDayInRange.add(Calendar.DAY_OF_YEAR, -adjustedCalendarRequestedElement.getDate().getDateInfo().getRangeMinus());
		return firstDayInRange;
	}

	private boolean handleSameDayMasterPricerAfterCalendar(SiteContext siteContext, AvailabilityInput currentInput,
			PreviousTransactionInformation previousTransaction, MasterPricerUpdateServiceContext context, int outboundIndex)
			throws FareFunctionalException {
		CoreAvailabilityInput availInput = currentInput.getCommon();
		RequestedTransportationElement requestedOutbound = (RequestedTransportationElement)availInput.getElementAt(outboundIndex);
		// Element i is treated as the outbound and element i+1 as the inbound of the pair.
		RequestedTransportationElement requestedInbound = (RequestedTransportationElement)availInput.getElementAt(outboundIndex + 1);

		// Determine if there is a corresponding proposal in the previous transaction
		AvailabilityProposal proposal = getProposalForRequestedDates(previousTransaction, requestedOutbound, requestedInbound);
		// proposal is null when the previous output has no matching tab; the handler is still
		// built and run with it.
		DefaultSameDayHandler sameDayHandler =
	        new DefaultSameDayHandler(requestedOutbound, requestedInbound, proposal);

		sameDayHandler.handleSameDayRequest(context);
		// The requested elements are replaced only in the consecutive-day case, using the
		// handler's outbound and inbound destinations.
		if (sameDayHandler.isSameDayConsecutiveDayCase()) {
			AvailabilityInputRequestedElementReplacer replacer =
        		new AvailabilityInputRequestedElementReplacer(currentInput);
			RequestedElement[] newElements = new RequestedElement[] {
        		sameDayHandler.getOutboundDestination(), sameDayHandler.getInboundDestination() };
			replacer.replaceRequestedElements(newElements);
	    }
		return sameDayHandler.isSameDayConsecutiveDayCase();
	}

	private AvailabilityProposal getProposalForRequestedDates(PreviousTransactionInformation previousTransaction,
			RequestedTransportationElement requestedOutbound, RequestedTransportationElement requestedInbound) {
		Calendar requestedOutboundCal = Calendar.getInstance();
		requestedOutboundCal.setTime(requestedOutbound.getDate().getDateInfo().getDate());
		Calendar requestedInboundCal = Calendar.getInstance();
		requestedInboundCal.setTime(requestedInbound.getDate().getDateInfo().getDate());
		AvailabilityOutput previousOutput = previousTransaction.getAvailOutput();
		// Only the first panel of the first response is searched; each tab's date 0 is compared to
		// the outbound date and date 1 to the inbound date.
		Panel panel = previousOutput.getResponseAt(0).getPanelAt(0);
		for(int i=0 ; i < panel.getTabsSize() ; i++){
			DayProposal dayProposal = panel.getTabAt(i);
			Calendar outboundCal = Calendar.getInstance();
			outboundCal.setTime(dayProposal.getDateAt(0));
			Calendar inboundCal = Calendar.getInstance();
			inboundCal.setTime(dayProposal.getDateAt(1));
			if (sameDate(requestedOutboundCal, outboundCal)
					&& sameDate(requestedInboundCal, inboundCal)
					&& dayProposal.getProposalsSize() > 0) {
				// The first matching tab that has at least one proposal wins, and only its first
				// proposal is used.
				return dayProposal.getProposalAt(0);
	        }
	    }
		functional("Attempt to obtain availaibility of dates without proposal" //$NON-NLS-1$
				+ requestedOutbound.getDate().getDateInfo().getDate() + ":" //$NON-NLS-1$
				+ requestedInbound.getDate().getDateInfo().getDate());
        // A null result is logged first, then passed on to DefaultSameDayHandler by the caller.
        return null;
	}

	private static boolean sameDate(Calendar calendar1, Calendar calendar2) {
		// Only day of month and month are compared, so 5 January of two different years counts as
		// the same date.
		return calendar2.get(Calendar.DAY_OF_MONTH) == calendar1.get(Calendar.DAY_OF_MONTH)
				&& calendar2.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH);
	}

	private static boolean isOneway(CoreAvailabilityInput coreAvailabilityInput) {
		// An input with zero elements is not one-way, but the pair loop then has no iterations
		// because its bound is -1.
		return coreAvailabilityInput.getElementsSize() == 1;
	}

	private static boolean isPreviousTransactionCalendar(PreviousTransactionInformation prevTransactionInfo){
		AvailabilityInput previousInput = prevTransactionInfo.getAvailInput();
		DisplayPreference displayPreference =
			previousInput.getRequestAt(0).getDisplayPreference();
		// Only the display preference of the previous input's first request decides whether it was
		// a calendar.
		return FareDrivenHelper.isCalendar(displayPreference);
	}
}
