/*
 * Defines the paper and electronic ticket-type constants on the project's enum base class, with
 * ordinals 0 and 1; values returns a fresh copy of both, and valueOf resolves a name through the
 * base class.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

/**
 * Ticket Type
 */
public final class TicketType extends com.dalrotia.ocg.objectmodel.lang.Enum {

	/** Paper. */
	public static final TicketType PAPER = new TicketType("PAPER", 0);

	/** Electronic. */
	public static final TicketType ELECTRONIC = new TicketType("ELECTRONIC", 1);

	private static final TicketType[] VALUES = {TicketType.PAPER, TicketType.ELECTRONIC};

	private TicketType(final String name, final int ordinal) {
		super(name, ordinal);
	}

	public static final TicketType[] values() {
		return VALUES.clone();
	}

	public static final TicketType valueOf(final String name) {
		return (TicketType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(TicketType.class, name);
	}

}
