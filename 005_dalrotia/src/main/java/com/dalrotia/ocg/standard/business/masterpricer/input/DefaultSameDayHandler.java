/*
 * Adjusts the requested dates and times of two consecutive journey legs, an outbound and an
 * inbound element, when they fall on the same day or within twelve hours of each other. The
 * constructor deep-copies each leg's date, records its departure/arrival flag and takes a city
 * code from each leg. handleSameDayRequest then changes those copies, either through a dedicated
 * handler chosen by the context's rules-management version or through built-in time rules, and may
 * widen the date ranges first. Callers read the outcome through getOutboundDestination and
 * getInboundDestination, so those should be called after handleSameDayRequest. When a previous
 * availability proposal was given, the adjusted dates are also handed to a calendar same-day
 * handler.
 */
package com.dalrotia.ocg.standard.business.masterpricer.input;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.faredriven.input.AbstractFareDrivenUpdateServiceContext;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.Calendar;
import java.util.Date;

public class DefaultSameDayHandler 
{
	// Attributes below are initialized in constructor:
	private RequestedTransportationElement m_outboundElementReference;
	/**
	 * The inbound element as passed in; like the outbound reference, it is compared against the
	 * working copies in the getters.
	 */
	private RequestedTransportationElement m_inboundElementReference;
	/**
	 * Deep copy of the outbound date; the adjustments in this class are applied to this copy and
	 * not to the caller's element.
	 */
	private RequestedDate m_outboundDate;
	/**
	 * True when the outbound time is a departure time, false when it is an arrival time; the
	 * built-in rules force it to false.
	 */
	private boolean m_isOutboundDepartureDate;
	private RequestedDate m_inboundDate;
	private boolean m_isInboundDepartureDate;
	/**
	 * City code of the first origin location of the outbound element, used for the same-day and
	 * near-date checks.
	 */
	private String m_departureCityCode;
	/**
	 * City code of the first origin location of the inbound element, which is read through getFrom
	 * like the outbound one.
	 */
	private String m_arrivalCityCode;
	/**
	 * Set to true as soon as either the same-day branch or the near-dates branch of
	 * handleSameDayRequest is entered.
	 */
	private boolean m_isSameDayConsecutiveDayCase = false;
	/**
	 * Proposal from the preceding transaction; null means no calendar call came before, so the
	 * calendar transition is skipped.
	 */
	private final AvailabilityProposal m_PreviousTransactionProposal;
	
	public DefaultSameDayHandler(RequestedTransportationElement p_previousDestination, 
								 RequestedTransportationElement p_currentDestination)
	{
		// Passes a null proposal, so preceededByCalendarCall is false and no calendar same-day
		// handling happens.
		this(p_previousDestination, p_currentDestination, null);
	}
	
	public DefaultSameDayHandler(RequestedTransportationElement p_previousDestination, 
								 RequestedTransportationElement p_currentDestination,
								 AvailabilityProposal p_axProposal)
	{
		// doesn't clone those two because we compare it in getters to see if we have to return ourself or a clone
		m_outboundElementReference = p_previousDestination;			
		m_inboundElementReference = p_currentDestination;
		// Copies are taken so that setNewTime, removeTimeWindow and the range updates do not leak
		// into the caller's elements.
		m_outboundDate = cloneDeep(p_previousDestination.getDate());
		m_inboundDate = cloneDeep(p_currentDestination.getDate());
		m_isOutboundDepartureDate = p_previousDestination.getIsDepartureDate();
		m_isInboundDepartureDate = p_currentDestination.getIsDepartureDate();
		// Only the location at index 0 of each element's origin is used.
		m_departureCityCode = p_previousDestination.getFrom().getLocationAt(0).getCity().getCode();
		m_arrivalCityCode = p_currentDestination.getFrom().getLocationAt(0).getCity().getCode();
		m_PreviousTransactionProposal = p_axProposal;
	}
	
