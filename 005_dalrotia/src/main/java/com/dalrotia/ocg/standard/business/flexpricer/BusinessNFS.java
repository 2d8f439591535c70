package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Each FlexPricer step takes a fare request and returns a fare response, both carried as a
 * DataMap.
 */
public interface BusinessNFS {

	/**
	 * @param dataMap FareRequest as a dataMap
	 * @return FareResponse as a dataMap
	 */
	public DataMap processFlexPricerFareFamilyConditions(DataMap dataMap);

	/**
	 * @param dataMap FareRequest as a dataMap
	 * @return FareResponse as a dataMap
	 */
	public DataMap processFlexPricerAvailability(DataMap dataMap);
	

	/**
	 * @param dataMap FareRequest as a dataMap
	 * @return FareResponse as a dataMap
	 */
	public DataMap processFlexPricerCurrencyConversion(DataMap dataMap);
       
	/**
	 * @param dataMap FareRequest as a dataMap
	 * @return FareResponse as a dataMap
	 */
	public DataMap processFlexPricerSort(DataMap dataMap);      
	
}
