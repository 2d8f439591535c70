package com.dalrotia.ocg.standard.access.interfaces.pnr.tag;

/**
 * Specifies all the possible tags that can be found in an Insurance object.
 */

public interface InsuranceTags {
		
	/**
	 * Tag that stores the value of the type insurance.
	 */
	String TYPE_INSURANCE_IN_PNR = "INS";
	
	/**
	 * Tag that stores the value of the type insurance displayed in powered doc
	 */
	String TYPE_INSURANCE_IN_POWERED_DOC = "TIN";
		
	
}
