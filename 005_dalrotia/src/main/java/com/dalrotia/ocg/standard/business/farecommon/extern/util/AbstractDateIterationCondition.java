package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Keeps an element only when its reference date falls on one of the reference days of the year.
 * The year is ignored, so a date in any year with the same day number matches.
 */
public abstract class AbstractDateIterationCondition implements ReadOnlyConditionalIterator.IterationCondition
{
	/**
	 * Returns the date of the given element that is compared with the reference dates.
	 */
	protected abstract Date getReferenceDate(Object _object);

	/**
	 * Used to avoid performance penalty in calendar instantiation
	 */
	private final GregorianCalendar m_calendar = new GregorianCalendar();

	/**
	 * Set of integer representing some days of the year.  
	 */
	private final Set m_referenceDayOfYear = new HashSet(1);
	
	/**
	 * Not available
	 */
	private AbstractDateIterationCondition(){};	

	/**
	 * Return true if the day of year relative to the object to test(date) matches one of the day
	 * of year stored in the m_referenceDayOfYear set.
	 */
	@Override
	public boolean isElementToBeShown(Object _object)
	{
		Date objectRefDate = getReferenceDate(_object);
		
		// The calendar is shared by the instance, and each call overwrites its time.
		m_calendar.setTime(objectRefDate);
		// Day numbers depend on leap years. For example, 1 March is day 60 in a common year, which
		// is also the number of 29 February in a leap year, so those two dates match.
		int referenceDayOfYear = m_calendar.get(Calendar.DAY_OF_YEAR);

		// The int is autoboxed to an Integer, so it compares equal to the Integers stored by
		// addReferenceDate.
		return m_referenceDayOfYear.contains(referenceDayOfYear);
	}

	
	protected AbstractDateIterationCondition(Date _date)
	{
		this();
		addReferenceDate(_date);
	}

	/**
	 * Every element must be a Date, or the cast fails. An empty set leaves no reference day, so no
	 * element is ever shown.
	 */
	protected AbstractDateIterationCondition(Set _dateSet)
	{
		this();
		Iterator dateIter = _dateSet.iterator();
		while (dateIter.hasNext())
		{
			addReferenceDate((Date)dateIter.next());
		}
	}

	private void addReferenceDate(Date _date)
	{
		m_calendar.setTime(_date);
		m_referenceDayOfYear.add(new Integer(m_calendar.get(Calendar.DAY_OF_YEAR)));
	}
}