	/**
	 * Returns the original element when the copied date still equals its date and the flag is
	 * unchanged; otherwise returns a shallow clone carrying the adjusted date and flag, leaving
	 * the caller's element as it was.
	 */
	public RequestedTransportationElement getOutboundDestination()
	{
		if (m_outboundElementReference.getDate().equals(m_outboundDate)
				&& m_outboundElementReference.getIsDepartureDate() == m_isOutboundDepartureDate)
		{
			return m_outboundElementReference;
		}
					
		RequestedTransportationElement newTransportationElement
			= (RequestedTransportationElement) m_outboundElementReference.shallowClone();
				
		newTransportationElement.setDate(m_outboundDate);
		newTransportationElement.setIsDepartureDate(m_isOutboundDepartureDate);
		
		return newTransportationElement;
	}
	
	/**
	 * Same rule as the outbound getter, applied to the inbound element, its date copy and its
	 * flag.
	 */
	public RequestedTransportationElement getInboundDestination()
	{
		if (m_inboundElementReference.getDate().equals(m_inboundDate)
				&& m_inboundElementReference.getIsDepartureDate() == m_isInboundDepartureDate)
		{
			return m_inboundElementReference;
		}
		
		RequestedTransportationElement newTransportationElement
			= (RequestedTransportationElement) m_inboundElementReference.shallowClone();
		
		newTransportationElement.setDate(m_inboundDate);
		newTransportationElement.setIsDepartureDate(m_isInboundDepartureDate);
		
		return newTransportationElement;
	}
	
