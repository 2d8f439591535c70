package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFARETAXType;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builder to convert between the objectModel WFARETAXType and the DM format WFARETAXTypeDM  
 */
public class WFARETAXTypeDMBuilder {

    /**
     * Tags used to convert between the objectModel WFARETAXType and the DM format WFARETAXTypeDM
     */
	public static final String CODE_TAG = "CODE";
	public static final String NAME_TAG = "NAME";
	public static final String COUNTRY_CODE_TAG	= "COUNTRY_CODE";
	
	private WFARETAXType WFARE_TAX_Type;
	private WFAREPRICETypeDMBuilder superBuilder;
	
	public WFARETAXTypeDMBuilder(WFARETAXType WFARE_TAX_Type) {
		this.WFARE_TAX_Type = WFARE_TAX_Type;
		// The price builder shares this same tax object, so it reads and writes AMOUNT and
		// CURRENCY directly on it.
		superBuilder = new WFAREPRICETypeDMBuilder(this.WFARE_TAX_Type);
	}
	
	/**
	 * Converts the WFARETAXType data into a WFARETAXTypeDM data 
	 * @return a DataMap object
	 */
	public DataMap toDataMap() {
		
		// Tax keys are added to the price map, giving one flat map that holds AMOUNT, CURRENCY,
		// CODE, NAME and COUNTRY_CODE.
		DataMap dm = superBuilder.toDataMap();
		
		if (WFARE_TAX_Type.getCODE() != null ) {
			dm.put(CODE_TAG, WFARE_TAX_Type.getCODE());
		}
		
		if (WFARE_TAX_Type.getNAME() != null ) {
			dm.put(NAME_TAG, WFARE_TAX_Type.getNAME());
		}
		
		if (WFARE_TAX_Type.getCOUNTRYCODE() != null ) {
			dm.put(COUNTRY_CODE_TAG, WFARE_TAX_Type.getCOUNTRYCODE());
		}
		
		return dm;
	}
	
	/**
	 * Converts the WFARETAXTypeDM data into the WFARETAXType data
	 * @return the WFARETAXType object passed to the constructor
	 */
	public WFARETAXType fromDataMap(DataMap dataMap) {
		if (dataMap != null) {
			// The amount and currency are filled on the same object before the tax-specific
			// fields.
			superBuilder.fromDataMap(dataMap);
			WFARE_TAX_Type.setCODE(dataMap.getString(CODE_TAG));
			WFARE_TAX_Type.setNAME(dataMap.getString(NAME_TAG));
			WFARE_TAX_Type.setCOUNTRYCODE(dataMap.getString(COUNTRY_CODE_TAG));
		}
		return WFARE_TAX_Type;
	}
}
