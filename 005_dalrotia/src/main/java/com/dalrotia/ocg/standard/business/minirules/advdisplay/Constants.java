package com.dalrotia.ocg.standard.business.minirules.advdisplay;

/**
 * Common constants for the mini rules advanced display context
 * 
 */
public interface Constants {
	/**
	 * Attribute names read from the advanced display settings.
	 */
	String ATTR_ORDER = "order";
	String ATTR_VISIBLE = "display";
	/**
	 * Identifies if default or saved value should be used
	 */
	String ATTR_USE_DEFAULT = "displayDefault";
	String ATTR_DEFAULT_VALUE = "defaultValue";

	/**
	 * Separates an element path from an attribute name, as in XPath attribute steps.
	 */
	String ATTRIBUTE_DELIMITER = "/@";
}
