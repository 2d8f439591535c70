package com.dalrotia.ocg.standard.business.extensions.validator;

import java.util.Iterator;

/**
 * The basic operation needed by the {@link ValidatorFactory} use to combine
 * map validations.
 */
public interface MapValidation
		extends MapEntryValidation
{

	/**
	 * Checks whether a property from a map has a valid value
	 * 
	 * @param key
	 *            the key which should exist in map
	 * @param object
	 *            the value denoted by tag which needs to be checked
	 * @return true if object is a valid value for the key, false otherwise
	 */
	public boolean validateEntry( String key, Object object );

	// proxy related methods
	public void setValidateEntryHandler( MapEntryValidation handler );

	/**
	 * Returns the component that validateEntry and decorateTag calls are routed through. An
	 * implementation may return itself when no separate handler was set.
	 */
	public MapEntryValidation getValidateEntryHandler();

	// map validation related methods

	/**
	 * @param key
	 * @return the validator that will handle entries having the key mapped to
	 */
	public ObjectValidator getValidator( String key );

	/**
	 * Adds a new validator to be used for validating values from the map
	 * 
	 * @param javaTag
	 *            the key which can exist in map
	 * @param elementValidator
	 *            the validator used for handling this element
	 */
	public void addValidator( String javaTag, ObjectValidator elementValidator );

	/**
	 * Adds a new validator to be used for validating values from the map
	 * 
	 * @param javaTag
	 *            the key which can exist in map
	 * @param elementValidator
	 *            the validator used for handling this element
	 * @param mandatory
	 *            if this field is mandatory
	 */
	public void addValidator( String javaTag, ObjectValidator elementValidator, boolean mandatory );

	/**
	 * @return true if the field validators should be processed in the same
	 *         order as added.
	 */
	public boolean isEnforcedOrder();

	/**
	 * Defines if the order is to be respected or not in validation. If not,
	 * order is done on the parsed input.
	 * 
	 * @param enforcedOrder
	 *            true if the order is to be respected
	 */
	public void setEnforcedOrder( boolean enforcedOrder );

	/**
	 * Defines if all validators are to be activated or only those that have
	 * related values in map. Using true for this option enable new rules
	 * processing on previous objects. This option might be useful to make sure
	 * that the children validators execute on all sources to have a common
	 * target. This feature is extremely useful when, for examples, minimum
	 * number of occurrences are enforced.
	 * 
	 * @return true if all fields should be processed, false to consider only
	 *         those children that resolve to a value from map.
	 */
	public boolean isActivatingAllValidators();

	/**
	 * Sets the field processing option
	 * 
	 * @see MapValidation#isActivatingAllValidators()
	 * @param activatingAllValidators
	 *            true if all children are to be processed any way, false
	 *            otherwise
	 */
	public void setActivatingAllValidators( boolean activatingAllValidators );

	// tagProcessor

	/**
	 * @see MapEntryValidation#decorateTag(String, ValidatorParameter)
	 * @param decoration
	 *            the decoration to be added
	 */
	public void setTagDecoration( String decoration, ValidatorParameter parameter );

	/**
	 * @return an iterator to all tags that are supported/processed by
	 *         this validator.
	 */
	public Iterator getRecognizedTags();

	/**
	 * @return the number of recognized tags
	 */
	public int getNumberRecognizedTags();

	// nesting support

	/**
	 * Create a new {@link ValidatorParameter} that will be used by the children
	 * validators.
	 * 
	 * @param parameter
	 *            the parameter that owns the decoration information
	 * @return a new parameter that has the decoration of the first one.
	 */
	ValidatorParameter buildParameterUsedByChildren( Object object, ValidatorParameter parameter );
}
