package com.dalrotia.ocg.objectmodel.common.hotel.enumeration;

/**
 * Sort Order Enum<br>
 * Defines sort ordering options available
 */
public final class SortOrderEnum
extends com.dalrotia.ocg.objectmodel.lang.Enum
{
	/**
	 * Static SortOrderEnum entry for using decreasing order.
	 */
	public static final SortOrderEnum DECREASING = new SortOrderEnum("DECREASING", 0);
	/**
	 * Static SortOrderEnum entry for using increasing order.
	 */
	public static final SortOrderEnum INCREASING = new SortOrderEnum("INCREASING", 1);

	/**
	 * All entries of this enumeration, in ordinal order.
	 */
	private static final SortOrderEnum[] $VALUES = {DECREASING, INCREASING};

	/**
	 * Constructs an SortOrderEnum, this is private so that an arbitrary number
	 * cannot be created, only those static entries defined in this class can be
	 * used.
	 * 
	 * @param name
	 *            the name of this enumeration.
	 * @param ordinal
	 *            the integer position of this enumeration.
	 */
	private SortOrderEnum(String name, int ordinal)
	{
		// DECREASING has ordinal 0 and INCREASING has 1, matching their order in the values array.
		super(name, ordinal);
	}

	/**
	 * Returns a copy of all entries of this enumeration.
	 * 
	 * @return the entries in ordinal order.
	 */
	public static final SortOrderEnum[] values()
	{
		return $VALUES.clone();
	}

	/**
	 * Returns the entry matching the given name.
	 * 
	 * @param name
	 *            the name of the entry.
	 * @return the matching entry.
	 */
	public static final SortOrderEnum valueOf(String name)
	{
		// Only the full names "DECREASING" and "INCREASING" are mapped; there are no short codes.
		return (SortOrderEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(SortOrderEnum.class, name);
	}
}
