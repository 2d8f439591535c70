/*
 * Defines seven weight units as singleton instances of the project's Enum base class. values
 * returns a fresh copy of the constant array, so callers cannot reorder or replace the shared one.
 * valueOf delegates name lookup to the base class.
 */
package com.dalrotia.ocg.objectmodel.common.dimension;

public final class WeightUnit extends com.dalrotia.ocg.objectmodel.lang.Enum
{
	public static final WeightUnit UK_LBS    = new WeightUnit("UK_LBS", 0);
	public static final WeightUnit US_OZ     = new WeightUnit("US_OZ", 1);
	public static final WeightUnit UK_OZ     = new WeightUnit("UK_OZ", 2);
	public static final WeightUnit KILOGRAMS = new WeightUnit("KILOGRAMS", 3);
	public static final WeightUnit GRAMS     = new WeightUnit("GRAMS", 4);
	public static final WeightUnit NEWTONS   = new WeightUnit("NEWTONS", 5);
	public static final WeightUnit US_LBS    = new WeightUnit("US_LBS", 6);

	/**
	 * Array order matches the ordinals passed to each constructor, 0 through 6.
	 */
	private static final WeightUnit[] $VALUES = { WeightUnit.UK_LBS, WeightUnit.US_OZ, WeightUnit.UK_OZ,
			WeightUnit.KILOGRAMS, WeightUnit.GRAMS, WeightUnit.NEWTONS, WeightUnit.US_LBS };

	private WeightUnit(String name, int ordinal)
	{
		super(name, ordinal);
	}

	public static final WeightUnit[] values()
	{
		return $VALUES.clone();
	}

	public static final WeightUnit valueOf(String name)
	{
		return (WeightUnit) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(WeightUnit.class, name);
	}
}
