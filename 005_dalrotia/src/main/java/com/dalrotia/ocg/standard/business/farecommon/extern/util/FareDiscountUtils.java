package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.LinkedList;
import java.util.List;

public class FareDiscountUtils {
	private static final String ERROR_INVALID_DATATYPE = "INVALID DATA TYPE";
	private static final String ERROR_MANDATORY_MISSING = "MISSING MANDATORY TAG";

	/**
	 *  Retrieves the territory codes associated with a given discount code 
	 */	
	public static List getSpanishExtendedTerritoryCodes(
			String discountCode, SiteContext ctx) {
		
		List retTerritoryCodes = new LinkedList(); //All territory codes for the discount to return, if no discount code return an empty one
		DataList regionDiscountCodes = com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getSpanishExtendedTerritoryDiscount(ctx);
		if(regionDiscountCodes != null && regionDiscountCodes.size() > 0){
			for (int i = 0; i<regionDiscountCodes.size();i++){
				DataList currentLine = regionDiscountCodes.getDataListAt(i);
				// Column 0 holds the territory and column 1 the discount code.
				String currentTerritory = currentLine.getStringAt(0);
				String currentDiscountCode = currentLine.getStringAt(1);
				// Codes match ignoring case, and duplicate territory rows are all added. A null
				// discountCode matches nothing and returns an empty list.
				if(currentTerritory != null && currentDiscountCode != null && discountCode != null && 
						discountCode.equalsIgnoreCase(currentDiscountCode)){
					retTerritoryCodes.add(currentTerritory);
				}
			}
		}
		return retTerritoryCodes;
	}
	
	public static String[] getSpanishResidentDiscountFareDiscountCodes(String []paxTypes, SiteContext ctx){
		// Pax types other than INF, CHD and YTH leave a null at their index, so the result always
		// has the input's length.
		String result[] = new String[paxTypes.length];//Discount code per paxType, same size
		String tempPax = null;
		for(int i = 0;i < paxTypes.length; i++){
			tempPax = paxTypes[i];
			if("INF".equals(tempPax)){
				result[i]= "IN";
			}else{
				if("CHD".equals(tempPax)){
					result[i]= "CH";
				}else{
					if("YTH".equals(tempPax)){
						result[i]= "ZZ";
					}
				}
			}
		}
		return result;
	}
	
	
	/**
	 * Helper method to identify whether this TechnicalException is due to invalid inputs, ie its message
	 * contains <code>INVALID DATA TYPE</code> or <code>MISSING MANDATORY TAG</code>.
	 * @param te 
	 * @return <code>boolean</code>
	 */
	public static boolean isExceptionInputInvalid(TechnicalException te) {
		boolean isInputInvalid=false;
		String message=te!=null ? te.getMessage() : null;
		// Upper-casing makes both markers match in any case. A null exception or message gives
		// false.
		message=message!=null? message.toUpperCase() : null;
		
		isInputInvalid|= (message!=null && (message.indexOf(ERROR_INVALID_DATATYPE)>=0 || message.indexOf(ERROR_MANDATORY_MISSING)>=0 ));	
		
		return isInputInvalid;
	}//isExceptionInputInvalid()--------------
	
	
	/**
	 * Helper method to identify whether this TechnicalException stops or interrupts processing.
	 * No exception is considered blocking.
	 * @param te 
	 * @return <code>boolean</code> always false
	 */
	public static boolean isExceptionBlocking(TechnicalException te) {
		return false;
	}//isExceptionBlocking()--------------------
	
}