	/**
	 * The context is cast to MasterPricerUpdateServiceContext, so any other context type fails
	 * with a ClassCastException before any check runs.
	 */
	public void handleSameDayRequest(AbstractFareDrivenUpdateServiceContext p_updateServiceContext)
		throws FareFunctionalException
	{
		MasterPricerUpdateServiceContext l_mpUpdateServiceContext = (MasterPricerUpdateServiceContext)p_updateServiceContext;
		
		// Computed on the original elements: when the outbound already uses an arrival time and
		// the inbound a departure time, neither branch below runs and nothing is adjusted.
		boolean l_matchSameDayConsecutiveConstraints = doRequestDatesMatchSameDayConstraints(m_outboundElementReference, m_inboundElementReference);
		// if outbound arrives same day of inbound departure or later, then inbound time has to be considered greater than or equal to outbound time
		if (!l_matchSameDayConsecutiveConstraints && RequestedDateHelper.isSameDay(m_outboundDate, m_departureCityCode, m_inboundDate, m_arrivalCityCode, false, false, p_updateServiceContext.getLocalToGMTDateService()))
		{
			// specific request for handling those cases, ie same day request (update a date for other remaining dates)
			m_isSameDayConsecutiveDayCase = true;
			// Ranges are widened before any handler runs, so every version sees the updated
			// rangePlus and rangeMinus.
			updateDateRanges(p_updateServiceContext.getLocalToGMTDateService());
			SameDayHandlerInterface l_dedicatedSameDayHandler = null;
			// Version 1 and 2 get a dedicated handler, -1 only does the calendar transition, and
			// any other value, such as 0, falls through to the built-in rules below.
			if (l_mpUpdateServiceContext.getSameDayRulesManagementVersion() == 1)
			{
				l_dedicatedSameDayHandler = new OpodoSameDayHandler(m_outboundDate, m_inboundDate, m_isOutboundDepartureDate, m_isInboundDepartureDate);
			}
			else if (l_mpUpdateServiceContext.getSameDayRulesManagementVersion() == 2)
			{
				l_dedicatedSameDayHandler = new SpecificTimeSameDayHandler(m_outboundDate,
																			m_inboundDate,
																			m_isOutboundDepartureDate,
																			m_isInboundDepartureDate,
																			l_mpUpdateServiceContext.getSpecificTimeSameDayBusinessGap(),
																			l_mpUpdateServiceContext.getErrorList());
			}
			else if (l_mpUpdateServiceContext.getSameDayRulesManagementVersion() == -1)
			{
				//only treat calendar call
				handleTransitionFromCalendarForSameDay(l_mpUpdateServiceContext, true);
				// Returns with the widened ranges but without any time change.
				return;
			}

			// Null here means the version was neither 1 nor 2, so the built-in rules apply.
			if (l_dedicatedSameDayHandler != null)
			{
				l_dedicatedSameDayHandler.handleSameDayRequest();
				//set the values for the cases when time could not be handled - set in error list
				m_isOutboundDepartureDate = l_dedicatedSameDayHandler.getIsOutboundDepartureDate();
				m_isInboundDepartureDate = l_dedicatedSameDayHandler.getIsInboundDepartureDate();
				// The dedicated handler's dates replace the working copies, so the getters return
				// whatever it produced.
				m_outboundDate = l_dedicatedSameDayHandler.getOutboundDestinationDate();
				m_inboundDate = l_dedicatedSameDayHandler.getInboundDestinationDate();
				handleTransitionFromCalendarForSameDay(l_mpUpdateServiceContext, true);
				return;
			}

			// Force destination time models
			forceTimeOfArrivalForOutbound();
			// From here on, the outbound uses an arrival time and the inbound a departure time.
			forceTimeOfDepartureForInbound();
			
			// Read before any range is rewritten, because setNewTime replaces a time range with a
			// fixed time.
			boolean l_isInboundAnytime = RequestedDateHelper.isAnytime(m_inboundDate);
			boolean l_isOutboundAnytime = RequestedDateHelper.isAnytime(m_outboundDate);
			boolean l_isSpecificTimeRangeForOutbound = false;
			boolean l_isSpecificTimeRangeForInbound = false;
			
			// Inbound ranges become fixed times: morning 11:59, afternoon 12:00 or 17:59, evening
			// 18:00. Each case drops the time window.
			if(RequestedDateHelper.isTimeRangeUsed(m_inboundDate))
			{
				RequestedTimeRange l_currentTimeRange = (RequestedTimeRange)m_inboundDate.getTimeInfo();
				
				if (RequestedDateHelper.isMorningTimeRange(l_currentTimeRange))
				{
					l_isSpecificTimeRangeForInbound = true;
					setNewTime(m_inboundDate, 11, 59);
					// remove EATW from inbound
					removeTimeWindow(m_inboundDate);
				}
				else if (RequestedDateHelper.isAfternoonTimeRange(l_currentTimeRange))
				{
					l_isSpecificTimeRangeForInbound = true;
					// The outbound date has not been rewritten yet at this point, so its original
					// range is still visible here.
					if(RequestedDateHelper.isMorningTimeRange(m_outboundDate.getTimeInfo()))
					{
						setNewTime(m_inboundDate, 12, 0);
					}
					else if (!RequestedDateHelper.isTimeRangeUsed(m_outboundDate))
					{
						// An outbound without a range also leads to 12:00; only an outbound with a
						// non-morning range leads to 17:59.
						setNewTime(m_inboundDate, 12, 0);
					}
					else
					{
						setNewTime(m_inboundDate, 17, 59);
					}
					// remove EATW from inbound
					removeTimeWindow(m_inboundDate);
				}
				else if (RequestedDateHelper.isEveningTimeRange(l_currentTimeRange))
				{
					l_isSpecificTimeRangeForInbound = true;
					setNewTime(m_inboundDate, 18, 0);
					// remove EATW from inbound
					removeTimeWindow(m_inboundDate);
				}
			}
			
			if(RequestedDateHelper.isTimeRangeUsed(m_outboundDate))
			{
				RequestedTimeRange l_currentTimeRange = (RequestedTimeRange)m_outboundDate.getTimeInfo();
				
				// Outbound ranges follow the same morning and evening times as the inbound ones;
				// afternoon depends on the inbound time info as it stands after the inbound
				// rewrite above.
				if (RequestedDateHelper.isMorningTimeRange(l_currentTimeRange))
				{
					l_isSpecificTimeRangeForOutbound = true;
					setNewTime(m_outboundDate, 11, 59);
					// remove LATW from outbound
					removeTimeWindow(m_outboundDate);
				}
				else if (RequestedDateHelper.isAfternoonTimeRange(l_currentTimeRange))
				{
					l_isSpecificTimeRangeForOutbound = true;
					if(RequestedDateHelper.isEveningTimeRange(m_inboundDate.getTimeInfo()))
					{
						setNewTime(m_outboundDate, 17, 59);
					}
					else
					{
						// even if inbound is not specified timerange, ie morning or anytime,
						// we cannot consider an afternoon timerange for outbound as it's the same day
						// and we cannot set an evening timerange for oubound (17-21 for instance)
						// otherwise it will look like a same day request: so we set 12 PM
						setNewTime(m_outboundDate, 12, 0);		// between 11:59 and 18:00
					}
					// remove LATW from outbound
					removeTimeWindow(m_outboundDate);
				}
				else if (RequestedDateHelper.isEveningTimeRange(l_currentTimeRange))
				{
					l_isSpecificTimeRangeForOutbound = true;
					setNewTime(m_outboundDate, 18, 0);
					// remove LATW from outbound
					removeTimeWindow(m_outboundDate);
				}
			}
			
			// If either leg was anytime, both are set to noon, and any values set from ranges
			// above are overwritten.
			if (l_isOutboundAnytime || l_isInboundAnytime)
			{
				setNewTime(m_outboundDate, 12, 0);
				setNewTime(m_inboundDate, 12, 0);
			}
			else if(!l_isSpecificTimeRangeForOutbound && !l_isSpecificTimeRangeForInbound)
			{
				RequestedTimeInfo l_currentOutboundTimeInfo = (RequestedTimeInfo)m_outboundDate.getTimeInfo();
				RequestedTimeInfo l_currentInboundTimeInfo = (RequestedTimeInfo)m_inboundDate.getTimeInfo();
				byte l_outboundDateHour = l_currentOutboundTimeInfo.getTime().getHour();
				byte l_inboundDateHour = l_currentInboundTimeInfo.getTime().getHour();
				
				// Example: inbound 15h gives 12, which is not below 10; an outbound at 9h becomes
				// 11:59, and an outbound at 14h becomes 12:00. Inbound 12h gives 9, so the
				// outbound is set to 11:59 and the inbound to 14:00. Inbound hours below 3 give
				// negative values, which also take the first case.
				int l_proposedOutboundDateHour = l_inboundDateHour - 3;
				
				if (l_proposedOutboundDateHour < 10)
				{
					setNewTime(m_outboundDate, 11, 59);
					setNewTime(m_inboundDate, 14, 0);
				}
				else if (l_outboundDateHour<12)
				{
					setNewTime(m_outboundDate, 11, 59);
				}
				else
				{
					// outbound set three hours before inbound
					setNewTime(m_outboundDate, l_proposedOutboundDateHour, 0);
				}
			}
			else if (!l_isSpecificTimeRangeForOutbound)
			{
				RequestedTimeInfo l_currentOutboundTimeInfo = (RequestedTimeInfo)m_outboundDate.getTimeInfo();
				RequestedTimeInfo l_currentInboundTimeInfo = (RequestedTimeInfo)m_inboundDate.getTimeInfo();
				byte l_outboundDateHour = l_currentOutboundTimeInfo.getTime().getHour();
				byte l_inboundDateHour = l_currentInboundTimeInfo.getTime().getHour();
				
				// Example: an outbound at 8h becomes 11:59; an inbound at 12:00, which comes from
				// an afternoon range, gives 9, which is below 11, so the inbound moves to 14:00.
				// An inbound at 14h or later is left unchanged.
				if (l_outboundDateHour < 11)
				{
					setNewTime(m_outboundDate, 11, 59);
					int l_proposedInboundDateHour = l_inboundDateHour - 3;
					if (l_proposedInboundDateHour < 11)
					{
						setNewTime(m_inboundDate, 14, 0);
					}
				}
			}

			removeTimeWindow(m_outboundDate);	// remove time window (previously forced LATW mode for outbound and EATW for inbound)
			removeTimeWindow(m_inboundDate);	// particularly if it has not been  forced if specific timerange only
			
			// The calendar handler is told this is a same-day case and gets the adjusted copies.
			handleTransitionFromCalendarForSameDay(l_mpUpdateServiceContext, true);
		}
		else if (!l_matchSameDayConsecutiveConstraints && RequestedDateHelper.isNearRequestedDates(m_outboundDate, m_departureCityCode, m_inboundDate, m_arrivalCityCode, l_mpUpdateServiceContext.getLocalToGMTDateService(), 43200000L)) // near 12 hours
		{							
			// specific request for handling those cases, ie same day request (update a date for other remaining dates)
			m_isSameDayConsecutiveDayCase = true;
			// Near means the helper reports the two dates within 43,200,000 ms, that is twelve
			// hours. The return value says whether the ranges were widened.
			boolean l_areDateRangeChangesDueToPossibleOverlap = updateDateRanges(l_mpUpdateServiceContext.getLocalToGMTDateService());
			// Only version 0 uses the local formatting; every other value, including -1, 1 and 2,
			// uses the consecutive-days handling of the version-1 handler. That path updates only
			// the two flags here.
			if (l_mpUpdateServiceContext.getSameDayRulesManagementVersion() == 0)
			{
				formatInputForNearRequestedTimes(m_outboundDate, m_inboundDate, l_areDateRangeChangesDueToPossibleOverlap, l_mpUpdateServiceContext.getLocalToGMTDateService());
			}
			else
			{
				OpodoSameDayHandler l_opodoSameDayHandler = new OpodoSameDayHandler(m_outboundDate, m_inboundDate, m_isOutboundDepartureDate, m_isInboundDepartureDate);
				l_opodoSameDayHandler.handleConsecutiveDaysRequest();
				m_isOutboundDepartureDate = l_opodoSameDayHandler.getIsOutboundDepartureDate();
				m_isInboundDepartureDate = l_opodoSameDayHandler.getIsInboundDepartureDate();
			}
			
			// In this branch the calendar handler is called only when the ranges were widened, and
			// with isSameDay false.
			if (l_areDateRangeChangesDueToPossibleOverlap)
				handleTransitionFromCalendarForSameDay(l_mpUpdateServiceContext, false);
		}
	}
	
