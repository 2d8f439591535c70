package com.dalrotia.jcp.objectmodel.traveller.contacts;

/**
 * Indicates the purpose of the contact data
 *
 */
public enum ContactPurposeEnum {
	/**
	 * Standard data
	 */
	STANDARD,
	/**
	 * Information is required for voucher.
	 */
	VOUCHER,
	/**
	 * Information is required when the passenger is an
	 * unaccompanied minor.
	 */
	UMNR,
	/**
	 * Information is required when a sponsor travels
	 * with a minor in order to distinguish the type of
	 * relationship.
	 */
	SPONSOR,
	/**
	 * Emergency contact data.
	 */
	EMERGENCY,
	/**
	 * Notification data.
	 */
	NOTIFICATION,
	/**
	 * Maps to /I
	 */
	INVOICE,
	/**
	 * Used when a booking guarantee is required. Maps to /G
	 */
	GUARANTEE,
	/**
	 * Maps to /M
	 */
	MEMO;
}
