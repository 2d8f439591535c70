package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import java.io.Serializable;

/*
 * The Interface Range provides a list of values for date range option in a
 * Find Request. It helps in defining the range of search with respect to the
 * date of travel provided by the user. These values determine the granularity
 * with which a Query by Range search can take place in the Fare Cache Repository.
 */
public interface Range extends Serializable {
	/**
	 * Codes for searching after, before, or on both sides of the travel date; compared as strings.
	 */
	public static final String DATE_RANGE_PLUS = "P";
	public static final String DATE_RANGE_MINUS = "M";
	public static final String DATE_RANGE_PLUS_MINUS = "C";

}
