/*
 * Defines a closed set of two availability constants in the style of an enum, built on the
 * project's own Enum base class. valueOf and toString map each constant to and from its name
 * string and fall back to the base class for anything else.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.rate;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class RateAvailability extends Enum {

	private RateAvailability(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final RateAvailability[] values() {
		// Returns a copy of the array, so callers cannot change the internal array.
		return $VALUES.clone();
	}

	public static final RateAvailability valueOf(String name) {
		if (name.equals("RATE_AVAILABLE"))
			return RateAvailability.RATE_AVAILABLE;

		if (name.equals("RATE_ON_REQUEST"))
			return RateAvailability.RATE_ON_REQUEST;

		return (RateAvailability)Enum.valueOf(RateAvailability.class, name);
	}

	public String toString() {
		if (this.equals(RateAvailability.RATE_AVAILABLE))
			return "RATE_AVAILABLE";

		if (this.equals(RateAvailability.RATE_ON_REQUEST))
			return "RATE_ON_REQUEST";

		return name();
	}

	public static final RateAvailability RATE_AVAILABLE = new RateAvailability("RATE_AVAILABLE", 0);

	public static final RateAvailability RATE_ON_REQUEST = new RateAvailability("RATE_ON_REQUEST", 1);

	private static final RateAvailability[] $VALUES = { RateAvailability.RATE_AVAILABLE,
			RateAvailability.RATE_ON_REQUEST };

}
