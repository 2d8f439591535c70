package com.dalrotia.ocg.standard.access.interfaces.farecommon.price;

/**
 * One tax of a price: its code, sub code, status and amount.
 */
public interface TaxInterface extends MonetaryAmountInterface {

	/**
	 * @return the tax code (ISO country), or null
	 */
	String getCode();

	/**
	 * @return the tax sub code (nature), or null
	 */
	String getSubCode();

	/**
	 * @return the tax status ("E" when exempted), or null
	 */
	String getStatus();
}
