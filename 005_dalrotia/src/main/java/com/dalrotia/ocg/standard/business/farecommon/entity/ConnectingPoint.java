package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.framework.datacheck.common.DateServices;

import java.util.Date;
import java.util.TimeZone;

/**
 * The Connecting point of an availability item. It can be an airport, a city or an airport
 * mapped from a city etc...
 */

public abstract class ConnectingPoint extends Entity
{

	/** The departure or arrival date.*/
	protected Date m_date;
	/** The actual terminal for the connecting point (arrival terminal or departure terminal).*/
	protected String m_terminal = null;
	/** Day indicator, day + 1, day + 2, ....*/
	protected int m_dayIndicator = 0;
	/** The instance of the Location object.*/
	private Location m_location = null;
	/** Optional Indicator of the type of Location in order to perform additional validations separate code in a transient field. */
	protected transient boolean m_isCity = false;
	/** Optional Indicator of the type of Location in order to perform additional validations separate code in a transient field. */
	protected transient boolean m_isLocationAirport = false;

	/** Defines whether a connecting point is from a multiairport custom table. */
	boolean m_isFromCustomMultiAirportTable = false;
	/** The Time zone. */
	protected TimeZone m_timeZone = null;
	
	/**
	 * Constructor.
	 */
	ConnectingPoint()
	{
	}

	/**
	 * Returns the Location object.
	 * @return The location object.
	 */
	public Location getFullLocation()
	{
		return m_location;
	}

	/**
	 * Sets the Location object.
	 * @param loc the location to set
	 */
	public void setFullLocation(Location loc)
	{
		m_location = loc;
	}

	/**
	 * Gets the boolean explaining if the data was recovered from a custom multiairport table.
	 */
	public boolean getIsFromCustomMultiAirportTable()
	{
		return m_isFromCustomMultiAirportTable;
	}

	/**
	 * Sets the boolean explaining if the data was recovered from a custom multiairport table.
	 * @param isFromCustomMultiAirportTable the isFromCustomMultiAirportTable to set
	 */
	public void setIsFromCustomMultiAirportTable(boolean isFromCustomMultiAirportTable)
	{
		m_isFromCustomMultiAirportTable = isFromCustomMultiAirportTable;
	}

	/**
	 * Returns the date of the connecting point, i.e. the departure date for the start or
	 * the arrival date.
	 * @return Returns the date.
	 */
	public Date getDate()
	{
		return m_date;
	}

	/**
	 * Sets the date value.
	 * @param   date   The date value to set.
	 */
	public void setDate(Date date)
	{
		m_date = date;
	}

	/**
	 * Gets the location value.
	 * @return The location of the connecting point.
	 */
	public String getLocation()
	{
		// When no Location is set, this getter and the city and country getters return null.
		return (m_location != null)
			? m_location.getLocation()
			: null;
	}

	/**
	 * Sets the location value.
	 * @param   location   The location value to set.
	 */
	public void setLocation(String location)
	{
		// Writes through to the Location, so setFullLocation must come first. Without a Location,
		// this setter and the city and country setters throw NullPointerException.
		m_location.setLocation(location);
	}

	/**
	 * Returns the terminal value.
	 * @return Returns the terminal.
	 */
	public String getTerminal()
	{
		return m_terminal;
	}

	/**
	 * Sets the terminal value.
	 * @param   terminal   The terminal value to set.
	 */
	public void setTerminal(String terminal)
	{
		m_terminal = terminal;
	}

	/**
	 * Returns the day indicator : this is the offset between
	 * the date of the connecting point and the initial date.
	 * Warning, day = 0 means that offset is null. Day = +1 means an offset of 1.
	 * @return Returns the dayIndicator.
	 */
	public int getDayIndicator()
	{
		// 0 means the same day as the initial date, and 1 means one day later.
		return m_dayIndicator;
	}

	/**
	 * Sets the day indicator : this is the offset between
	 * the date of the connecting point and the initial date.
	 * Warning, day = 0 means that offset is null. Day = +1 means an offset of 1.
	 * @param   dayIndicator   The dayIndicator to set.
	 */
	public void setDayIndicator(int dayIndicator)
	{
		m_dayIndicator = dayIndicator;
	}

	/**
	 * Gets the city value.
	 * @return The city value.
	 */
	public String getCity()
	{
		return (m_location != null)
			? m_location.getCity()
			: null;
	}

	/**
	 * Sets the city value.
	 * @param   city   The city value to set.
	 */
	public void setCity(String city)
	{
		m_location.setCity(city);
	}

	/**
	 * Gets the m_isCity boolean value.
	 * @return m_isCity Returns the boolean m_isCity.
	 */
	public boolean isCity()
	{
		return m_isCity;
	}

	/**
	 * Sets the m_isCity boolean value.
	 * @param   isCity   The boolean value to set.
	 */
	public void setIsCity(boolean isCity)
	{
		// m_isCity is transient, so Java serialization does not keep it and a deserialized copy
		// reads false. The same holds for m_isLocationAirport.
		m_isCity = isCity;
	}

	/**
	 * Gets the m_isLocationAirport boolean value.
	 * @return m_isLocationAirport Returns the boolean m_isLocationAirport.
	 */
	public boolean isLocationAirport()
	{
		return m_isLocationAirport;
	}

	/**
	 * Sets the m_isLocationAirport boolean value.
	 * @param   isLocationAirport   The boolean value to set.
	 */
	public void setIsLocationAirport(boolean isLocationAirport)
	{
		m_isLocationAirport = isLocationAirport;
	}

	/**
	 * Gets the country value.
	 * @return Returns the country.
	 */
	public String getCountry()
	{
		return (m_location != null)
			? m_location.getCountry()
			: null;
	}

	/**
	 * Sets the country value.
	 * @param   country   The country value to set.
	 */
	public void setCountry(String country)
	{
		m_location.setCountry(country);
	}

	/**
	 * Returns the location tag.
	 * @return Always null here.
	 */
	public String getLocationTag()
	{
		// Always null at this level.
		return null;
	}

	/**
	 * Sets the day indicator to the signed number of days between the two dates,
	 * leaving it unchanged when the span is zero or no initial date is given.
	 * @param   initialDepartureDate   The initial departure date.
	 * @param   dateToCompare          The date to compare with.
	 */
	public void computeDayIndicator(Date initialDepartureDate, Date dateToCompare)
	{
		// A null initial date leaves the indicator unchanged.
		if (initialDepartureDate != null)
		{
			Integer iDaySpan = Integer.valueOf(DateServices.getSignedDiffDaysBetweenTwoDates(initialDepartureDate,
				dateToCompare));
			// A zero span leaves any earlier value in place instead of resetting it to 0. For
			// example, a point first set to 1 keeps 1 when compared with a same-day date.
			if (iDaySpan.intValue() != 0)
			{
				// Relies on auto-unboxing of iDaySpan.
				setDayIndicator(iDaySpan);
			}
		}
	}

	/**
	 * Gets the time zone.
	 * @return The time zone.
	 */
	public TimeZone getTimeZone()
	{
		return m_timeZone;
	}

	/**
	 * Sets the time zone.
	 * @param   zone   The time zone to set.
	 */
	public void setTimeZone(TimeZone zone)
	{
		m_timeZone = zone;
	}

}
