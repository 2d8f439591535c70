package com.dalrotia.ocg.standard.business.farecommon.util.test;

import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.util.dictionary.DataList;

import junit.framework.Assert;

/**
 * This utility class is used for Fees.
 */
public final class FeesTestUtility extends Assert {
	
	/**
	 * Utility class, not to be instantiated.
	 */
	private FeesTestUtility() {
		
	}
	
	/**
	 * This utility method is used to add ServiceFee to DataList.
	 * 
	 * @param serviceFeeDL
	 * 					The dataList containing ServiceFee values
	 * @param serviceFeeValues
	 * 					An array containing values for ServiceFee
	 */
	public static void addServiceFeeToDataList(DataList serviceFeeDL, String[] serviceFeeValues) {
		
		// Values are added at positions 0 to length - 1 in array order. An empty array adds
		// nothing.
		for (int index = 0; index < serviceFeeValues.length; index++) {
			serviceFeeDL.add(index, serviceFeeValues[index]);
		}
	}
	
	/**
	 * This utility method is used to check values of Fee.
	 * 
	 * @param fee
	 * 					The Fee to be checked
	 * @param calculation
	 * 					AMOUNT, PERCENTAGE...
	 * @param occurrence
	 * 					The occurrence of Fee
	 * @param numberOfValues
	 * 					The number of values of Fee
	 */
	public static void checkFee(Fee fee, int calculation, int occurrence, int numberOfValues) {
		
		// Fields are checked in this order. The first mismatch fails the test, so later fields are
		// not checked.
		assertEquals(calculation, fee.getCalculation());
		assertEquals(occurrence, fee.getOccurence());
		assertEquals(numberOfValues, fee.getNumberOfValues());	
	}
}
