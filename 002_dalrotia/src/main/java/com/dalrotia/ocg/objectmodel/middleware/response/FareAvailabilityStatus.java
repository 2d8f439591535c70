/*
 * Defines a fixed set of three fare availability states as singleton constants built on the
 * project's Enum base. Lookup by name and string conversion are done by explicit comparisons
 * against those constants.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class FareAvailabilityStatus extends Enum {
	public final static FareAvailabilityStatus UNKNOWN = new FareAvailabilityStatus(
			"UNKNOWN", 0);

	public final static FareAvailabilityStatus NOT_AVAILABLE = new FareAvailabilityStatus(
			"NOT_AVAILABLE", 1);

	public final static FareAvailabilityStatus AVAILABLE = new FareAvailabilityStatus(
			"AVAILABLE", 2);

	private final static FareAvailabilityStatus[] VALUES = { UNKNOWN,
			NOT_AVAILABLE, AVAILABLE };

	private FareAvailabilityStatus(String name, int ordinal) {
		super(name, ordinal);
	}

	public final static FareAvailabilityStatus[] values() {
		// Returns a copy, so callers cannot change the shared VALUES array.
		return VALUES.clone();
	}

	public final static FareAvailabilityStatus valueOf(String name) {
		// A null name throws NullPointerException here; names other than the three listed are
		// passed on to Enum.valueOf.
		if (name.equals("UNKNOWN")) {
			return UNKNOWN;
		} else if (name.equals("NOT_AVAILABLE")) {
			return NOT_AVAILABLE;
		} else if (name.equals("AVAILABLE")) {
			return AVAILABLE;
		}

		return (FareAvailabilityStatus) Enum.valueOf(
				FareAvailabilityStatus.class, name);
	}

	public String toString() {
		if (this.equals(UNKNOWN)) {
			return "UNKNOWN";
		} else if (this.equals(NOT_AVAILABLE)) {
			return "NOT_AVAILABLE";
		} else if (this.equals(AVAILABLE)) {
			return "AVAILABLE";
		}

		return name();
	}

}
