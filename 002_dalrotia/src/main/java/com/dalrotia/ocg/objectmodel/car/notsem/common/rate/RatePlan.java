/*
 * Defines RatePlan as a closed set of five constants built on the object model's own Enum base,
 * each created with a name and an ordinal from 0 to 4. Lookup by name and the text form both come
 * back to those same five names, so a constant survives a round trip through its name.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.rate;

public final class RatePlan extends com.dalrotia.ocg.objectmodel.lang.Enum {
	public static final RatePlan WD = new RatePlan("WD", 0);
	public static final RatePlan ES = new RatePlan("ES", 1);
	public static final RatePlan MY = new RatePlan("MY", 2);
	public static final RatePlan WY = new RatePlan("WY", 3);
	public static final RatePlan DY = new RatePlan("DY", 4);
	/**
	 * Holds the constants in ordinal order; values() returns a clone, so callers can alter their
	 * copy without touching this array.
	 */
	private static final RatePlan[] $VALUES = {RatePlan.WD, RatePlan.ES, RatePlan.MY, RatePlan.WY, RatePlan.DY};

	private RatePlan(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final RatePlan[] values() {
		return $VALUES.clone();
	}

	/**
	 * Checks the five known names first and passes any other string to the base Enum lookup; a
	 * null name throws NullPointerException at the first equals call.
	 */
	public static final RatePlan valueOf(String name) {
		if (name.equals("WD")) {
			return WD;
		} else if (name.equals("ES")) {
			return ES;
		} else if (name.equals("MY")) {
			return MY;
		} else if (name.equals("WY")) {
			return WY;
		} else if (name.equals("DY")) {
			return DY;
		} else {
			return (RatePlan) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(RatePlan.class, name);
		}
	}

	/**
	 * Each known constant yields the name it was built with, so valueOf(toString()) returns the
	 * same constant.
	 */
	public String toString() {
		if (this.equals(RatePlan.WD)) {
			return "WD";
		} else if (this.equals(RatePlan.ES)) {
			return "ES";
		} else if (this.equals(RatePlan.MY)) {
			return "MY";
		} else if (this.equals(RatePlan.WY)) {
			return "WY";
		} else if (this.equals(RatePlan.DY)) {
			return "DY";
		} else {
			return this.name();
		}
	}

}
