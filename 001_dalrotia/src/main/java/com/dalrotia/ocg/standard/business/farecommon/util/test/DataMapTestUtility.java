package com.dalrotia.ocg.standard.business.farecommon.util.test;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DataMapTestUtility {

	/**
	 * Builds the data map of a commercial fare family set.
	 * @param cFFCodes the commercial fare family codes
	 * @param cFFCalendarType the type of the calendar
	 */
	public static DataMap buildListCFFSetDataMap(String[] cFFCodes, String cFFCalendarType){
		
		// Each code goes into its own map under "CODE", kept in input order. An empty array gives
		// an empty list; a null array throws NullPointerException.
		String codeTag = "CODE";
		DataMap dataMap = new DataMap();
		DataList dataList = new DataList();
		for (int index = 0; index < cFFCodes.length; index++) {
			
			DataMap cFFCodeDM = new DataMap();
			cFFCodeDM.put(codeTag, cFFCodes[index]);
			dataList.add(cFFCodeDM);
		}
		
		dataMap.put("PANEL_TYPE", cFFCalendarType);
		dataMap.put("LIST_COMMERCIAL_FARE_FAMILY", dataList);
		return dataMap;
	}
	
	/**
	 * Builds the list of origin-destinations.
	 * @param qualifier the qualifier
	 * @param dateRange the date range
	 * @param departureDate the departure date
	 * @param returnDate the return date
	 * @param bLocation1 the departure city of the first origin-destination
	 * @param eLocation1 the arrival city of the first origin-destination
	 * @param bLocation2 the departure city of the second origin-destination
	 * @param eLocation2 the arrival city of the second origin-destination
	 * @param bOriginalDate1 the original departure date of the first origin-destination, can be null
	 * @param bOriginalDate2 the original departure date of the second origin-destination, can be null
	 */
	public static DataList buildListDestination(String qualifier, String dateRange, String departureDate, String returnDate, String bLocation1, String eLocation1, String bLocation2, String eLocation2, String bOriginalDate1, String bOriginalDate2){
		DataList resultDL = new DataList();
	
		//--- Build outbound
		DataMap outBoundDM = new DataMap();
		DataMap outDateRange = new DataMap();
		outDateRange.put("QUALIFIER", qualifier);
		outDateRange.put("VALUE", dateRange);
	
		outBoundDM.put("B_DATE", departureDate);
		outBoundDM.put("E_LOCATION", eLocation1);
		outBoundDM.put("B_LOCATION", bLocation1);
		outBoundDM.put("B_ANY_TIME", "true");
		outBoundDM.put("DATE_RANGE", outDateRange); 
		
		// Set original departure date
		if (bOriginalDate1 != null ) {
		outBoundDM.put("B_ORIGINAL_DATE", bOriginalDate1);
		}
	
		resultDL.add(outBoundDM);
	
		//--- Build inbound
		if ( (returnDate != null ) && (bLocation2 != null) &&  (eLocation2 != null ) ) {
			DataMap inBoundDM = new DataMap();
			// The inbound gets its own DATE_RANGE map, not the outbound's, though both carry the
			// same qualifier and value.
			DataMap inDateRange = new DataMap();
			inDateRange.put("QUALIFIER", qualifier);
			inDateRange.put("VALUE", dateRange);
	
			inBoundDM.put("B_DATE", returnDate);
			inBoundDM.put("E_LOCATION", eLocation2);
			inBoundDM.put("B_LOCATION", bLocation2);
			inBoundDM.put("B_ANY_TIME", "true");
			inBoundDM.put("DATE_RANGE", inDateRange); 
		
			// Set original departure date
			if (bOriginalDate2 != null ) {
				inBoundDM.put("B_ORIGINAL_DATE", bOriginalDate2);
			}
			
			resultDL.add(inBoundDM);
		}
	
		return resultDL;
	}
}