	/**
	 * Does nothing unless a previous proposal exists and the context's calendar option equals
	 * "UPDATE"; the configured noon time is passed to the calendar handler.
	 */
	private void handleTransitionFromCalendarForSameDay(MasterPricerUpdateServiceContext l_mpUpdateServiceContext, boolean isSameDay) throws FareFunctionalException
    {
	  	if(preceededByCalendarCall())
		{
	  		if ("UPDATE".equals(l_mpUpdateServiceContext.getCalendarSameDayOption()))
	  		{
		  		MasterPricerCalendarSameDayHandler l_calendarSameDayHandler = new MasterPricerCalendarSameDayHandler(m_PreviousTransactionProposal);
		  		l_calendarSameDayHandler.setNoonTime(l_mpUpdateServiceContext.getCalendarSameDayNoonTime());
	  			l_calendarSameDayHandler.handleSameDayConsecutiveDaysRequest(m_outboundDate, m_inboundDate, isSameDay);
	  		}
		}
    }
	
	private boolean preceededByCalendarCall()
	{
		return (m_PreviousTransactionProposal != null);
	}

	/**
	 * True when the outbound is an arrival time and the inbound a departure time, the pair the
	 * same-day rules otherwise force.
	 */
	private boolean doRequestDatesMatchSameDayConstraints(
			RequestedTransportationElement pOutboundDestination,
			RequestedTransportationElement pInboundDestination) 
	{
		return !pOutboundDestination.getIsDepartureDate()
				&& pInboundDestination.getIsDepartureDate();
	}

