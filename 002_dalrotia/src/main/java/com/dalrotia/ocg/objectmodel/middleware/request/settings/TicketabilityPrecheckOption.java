/*
 * Defines a closed set of three ticketability precheck options on the project's own Enum base
 * class, with ordinals 0 to 2.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

public final class TicketabilityPrecheckOption extends com.dalrotia.ocg.objectmodel.lang.Enum {

	public static final TicketabilityPrecheckOption INCLUDE_VALIDATING_CARRIER_WITHOUT_CHECK_RESULT = new TicketabilityPrecheckOption("INCLUDE_VALIDATING_CARRIER_WITHOUT_CHECK_RESULT", 0);

	public static final TicketabilityPrecheckOption INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT = new TicketabilityPrecheckOption("INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT", 1);

	public static final TicketabilityPrecheckOption EXCLUDE_VALIDATING_CARRIER = new TicketabilityPrecheckOption("EXCLUDE_VALIDATING_CARRIER", 2);

	/**
	 * Kept in ordinal order, which values() passes on to callers.
	 */
	private static final TicketabilityPrecheckOption[] VALUES = {INCLUDE_VALIDATING_CARRIER_WITHOUT_CHECK_RESULT,
			INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT,
			EXCLUDE_VALIDATING_CARRIER};

	private TicketabilityPrecheckOption(final String enumConstant, final int enumOrdinal) {
		super(enumConstant, enumOrdinal); 
	}

	public static final TicketabilityPrecheckOption[] values() {
		// A copy is returned so callers cannot change the shared array.
		return VALUES.clone();
	}

	public static final TicketabilityPrecheckOption valueOf(final String name) {
		// Lookup by constant name is left to the base Enum.valueOf.
		return (TicketabilityPrecheckOption) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(TicketabilityPrecheckOption.class, name);
	}
}
