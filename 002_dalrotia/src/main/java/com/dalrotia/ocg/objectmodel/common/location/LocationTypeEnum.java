/*
 * Defines four fixed location kinds as instances of the project's Enum base class, each with a
 * name and an ordinal from 0 to 3. toString gives a "Location.TYPE_*" display text, and valueOf
 * maps that same text back, so valueOf(x.toString()) returns x for each of the four constants.
 */
package com.dalrotia.ocg.objectmodel.common.location;

public final class LocationTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
	public static final LocationTypeEnum TRAIN_STATION = new LocationTypeEnum("TRAIN_STATION", 0);

	public static final LocationTypeEnum CITY = new LocationTypeEnum("CITY", 1);

	public static final LocationTypeEnum AIRPORT = new LocationTypeEnum("AIRPORT", 2);

	public static final LocationTypeEnum HELIPORT = new LocationTypeEnum("HELIPORT", 3);

	private static final LocationTypeEnum[] VALUES = {TRAIN_STATION, CITY, AIRPORT, HELIPORT};

	private LocationTypeEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	/**
	 * Returns a copy so callers cannot reorder or replace entries in the shared VALUES array.
	 */
	public static final LocationTypeEnum[] values() {
		return VALUES.clone();
	}

	// Accepts both the "Location.TYPE_*" display form and the plain constant name.
	public static final LocationTypeEnum valueOf(String name) {
		// A null name throws NullPointerException here, before the base lookup is tried.
		if (name.equals("Location.TYPE_TRAIN_STATION")) {
			return TRAIN_STATION;
		} else if (name.equals("Location.TYPE_CITY")) {
			return CITY;
		} else if (name.equals("Location.TYPE_AIRPORT")) {
			return AIRPORT;
		} else if (name.equals("Location.TYPE_HELIPORT")) {
			return HELIPORT;
		}
		return (LocationTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(LocationTypeEnum.class, name);
	}

	public String toString() {
		if (equals(TRAIN_STATION)) {
			return "Location.TYPE_TRAIN_STATION";
		} else if (equals(CITY)) {
			return "Location.TYPE_CITY";
		} else if (equals(AIRPORT)) {
			return "Location.TYPE_AIRPORT";
		} else if (equals(HELIPORT)) {
			return "Location.TYPE_HELIPORT";
		}
		return name();
	}
}
