/*
 * Defines seven distance-unit constants on the project's Enum base. Each has a short text code
 * that toString returns and valueOf also accepts.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

public final class DistanceUnitEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

	public static final DistanceUnitEnum INCHES = new DistanceUnitEnum("INCHES", 0);
	public static final DistanceUnitEnum KILOMETERS = new DistanceUnitEnum("KILOMETERS", 1);
	public static final DistanceUnitEnum FEET = new DistanceUnitEnum("FEET", 2);
	public static final DistanceUnitEnum YARDS = new DistanceUnitEnum("YARDS", 3);
	public static final DistanceUnitEnum METRES = new DistanceUnitEnum("METRES", 4);
	public static final DistanceUnitEnum MILES = new DistanceUnitEnum("MILES", 5);
	public static final DistanceUnitEnum CENTIMETRES = new DistanceUnitEnum("CENTIMETRES", 6);
	/**
	 * Array order matches each constant's ordinal, 0 to 6.
	 */
	private static final DistanceUnitEnum[] VALUES = {INCHES, KILOMETERS, FEET, YARDS, METRES, MILES, CENTIMETRES};

	private DistanceUnitEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final DistanceUnitEnum[] values() {
		return VALUES.clone();
	}

	public static final DistanceUnitEnum valueOf(String name) {
		// Short codes are matched case-sensitively before the full-name lookup: "m" gives METRES
		// while "M" gives MILES, and "METRES" falls through to the base lookup. A null name throws
		// NullPointerException here.
		if (name.equals("in")) return INCHES;
		if (name.equals("K")) return KILOMETERS;
		if (name.equals("ft")) return FEET;
		if (name.equals("yd")) return YARDS;
		if (name.equals("m")) return METRES;
		if (name.equals("M")) return MILES;
		if (name.equals("cm")) return CENTIMETRES;
		return (DistanceUnitEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(DistanceUnitEnum.class, name);
	}

	public String toString() {
		// Each constant prints as its short code, so toString and valueOf round-trip, for example
		// CENTIMETRES to "cm" and back.
		if (this.equals(INCHES)) return "in";
		if (this.equals(KILOMETERS)) return "K";
		if (this.equals(FEET)) return "ft";
		if (this.equals(YARDS)) return "yd";
		if (this.equals(METRES)) return "m";
		if (this.equals(MILES)) return "M";
		if (this.equals(CENTIMETRES)) return "cm";
		return this.name();
	}

}
