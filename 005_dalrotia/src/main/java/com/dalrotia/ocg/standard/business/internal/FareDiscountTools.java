/*
 * Exposes the static discount helpers of the farecommon discount FareDiscountTools through the
 * IFareDiscountTools instance interface. Every method is a one-line pass-through that holds no
 * state, so results and failures come straight from the static class.
 */
package com.dalrotia.ocg.standard.business.internal;

import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.List;

/**
 *
 * InternalSpi implementation
 */
public class FareDiscountTools implements IFareDiscountTools {

   
	public String leftPad(final String inStr, final int stringLength,final char c) {
		return com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools.leftPad(inStr, stringLength, c);
	}
    public List getAllSpanishZipCodes(DataList dictSpanZip) {
    	return  com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools.getAllSpanishZipCodes(dictSpanZip);    
    	}
    public boolean checkSpanishResidentDiscountCode(final String discountCode) {
    	return com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools.checkSpanishResidentDiscountCode(discountCode);
    }

    public boolean checkSpanishResidentPaxCategory(final String paxCategory) {
    	return com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools.checkSpanishResidentPaxCategory(paxCategory);
   
    }
	/**
	 * NumberFormatException is unchecked, and whether the static ID-card check throws it for
	 * malformed numbers is decided by that class; anything it throws reaches the caller untouched.
	 */
	public boolean checkSpanishIDCard(final String identityCardNumber) throws NumberFormatException {
		return com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools.checkSpanishIDCard(identityCardNumber);
	}
}