	public boolean isSameDayConsecutiveDayCase() {
		return m_isSameDayConsecutiveDayCase;
	}

	/**
	 * extend preferred dates to contain requests that might not be treated because too close
	 * Moreover this assumes that outbound is departure and inbound is arrival
	 */
	private boolean updateDateRanges(LocalToGMTDateService localToGMTDateService) 
	{
		// Runs only when the helper reports that the flexibility ranges could overlap. It splits
		// the calendar-day gap between the outbound plus range and the inbound minus range, then
		// returns true.
		if (RequestedDateHelper.isLeadingToAnOverlapConsideringFlexibility(
				m_outboundDate, 
				m_departureCityCode, 
				m_inboundDate, 
				m_arrivalCityCode, 
				localToGMTDateService))
		{
			int l_outboundPlusRange = m_outboundDate.getDateInfo().getRangePlus();
			int l_inboundMinusRange = m_inboundDate.getDateInfo().getRangeMinus();
			
			Date l_outboundDate = m_outboundDate.getDateInfo().getDate();
			Date l_inboundDate = m_inboundDate.getDateInfo().getDate();			
			// Calendar.getInstance uses the default time zone, so the day numbers come from that
			// zone and not from the city codes.
			Calendar l_calendarDate = Calendar.getInstance();
			
			l_calendarDate.setTime(l_outboundDate);
			int l_outboundDayOfYear = l_calendarDate.get(Calendar.DAY_OF_YEAR);
			int l_outboundYear = l_calendarDate.get(Calendar.YEAR);
			l_calendarDate.setTime(l_inboundDate);
			int l_inboundDayOfYear = l_calendarDate.get(Calendar.DAY_OF_YEAR);
			int l_inboundYear = l_calendarDate.get(Calendar.YEAR);
			
			// Stays 0 when the years differ by more than one or the inbound year is earlier, and
			// both ranges then become 0.
			int l_dayDiff = 0;
			if (l_outboundYear == l_inboundYear)
			{
				l_dayDiff = l_inboundDayOfYear - l_outboundDayOfYear;
			}
			else if (l_inboundYear - l_outboundYear == 1)
			{
				// Day of year of 31 December is 365 or 366. Example: outbound 30 Dec (364) in a
				// non-leap year and inbound 2 Jan give 365 - 364 + 2 = 3.
				l_calendarDate.setTime(l_outboundDate);
				l_calendarDate.set(Calendar.MONTH, Calendar.DECEMBER);
				l_calendarDate.set(Calendar.DAY_OF_MONTH, 31);
				int l_lastDayOfYear = l_calendarDate.get(Calendar.DAY_OF_YEAR);
				
				l_dayDiff = l_lastDayOfYear - l_outboundDayOfYear + l_inboundDayOfYear;
			}
			
			int l_maxOutboundPlus;
			int l_maxInboundMinus;
			// Example with a gap of 3: if only the inbound minus range is set, the inbound gets 3;
			// if only the outbound plus range is set, the outbound gets 3; otherwise the outbound
			// gets ceil(1.5) = 2 and the inbound 1. Both ranges at zero also take the split case.
			if (l_outboundPlusRange == 0 && l_inboundMinusRange > 0)
			{
				l_maxOutboundPlus = 0;
				l_maxInboundMinus = l_dayDiff;
			}
			else if (l_outboundPlusRange > 0 && l_inboundMinusRange == 0)
			{
				l_maxOutboundPlus = l_dayDiff;
				l_maxInboundMinus = 0;
			}
			else
			{
				l_maxOutboundPlus = (int) Math.ceil((double) l_dayDiff / 2);
				l_maxInboundMinus = l_dayDiff - l_maxOutboundPlus;
			}

			// The computed values replace the existing ranges, whether they are larger or smaller,
			// and are cast to byte.
			m_outboundDate.getDateInfo().setRangePlus((byte)l_maxOutboundPlus);
			m_inboundDate.getDateInfo().setRangeMinus((byte)l_maxInboundMinus);
			return true;
		}
		return false;
	}

