package com.dalrotia.jcp.objectmodel.ruleservice;

/**
 * Enumeration of coach types.
 */
public final class CoachTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

	/**
	 * Enumeration value BUSINESS.
	 */
	public static final CoachTypeEnum BUSINESS = new CoachTypeEnum( "BUSINESS", 0 );
	/**
	 * Enumeration value FAMILY.
	 */
	public static final CoachTypeEnum FAMILY = new CoachTypeEnum( "FAMILY", 1 );
	/**
	 * Enumeration value QUIET.
	 */
	public static final CoachTypeEnum QUIET = new CoachTypeEnum( "QUIET", 2 );

	/**
	 * This array is declared after the constants because static fields initialise in text order;
	 * placed earlier, it would hold nulls.
	 */
	private static final CoachTypeEnum[] VALUES = { BUSINESS, FAMILY, QUIET };

	/**
	 * Private signature, implementation not intended to be used outside of this class
	 * @param id the Enum id (String)
	 * @param ordinal the position of the value
	 */
	private CoachTypeEnum(String id, int ordinal) {
		super( id, ordinal );
	}

	/**
	 * @return a copy of all enumeration values, in declaration order.
	 */
	public static final CoachTypeEnum[] values() {
		// A copy is returned so callers cannot reorder or replace entries in the shared array.
		return VALUES.clone();
	}

	/**
	 * @param name the name of the value
	 * @return the enumeration value with the given name.
	 */
	public static final CoachTypeEnum valueOf(String name) {
		// Lookup is by the name string passed to the constructor, such as "QUIET", through the
		// base Enum class.
		return (CoachTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf( CoachTypeEnum.class, name );
	}
}
