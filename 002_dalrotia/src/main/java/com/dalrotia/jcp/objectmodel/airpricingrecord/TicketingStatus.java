/*
 * Defines five ticketing-status constants on the project's enum base class, with ordinals 0 to 4.
 * SegmentPricingInfo stores one per segment, writes it by name and rebuilds it with valueOf, so
 * each constant's name string is part of that serialized form.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

/**
 * Ticketing Status
 */
public final class TicketingStatus extends com.dalrotia.ocg.objectmodel.lang.Enum {

	public static final TicketingStatus SPACE_AVAILABLE = new TicketingStatus("SPACE_AVAILABLE", 0);

	public static final TicketingStatus NOSEAT = new TicketingStatus("NOSEAT", 1);

	public static final TicketingStatus CANCELLED = new TicketingStatus("CANCELLED", 2);

	public static final TicketingStatus REQUESTED = new TicketingStatus("REQUESTED", 3);

	public static final TicketingStatus CONFIRMED = new TicketingStatus("CONFIRMED", 4);

	/**
	 * The order here matches the ordinals and is the order values returns.
	 */
	private static final TicketingStatus[] VALUES = {TicketingStatus.SPACE_AVAILABLE, TicketingStatus.NOSEAT,
			TicketingStatus.CANCELLED, TicketingStatus.REQUESTED, TicketingStatus.CONFIRMED};

	private TicketingStatus(final String name, final int ordinal) {
		super(name, ordinal);
	}

	public static final TicketingStatus[] values() {
		return VALUES.clone();
	}

	public static final TicketingStatus valueOf(final String name) {
		return (TicketingStatus) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(TicketingStatus.class, name);
	}

}
