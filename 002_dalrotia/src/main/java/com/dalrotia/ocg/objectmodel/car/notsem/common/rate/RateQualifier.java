/*
 * Defines RateQualifier as a closed set of three constants on the object model's own Enum base,
 * with ordinals 0 to 2. valueOf and toString map between a constant and its name, so each constant
 * survives a round trip through its text.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.rate;

public final class RateQualifier extends com.dalrotia.ocg.objectmodel.lang.Enum {
	public static final RateQualifier PREPAID = new RateQualifier("PREPAID", 0);
	public static final RateQualifier QUOTED = new RateQualifier("QUOTED", 1);
	public static final RateQualifier GUARANTEED = new RateQualifier("GUARANTEED", 2);
	/**
	 * Kept in ordinal order; values() returns a clone, so changes to the returned array do not
	 * reach this one.
	 */
	private static final RateQualifier[] $VALUES = {RateQualifier.PREPAID, RateQualifier.QUOTED,
			RateQualifier.GUARANTEED};

	private RateQualifier(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final RateQualifier[] values() {
		return $VALUES.clone();
	}

	/**
	 * The three known names are matched directly and any other string goes to the base Enum
	 * lookup; a null name throws NullPointerException at the first equals call.
	 */
	public static final RateQualifier valueOf(String name) {
		if (name.equals("PREPAID")) {
			return PREPAID;
		} else if (name.equals("QUOTED")) {
			return QUOTED;
		} else if (name.equals("GUARANTEED")) {
			return GUARANTEED;
		} else {
			return (RateQualifier) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(RateQualifier.class, name);
		}
	}

	public String toString() {
		if (this.equals(RateQualifier.PREPAID)) {
			return "PREPAID";
		} else if (this.equals(RateQualifier.QUOTED)) {
			return "QUOTED";
		} else if (this.equals(RateQualifier.GUARANTEED)) {
			return "GUARANTEED";
		} else {
			return this.name();
		}
	}

}