	/**
	 * just update time for requests that are close beyond 12 hours (both outbound / inbound times are then likely to be considered)
	 * to avoid collisions during calendar processing
	 */
	private void formatInputForNearRequestedTimes(
			RequestedDate pOutboundDestinationDate, 
			RequestedDate pInboundDestinationDate, boolean areDateRangeChangesDueToPossibleOverlap,
			LocalToGMTDateService localToGMTDateService) 
	{
		// The outbound becomes an arrival time: noon when the dates are the same day by the
		// helper's check or the ranges were widened, otherwise 23:59. Its window is then removed.
		forceTimeOfArrivalForOutbound();
		boolean l_isPossibleOverlap = RequestedDateHelper.isSameDay(pOutboundDestinationDate, 
				m_departureCityCode, 
				pInboundDestinationDate, 
				m_arrivalCityCode, 
				true, 
				true, 
				localToGMTDateService) || areDateRangeChangesDueToPossibleOverlap;
		if (l_isPossibleOverlap)
			setNewTime(pOutboundDestinationDate, 12, 0);
		else
			setNewTime(pOutboundDestinationDate, 23, 59);
		removeTimeWindow(pOutboundDestinationDate);
		// The inbound becomes a departure time and is set to noon without a window only when
		// overlap is possible; otherwise its time is kept.
		forceTimeOfDepartureForInbound();
		if (l_isPossibleOverlap)
		{
			setNewTime(pInboundDestinationDate, 12, 0);
			removeTimeWindow(pInboundDestinationDate);
		}
		// A remaining inbound time range is replaced by a RequestedTimeInfo holding a new Time.
		removeTimeRange(pInboundDestinationDate);
		Byte l_currentTimeWindow = RequestedDateHelper.getTimeWindow(pInboundDestinationDate);
		if (l_currentTimeWindow != null
				&& pInboundDestinationDate.getTimeInfo() instanceof RequestedTimeInfo)
		{
			RequestedTimeInfo l_timeInfo = (RequestedTimeInfo)pInboundDestinationDate.getTimeInfo();
			byte l_currentTimeHour = l_timeInfo.getTime().getHour();
			// The window is capped at the current hour. For example, hour 2 with window 6 gives 2,
			// while hour 12 with window 3 keeps 3.
			byte l_newTimeWindow = (l_currentTimeHour < l_currentTimeWindow) ? l_currentTimeHour : l_currentTimeWindow;
			l_timeInfo.setTimeWindow(l_newTimeWindow);
		}
	}

