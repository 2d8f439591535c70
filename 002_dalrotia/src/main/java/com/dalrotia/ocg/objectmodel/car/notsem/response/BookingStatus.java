/*
 * Defines four fixed booking statuses as shared instances with ordinals 0 to 3, and converts each
 * status to and from its name string.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.response;

/**
 * A type safe enum styled class containing possible booking statuses.
 */
public final class BookingStatus extends com.dalrotia.ocg.objectmodel.lang.Enum {
	/**
	 * On request.
	 */
	public static final BookingStatus ON_REQUEST = new BookingStatus("ON_REQUEST", 0);

	/**
	 * Confirmed.
	 */
	public static final BookingStatus CONFIRMED = new BookingStatus("CONFIRMED", 1);

	/**
	 * Failed.
	 */
	public static final BookingStatus FAILED = new BookingStatus("FAILED", 2);

	/**
	 * Unconfirmed.
	 */
	public static final BookingStatus UNCONFIRMED = new BookingStatus("UNCONFIRMED", 3);

	private static final BookingStatus[] $VALUES = {ON_REQUEST, CONFIRMED, FAILED, UNCONFIRMED};

	private BookingStatus(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final BookingStatus[] values() {
		return $VALUES.clone();
	}

	/**
	 * Checks the four known names first, case-sensitively, so "CONFIRMED" returns CONFIRMED
	 * directly; other strings go to the base enum lookup, and a null name throws
	 * NullPointerException at the first equals call.
	 */
	public static final BookingStatus valueOf(String name) {
		if (name.equals("ON_REQUEST")) {
			return ON_REQUEST;
		}
		else if (name.equals("CONFIRMED")) {
			return CONFIRMED;
		}
		else if (name.equals("FAILED")) {
			return FAILED;
		}
		else if (name.equals("UNCONFIRMED")) {
			return UNCONFIRMED;
		}
		else {
			return (BookingStatus) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(BookingStatus.class, name);
		}
	}

	/**
	 * Each known constant yields the string it was built with, so valueOf(s.toString()) gives back
	 * s for all four; anything else falls back to name().
	 */
	public String toString() {
		if (this.equals(ON_REQUEST)) {
			return "ON_REQUEST";
		}
		else if (this.equals(CONFIRMED)) {
			return "CONFIRMED";
		}
		else if (this.equals(FAILED)) {
			return "FAILED";
		}
		else if (this.equals(UNCONFIRMED)) {
			return "UNCONFIRMED";
		}
		else {
			return this.name();
		}
	}
}
