package com.dalrotia.jcp.objectmodel.traveller.contacts;

/**
 * Functional type code. Represents the functional type of contact information. 
 */
public enum ContactFunctionalTypeCodeEnum {

	/**
	 * Mobile number
	 */
	M,
	/**
	 * Fax number
	 */
	F,
	/**
	 * Remote host email address
	 */
	E,
	/**
	 * Personal email
	 */
	P,
	/**
	 * Phone number
	 */
	A,
	/**
	 * Business email
	 */
	B,
	/**
	 * Hotel reservation number
	 */
	H,
	/**
	 * Business phone number
	 */
	V,
	/**
	 * Travel agency code
	 */
	T,
	/**
	 * Items number
	 */
	I,
	/**
	 * Other what defined by free text
	 */
	O,
	/**
	 * Security information
	 */
	S,
	/**
	 * Car reservation code
	 */
	N;
}
