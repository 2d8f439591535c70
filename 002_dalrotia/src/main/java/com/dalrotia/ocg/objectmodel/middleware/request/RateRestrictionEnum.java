/*
 * Defines a fixed set of 26 rate restriction constants on top of the project's own Enum base
 * class, not a Java language enum. Each constant is built with a name and an ordinal from 0 to 25.
 * The private constructor means these constants are the only instances. values() hands out a copy
 * of an ordered array, and valueOf resolves a name through the base class lookup.
 * RateRestrictionQualified writes a constant as its name and reads it back through valueOf, so
 * renaming a constant changes what serialized streams must contain.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class RateRestrictionEnum extends Enum
{
	/**
	 * Ordinals run without gaps from 0 here to 25 at TRANSFER_RESTRICTION. A new constant needs
	 * the next free ordinal and a matching slot in VALUES, placed so that an entry's array
	 * position equals its ordinal.
	 */
	public static final RateRestrictionEnum ADVANCE_PURCHASE 				= new RateRestrictionEnum("ADVANCE_PURCHASE", 0);
	public static final RateRestrictionEnum ECONOMY_UNRESTRICTED 			= new RateRestrictionEnum("ECONOMY_UNRESTRICTED", 1);
	public static final RateRestrictionEnum EXCHANGEABLE 					= new RateRestrictionEnum("EXCHANGEABLE", 2);
	public static final RateRestrictionEnum FLIGHT_RESTRICTION 				= new RateRestrictionEnum("FLIGHT_RESTRICTION", 3);
	public static final RateRestrictionEnum FORCE_PTC	 					= new RateRestrictionEnum("FORCE_PTC", 4);
	public static final RateRestrictionEnum MAXIMUM_STAY 					= new RateRestrictionEnum("MAXIMUM_STAY", 5);
	public static final RateRestrictionEnum MINIMUM_MAXIMUM_STAY 			= new RateRestrictionEnum("MINIMUM_MAXIMUM_STAY", 6);
	public static final RateRestrictionEnum MINIMUM_STAY 					= new RateRestrictionEnum("MINIMUM_STAY", 7);
	public static final RateRestrictionEnum NO_ADVANCE_PURCHASE 			= new RateRestrictionEnum("NO_ADVANCE_PURCHASE", 8);
	public static final RateRestrictionEnum NO_DAY_TIME_FARES 				= new RateRestrictionEnum("NO_DAY_TIME_FARES", 9);
	public static final RateRestrictionEnum NO_EXCHANGEABLE 				= new RateRestrictionEnum("NO_EXCHANGEABLE", 10);
	public static final RateRestrictionEnum NO_FLIGHT_RESTRICTION			 = new RateRestrictionEnum("NO_FLIGHT_RESTRICTION", 11);
	public static final RateRestrictionEnum NO_MAXIMUM_STAY 				= new RateRestrictionEnum("NO_MAXIMUM_STAY", 12);
	public static final RateRestrictionEnum NO_MINIMUM_MAXIMUM_STAY 		= new RateRestrictionEnum("NO_MINIMUM_MAXIMUM_STAY", 13);
	public static final RateRestrictionEnum NO_MINIMUM_STAY 				= new RateRestrictionEnum("NO_MINIMUM_STAY", 14);
	public static final RateRestrictionEnum NO_PENALTY 						= new RateRestrictionEnum("NO_PENALTY", 15);
	public static final RateRestrictionEnum NO_REFUNDABILITY 				= new RateRestrictionEnum("NO_REFUNDABILITY", 16);
	public static final RateRestrictionEnum NO_REFUNDABILITY_BEFORE_DEPARTURE = new RateRestrictionEnum("NO_REFUNDABILITY_BEFORE_DEPARTURE", 17);
	public static final RateRestrictionEnum NO_RESTRICTION 					= new RateRestrictionEnum("NO_RESTRICTION", 18);
	public static final RateRestrictionEnum NO_STOPOVER 					= new RateRestrictionEnum("NO_STOPOVER", 19);
	public static final RateRestrictionEnum NO_TRANSFER_RESTRICTION 		= new RateRestrictionEnum("NO_TRANSFER_RESTRICTION", 20);
	public static final RateRestrictionEnum PENALTY 						= new RateRestrictionEnum("PENALTY", 21);
	public static final RateRestrictionEnum REFUNDABILITY 					= new RateRestrictionEnum("REFUNDABILITY", 22);
	public static final RateRestrictionEnum REFUNDABILITY_BEFORE_DEPARTURE	 = new RateRestrictionEnum("REFUNDABILITY_BEFORE_DEPARTURE", 23);
	public static final RateRestrictionEnum STOPOVER 						= new RateRestrictionEnum("STOPOVER", 24);
	public static final RateRestrictionEnum TRANSFER_RESTRICTION 			= new RateRestrictionEnum("TRANSFER_RESTRICTION", 25);

	// All constants in ordinal order
	private static final RateRestrictionEnum[] VALUES = {
		ADVANCE_PURCHASE, ECONOMY_UNRESTRICTED, EXCHANGEABLE, FLIGHT_RESTRICTION, FORCE_PTC, MAXIMUM_STAY,
		MINIMUM_MAXIMUM_STAY, MINIMUM_STAY, NO_ADVANCE_PURCHASE, NO_DAY_TIME_FARES, NO_EXCHANGEABLE,
		NO_FLIGHT_RESTRICTION, NO_MAXIMUM_STAY, NO_MINIMUM_MAXIMUM_STAY, NO_MINIMUM_STAY, NO_PENALTY,
		NO_REFUNDABILITY, NO_REFUNDABILITY_BEFORE_DEPARTURE, NO_RESTRICTION, NO_STOPOVER,
		NO_TRANSFER_RESTRICTION, PENALTY, REFUNDABILITY, REFUNDABILITY_BEFORE_DEPARTURE, STOPOVER,
		TRANSFER_RESTRICTION
	};

	/**
	 * Private, so no code outside this class can create further instances. The name and ordinal go
	 * straight to the base class.
	 */
	private RateRestrictionEnum(String name, int ordinal)
	{
		super(name, ordinal);
	}

	/**
	 * Returns a clone of VALUES. A caller that overwrites entries in the returned array leaves the
	 * shared array, and every later call, unchanged; the constants themselves are the same
	 * objects.
	 */
	public static final RateRestrictionEnum[] values()
	{
		return VALUES.clone();
	}

	/**
	 * Delegates to the base class lookup with this class as the key and casts the result back to
	 * RateRestrictionEnum. RateRestrictionQualified.readExternal relies on it to turn a name read
	 * from a stream back into a constant.
	 */
	public static final RateRestrictionEnum valueOf(String name)
	{
		return (RateRestrictionEnum) Enum.valueOf(RateRestrictionEnum.class, name);
	}
}
