/*
 * Closed set of four rounding kinds built as singleton constants on the project's own Enum base,
 * listed in ordinal order for values() and looked up by name through valueOf.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency;

import com.dalrotia.ocg.objectmodel.lang.Enum;

/**
 * Enum class of the rounding types.
 */
public final class RoundingTypeEnum extends Enum {

	public static final RoundingTypeEnum ROUNDED_AS_CHARGE 
		= new RoundingTypeEnum("ROUNDED_AS_CHARGE",0);
	public static final RoundingTypeEnum ROUNDED_AS_FARE
		= new RoundingTypeEnum("ROUNDED_AS_FARE",1);
	public static final RoundingTypeEnum ROUNDED_AS_MILES 
		= new RoundingTypeEnum("ROUNDED_AS_MILES",2);
	public static final RoundingTypeEnum TRUNCATED 
		= new RoundingTypeEnum("TRUNCATED",3);

	/**
	 * Lists every constant in ordinal order; values() hands out a clone so this shared array stays
	 * unchanged.
	 */
	private static final RoundingTypeEnum[] VALUES = {ROUNDED_AS_CHARGE,
		ROUNDED_AS_FARE, ROUNDED_AS_MILES, TRUNCATED};

	private RoundingTypeEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final RoundingTypeEnum[] values() {
		return VALUES.clone();
	}

	public static final RoundingTypeEnum valueOf(String name) {
		return (RoundingTypeEnum) Enum.valueOf(RoundingTypeEnum.class, name);
	}
}
