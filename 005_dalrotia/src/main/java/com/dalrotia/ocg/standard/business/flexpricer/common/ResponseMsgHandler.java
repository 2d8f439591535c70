/*
 * Collects ResponseMsg entries raised while flex pricer concurrent responses are processed, then
 * turns them into user messages in the context's error list. add(errorId, fe, response) ties each
 * message to the panel of the request it came from. When the SITE_FP_TRACES_ON site parameter is
 * on, it also queues a trace-id warning ahead of that message. handleMsg walks the list once and
 * sorts each panel message into a bound warning, a bound fatal error or a saved bound exception,
 * returning early on a message that must be shown as an error. After the walk, the per-bound flags
 * choose between warning ids, an error with a false result, or no message. initialize() replaces
 * only the message list, so the bound flags and saved exceptions set by handleMsg keep their
 * values for the life of the object.
 */
package com.dalrotia.ocg.standard.business.flexpricer.common;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.decode.SimpleLocationDecoder;
import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.concurrent.FPConcurrentRequest;
import com.dalrotia.ocg.standard.business.flexpricer.concurrent.FPConcurrentResponse;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ResponseMsgHandler
{
	/**
	 * Messages are kept in insertion order; iterator() and getListMessage() expose this same list,
	 * so callers that add or remove through them change what handleMsg and
	 * cleanErrorFromCalendarBackup see.
	 */
	protected List m_listMessages = null;
	protected Queries m_queries = null;
	
	
	// Each (if any) of these booleans, if set to true by handleMsg(), will make it
	// add the corresponding warning message for the bound
	private boolean m_showWarningOutbound = false;
	private boolean m_showWarningInbound = false;
	private boolean m_showWarningItinerary = false;
	
	// Each (if any) of these booleans, if set to true by handleMsg(), marks a fatal
	// error for the corresponding bound
	private boolean m_fatalErrorOutbound = false;
	private boolean m_fatalErrorInbound = false;
	private boolean m_fatalErrorItinerary = false;
	
	// Saves the Exception that was thrown during the reco
	private FunctionalException m_funcExceptionOutbound = null;
	private FunctionalException m_funcExceptionInbound = null;
	private FunctionalException m_funcExceptionItinerary = null;
	
	/**
	 * Set only through setShowWarningOutboundInbound; while true, addBoundMessage reports the
	 * itinerary message id even when only one bound is flagged.
	 */
	private boolean m_showWarningOutboundInbound = false;
	

	
	
	/**
	 * When false, a fatal error on just one of outbound or inbound, with no itinerary error, is
	 * reported with the warning ids and handleMsg still returns true.
	 */
	private final boolean m_errorsOnMissingAvailability;
	public ResponseMsgHandler(Queries queries, boolean errorOnIncomplete)
	{
		m_listMessages = new ArrayList();
		m_queries = queries;
		m_errorsOnMissingAvailability = errorOnIncomplete;
	}

	public void initialize()
	{
		// Only the list is replaced; warning flags, fatal flags and saved exceptions from an
		// earlier handleMsg call stay set.
		m_listMessages = new ArrayList();
	}

	public Queries getQueries()
	{
		return m_queries;
	}

	public Iterator iterator()
	{
		return m_listMessages.iterator();
	}

	public boolean hasMsg()
	{
		return !m_listMessages.isEmpty();
	}

	/**
	 * Create an ResponseMsg object from the infos in parameter and insert it in
	 * the list. It's a modification of add(final ResponseMsg msg)
	 * 
	 * @param errorId
	 *           id msg
	 * @param fe
	 *           functional Exception
	 * @param response
	 *           response from the API
	 * @return the status of the add in the list
	 */
	public boolean add(Integer errorId, FunctionalException fe, FPConcurrentResponse response)
	{

		ResponseMsg msg;
		// A response without a request gives a panel-less message; in handleMsg such a message
		// skips bound classification and, unless it is a trace message, is shown as an error that
		// ends processing with false.
		if (response.getRequest() == null)
		{
			msg = new ResponseMsg(errorId, fe, null);
		}
		else
		{
			// The response's request must wrap an FPConcurrentRequest whose inner request is a
			// CommonFareDrivenRequest, otherwise the casts throw ClassCastException; the panel is
			// then looked up from that request.
			CommonFareDrivenRequest fpRequest = (CommonFareDrivenRequest) ((FPConcurrentRequest) response.getRequest()).getRequest();

			msg = new ResponseMsg(errorId, fe, m_queries.getPanelFromRequest(fpRequest));
		}
		
		// This runs before the message is added, so any trace-id message lands in the list just
		// ahead of the error it describes and handleMsg reports it first.
		handleErrorResponseTraces(response);
		
		return add(msg);
	}

	private void handleErrorResponseTraces(FPConcurrentResponse response)
	{
		// Any failure reading the parameter is logged and leaves tracesOn false, so no trace
		// message is added and the add still proceeds.
		SiteContext context = m_queries.getFlexPricerContext().getSiteContext();
		boolean tracesOn = false;
		try
        {
	        tracesOn = context.getBooleanParameter("SITE_FP_TRACES_ON");
        }
        catch (KeyNotFoundException knfe)
        {
        	Log.error(this, "KeyNotFoundException: Could not retrieve site parameter SITE_FP_TRACES_ON");
        }
        catch (RemoteException re)
        {
        	Log.error(this, "RemoteException: Could not retrieve site parameter SITE_FP_TRACES_ON");
        }
        catch (Exception ex)
        {
        	Log.error(this, "Unexpected exception: Could not retrieve site parameter SITE_FP_TRACES_ON");	
        }
        
        if (tracesOn)
        {
        	
        	//Retrieve Trace ID in order to inform the user of the FQ Error
        	String traceId = getTraceIdFromErrorResponse(response);
        	
			ResponseMsg msg = null;			
			if (traceId != null)
			{
				// The text passed is the trace id prefixed with "%s"; addTraceIdMessage later
				// takes the message's m_traceId and passes it as the only format value.
				msg = new ResponseMsg(CommonMessages.WARNING_FQ_TRACEID, "%s"+traceId);	
			}
			else
			{
				// Without a trace id a data-less warning is still queued, so traces being on
				// always adds one message per error response.
				msg = new ResponseMsg(FlexPricerMessages.WARNING_NO_FQ_TRACEID, null);

			}
        	
			add(msg);
        }
		
	}


	/**
	 * Every status message is scanned and the last one holding the marker wins; the id is
	 * everything after the 8-character "TRACEID=" marker to the end. Example: "ERR 12 TRACEID=ABC"
	 * has the marker at index 7, so substring(15) gives "ABC". A marker at index 0 is not matched
	 * because the test is > 0, and a null exception gives null.
	 */
	private String getTraceIdFromErrorResponse(FPConcurrentResponse response)
	{
		FunctionalException fe = response.getFunctionalException();
		String traceId = null;
		if (fe != null)
		{
			Message[] messages = fe.getMessagesStatus();
			for ( int i = 0; i < messages.length; i++) 
			{
				String errorMessage = messages[i].getMessage();
				
				int indexDelimiter = errorMessage.lastIndexOf("TRACEID=");
				if (indexDelimiter > 0)
						{
							traceId = errorMessage.substring(indexDelimiter+8);
							
						}
				// Logged once per status message, so it repeats the last id found so far, possibly
				// null.
				Log.info(this, "ERROR TRACE ID IS "+traceId);
			}
		}
		return traceId;
	}

	
/**
 * Returns the bound id found after "REQUESTED SEGMENT " in the messages of the exception, if any
 * @param functionalException the exception to search
 * @return the bound id if present, otherwise null
 */
	private Integer getBoundIdFromException(FunctionalException functionalException)
	{
		String boundId = null;
		if (functionalException != null)
		{
			Message[] messages = functionalException.getMessagesStatus();
			for ( int i = 0; i < messages.length; i++) 
			{
				String errorMessage = messages[i].getMessage();
				
				// Unlike the trace search, the first message with the marker returns at once.
				// Example: NO AVAILABILITY REQUESTED SEGMENT "2" has the 18-character marker at
				// index 16; the rest, "2" in quotes, becomes 2 after the quotes are stripped and
				// the text is trimmed. Text that is not a number makes Integer.valueOf throw
				// NumberFormatException.
				int indexDelimiter = errorMessage.lastIndexOf("REQUESTED SEGMENT ");
				if (indexDelimiter > 0)
				{
					boundId = errorMessage.substring(indexDelimiter+18).replaceAll("\"", "").trim();
					Log.info(this, "Bound ID Is "+boundId);
					return Integer.valueOf(boundId);
					
				}
				else
				{
					Log.info(this, "Could not find bound id in error message  "+errorMessage);
				}
			}
		}
		return null;
	}


	public boolean add(ResponseMsg responseMsg)
	{
		return m_listMessages.add(responseMsg);
	}

	public List getListMessage()
	{
		return m_listMessages;
	}

	/**
	 * With no fare shopper, a code 878 message is shown with an empty expiry date.
	 */
	public boolean handleMsg(FlexPricerContext fpContext)
	{
		return handleMsg(fpContext, null);
	}

	/**
	 * Add corresponding message in errorList of fpContext
	 * 
	 * @param fpContext
	 *           fpContext of the current Flexpricer
	 * @param entity
	 *           fare shopper used for dynamic messages, may be null
	 * @return false if an error message was raised, true otherwise
	 */
	public boolean handleMsg(FlexPricerContext fpContext, FareShopper entity)
	{
		// An empty list still checks for shifted date ranges so that warning is not lost.
		if (m_listMessages.isEmpty())
		{
			logWarningShiftedCalendar(fpContext);
			return true;
		}
		Iterator iter = m_listMessages.iterator();
		ResponseMsg msg = null;
		while (iter.hasNext())
		{
			msg = (ResponseMsg) iter.next();
			// Status code 878 stops processing at once: the expiry-date message is added and the
			// remaining list entries are never examined. The date pattern comes from the
			// SITE_FAR_ERROR_DYN_DATE site parameter, and a missing PNR expiry date is shown as an
			// empty string.
			if (msg.m_fe != null && msg.m_fe.getMessageStatus() != null && msg.m_fe.getMessageStatus().getCode() == 878)
			{
				Date expiryDate = null;
				if (entity != null && entity.getPnrInfo() != null)
				{
					expiryDate = entity.getPnrInfo().getExpiryDate();
				}
				String expiryDateFormatString = FareDatabaseHandler.getStringParameter(fpContext.getSiteContext(),
						"SITE_FAR_ERROR_DYN_DATE");
				SimpleDateFormat expiryDateFormat = new SimpleDateFormat(expiryDateFormatString);
				String formattedExpiryDate = expiryDate != null ? expiryDateFormat.format(expiryDate) : "";

				ListMessageHandler.addDynamicUserMessage(FareMessages.NEW_ITINERARY_AFTER_EXPIRY_DATE, "Add user message: " + FareMessages.NEW_ITINERARY_AFTER_EXPIRY_DATE
						+ "!", fpContext.getErrorList(), "EXPIRY_DATE", formattedExpiryDate, true, true);
				return false;
			}
			Panel msgPanel = msg.getPanel();
			
			if (msgPanel != null)
			{
				// By Java precedence this reads type == 2 || (type == 1 && within calendar): such
				// family messages only warn for their bound, and within-calendar type 1 panels are
				// also marked empty.
				if (msg.isFamilyPanelMsg() && (
						msgPanel.getType() == 2 
						|| (msgPanel.getType() == 1) && msgPanel.isWithinCalendar()
				))
				{
					setBoundWarning(msgPanel.getBoundId());
					if (msgPanel.getType() == 1 && msgPanel.isWithinCalendar())
						msgPanel.setEmpty(true);
				}
				else if (msg.isCalendarPanelMsg())
				{
					// A calendar message is fatal for its bound unless the search has more than
					// one commercial fare family set and the panel has a day proposal, or the
					// panel has an empty cell. Example: one family set and no empty cell, so
					// setBoundFatalError is called.
					Search search = msgPanel.getSearchInfo();
					if (!(search.getNumberOfCommercialFareFamilySet() > 1 && msgPanel.hasDayProposal()) 
							&& !msgPanel.hasEmptyCell())
					{
						setBoundFatalError(msgPanel.getBoundId());
					}
				}
				else
				{
					// Any other panel message is fatal for its bound.
					setBoundFatalError(msgPanel.getBoundId());
				}
			}
			// These no-reco messages are not shown here; they only save their exception for the
			// bound, which addBoundMessage uses after the loop. The one exception is a multi-trip
			// "M" search with pricing type "I" once an itinerary fatal error is set, which may
			// have been set by this same message above. If the exception names a segment, that
			// message shows a dynamic availability error and returns false.
			if (msgPanel != null &&
					(FlexPricerMessages.NO_RECO_FOUND_API.equals(msg.getErrorId()) || 
					FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_API.equals(msg.getErrorId())
							|| FlexPricerMessages.NO_RECO_FOUND_INBOUND_API.equals(msg.getErrorId())))

			{
				Search panelSearchData = msgPanel.getSearchInfo();
				String pricingType = panelSearchData.getPricingType();
				String tripType = panelSearchData.getTripType();
			
				if (tripType.equals("M") && pricingType.equals("I")
						&& m_fatalErrorItinerary)
				{
					Integer exceptionBoundId = getBoundIdFromException(msg.getFunctionalException());
					if (exceptionBoundId != null)
					{
						addDynamicAvailabilityMessage(fpContext, msg, msgPanel, exceptionBoundId);
						// add dynamic no availability FQ msg
						return false;
					}
				}
				setBoundException(msgPanel.getBoundId(), msg.getFunctionalException());
				continue;
			}
			// Trace messages are appended and the loop goes on; any other message is shown as a
			// user error with its exception and ends processing with false.
			if (msg.getErrorId().equals(CommonMessages.WARNING_FQ_TRACEID) || 
					msg.getErrorId().equals(FlexPricerMessages.WARNING_NO_FQ_TRACEID) )
		
			{
				addTraceIdMessage(fpContext, msg);
			}
			else 
			{
				ListMessageHandler.addUserMessage(msg.getErrorId(), "Add user message: " + msg.getErrorId() + "!", fpContext.getErrorList(), msg.getFunctionalException());
				return false;
			}
			
		}

		// With no fatal flag the result is true, and warning ids are used only if some bound
		// warning was set; the shifted-calendar warning is then added only in that case.
		if (!m_fatalErrorOutbound && !m_fatalErrorInbound && !m_fatalErrorItinerary)
		{


			
				if (m_showWarningOutbound || m_showWarningInbound || m_showWarningItinerary)
				{
					addBoundMessage(fpContext, m_showWarningOutbound, m_showWarningInbound,
							m_showWarningItinerary, FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_FP_API,FlexPricerMessages.NO_RECO_FOUND_INBOUND_FP_API,
							FlexPricerMessages.NO_RECO_FOUND_FP_API);
					logWarningShiftedCalendar(fpContext);
				}
			
			
			return true;
		}

		// A fatal error on a single bound only gives a warning when missing availability is not an error
		if (!m_errorsOnMissingAvailability && 
				(!m_fatalErrorInbound || !m_fatalErrorOutbound)
				&& !m_fatalErrorItinerary)
		{
			// Example: outbound fatal only, with m_errorsOnMissingAvailability false, passes
			// (true, false, false), so NO_RECO_FOUND_OUTBOUND_FP_API is added unless
			// showWarningOutboundInbound is set.
			addBoundMessage(fpContext, m_fatalErrorOutbound, m_fatalErrorInbound,
					m_fatalErrorItinerary, FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_FP_API,FlexPricerMessages.NO_RECO_FOUND_INBOUND_FP_API,
					FlexPricerMessages.NO_RECO_FOUND_FP_API);
			
			return true;
		}	
		// Otherwise raise an error message
		addBoundMessage(fpContext, m_fatalErrorOutbound, m_fatalErrorInbound,
				m_fatalErrorItinerary,FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_API,FlexPricerMessages.NO_RECO_FOUND_INBOUND_API,
				FlexPricerMessages.NO_RECO_FOUND_API);
		// Reached when both bounds or the itinerary are fatal, or when missing availability counts
		// as an error; the error ids are used and the caller gets false.
		return false;
	}
	


	/**
	 * Remove the second message if it belongs to an upsell panel with a single
	 * commercial fare family set and no day proposal
	 * 
	 * @param responseMsgHandler
	 * @param fs
	 */
	public void cleanErrorFromCalendarBackup(ResponseMsgHandler responseMsgHandler, FareShopper fs)
	{
		// Only a list of exactly two messages is touched, and only the second entry can be
		// removed; any other size leaves the list as is.
		if (m_listMessages.size() == 2)
		{
			ResponseMsg responseMsg = (ResponseMsg)m_listMessages.get(1);
			Panel msgPanel = responseMsg.getPanel();
			if (msgPanel != null && 1 == msgPanel.getType())
			{
				Search search = msgPanel.getSearchInfo();
				if (search.getNumberOfCommercialFareFamilySet() == 1 && !msgPanel.hasDayProposal())
				{
					m_listMessages.remove(1);
				}
			}
		}
	}
	
	/**
	 * Return true if the backup pricing type of the first panel is I, O or C and the trip type is O or R.
	 *
	 * @param p_fareShopper fare shopper
	 * 
	 * @return fare flag
	 */
	boolean isPricingTypeWithBackupPricingTypeInput(FareShopper p_fareShopper)
	{
		// When the first panel or its search info is null, both values stay null, equalsIgnoreCase
		// returns false and the method returns false. Matching ignores case, so backup type "c"
		// with trip type "r" returns true.
		Panel panel = p_fareShopper.getPanelAt(0);
		String backupPricingType = null;
		String tripType = null;
		if (panel!= null && panel.getSearchInfo() != null)
		{
			backupPricingType = panel.getSearchInfo().getBackupPricingType();
			tripType = panel.getSearchInfo().getTripType();
		}
		return (
				("I".equalsIgnoreCase(backupPricingType) 
						|| "O".equalsIgnoreCase(backupPricingType) 
						|| "C".equalsIgnoreCase(backupPricingType)) 
					&& ("O".equalsIgnoreCase(tripType) 
							|| "R".equalsIgnoreCase(tripType)) 
				);
	}



	/**
	 * The itinerary id wins when both bounds are flagged, the itinerary is flagged or the combined
	 * flag is set, and it carries the itinerary exception or else the outbound one. Otherwise
	 * outbound is checked before inbound, and nothing is added when no flag is true.
	 */
	private void addBoundMessage(FlexPricerContext fpContext, boolean isOutboundMessage,
			boolean isInboundMessage, boolean isItineraryMessage,Integer outboundMessageId, Integer inboundMessageId, Integer itineraryMessageId)
	{
		if ( (isOutboundMessage && isInboundMessage) || isItineraryMessage || showWarningOutboundInbound()
		)
		{
			// alert both !!!
			ListMessageHandler.addUserMessage(itineraryMessageId, "Add no reco found message ("
					+ itineraryMessageId
					+ ") because no reco found for outbound AND inbound !", fpContext
					.getErrorList(), m_funcExceptionItinerary != null
					? m_funcExceptionItinerary
					: m_funcExceptionOutbound);
		}
		else if (isOutboundMessage)
		{
			// alert outbound
			ListMessageHandler.addUserMessage(outboundMessageId,
					"Add user message: " + outboundMessageId + "!", fpContext
							.getErrorList(), m_funcExceptionOutbound);
		}
		else if (isInboundMessage)
		{
			// alert inbound
			ListMessageHandler.addUserMessage(inboundMessageId, "Add user message: "
					+ inboundMessageId + "!", fpContext.getErrorList(), m_funcExceptionInbound);
		}
	}
	
	/**
	 * Allows messages with the same id to be appended to the error list
	 * @param fpContext
	 * @param msg
	 */
	private void addTraceIdMessage(FlexPricerContext fpContext, ResponseMsg msg)
	{
		// Only WARNING_FQ_TRACEID carries format data, the trace id; the no-trace warning passes
		// null. Duplicates are allowed so each failing response can add its own trace line.
		Integer messageId = msg.getErrorId();
		ArrayList formatedData = null;
		if (messageId.equals(CommonMessages.WARNING_FQ_TRACEID))
		{
			String traceId = msg.m_traceId;
			formatedData = new ArrayList();
			formatedData.add(traceId);
		}

		ListMessageHandler.addUserMessageAllowDuplicate(messageId, 
				"Add user message: " + messageId + "!", fpContext.getErrorList(), formatedData);
	}


	private void addDynamicAvailabilityMessage(FlexPricerContext fpContext, ResponseMsg msg, Panel msgPanel, Integer exceptionBoundId)
	{
		Search searchData = msgPanel.getSearchInfo();
		// The bound id from the exception is used as a 1-based index into the search's
		// destinations, so segment 2 reads destination 1; both ends are decoded first so the
		// decoded city names can be read.
		Destination failingDestination = searchData.getDestinationAt(exceptionBoundId.intValue() - 1);
        SimpleLocationDecoder locationDecoder = new SimpleLocationDecoder(fpContext.getSiteContext());
		locationDecoder.decode(failingDestination.getFrom());
		locationDecoder.decode(failingDestination.getTo());
		String failingDestinationDepartureCity = failingDestination.getFrom().getCityDecoded();
		String failingDestinationArrivalCity = failingDestination.getTo().getCityDecoded();
		if (!failingDestination.hasDateRange())
		{
			Date failingDestinationDepartureDate = failingDestination.getDepartureDate();
			String[] dynamicParameterTags = new String[3];
			dynamicParameterTags[0] = "DEPARTURE_CITY";
			dynamicParameterTags[1] = "ARRIVAL_CITY";
			dynamicParameterTags[2] = "DESTINATION_DATE";
			String[] dynamicParameterValues = new String[3];
			dynamicParameterValues[0] = failingDestinationDepartureCity;
			dynamicParameterValues[1] = failingDestinationArrivalCity;
			dynamicParameterValues[2] = formatDateForErrorMessage(fpContext, failingDestinationDepartureDate);

			ListMessageHandler.addDynamicUserMessage(FlexPricerMessages.NO_RECO_FOUND_CPLX_BOUND_UPSELL_API,
					"No availability found for req segment " + exceptionBoundId, fpContext
							.getErrorList(), dynamicParameterTags, dynamicParameterValues, true, false);
		}
		else
		{
			DateRange failingDestinationDateRange = failingDestination.getDateRange();
			Date failingDestinationRequestedDate = failingDestination.getDepartureDate();
			Calendar dateRangeStartCalendar = Calendar.getInstance();
			dateRangeStartCalendar.setTime(failingDestinationRequestedDate);
			Calendar dateRangeEndCalendar = Calendar.getInstance();
			dateRangeEndCalendar.setTime(failingDestinationRequestedDate);
			// Both calendars start at the requested date. "P" moves the end forward, "M" moves the
			// start back, and "C" does both, each by value + offset days; any other qualifier
			// keeps a one-day window. Example: value 3, offset 1 and "C" give a window from 4 days
			// before to 4 days after the requested date.
			if (failingDestinationDateRange.getQualifier().equals("P"))
			{
				dateRangeEndCalendar.add(Calendar.DAY_OF_MONTH, failingDestinationDateRange.getValue()
						+ failingDestinationDateRange.getOffset());
			}
			else if (failingDestinationDateRange.getQualifier().equals("M"))
			{
				dateRangeStartCalendar.add(Calendar.DAY_OF_MONTH, -(failingDestinationDateRange
						.getValue()
						+ failingDestinationDateRange.getOffset()));
			}
			else if (failingDestinationDateRange.getQualifier().equals("C"))
			{
				dateRangeStartCalendar.add(Calendar.DAY_OF_MONTH, -(failingDestinationDateRange
						.getValue()
						+ failingDestinationDateRange.getOffset()));
				dateRangeEndCalendar.add(Calendar.DAY_OF_MONTH, failingDestinationDateRange.getValue()
						+ failingDestinationDateRange.getOffset());
			}
			Date failingDestinationDateRangeStart = dateRangeStartCalendar.getTime();
			Date failingDestinationDateRangeEnd = dateRangeEndCalendar.getTime();

			String[] dynamicParameterTags = new String[4];
			dynamicParameterTags[0] = "DEPARTURE_CITY";
			dynamicParameterTags[1] = "ARRIVAL_CITY";
			dynamicParameterTags[2] = "DATE_RANGE_START";
			dynamicParameterTags[3] = "DATE_RANGE_END";
			String[] dynamicParameterValues = new String[4];
			dynamicParameterValues[0] = failingDestinationDepartureCity;
			dynamicParameterValues[1] = failingDestinationArrivalCity;
			dynamicParameterValues[2] = formatDateForErrorMessage(fpContext, failingDestinationDateRangeStart);
			dynamicParameterValues[3] = formatDateForErrorMessage(fpContext, failingDestinationDateRangeEnd);

			ListMessageHandler.addDynamicUserMessage(FlexPricerMessages.NO_RECO_FOUND_CPLX_BOUND_CAL_API,
					"No availability found for req segment " + exceptionBoundId, fpContext
							.getErrorList(), dynamicParameterTags, dynamicParameterValues, true, false);
		}
	}


	private String formatDateForErrorMessage(FlexPricerContext fpContext, Date date)
	{
		// The pattern is fixed rather than taken from a site parameter, and it formats with the
		// JVM default locale and time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");
		return dateFormat.format(date);
	}
	
	// Bound ids: -1 itinerary, 0 outbound, 1 inbound
	private void setBoundException(int boundId, FunctionalException functionnalException)
	{
		// Any bound id other than -1, 0 or 1 changes nothing; setBoundFatalError and
		// setBoundWarning use the same mapping.
		switch (boundId)
		{

		case -1:
			m_funcExceptionItinerary = functionnalException;
			break;
		case 0:
			m_funcExceptionOutbound = functionnalException;
			break;
		case 1:
			m_funcExceptionInbound = functionnalException;
			break;
		}
	}

	private void setBoundFatalError(int boundId)
	{
		switch (boundId)
		{

		case -1:
			m_fatalErrorItinerary = true;
			break;
		case 0:
			m_fatalErrorOutbound = true;
			break;
		case 1:
			m_fatalErrorInbound = true;
			break;
		}
	}

	private void setBoundWarning(int boundId)
	{
		switch (boundId)
		{

		case -1:
			m_showWarningItinerary = true;
			break;
		case 0:
			m_showWarningOutbound = true;
			break;
		case 1:
			m_showWarningInbound = true;
			break;
		}
	}

	private void logWarningShiftedCalendar(FlexPricerContext fpContext)
	{
		// Every destination of every queried panel is checked, and a single non-zero range offset
		// is enough to add one shifted-calendar warning.
		boolean hasOffset = false;
		Queries.PanelIterator it = m_queries.panelIterator();
		while (it.hasNext())
		{
			Search.DestinationIterator destIt = it.next().getSearchInfo().destinationIterator();
			while (destIt.hasNext())
			{
				if (destIt.next().getRangeOffset() != 0)
				{	
					hasOffset = true;
				}
			}
		}
		
		if (hasOffset)
		{
		ListMessageHandler.addUserMessage(
				FlexPricerMessages.WARNING_SHIFTED_CALENDAR, 
				"date range shifted", 
				fpContext.getErrorList());

		}
	}

	/**
	 * Returns true if the combined outbound and inbound message must be shown
	 */
	public boolean showWarningOutboundInbound()
	{
		return m_showWarningOutboundInbound;
	}
    public void setShowWarningOutboundInbound(boolean bool)
    {
		m_showWarningOutboundInbound = bool;
    }

}
