package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 *	Defines the basic functionality for an component which validates an entry from a map.
 */
public interface MapEntryValidation
{
	/**
	 * Checks if an entry from a map is valid.
	 * 
	 * @param tag the key which should exist in map
	 * @param object the value denoted by tag which needs to be checked
	 * @param parameter contextual information about the entry 
	 * @return true of the entry is valid, false otherwise
	 */
	public boolean validateEntry( String tag, Object object, ValidatorParameter parameter );

	/**
	 * Decorates a tag, so that multiple tags having the same name can be told apart
	 * when looking them up in the map.
	 * 
	 * @param tag the key which need to decorated
	 * @param parameter contextual information about the entry
	 * @return the decorated version of the tag
	 */
	public String decorateTag( String tag, ValidatorParameter parameter );
	
}
