/*
 * Closed set of five discount types, each with a name string equal to its constant name and an int
 * value from 0 to 4 in declaration order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

public final class CustomerDiscountTypeEnum extends
		com.dalrotia.ocg.objectmodel.lang.Enum {
	/** This class cannot be instantiated from outside this class */
	private CustomerDiscountTypeEnum(String name, int intValue) {
		super(name, intValue);
	}

	public static final CustomerDiscountTypeEnum DISCOUNT = new CustomerDiscountTypeEnum(
			"DISCOUNT", 0);

	public static final CustomerDiscountTypeEnum FamiliaNumerosa = new CustomerDiscountTypeEnum(
			"FamiliaNumerosa", 1);

	public static final CustomerDiscountTypeEnum PTC = new CustomerDiscountTypeEnum(
			"PTC", 2);

	public static final CustomerDiscountTypeEnum PTC_CUMULATIVE = new CustomerDiscountTypeEnum(
			"PTC_CUMULATIVE", 3);

	public static final CustomerDiscountTypeEnum SpanishResident = new CustomerDiscountTypeEnum(
			"SpanishResident", 4);

	/**
	 * Lists the constants in int-value order; values() hands out a copy so callers cannot change
	 * this array.
	 */
	private static final CustomerDiscountTypeEnum[] VALUES = { DISCOUNT,
			FamiliaNumerosa, PTC, PTC_CUMULATIVE, SpanishResident };

	public static final CustomerDiscountTypeEnum[] values() {
		return VALUES.clone();
	}

	/**
	 * CustomerDiscount stores a type by name and reads it back through this lookup, so the name
	 * strings must stay unchanged.
	 */
	public static final CustomerDiscountTypeEnum valueOf(String name) {
		return (CustomerDiscountTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum
				.valueOf(CustomerDiscountTypeEnum.class, name);
	}

}
