package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Offer object which implements Date interface.
 */
public class ExtendedDateRange implements Range {


	/**
	 * Base date of the range.
	 */
	private Date m_date;

	/**
	 * Date offset qualifier: P (plus), M (minus) or C (both directions).
	 */
	private final String m_qualifier;

	/**
	 * Value of a date offset (previous, after or before the given date).
	 */
	private final Integer m_value;

	/**
	 * Weekdays, if offer is valid for all of them the list's content is empty.
	 */
	private final List m_weekdays;

	/**
	 * Constructor.
	 * 
	 * @param date
	 *          date of departure, includes time
	 * @param qualifier
	 *          offset qualifier
	 * @param value
	 *          offset value
	 * @param weekdays
	 *          valid weekdays
	 */
	public ExtendedDateRange(Date date, final String qualifier,
			final Integer value, final List weekdays) {
		m_date = date;
		m_qualifier = qualifier;
		m_value = value;
		m_weekdays = weekdays;
	}
	
	
	/**
	 * @return the qualifier
	 */
	public String getQualifier() {
		return m_qualifier;
	}


	/**
	 * @return the value
	 */
	public Integer getValue() {
		return m_value;
	}


	/**
	 * @return the weekdays
	 */
	public List getWeekdays() {
		return m_weekdays;
	}


	/**
	 * @return the date
	 */
	public Date getDate() {
		return m_date;
	}


	/**
	 * {@inheritDoc}
	 */
	public Date getDateRangeMin() {
		if (null != m_qualifier
				&& (m_qualifier.equalsIgnoreCase("C") || m_qualifier
						.equalsIgnoreCase("M"))) {
			
			// With "M" or "C", the lower bound is moved back by value days and truncated to 00:00.
			// Otherwise the stored date is returned with its time of day unchanged. Example: base
			// day D at 10:30, "C", value 3 gives D-3 00:00 to D+3 23:59.
			return getBeginOfDay(createShiftedDate(m_date, -m_value));
		}
		return m_date;
	}

	/**
	 * Shift the stored date by the given number of days.
	 * 
	 * @param value
	 *          amount of date values about which the date shall be modified
	 */
	public void shiftDate(final int value) {
		// This mutates the stored date in place, in the default time zone. Calendar.add rolls over
		// month and year boundaries, and a negative value shifts backwards.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(m_date);
		calendar.add(Calendar.DATE, value);
		m_date = calendar.getTime();
	}

	/**
	 * Shift a Date forward or backward by the given amount of days.
	 * 
	 * @param originDate
	 *          origin date
	 * @param dayShift
	 *          days about which the given date shall be modified
	 * @return modified date
	 */
	Date createShiftedDate(final Date originDate, final int dayShift) {
		final Calendar cal = Calendar.getInstance();
		cal.setTime(originDate);
		cal.add(Calendar.DATE, dayShift);
		return cal.getTime();
	}

	
	/**
	 * Return a date representing the given value at midnight (00:00).
	 * 
	 * @param originDate
	 *          the date which shall be set to the beginning of day
	 * @return date representing the given value at the beginning of day
	 */
	static Date getBeginOfDay(final Date originDate) {
		// Truncation uses the default time zone, so the same instant can map to a different
		// midnight on another zone setting.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(originDate);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * Return a date representing the given value ending 23:59.
	 * 
	 * @param originDate
	 *          the date which shall be set to the end of the day
	 * @return date representing the given value at the end of the day
	 */
	Date getEndOfDay(final Date originDate) {
		// The end of day is 23:59:00.000, not 23:59:59.999, so a time within the last minute of
		// the day lies after this bound.
		final Calendar cal = Calendar.getInstance();
		cal.setTime(originDate);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * {@inheritDoc}
	 */
	public Date getDateRangeMax() {
		if (null != m_qualifier
				&& (m_qualifier.equalsIgnoreCase("C") || m_qualifier
						.equalsIgnoreCase("P"))) {
			
			// With "P" or "C", the upper bound is moved forward by value days and set to 23:59.
			// Otherwise the stored date is returned unchanged.
			return getEndOfDay(createShiftedDate(m_date, m_value));
		}
		return m_date;
	}
}
