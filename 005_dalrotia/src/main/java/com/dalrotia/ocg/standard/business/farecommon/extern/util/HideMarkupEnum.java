package com.dalrotia.ocg.standard.business.farecommon.extern.util;

/**
 * Corresponds to the API enum used to hide the markup in the schema.
 * 
 */
public enum HideMarkupEnum {
	/**
	 * the overall markup will be included in the total fare amount. it is not itemized on an additional line. the new
	 * total fare amount includes the markup. this new fare amount can be sensed on the fare/tax line.
	 */
	FARE,
	/**
	 * the overall markup will be included in the total tax amount. it is not itemized on an additional line. the new
	 * total tax amount includes the markup. this new fare amount can be sensed on the fare/tax line.
	 */
	TAX
}
