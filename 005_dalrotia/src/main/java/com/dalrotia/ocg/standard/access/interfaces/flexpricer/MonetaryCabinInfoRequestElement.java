/*
 * Describes money cabin entries: a count, a cabin list for each entry, an amount type, and miles
 * amounts looked up by booking code, optionally narrowed by a cabin qualifier.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

public interface MonetaryCabinInfoRequestElement
	extends RequestElement
{
	boolean hasMoneyCabinInfo();
	
	int getNumberOfMoneyCabinInfo();
	
	String getAmountType();
	
	int getMilesAmount(String bookingCode);
	
	int getMilesAmount(String bookingCode, String cabinQualifier);
	
	int getNumberOfCabins(int moneyCabinIndex);
	
	String getCabin(int moneyCabinIndex, int cabinIndex);
}
