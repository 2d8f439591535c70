package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREFAREBREAKDOWN;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREPTCFAREBREAKDOWN;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builder to convert between the objectModel WFAREPTCFAREBREAKDOWN and the DM format WFAREPTCFAREBREAKDOWNDM  
 */
public class WFAREPTCFAREBREAKDOWNDMBuilder {

    /**
     * Tags used to convert between the objectModel WFAREPTCFAREBREAKDOWN and the DM format WFAREPTCFAREBREAKDOWNDM
     */    
	public static final String PTC_CODE_TAG = "PTC_Code";
	public static final String QUANTITY_TAG = "QUANTITY";
	public static final String PASSENGER_FARE_TAG = "PASSENGER_FARE";
	
	private WFAREPTCFAREBREAKDOWN WFARE_PTC_FARE_BREAKDOWN;
		
	public WFAREPTCFAREBREAKDOWNDMBuilder(WFAREPTCFAREBREAKDOWN WFARE_PTC_FARE_BREAKDOWN) {
		this.WFARE_PTC_FARE_BREAKDOWN = WFARE_PTC_FARE_BREAKDOWN;
	}

	/**
	 * Converts the WFAREPTCFAREBREAKDOWN  data into a WFAREPTCFAREBREAKDOWNDM data 
	 * @return a DataMap object
	 */
	public DataMap toDataMap() {
		
		DataMap dm = new DataMap();
		
		if (WFARE_PTC_FARE_BREAKDOWN.getPTCCode() != null){
			dm.put(PTC_CODE_TAG, WFARE_PTC_FARE_BREAKDOWN.getPTCCode());
		}

		if (WFARE_PTC_FARE_BREAKDOWN.getQUANTITY() != null){
			// Stored as the getter returns it; fromDataMap expects it to read back as a String.
			dm.put(QUANTITY_TAG, WFARE_PTC_FARE_BREAKDOWN.getQUANTITY());
		}
		
		if (WFARE_PTC_FARE_BREAKDOWN.getPASSENGERFARE() != null) {
			dm.put(PASSENGER_FARE_TAG, new WFAREFAREBREAKDOWNDMBuilder(WFARE_PTC_FARE_BREAKDOWN.getPASSENGERFARE()).toDataMap());
		}
		return dm;
	}
	
	/**
	 * Converts the WFAREPTCFAREBREAKDOWNDM data into the WFAREPTCFAREBREAKDOWN data
	 * @return the WFAREPTCFAREBREAKDOWN object passed to the constructor
	 */
	public WFAREPTCFAREBREAKDOWN fromDataMap(DataMap dataMap) {
		
		if (dataMap != null) {
			WFARE_PTC_FARE_BREAKDOWN.setPTCCode(dataMap.getString(PTC_CODE_TAG));
			// QUANTITY is read as text and parsed as a short. For example, "2" becomes 2, while
			// text that is not a number or is above 32767 makes Short.valueOf throw
			// NumberFormatException.
			String quantity = dataMap.getString(QUANTITY_TAG);
			WFARE_PTC_FARE_BREAKDOWN.setQUANTITY(quantity != null ? Short.valueOf(quantity) : null);
			// A String under PASSENGER_FARE is treated like a missing key, so the nested builder
			// receives null.
			WFARE_PTC_FARE_BREAKDOWN.setPASSENGERFARE(new WFAREFAREBREAKDOWNDMBuilder(new WFAREFAREBREAKDOWN()).fromDataMap(dataMap.get(PASSENGER_FARE_TAG) == null || dataMap.get(PASSENGER_FARE_TAG) instanceof String ? null : dataMap.getDataMap(PASSENGER_FARE_TAG)));
		}

		return WFARE_PTC_FARE_BREAKDOWN;
	}
	
}
