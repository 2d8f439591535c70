package com.dalrotia.jcp.objectmodel.miscpricingrecord.history;

/**
 * Miscellaneous Pricing Record.<br>
*
 */
public final class MiscPricingRecordType extends com.dalrotia.ocg.objectmodel.lang.Enum {

	/**
	 * NEW_TSM_P.
	 */
	public static final MiscPricingRecordType NEW_TSM_P = new MiscPricingRecordType("NEW_TSM_P", 0);

	/**
	 * OLD_TSM_P.
	 */
	public static final MiscPricingRecordType OLD_TSM_P = new MiscPricingRecordType("OLD_TSM_P", 1);

	/**
	 * TSM_F.
	 */
	public static final MiscPricingRecordType TSM_F = new MiscPricingRecordType("TSM_F", 2);

	/**
	 * TSM_M.
	 */
	public static final MiscPricingRecordType TSM_M = new MiscPricingRecordType("TSM_M", 3);

	/**
	 * TSM_S.
	 */
	public static final MiscPricingRecordType TSM_S = new MiscPricingRecordType("TSM_S", 4);

	/**
	 * TSM_X.
	 */
	public static final MiscPricingRecordType TSM_X = new MiscPricingRecordType("TSM_X", 5);

	/**
	 * All the values, in ordinal order.
	 */
	private static final MiscPricingRecordType[] VALUES = {NEW_TSM_P, OLD_TSM_P, TSM_F, TSM_M, TSM_S,
			TSM_X};

	/**
	 * Constructor.
	 * 
	 * @param name
	 *            the name.
	 * @param ordinal
	 *            the ordinal.
	 */
	private MiscPricingRecordType(String name, int ordinal) {
		// The constructor is private and the class is final, so these six constants are the only
		// values. Each ordinal matches the constant's position in VALUES.
		super(name, ordinal);
	}

	/**
	 * @return a copy of all the values.
	 */
	public static final MiscPricingRecordType[] values() {
		// A copy is returned so callers cannot alter the shared array.
		return VALUES.clone();
	}

	/**
	 * Returns the value with the given name.
	 * 
	 * @param name
	 *            the name.
	 * @return the value.
	 */
	public static final MiscPricingRecordType valueOf(String name) {
		// Looks up a constant by the name that the history header's writeExternal writes with
		// name().
		return (MiscPricingRecordType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(MiscPricingRecordType.class, name);
	}

}
