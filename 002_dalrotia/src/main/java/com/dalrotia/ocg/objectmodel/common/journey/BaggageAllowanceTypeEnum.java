package com.dalrotia.ocg.objectmodel.common.journey;

/**
 * The BaggageAllowanceTypeEnum describes the type of a baggage allowance
 * (weight or pieces).
 */
public final class BaggageAllowanceTypeEnum
	extends com.dalrotia.ocg.objectmodel.lang.Enum
{
	/**
	 * These names are what BaggageAllowance writes when serializing and reads back through
	 * valueOf, so renaming an entry changes how stored data resolves.
	 */
	public static final BaggageAllowanceTypeEnum WEIGHT = new BaggageAllowanceTypeEnum("WEIGHT", 0);
	public static final BaggageAllowanceTypeEnum PIECES = new BaggageAllowanceTypeEnum("PIECES", 1);

	/**
	 * All entries of this enumeration, in ordinal order.
	 */
	private static final BaggageAllowanceTypeEnum[] $VALUES = {WEIGHT, PIECES};

	private BaggageAllowanceTypeEnum(String name, int ordinal)
	{
		super(name, ordinal);
	}

	/**
	 * Returns a copy of all entries of this enumeration.
	 * 
	 * @return the entries in ordinal order.
	 */
	public static final BaggageAllowanceTypeEnum[] values()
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
	public static final BaggageAllowanceTypeEnum valueOf(String name)
	{
		// Only the names "WEIGHT" and "PIECES" are accepted; there are no short codes.
		return (BaggageAllowanceTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(BaggageAllowanceTypeEnum.class,
				name);
	}
}
