/*
 * Defines a closed set of twelve flavor constants as singleton instances of the project's Enum
 * base class, each carrying its name and an ordinal from 0 to 11.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

public final class FlavorTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
	/**
	 * Each ordinal equals the constant's position in VALUES, so a new constant needs the next
	 * ordinal and must be appended to VALUES too.
	 */
	public static final FlavorTypeEnum AVAILABILITY = new FlavorTypeEnum("AVAILABILITY", 0);
	public static final FlavorTypeEnum AVAILABILITY_INFORMATIVE_PRICING = new FlavorTypeEnum("AVAILABILITY_INFORMATIVE_PRICING", 1);
	public static final FlavorTypeEnum BOOKED_ITINERARY_PRICING = new FlavorTypeEnum("BOOKED_ITINERARY_PRICING", 2);
	public static final FlavorTypeEnum BOOKED_ITINERARY_REPRICING = new FlavorTypeEnum("BOOKED_ITINERARY_REPRICING", 3);
	public static final FlavorTypeEnum DIRECT_SELL = new FlavorTypeEnum("DIRECT_SELL", 4);
	public static final FlavorTypeEnum FARE_DISPLAY = new FlavorTypeEnum("FARE_DISPLAY", 5);
	public static final FlavorTypeEnum FARE_DRIVEN = new FlavorTypeEnum("FARE_DRIVEN", 6);
	public static final FlavorTypeEnum FARE_DRIVEN_CONTEXTFUL = new FlavorTypeEnum("FARE_DRIVEN_CONTEXTFUL", 7);
	public static final FlavorTypeEnum INFORMATIVE_AWARD = new FlavorTypeEnum("INFORMATIVE_AWARD", 8);
	public static final FlavorTypeEnum INFORMATIVE_AWARD_IN_FLOW = new FlavorTypeEnum("INFORMATIVE_AWARD_IN_FLOW", 9);
	public static final FlavorTypeEnum INFORMATIVE_PRICING = new FlavorTypeEnum("INFORMATIVE_PRICING", 10);
	public static final FlavorTypeEnum MANDATORY_AWARD = new FlavorTypeEnum("MANDATORY_AWARD", 11);
	
	/**
	 * Must follow the constants, since static fields are initialized in textual order.
	 */
	private static final FlavorTypeEnum[] VALUES = {AVAILABILITY, AVAILABILITY_INFORMATIVE_PRICING,
			BOOKED_ITINERARY_PRICING, BOOKED_ITINERARY_REPRICING, DIRECT_SELL, FARE_DISPLAY, FARE_DRIVEN,
			FARE_DRIVEN_CONTEXTFUL, INFORMATIVE_AWARD, INFORMATIVE_AWARD_IN_FLOW, INFORMATIVE_PRICING,
			MANDATORY_AWARD};
	
	/**
	 * Private, so the constants above are the only instances.
	 */
	private FlavorTypeEnum(String name, int ordinal)
	{
		super(name, ordinal);
	}

	public static final FlavorTypeEnum[] values()
	{
		// Returns a copy, so callers cannot reorder or overwrite the shared array.
		return VALUES.clone();
	}

	public static final FlavorTypeEnum valueOf(String name)
	{
		// Delegates lookup to the base class, keyed by this class.
		return (FlavorTypeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(FlavorTypeEnum.class, name);
	}

}
