/*
 * Defines a fixed set of two ticketless modes on the package's Enum base class: EBILLET with
 * ordinal 0 and TICKETLESS with ordinal 1. values returns a fresh array copy, so callers cannot
 * change VALUES, and valueOf looks a constant up by name through the base class.
 */
package com.dalrotia.ocg.objectmodel.common.journey.availability;

/**
 * Ticketless
 *
 */
public final class MODTicketless extends com.dalrotia.ocg.objectmodel.lang.Enum {
    public static final MODTicketless EBILLET = new MODTicketless("EBILLET", 0);

    public static final MODTicketless TICKETLESS = new MODTicketless("TICKETLESS", 1);

    private static final MODTicketless[] VALUES = {EBILLET, TICKETLESS};

    private MODTicketless(String name, int ordinal) {
        super(name, ordinal);
    }

    public static final MODTicketless[] values() {
        return VALUES.clone();
    }

    public static final MODTicketless valueOf(String name) {
        return (MODTicketless) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(MODTicketless.class, name);
    }
}
