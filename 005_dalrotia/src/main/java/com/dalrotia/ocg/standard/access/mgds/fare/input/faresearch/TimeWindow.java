package com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * A TimeWindow entity defines a search window around a requested departure time
 * or arrival time for the Fare Search operation
 * 
 * 
 */
public class TimeWindow extends RequestDataMap {

	/**
	 * Constructor of TimeWindow entity with default Attribute
	 */
	public TimeWindow() {
		super("TimeWindow");
	}

	/**
	 * Constructor of TimeWindow entity with all the TimeWindow attribute
	 * 
	 * @param hoursBefore
	 *            Hours before selected itinerary time or time range
	 * @param hoursAfter
	 *            Hours after the selected itinerary time or time range
	 * @param hoursTotal
	 *            Total number of hours in either the before, after or the total
	 *            time range
	 */
	public TimeWindow(Integer hoursBefore, Integer hoursAfter,
			Integer hoursTotal) {
		// Each part is optional; a null argument leaves that part unset.
		super("TimeWindow");
		setHoursBefore(hoursBefore);
		setHoursAfter(hoursAfter);
		setHoursTotal(hoursTotal);
	}

	/**
	 * Set Hours before selected itinerary time or time range
	 * 
	 * @param hoursBefore
	 *            Hours before selected itinerary time or time range
	 */
	public void setHoursBefore(Integer hoursBefore) {
		if (hoursBefore != null) {
			// Stored as an Integer object, not as text. No range or sign check is made, so zero or
			// negative hours pass through unchanged. The same holds for HoursAfter and HoursTotal.
			m_query.put("HoursBefore", hoursBefore);
		}
	}

	/**
	 * Hours after the selected itinerary time or time range
	 * 
	 * @param hoursAfter
	 *            Hours after the selected itinerary time or time range
	 */
	public void setHoursAfter(Integer hoursAfter) {
		if (hoursAfter != null) {
			m_query.put("HoursAfter", hoursAfter);
		}
	}

	/**
	 * Set Total number of hours in either the before, after, or the total time
	 * range
	 * 
	 * @param hoursTotal
	 *            Total number of hours in either the before, after, or the
	 *            total time range
	 */
	public void setHoursTotal(Integer hoursTotal) {
		if (hoursTotal != null) {
			m_query.put("HoursTotal", hoursTotal);
		}
	}
}
