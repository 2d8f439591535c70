package com.dalrotia.ocg.standard.business.farecommon.service;

/**
 * This enum is used to define what kind of price check we want.<br/>
 * If new value are added, it must be added into the database. Otherwise the comparison type
 * passed in parameter won't be read.
 *
 */
public enum FareComparisonTypeEnum {

	/** Parameter value: ANY */
	ANY,
	
	/** Parameter value: INCREASE */
	INCREASE,
	
	/** Parameter value: DECREASE */
	DECREASE;
	
	
	/**
	 * Returns the enumeration for the given String.
	 * 
	 * Returns the ANY enum if the given value is not recognized
	 * @param databaseValue A string containing the database value
	 * @return
	 */
	public static FareComparisonTypeEnum getEnumeration(String databaseValue) {
		
		// ----- variables initialization -----
		FareComparisonTypeEnum result = null;
		
		
		// ----- Parse the database value -----
		if (INCREASE.toString().equals(databaseValue)) {
			// Matching is exact and case-sensitive. null, "ANY" and any unrecognised text all give
			// ANY.
			result = FareComparisonTypeEnum.INCREASE;
			
		} else if (DECREASE.toString().equals(databaseValue)) {
			result = FareComparisonTypeEnum.DECREASE;
			
		} else {
			// The default enumeration
			result = FareComparisonTypeEnum.ANY;
		}
		
		
		return result;
	}
}
