/*
 * Fixed set of five cabin constants built on the shared Enum base, each with a name and an ordinal
 * from 0 to 4.
 */
package com.dalrotia.ocg.objectmodel.air;

public final class AirCabin extends com.dalrotia.ocg.objectmodel.lang.Enum {


	/**
	 * RESTRICTED CABIN but serve at economy rate
	 */
	public static final AirCabin ECONOMY_RESTRICTED = new AirCabin("ECONOMY_RESTRICTED", 0);
	
	public static final AirCabin ECONOMY_PREMIUM = new AirCabin("ECONOMY_PREMIUM", 1);
	
	public static final AirCabin BUSINESS = new AirCabin("BUSINESS", 2);
	
	public static final AirCabin FIRST = new AirCabin("FIRST", 3);
	
	public static final AirCabin ECONOMY = new AirCabin("ECONOMY", 4);

	/**
	 * Kept in ordinal order, so ECONOMY, with ordinal 4, comes last.
	 */
	private static final AirCabin[] VALUES = { ECONOMY_RESTRICTED, ECONOMY_PREMIUM, BUSINESS, FIRST, ECONOMY };


	private AirCabin(String name, int ord) {
		super(name, ord);
	}

	public static final AirCabin[] values() {
		// Returns a copy, so callers cannot change the shared array.
		return VALUES.clone();
	}

	public static final AirCabin valueOf(String name) {
		return (AirCabin) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(AirCabin.class, name);
	}

}
