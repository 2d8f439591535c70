/*
 * Closed set of two conversion kinds, CURRENCY and MILES, built as singleton constants on the
 * project's own Enum base class.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency;

import com.dalrotia.ocg.objectmodel.lang.Enum;

/**
 * Enum class of the conversion types.
 */
public final class ConversionTypeEnum extends Enum {

	public static final ConversionTypeEnum CURRENCY 
		= new ConversionTypeEnum("CURRENCY",0);
	public static final ConversionTypeEnum MILES 
		= new ConversionTypeEnum("MILES",1);

	/**
	 * Array order matches the ordinals; values() returns a clone so callers cannot reorder or
	 * overwrite this shared array.
	 */
	private static final ConversionTypeEnum[] VALUES = {CURRENCY, MILES};

	private ConversionTypeEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final ConversionTypeEnum[] values() {
		return VALUES.clone();
	}

	public static final ConversionTypeEnum valueOf(String name) {
		return (ConversionTypeEnum) Enum.valueOf(ConversionTypeEnum.class, name);
	}
}
