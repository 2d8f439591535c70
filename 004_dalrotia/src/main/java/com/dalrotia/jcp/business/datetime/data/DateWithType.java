/*
 * Pairs a Date with its DateTimeType in one mutable holder; both fields have package access, so
 * classes in this package can also read and write them directly.
 */
package com.dalrotia.jcp.business.datetime.data;

import java.util.Date;

public class DateWithType {
	DateTimeType m_type;
	Date m_date;

	public DateWithType(DateTimeType type, Date date) {
		this.m_type = type;
		this.m_date = date;
	}

	public Date getDate() {
		return m_date;
	}

	public DateTimeType getType() {
		return m_type;
	}

	public void setType(DateTimeType m_type) {
		this.m_type = m_type;
	}

	public void setDate(Date m_date) {
		this.m_date = m_date;
	}

}
