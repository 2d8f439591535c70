package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.ocg.standard.business.farecommon.entity.BookedItinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementsToUpdate;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * If the trip is an oneway trip, the days shifting applies to one dates.
 * If the trip is a roundtrip, the days shifting applies only to forward dates
 * not to return dates.
 * 
 * In case of rebooking, the DayProposal which uses the Panel of index 2 will be 
 * filtered. In all other cases, this filter works as a null object pattern
 * in the standard chain of responsibility.
 */
public class RebookingCalendarDayFilter implements DayProposalFilter
{	
	/**
	 * BookedDestinations if applicable
	 */
	private BookedItinerary m_bookedDestinations;
	
	/**
	 * Elements to update, used to compute the dates range.
	 */
	private ElementsToUpdate m_elementsToUpdate;
	
	/**
	 * Cache of the minimums dates of bounds
	 * <BondId, Date>
	 */
	private Map m_minDateCache;
	
	/**
	 * Cache of the maximums dates of bounds
	 * <BondId, Date>
	 */
	private Map m_maxDateCache;

	/**
	 * std ctor.
	 * @param bookedItinerary
	 */
	public RebookingCalendarDayFilter(BookedItinerary bookedItinerary, 
			ElementsToUpdate elementsToUpdate)
	{
		m_bookedDestinations = bookedItinerary;
		m_elementsToUpdate = elementsToUpdate;
		m_minDateCache = new HashMap();
		m_maxDateCache = new HashMap();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean filterDayProposalOut(DayProposal dayProposal, FlexPricerContext ctx, 
			int effectiveBoundId, int panelIndex)
	{
		// Only panel index 2 is ever filtered. Every other panel keeps all its day proposals.
		if(panelIndex!= 2) return false;
		
		if(m_bookedDestinations==null) return false;
		
		if(isOnewayTripType()) return false;
		
		// When every bound is modified, no booked date is left to limit the proposals.
		if(FareShopper.isAllBoundsModified(m_bookedDestinations, m_elementsToUpdate))
			return false;
		
		int boundID = effectiveBoundId;
		
		// Get cached values
		Date minDate;
		// containsKey is needed because null is a valid cached value meaning "no limit". The
		// caches assume the itinerary and elements to update stay the same for this instance.
		if(m_minDateCache.containsKey(boundID))
			minDate = (Date)m_minDateCache.get(boundID);
		else
		{
			minDate = getMinDateFromPreviousesBounds(boundID);
			m_minDateCache.put(boundID, minDate);
		}
		Date maxDate;
		if(m_maxDateCache.containsKey(boundID))
			maxDate = (Date)m_maxDateCache.get(boundID);
		else
		{
			maxDate = getMaxDateFromNextBounds(boundID);
			m_maxDateCache.put(boundID, maxDate);
		}

		// Check the proposedDay
		Date proposedDay = dayProposal.getDateAt(0);
		return isDayOutOfRange(proposedDay, minDate, maxDate);
	}
	
	/**
	 * @inheritDoc
	 */
	public Integer getErrorWhenEmptyPanel(FlexPricerContext flexPricerContext)
	{
		return null;
	}

	/**
	 * Is the trip a one way trip ?.
	 * @return boolean.
	 */
	protected boolean isOnewayTripType()
	{
		return m_bookedDestinations!=null && m_bookedDestinations.getBookedDestinationsNumber()==1;
	}
	
	/**
	 * Get min date from bound of index < boundId for the computation of first date
	 * It is recursive.
	 * @return Date or null for 'no limit'.
	 */
	private Date getMinDateFromPreviousesBounds(int boundID)
	{
		// Bound ids are 1-based here: bound n reads booked destination n-1. Bound 0 or a bound
		// past the last one gives no limit.
		if(boundID <= 0 || boundID > m_bookedDestinations.getBookedDestinationsNumber())
			return null;
		
		// For return date, retrieves the previous bound
		if(m_elementsToUpdate.isBoundUpdated(boundID))
			return getMinDateFromPreviousesBounds(boundID-1);
		else
		{
			return m_bookedDestinations.
				getBookedDestinationAt(boundID-1).getDepartureDate();
		}
	}

	/**
	 * Get max date from bound of index >= boundId for the computation of first date
	 * It is recursive.
	 * @return Date or null for 'no limit'.
	 */
	private Date getMaxDateFromNextBounds(int boundID)
	{
		if(boundID <= 0 || boundID > m_bookedDestinations.getBookedDestinationsNumber())
			return null;

		// For departure date, retrieves the next bound
		if(m_elementsToUpdate.isBoundUpdated(boundID))
			return getMaxDateFromNextBounds(boundID+1);
		else
		{
			return m_bookedDestinations.
				getBookedDestinationAt(boundID-1).getDepartureDate();
		}
	}

	/**
	 * Is the proposed date is out of the range.
	 * @param proposedDay the proposed day.
	 * @param minDate the min date limit (null if not limited)
	 * @param maxDate the max date limit (null if not limited)
	 * @return true if proposed date is out of the range
	 */
	private boolean isDayOutOfRange(Date proposedDay, Date minDate, Date maxDate)
	{
		Calendar proposedDayCal = dayOf(proposedDay);
		Calendar minDateCal = dayOf(minDate);
		Calendar maxDateCal = dayOf(maxDate);
		
		// Calendar.after returns false for a null argument, so when neither limit exists the day
		// is kept.
		if (minDateCal == null)
		{
			return proposedDayCal.after(maxDateCal);
		}
		else
		{
			if(maxDate==null)
				return proposedDayCal.before(minDateCal);
			
			// Check limits
			return proposedDayCal.before(minDateCal) || proposedDayCal.after(maxDateCal);
		}
	}
	
	/**
	 * Create a calendar with year, month and day. Don't care of hours minutes and seconds.
	 * @param cal the reference calendar
	 * @return a new calendar instance.
	 */
	protected static Calendar resetHourAndDay(Calendar cal)
	{
		// Only the date fields are copied, in the default time zone, so times of day are ignored
		// and both limits are inclusive. For example, 23:00 on the minimum day is not before it.
		Calendar res = Calendar.getInstance();
		res.set(Calendar.YEAR, cal.get(Calendar.YEAR));
		res.set(Calendar.MONTH, cal.get(Calendar.MONTH));
		res.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
		res.set(Calendar.HOUR_OF_DAY, 0);
		res.set(Calendar.MINUTE, 0);
		res.set(Calendar.SECOND, 0);
		res.set(Calendar.MILLISECOND, 0);
		return res;
	}

	/**
	 * Retrieves a Calendar or null if null date.
	 * @param date the reference date
	 * @return the Calendar
	 */
	protected static Calendar dayOf(Date date)
	{
		if (date == null)
			return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return resetHourAndDay(cal);
	}
}
