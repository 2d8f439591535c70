package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREPRICEType;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builder to convert between the objectModel WFAREPRICEType and the DM format WFAREPRICETypeDM  
 */
public class WFAREPRICETypeDMBuilder {

    /**
     * Tags used to convert between the objectModel WFAREPRICEType and the DM format WFAREPRICETypeDM
     */    
	public static final String AMOUNT_TAG = "AMOUNT";
	public static final String CURRENCY_TAG = "CURRENCY";
	
	private WFAREPRICEType WFARE_PRICE_Type;
	
	public WFAREPRICETypeDMBuilder(WFAREPRICEType WFARE_PRICE_Type) {
		this.WFARE_PRICE_Type = WFARE_PRICE_Type;		
	}
	
	/**
	 * Converts the WFAREPRICEType data into a WFAREPRICETypeDM data 
	 * @return a DataMap object
	 */
	public DataMap toDataMap() {
		
		DataMap dm = new DataMap();
		
		if (WFARE_PRICE_Type.getAMOUNT() != null) {
			// Stored as the getter returns it, while fromDataMap reads it back with getFloat.
			dm.put(AMOUNT_TAG, WFARE_PRICE_Type.getAMOUNT());
		}

		if (WFARE_PRICE_Type.getCURRENCY() != null) {
			dm.put(CURRENCY_TAG, new CURRENCYDMBuilder(WFARE_PRICE_Type.getCURRENCY()).toDataMap());
		}
		
		
		return dm;
	}
	
	/**
	 * Converts the WFAREPRICETypeDM data into the WFAREPRICEType data
	 * @return the WFAREPRICEType object passed to the constructor
	 */
	public WFAREPRICEType fromDataMap(DataMap dataMap) {

		if (dataMap != null) {

			WFARE_PRICE_Type.setAMOUNT(dataMap.getFloat(AMOUNT_TAG));
			// A String under CURRENCY counts as absent. CURRENCYDMBuilder then returns its new
			// empty object, so CURRENCY is set to an empty object, never null.
			WFARE_PRICE_Type.setCURRENCY(new CURRENCYDMBuilder(new WFAREPRICEType.CURRENCY()).fromDataMap(dataMap.get(CURRENCY_TAG) == null || dataMap.get(CURRENCY_TAG) instanceof String ? null : dataMap.getDataMap(CURRENCY_TAG)));
		}

		return WFARE_PRICE_Type;
	}
	
	/**
	 * Handles the nested CURRENCY map; its CODE and NAME keys live inside that sub-map, so they do
	 * not clash with tags in the enclosing map.
	 */
	public static class CURRENCYDMBuilder {
        /**
         * Tags used to convert between the objectModel CURRENCY and the DM format CURRENCYDM
         */    
		public static final String CODE_TAG = "CODE";
		public static final String NAME_TAG = "NAME";
	
		private WFAREPRICEType.CURRENCY CURRENCY;
		
		public CURRENCYDMBuilder(WFAREPRICEType.CURRENCY CURRENCY) {
			this.CURRENCY = CURRENCY;
		}
		
		/**
		 * Converts the CURRENCY data into a CURRENCYDM data 
		 * @return a DataMap object
		 */
		public DataMap toDataMap() {
			
			DataMap dm = new DataMap();
			
			if (CURRENCY.getCODE() != null) {
				dm.put(CODE_TAG,CURRENCY.getCODE());
			}
			
			if (CURRENCY.getNAME() != null) {
				dm.put(NAME_TAG,CURRENCY.getNAME());
			}

			return dm;
		}
		
		/**
		 * Converts the CURRENCYDM data into the CURRENCY data
		 * @return the CURRENCY object passed to the constructor
		 */
		public WFAREPRICEType.CURRENCY fromDataMap(DataMap dataMap) {
			
			if (dataMap != null) {	
				// Both fields are overwritten from the map when it is non-null.
				CURRENCY.setCODE((dataMap.getString(CODE_TAG)));
				CURRENCY.setNAME(dataMap.getString(NAME_TAG));
			}
			
			return CURRENCY;
		}
	}

}
