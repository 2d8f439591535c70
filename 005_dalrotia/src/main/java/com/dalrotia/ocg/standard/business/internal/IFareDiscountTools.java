package com.dalrotia.ocg.standard.business.internal;

import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.List;

/**
 * InternalSpi: tools of the fare discounts (Spanish resident discount).
 */
public interface IFareDiscountTools {

	/**
	 * @param inStr the string to pad
	 * @param stringLength the length to reach
	 * @param c the pad character
	 * @return the string padded on the left
	 */
	String leftPad(String inStr, int stringLength, char c);

	/**
	 * @param dictSpanZip the dictionary list of the Spanish zip codes
	 * @return all Spanish zip codes
	 */
	List getAllSpanishZipCodes(DataList dictSpanZip);

	/**
	 * @param discountCode a discount code
	 * @return whether it is a Spanish resident discount code
	 */
	boolean checkSpanishResidentDiscountCode(String discountCode);

	/**
	 * @param paxCategory a passenger category
	 * @return whether it is a Spanish resident passenger category
	 */
	boolean checkSpanishResidentPaxCategory(String paxCategory);

	/**
	 * @param identityCardNumber an identity card number
	 * @return whether the number is a valid Spanish identity card
	 * @throws NumberFormatException when the number is not numeric
	 */
	boolean checkSpanishIDCard(String identityCardNumber) throws NumberFormatException;
}
