/*
 * Defines a fixed set of two withhold options, TAX and SURCHARGE, on the project's own Enum base
 * class, with lookup by name and a values() method that hands out copies.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

/**
 * Withhold options enumeration.
 */
public final class WithholdOptionEnum 
	extends com.dalrotia.ocg.objectmodel.lang.Enum{
	
	public static final WithholdOptionEnum TAX = new WithholdOptionEnum("TAX", 0);
	public static final WithholdOptionEnum SURCHARGE = new WithholdOptionEnum("SURCHARGE", 1);
	/**
	 * Kept in the same order as the numeric values 0 and 1 given to the constants above.
	 */
	private static final WithholdOptionEnum[] VALUES = {WithholdOptionEnum.TAX, WithholdOptionEnum.SURCHARGE};
	
	private WithholdOptionEnum(String name, int value) {
		super(name, value);
	}

	public static final WithholdOptionEnum[] values() {
		// Returns a fresh copy, so changing the returned array leaves VALUES unchanged.
		return VALUES.clone();
	}

	public static final WithholdOptionEnum valueOf(String name) {
		return (WithholdOptionEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(WithholdOptionEnum.class, name);
	}
}
