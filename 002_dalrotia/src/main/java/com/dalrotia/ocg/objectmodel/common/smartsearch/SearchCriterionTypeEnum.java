/*
 * Declares the fixed set of ranking criteria as constants of the object model's own Enum base.
 * Each constant is built with a name and an explicit ordinal and is registered under that name
 * when the class initializes. values lists the constants in declaration order, and valueOf finds
 * one by its exact name through Enum.valueOf.
 */
package com.dalrotia.ocg.objectmodel.common.smartsearch;

import com.dalrotia.ocg.objectmodel.lang.Enum;

/**
 * The criteria a smart search profile weights when it ranks the proposals.
 */
public final class SearchCriterionTypeEnum extends Enum {

	/** Total price of the proposal. */
	public static final SearchCriterionTypeEnum PRICE = new SearchCriterionTypeEnum("PRICE", 0);

	/** Popularity of the proposal. */
	public static final SearchCriterionTypeEnum POPULARITY = new SearchCriterionTypeEnum("POPULARITY", 1);

	/** Total trip time. */
	public static final SearchCriterionTypeEnum TRIP_TIME = new SearchCriterionTypeEnum("TRIP_TIME", 2);

	/** Change of airport at a connection. */
	public static final SearchCriterionTypeEnum AIRPORT_CHANGE_AT_CONNECTION = new SearchCriterionTypeEnum("AIRPORT_CHANGE_AT_CONNECTION", 3);

	/** Departure and arrival times. */
	public static final SearchCriterionTypeEnum DEPARTURE_ARRIVAL_TIME = new SearchCriterionTypeEnum("DEPARTURE_ARRIVAL_TIME", 4);

	/** Number of stops. */
	public static final SearchCriterionTypeEnum NUMBER_OF_STOPS = new SearchCriterionTypeEnum("NUMBER_OF_STOPS", 5);

	/** Weight of the utility criteria taken together. */
	public static final SearchCriterionTypeEnum UTILITY = new SearchCriterionTypeEnum("UTILITY", 6);

	/**
	 * This array must stay after the constants: static fields initialize in text order, so
	 * declared any earlier it would hold nulls.
	 */
	private static final SearchCriterionTypeEnum[] VALUES = {PRICE, POPULARITY, TRIP_TIME, AIRPORT_CHANGE_AT_CONNECTION,
			DEPARTURE_ARRIVAL_TIME, NUMBER_OF_STOPS, UTILITY};

	private SearchCriterionTypeEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final SearchCriterionTypeEnum[] values() {
		// A clone is returned so that a caller who changes the array cannot change the shared
		// VALUES.
		return VALUES.clone();
	}

	/**
	 * The name must match exactly, since the lookup is a map get on the string. For example,
	 * "price" throws IllegalArgumentException while "PRICE" returns the constant.
	 */
	public static final SearchCriterionTypeEnum valueOf(String name) {
		return (SearchCriterionTypeEnum) Enum.valueOf(SearchCriterionTypeEnum.class, name);
	}
}