	/**
	 * Null time info or a range is replaced by a new RequestedTimeInfo with only the time set. An
	 * existing RequestedTimeInfo has its Time changed in place, which keeps its window. Other
	 * RequestedTime types are left unchanged.
	 */
	public static void setNewTime(RequestedDate pRequestedDate, int pHour, int pMinute)
	{
		if(pRequestedDate.getTimeInfo() == null
			|| pRequestedDate.getTimeInfo() instanceof RequestedTimeRange)
		{
			RequestedTimeInfo l_timeInfo = new RequestedTimeInfo();
			Time l_time = new Time();
			
			l_time.setHour((byte)pHour);
			l_time.setMinute((byte)pMinute);
			l_timeInfo.setTime(l_time);
			pRequestedDate.setTimeInfo(l_timeInfo);
		}
		else if (pRequestedDate.getTimeInfo() instanceof RequestedTimeInfo)
		{
			RequestedTimeInfo l_timeInfo = (RequestedTimeInfo)pRequestedDate.getTimeInfo();
			
			l_timeInfo.getTime().setHour((byte)pHour);
			l_timeInfo.getTime().setMinute((byte)pMinute);
		}
	}

	/**
	 * Force time of arrival instead of departure time for outbound
	 */
	private void forceTimeOfArrivalForOutbound()
	{
		m_isOutboundDepartureDate = false;
	}
	
