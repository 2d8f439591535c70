package com.dalrotia.ocg.objectmodel.common.hotel.enumeration;

/**
 * Sort Criteria Enum<br>
 * Defines sort options available for sorting of hotel search results
 */
public final class SortCriteriaEnum
extends com.dalrotia.ocg.objectmodel.lang.Enum
{
	/**
	 * Static SortCriteriaEnum entry for search results sorting using
	 * alphabetical order.
	 */
	public static final SortCriteriaEnum ALPHABETICAL = new SortCriteriaEnum("ALPHABETICAL", 0);
	/**
	 * Static SortCriteriaEnum entry for search results sorting using best
	 * available rate.
	 */
	public static final SortCriteriaEnum BAR_INDICATOR = new SortCriteriaEnum("BAR_INDICATOR", 1);
	/**
	 * Static SortCriteriaEnum entry for search results sorting using Brand.
	 */
	public static final SortCriteriaEnum BRAND = new SortCriteriaEnum("BRAND", 2);
	/**
	 * Static SortCriteriaEnum entry for search results sorting using brand
	 * either company.
	 * 
	 * @see #BRAND
	 * @see #COMPANY
	 */
	public static final SortCriteriaEnum BRAND_OR_COMPANY = new SortCriteriaEnum("BRAND_OR_COMPANY", 3);
	/**
	 * Static SortCriteriaEnum entry for search results sorting using Company.
	 */
	public static final SortCriteriaEnum COMPANY = new SortCriteriaEnum("COMPANY", 4);
	/**
	 * Static SortCriteriaEnum entry for search results sorting using displayed
	 * rank.
	 */
	public static final SortCriteriaEnum DISPLAY_RANK = new SortCriteriaEnum("DISPLAY_RANK", 5);
	/**
	 * Static SortCriteriaEnum entry for search results sorting using distance
	 * from location.
	 */
	public static final SortCriteriaEnum DISTANCE = new SortCriteriaEnum("DISTANCE", 6);
	/**
	 * Static SortCriteriaEnum entry for search results sorting using dupe room.
	 */
	public static final SortCriteriaEnum DUPE_ROOM = new SortCriteriaEnum("DUPE_ROOM", 7);
	/**
	 * Static SortCriteriaEnum entry for search results sorting using hotel
	 * activation status.
	 */
	public static final SortCriteriaEnum HOTEL_STATUS = new SortCriteriaEnum("HOTEL_STATUS", 8);
	/**
	 * Static SortCriteriaEnum entry for search results with no sort.
	 */
	public static final SortCriteriaEnum NO_ORDER = new SortCriteriaEnum("NO_ORDER", 9);
	/**
	 * Static SortCriteriaEnum entry for search results sorting using hotel
	 * policies.
	 */
	public static final SortCriteriaEnum POLICY = new SortCriteriaEnum("POLICY", 10);
	/**
	 * Static SortCriteriaEnum entry for search results sorting using preferred
	 * rates.
	 */
	public static final SortCriteriaEnum PREF_RATES = new SortCriteriaEnum("PREF_RATES", 11);
	/**
	 * Static SortCriteriaEnum entry for search results sorting using price.
	 */
	public static final SortCriteriaEnum PRICE = new SortCriteriaEnum("PRICE", 12);
	/**
	 * Static SortCriteriaEnum entry for search results sorting using trusted
	 * reviewers.
	 */
	public static final SortCriteriaEnum TRUSTED_REVIEWS = new SortCriteriaEnum("TRUSTED_REVIEWS", 13);

	/**
	 * All entries of this enumeration, in ordinal order.
	 */
	private static final SortCriteriaEnum[] $VALUES = {ALPHABETICAL, BAR_INDICATOR, BRAND, BRAND_OR_COMPANY,
			COMPANY, DISPLAY_RANK, DISTANCE, DUPE_ROOM, HOTEL_STATUS, NO_ORDER, POLICY, PREF_RATES, PRICE,
			TRUSTED_REVIEWS};

	/**
	 * Constructs a SortCriteriaEnum, this is private so that an arbitrary
	 * number cannot be created, only those static entries defined in this class
	 * can be used.
	 * 
	 * @param name
	 *            the name of this enumeration.
	 * @param ordinal
	 *            the integer position of this enumeration.
	 */
	private SortCriteriaEnum(String name, int ordinal)
	{
		// The static entries pass ordinals 0 to 13 without gaps, matching their positions in the
		// values array. A new entry needs the next ordinal and a place in that array, or values()
		// will not return it.
		super(name, ordinal);
	}

	/**
	 * Returns a copy of all entries of this enumeration.
	 * 
	 * @return the entries in ordinal order.
	 */
	public static final SortCriteriaEnum[] values()
	{
		// A copy is returned so the shared array keeps its ordinal order whatever the caller does
		// with the result.
		return $VALUES.clone();
	}

	/**
	 * Returns the entry matching the given name.
	 * 
	 * @param name
	 *            the name of the entry.
	 * @return the matching entry.
	 */
	public static final SortCriteriaEnum valueOf(String name)
	{
		// Only full entry names such as "PRICE" or "BRAND_OR_COMPANY" are accepted. There are no
		// short codes, and toString is not overridden here, so the printed form comes from the
		// base Enum.
		return (SortCriteriaEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(SortCriteriaEnum.class, name);
	}
}
