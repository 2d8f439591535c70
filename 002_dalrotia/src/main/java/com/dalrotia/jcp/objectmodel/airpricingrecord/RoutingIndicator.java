/*
 * Defines two routing-indicator constants on the project's own enum base class, each with a fixed
 * name and ordinal; SegmentPricingInfo writes them by name and reads them back through valueOf.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

/**
 * Routing Indicator
 */
public final class RoutingIndicator extends com.dalrotia.ocg.objectmodel.lang.Enum {

	public static final RoutingIndicator ARNK = new RoutingIndicator("ARNK", 0);

	public static final RoutingIndicator OPEN = new RoutingIndicator("OPEN", 1);

	private static final RoutingIndicator[] VALUES = {RoutingIndicator.ARNK, RoutingIndicator.OPEN};

	private RoutingIndicator(final String name, final int ordinal) {
		super(name, ordinal);
	}

	public static final RoutingIndicator[] values() {
		// Returns a copy so callers cannot alter the shared array.
		return VALUES.clone();
	}

	public static final RoutingIndicator valueOf(final String name) {
		return (RoutingIndicator) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(RoutingIndicator.class, name);
	}

}
