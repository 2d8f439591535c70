/*
 * Declares the two steps a profile can apply to as constants of the object model's Enum base. They
 * are registered by name when the class initializes, so valueOf can find them, and values returns
 * a fresh copy in declaration order.
 */
package com.dalrotia.ocg.objectmodel.common.smartsearch;

import com.dalrotia.ocg.objectmodel.lang.Enum;

/**
 * The smart search steps a search profile applies to.
 */
public final class SearchProfileApplicationContextEnum extends Enum {

	/** The profile weights the ranking of the proposals. */
	public static final SearchProfileApplicationContextEnum RANKING = new SearchProfileApplicationContextEnum("RANKING", 0);

	/** The profile drives the oversampling of the search. */
	public static final SearchProfileApplicationContextEnum OVERSAMPLING = new SearchProfileApplicationContextEnum("OVERSAMPLING", 1);

	/**
	 * This array is declared after both constants so that it holds them and not nulls.
	 */
	private static final SearchProfileApplicationContextEnum[] VALUES = {RANKING, OVERSAMPLING};

	private SearchProfileApplicationContextEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final SearchProfileApplicationContextEnum[] values() {
		return VALUES.clone();
	}

	public static final SearchProfileApplicationContextEnum valueOf(String name) {
		return (SearchProfileApplicationContextEnum) Enum.valueOf(SearchProfileApplicationContextEnum.class, name);
	}
}
