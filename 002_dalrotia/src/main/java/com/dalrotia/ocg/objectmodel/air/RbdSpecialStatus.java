/*
 * Defines eleven fixed statuses as instances of the project's Enum base, each built once in the
 * static block with a name and an ordinal. valueOf reads a short code and toString writes one, so
 * valueOf(s.toString()) returns s for every constant. A string that matches no code is passed to
 * the base class lookup.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class RbdSpecialStatus extends Enum {

	public static final RbdSpecialStatus NOT_KNOWN;

	public static final RbdSpecialStatus FULL;

	public static final RbdSpecialStatus SOLD;

	public static final RbdSpecialStatus EMPTY;

	public static final RbdSpecialStatus CLOSED;

	public static final RbdSpecialStatus TICKETLESS_ACCESS_CARRIER;

	public static final RbdSpecialStatus DEPARTED_OR_SHUTTLE_CLASS_NAME_BLANK;

	public static final RbdSpecialStatus CANCELLED;

	public static final RbdSpecialStatus WAITLISTED;

	public static final RbdSpecialStatus ON_REQUEST;

	public static final RbdSpecialStatus WAITLISTED_AIR;

	private static final RbdSpecialStatus[] VALUES;

	static {
		NOT_KNOWN = new RbdSpecialStatus("NOT_KNOWN", 0);
		FULL = new RbdSpecialStatus("FULL", 1);
		SOLD = new RbdSpecialStatus("SOLD", 2);
		EMPTY = new RbdSpecialStatus("EMPTY", 3);
		CLOSED = new RbdSpecialStatus("CLOSED", 4);
		TICKETLESS_ACCESS_CARRIER = new RbdSpecialStatus("TICKETLESS_ACCESS_CARRIER", 5);
		DEPARTED_OR_SHUTTLE_CLASS_NAME_BLANK = new RbdSpecialStatus("DEPARTED_OR_SHUTTLE_CLASS_NAME_BLANK", 6);
		CANCELLED = new RbdSpecialStatus("CANCELLED", 7);
		WAITLISTED = new RbdSpecialStatus("WAITLISTED", 8);
		ON_REQUEST = new RbdSpecialStatus("ON_REQUEST", 9);
		WAITLISTED_AIR = new RbdSpecialStatus("WAITLISTED_AIR", 10);
		// Must come after all eleven constants are built, since an earlier line would fill the
		// array with nulls; it keeps ordinal order, so VALUES[i] has ordinal i.
		VALUES = new RbdSpecialStatus[] { NOT_KNOWN, FULL, SOLD, EMPTY, CLOSED,
				TICKETLESS_ACCESS_CARRIER, DEPARTED_OR_SHUTTLE_CLASS_NAME_BLANK,
				CANCELLED, WAITLISTED, ON_REQUEST, WAITLISTED_AIR };
	}

	/**
	 * Private, so no instances exist beyond those built in the static block.
	 */
	private RbdSpecialStatus(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final RbdSpecialStatus[] values() {
		// Returns a new array on each call, so a caller writing into it cannot change VALUES.
		return VALUES.clone();
	}

	public static final RbdSpecialStatus valueOf(String name) {
		// A null name throws NullPointerException here. Matching is exact: " " (one space) gives
		// EMPTY, "0" gives WAITLISTED_AIR, and "s" matches nothing.
		if (name.equals("N/A")) {
			return RbdSpecialStatus.NOT_KNOWN;
		} else if (name.equals("N")) {
			return RbdSpecialStatus.FULL;
		} else if (name.equals("S")) {
			return RbdSpecialStatus.SOLD;
		} else if (name.equals(" ")) {
			return RbdSpecialStatus.EMPTY;
		} else if (name.equals("C")) {
			return RbdSpecialStatus.CLOSED;
		} else if (name.equals("A")) {
			return RbdSpecialStatus.TICKETLESS_ACCESS_CARRIER;
		} else if (name.equals("-")) {
			return RbdSpecialStatus.DEPARTED_OR_SHUTTLE_CLASS_NAME_BLANK;
		} else if (name.equals("X")) {
			return RbdSpecialStatus.CANCELLED;
		} else if (name.equals("L")) {
			return RbdSpecialStatus.WAITLISTED;
		} else if (name.equals("R")) {
			return RbdSpecialStatus.ON_REQUEST;
		} else if (name.equals("0")) {
			return RbdSpecialStatus.WAITLISTED_AIR;
		} else {
			// Any other string, including a constant name such as "FULL", goes to the base class
			// lookup.
			return (RbdSpecialStatus) Enum.valueOf(RbdSpecialStatus.class, name);
		}
	}

	public String toString() {
		// Reverse of the valueOf table: NOT_KNOWN gives the three-character "N/A", EMPTY a single
		// space, the rest one character each.
		if (equals(RbdSpecialStatus.NOT_KNOWN)) {
			return "N/A";
		} else if (equals(RbdSpecialStatus.FULL)) {
			return "N";
		} else if (equals(RbdSpecialStatus.SOLD)) {
			return "S";
		} else if (equals(RbdSpecialStatus.EMPTY)) {
			return " ";
		} else if (equals(RbdSpecialStatus.CLOSED)) {
			return "C";
		} else if (equals(RbdSpecialStatus.TICKETLESS_ACCESS_CARRIER)) {
			return "A";
		} else if (equals(RbdSpecialStatus.DEPARTED_OR_SHUTTLE_CLASS_NAME_BLANK)) {
			return "-";
		} else if (equals(RbdSpecialStatus.CANCELLED)) {
			return "X";
		} else if (equals(RbdSpecialStatus.WAITLISTED)) {
			return "L";
		} else if (equals(RbdSpecialStatus.ON_REQUEST)) {
			return "R";
		} else if (equals(RbdSpecialStatus.WAITLISTED_AIR)) {
			return "0";
		} else {
			return this.name();
		}
	}

}