	private void forceTimeOfDepartureForInbound()
	{
		m_isInboundDepartureDate = true;
	}

	/**
	 * Sets the window to -1 on a RequestedTimeInfo; a range or null time info is left as it is.
	 */
	public static void removeTimeWindow(RequestedDate p_requestedDate)
	{
		if (p_requestedDate.getTimeInfo() instanceof RequestedTimeInfo)
		{
			RequestedTimeInfo l_timeInfo = (RequestedTimeInfo) p_requestedDate.getTimeInfo();

			l_timeInfo.setTimeWindow((byte) -1);
		}
	}
	
	private void removeTimeRange(RequestedDate p_requestedDate)
	{
		if (p_requestedDate.getTimeInfo() instanceof RequestedTimeRange)
		{
			RequestedTimeInfo l_newTimeInfo = new RequestedTimeInfo();
			l_newTimeInfo.setTime(new Time());
			p_requestedDate.setTimeInfo(l_newTimeInfo);
		}
	}
	
	/**
	 * Copies the date info and the time info one level down, so that setters on the copy's parts
	 * do not touch the source.
	 */
	private RequestedDate cloneDeep(RequestedDate p_requestedDate)
    {
		RequestedDate l_newRequestedDate = (RequestedDate)p_requestedDate.shallowClone();
		l_newRequestedDate.setDateInfo(cloneDeep(p_requestedDate.getDateInfo()));
		l_newRequestedDate.setTimeInfo(cloneDeep(p_requestedDate.getTimeInfo()));
		return l_newRequestedDate;
    }
	
	private RequestedDateInfo cloneDeep(RequestedDateInfo pRequestedDateInfo)
    {
		RequestedDateInfo newDateInfo = (RequestedDateInfo) pRequestedDateInfo.shallowClone();
		// Going through a Calendar yields a new Date object with the same instant, so the copy
		// does not share the source's Date.
		Calendar l_calendar = Calendar.getInstance();
		l_calendar.setTime(pRequestedDateInfo.getDate());
		newDateInfo.setDate(l_calendar.getTime());
		newDateInfo.setRangeMinus(pRequestedDateInfo.getRangeMinus());
		newDateInfo.setRangePlus(pRequestedDateInfo.getRangePlus());
		return newDateInfo;
    }
	
    private RequestedTime cloneDeep(RequestedTime pRequestedTime)
    {
    	// A null time info stays null in the copy, which setNewTime later treats as having no
    	// time.
    	if (pRequestedTime == null)
    	{
    		return null;
    	}
    	else if (pRequestedTime instanceof RequestedTimeRange)
    	{
    		RequestedTimeRange l_timeRange = (RequestedTimeRange) pRequestedTime;
			RequestedTimeRange newTimeRange = (RequestedTimeRange) l_timeRange.shallowClone();
			// Start and end Time objects are copied as well, so changes to the copy's range bounds
			// stay in the copy.
			newTimeRange.setTimeStart((Time) l_timeRange.getTimeStart().shallowClone());
			newTimeRange.setTimeEnd((Time) l_timeRange.getTimeEnd().shallowClone());
			return newTimeRange;
    	}
    	else
    	{
	    	RequestedTimeInfo l_timeInfo = (RequestedTimeInfo) pRequestedTime;
			RequestedTimeInfo newTimeInfo = (RequestedTimeInfo) l_timeInfo.shallowClone();
	    	newTimeInfo.setTime((Time) l_timeInfo.getTime().shallowClone());
	    	return newTimeInfo;
    	}
    }
}
