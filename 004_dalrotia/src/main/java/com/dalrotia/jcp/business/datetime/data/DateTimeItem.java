/*
 * Holds one date-time conversion: the caller sets the input date, its type and a location, and the
 * code that converts it stores the result and the result's type together through
 * setConvertedDateTime.
 */
package com.dalrotia.jcp.business.datetime.data;

import java.util.Date;

public class DateTimeItem {

	private Date m_dateInput;
	private DateTimeType m_dateTypeInput;
	private String m_location;

	private Date m_convertedDateTime;
	private DateTimeType m_convertedDateTimeType;

	public void setLocation(String location) {
		this.m_location = location;
	}

	public void setDatetimeToConvert(Date datetimeToConvert) {
		this.m_dateInput = datetimeToConvert;
	}

	public void setType(DateTimeType type) {
		this.m_dateTypeInput = type;
	}

	public String getLocation() {
		return m_location;
	}

	public Date getDateTimeToConvert() {
		return m_dateInput;
	}

	public Date getConvertedDatetime() {
		return m_convertedDateTime;
	}

	public DateTimeType getDateTimeToConvertType() {
		return m_dateTypeInput;
	}

	/**
	 * Returns the type of the converted result, not of the input; the input's type comes from
	 * getDateTimeToConvertType.
	 */
	public DateTimeType getType() {
		return m_convertedDateTimeType;
	}

	public void setConvertedDateTime(Date convertedDateTime, DateTimeType type) {
		m_convertedDateTime = convertedDateTime;
		m_convertedDateTimeType = type;
	}
}
