package com.dalrotia.ocg.standard.objectmodel.mod;

/**
 * An enumeration to represent the various FOID fields Type/Descriptor etc
 * 
 * 
 */
public enum FOIDField {
	/**
	 * Constant names are mixed case, so valueOf lookups must match that case exactly.
	 */
	Number, Type, Descriptor, ExpirationDate, Address, Phone, Email, Country, Street, Town, PostCode;

}
