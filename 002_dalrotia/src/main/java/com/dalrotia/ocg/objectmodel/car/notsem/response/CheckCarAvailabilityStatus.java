/*
 * Defines a closed set of three availability-check outcomes as final instances of the project's
 * Enum base, with fixed ordinals 0 to 2. valueOf matches the three names directly and passes any
 * other string to the base-class lookup. A null name throws NullPointerException from name.equals.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.response;

public final class CheckCarAvailabilityStatus extends com.dalrotia.ocg.objectmodel.lang.Enum
{
	private CheckCarAvailabilityStatus(String name, int ordinal)
	{
		super(name, ordinal);
	}
	/**
	 * A copy is returned so callers cannot reorder or replace entries in the shared VALUES array.
	 */
	public static final CheckCarAvailabilityStatus[] values()
	{
		return VALUES.clone();
	}
	public static final CheckCarAvailabilityStatus valueOf(String name)
	{
		if(name.equals("EXACT_MATCH_WITH_SAME_RATE_AND_PRICE"))
		{
			return EXACT_MATCH_WITH_SAME_RATE_AND_PRICE;
		}
		else if(name.equals("NOT_AVAILABLE"))
		{
			return NOT_AVAILABLE;
		}
		else if(name.equals("EXACT_MATCH_WITH_DIFFERENT_RATE"))
		{
			return EXACT_MATCH_WITH_DIFFERENT_RATE;
		}
		else
		{
			return (CheckCarAvailabilityStatus)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(CheckCarAvailabilityStatus.class, name);
		}
	}
	/**
	 * Each of the three constants returns the same string it was constructed with, so toString
	 * output fed back to valueOf gives the same constant.
	 */
	public String toString()
	{
		if(equals(EXACT_MATCH_WITH_SAME_RATE_AND_PRICE))
		{
			return "EXACT_MATCH_WITH_SAME_RATE_AND_PRICE";
		}
		else if(equals(NOT_AVAILABLE))
		{
			return "NOT_AVAILABLE";
		}
		else if(equals(EXACT_MATCH_WITH_DIFFERENT_RATE))
		{
			return "EXACT_MATCH_WITH_DIFFERENT_RATE";
		}
		else
		{
			return name();
		}
	}
	public static final CheckCarAvailabilityStatus EXACT_MATCH_WITH_SAME_RATE_AND_PRICE = new CheckCarAvailabilityStatus("EXACT_MATCH_WITH_SAME_RATE_AND_PRICE", 0);
	public static final CheckCarAvailabilityStatus NOT_AVAILABLE = new CheckCarAvailabilityStatus("NOT_AVAILABLE", 1);
	public static final CheckCarAvailabilityStatus EXACT_MATCH_WITH_DIFFERENT_RATE = new CheckCarAvailabilityStatus("EXACT_MATCH_WITH_DIFFERENT_RATE", 2);
	/**
	 * VALUES must stay below the three constants: static initializers run in text order, and
	 * declaring it earlier would fill the array with nulls.
	 */
	private static final CheckCarAvailabilityStatus[] VALUES = {EXACT_MATCH_WITH_SAME_RATE_AND_PRICE, NOT_AVAILABLE, EXACT_MATCH_WITH_DIFFERENT_RATE};
}
