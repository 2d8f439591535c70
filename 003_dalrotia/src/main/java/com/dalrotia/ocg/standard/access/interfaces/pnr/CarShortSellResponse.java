package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Response;

/**
 * Declares six of the CarSellResponse error checks under the same names, but does not extend
 * CarSellResponse. Code handling both types must therefore call the checks on each one separately,
 * and hasErrorCarSellMissingFormOfPayment exists only on CarSellResponse.
 */
public interface CarShortSellResponse extends Response {

	/**
	 * Indicates if it has a car sell invalid rate type risk
	 * 
	 * @return <code>true</code> if the card sell result in an invalid rate type
	 *         risk, <code>false</code> otherwise;
	 */
	public boolean hasErrorCarSellInvalidRateType();

	/**
	 * Indicates if it has a car sell invalid guarantee risk
	 * 
	 * @return <code>true</code> if it has a car sell invalid guarantee risk
	 *         <code>false</code> otherwise;
	 */
	public boolean hasErrorCarSellInvalidGuarantee();

	/**
	 * Indicates if it has a car sell invalid payment risk
	 * 
	 * @return <code>true</code> if it has a car sell invalid payment risk
	 *         <code>false</code> otherwise;
	 */
	public boolean hasErrorCarSellInvalidPayment();

	/**
	 * Indicates if it has a car sell invalid booking iata risk
	 * 
	 * @return <code>true</code> if it has a car sell invalid booking iata risk
	 *         <code>false</code> otherwise;
	 */
	public boolean hasErrorCarSellInvalidBookingIata();

	/**
	 * Indicates if it has a car sell invalid currency risk
	 * 
	 * @return <code>true</code> if it has a car sell invalid currency risk
	 *         <code>false</code> otherwise;
	 */
	public boolean hasErrorCarSellInvalidCurrency();

	/**
	 * Indicates if it has a car sell missing guarantee risk
	 * 
	 * @return <code>true</code> if it has a car sell missing guarantee risk
	 *         <code>false</code> otherwise;
	 */
	public boolean hasErrorCarSellMissingGuarantee();
		
}
