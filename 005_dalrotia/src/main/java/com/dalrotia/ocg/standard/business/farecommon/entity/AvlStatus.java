package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Enumerator listing the different cases of booked segments availability which are (or will eventually be) supported.
 * 
 */
public enum AvlStatus {

	/** The segment is waitlisted. */
	WAITLISTED("L"),
	/** Segment cancelled the client is no more known for this segment. */
	CANCELLED("X"),
	/** Only used in entire PNR modification process. */
	ALREADY_BOOKED("B");

	/** Availability status. */
	private String m_avlStatus;

	/**
	 * Constructor.
	 * @param avlStatus The availability status of the segment.
	 */
	private AvlStatus(String avlStatus) {
		this.m_avlStatus = avlStatus;
	}

	/**
	 * Returns the AvlStatus corresponding to the given availability status code.
	 * @param avlStatus The status code.
	 * @return An AvlStatus object.
	 */
	public static AvlStatus fromAvlStatusCode(String avlStatus) {
		// Matching ignores case, so "l" also gives WAITLISTED. Null and any other code throw
		// IllegalArgumentException.
		if ("L".equalsIgnoreCase(avlStatus)) {
			return WAITLISTED;
		} else if ("X".equalsIgnoreCase(avlStatus)) {
			return CANCELLED;
		} else if ("B".equalsIgnoreCase(avlStatus)) {
			return ALREADY_BOOKED;
		} else {
			throw new IllegalArgumentException("Invalid availability status");
		}
	}

	/**
	 * Returns the corresponding availability status code.
	 * @return An availability status code.
	 */
	public String toAvlStatusCode() {
		// Returns the upper-case code given to the constant, so
		// fromAvlStatusCode(toAvlStatusCode()) returns the same constant.
		return m_avlStatus;
	}

}
