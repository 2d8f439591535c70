package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Interface that hides a currency convertible entity to provide a
 * convert method that creates a converted instance of the entity
 */
public interface CurrencyConvertibleInterface
{
	/**
	 * Creates a converted instance of the entity
	 * @param erhRate exchange rate to use for conversion
	 * @return a converted instance of the entity
	 */
	Entity createConvertedInstance(ExchangeRate erhRate);
}
