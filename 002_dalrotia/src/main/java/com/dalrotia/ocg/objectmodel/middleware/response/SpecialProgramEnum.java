/*
 * Defines four special-program constants on the project's own Enum base, with ordinals 0 to 3.
 * valueOf and toString translate between these constants and three-letter codes, so toString
 * output parses back through valueOf. Forms written with name() also parse, because valueOf falls
 * back to lookup by constant name.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

public final class SpecialProgramEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

	public static final SpecialProgramEnum TRAVEL_PASS_CORPORATE = new SpecialProgramEnum("TRAVEL_PASS_CORPORATE", 0);
	public static final SpecialProgramEnum TRAVEL_PASS_PERSONAL = new SpecialProgramEnum("TRAVEL_PASS_PERSONAL", 1);
	public static final SpecialProgramEnum MALMO = new SpecialProgramEnum("MALMO", 2);
	public static final SpecialProgramEnum AIR_FRANCE_SUBSCRIBER = new SpecialProgramEnum("AIR_FRANCE_SUBSCRIBER", 3);
	/**
	 * Backs values(); the order here matches the ordinals.
	 */
	private static final SpecialProgramEnum[] VALUES = {SpecialProgramEnum.TRAVEL_PASS_CORPORATE,
			SpecialProgramEnum.TRAVEL_PASS_PERSONAL, SpecialProgramEnum.MALMO, SpecialProgramEnum.AIR_FRANCE_SUBSCRIBER};


	private SpecialProgramEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final SpecialProgramEnum[] values() {
		// Cloned so that callers cannot reorder or overwrite the shared array.
		return VALUES.clone();
	}

	// Accepts the short program codes as well as the constant names.
	public static final SpecialProgramEnum valueOf(String name) {
		// A null name throws NullPointerException here, before the base lookup is reached.
		if (name.equals("TPC")) {
			return TRAVEL_PASS_CORPORATE;
		}
		if (name.equals("PTP")) {
			return TRAVEL_PASS_PERSONAL;
		}
		if (name.equals("MEP")) {
			return MALMO;
		}
		if (name.equals("AFS")) {
			return AIR_FRANCE_SUBSCRIBER;
		}
		// Any name other than the four codes goes to the base lookup by constant name, e.g.
		// "MALMO" also yields MALMO.
		return (SpecialProgramEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(SpecialProgramEnum.class, name);
	}


	// Returns the short program code.
	public String toString() {
		if (equals(SpecialProgramEnum.TRAVEL_PASS_CORPORATE)) {
			return "TPC";
		}
		if (equals(SpecialProgramEnum.TRAVEL_PASS_PERSONAL)) {
			return "PTP";
		}
		if (equals(SpecialProgramEnum.MALMO)) {
			return "MEP";
		}
		if (equals(SpecialProgramEnum.AIR_FRANCE_SUBSCRIBER)) {
			return "AFS";
		}
		return name();
	}

}
