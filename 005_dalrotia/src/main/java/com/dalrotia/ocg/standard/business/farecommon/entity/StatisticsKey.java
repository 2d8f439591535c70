/*
 * A key built from origin, destination, date and panel type for hash-based lookups of search
 * statistics. equals and hashCode both draw on all four fields, so two keys match only when every
 * field matches.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Identifies a search by origin, destination, date and panel type.
 */
public class StatisticsKey implements Serializable {

	private static final long serialVersionUID = -4656305909173086105L;
	private final String origin;
	private final String destination;
	private final Date date;
	private final int panelType;

	/**
	 * Shared placeholder key; any key built from the same four values is equal to it.
	 */
	public static final StatisticsKey NONE = new StatisticsKey("", "", new Date(0L), 0);

	public StatisticsKey(String origin, String destination, Date date, int panelType) {
		super();
		this.origin = origin;
		this.destination = destination;
		// Copying the date keeps later changes to the caller's Date from altering this key's hash.
		// A null date throws NullPointerException here.
		this.date = new Date(date.getTime());
		this.panelType = panelType;
	}

	public String getOrigin() {
		return origin;
	}

	public String getDestination() {
		return destination;
	}

	public Date getDate() {
		return date;
	}

	public int getPanelType() {
		return panelType;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((date == null) ? 0 : date.hashCode());
		result = prime * result + ((destination == null) ? 0 : destination.hashCode());
		result = prime * result + ((origin == null) ? 0 : origin.hashCode());
		result = prime * result + panelType;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		StatisticsKey other = (StatisticsKey) obj;
		// Date equality is by millisecond value, so keys for the same day at different times are
		// not equal.
		return(other.origin.equals(origin) &&
			other.destination.equals(destination) &&
			other.date.equals(date) &&
			other.panelType == panelType);
	}

	@Override
	public String toString() {
		return "StatisticsKey [origin=" + origin + ", destination=" + destination + ", date=" + date + ", panelType=" +
				panelType + "]";
	}

}
