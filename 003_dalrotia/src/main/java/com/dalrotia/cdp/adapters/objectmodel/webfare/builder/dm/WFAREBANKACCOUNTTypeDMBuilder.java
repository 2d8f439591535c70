/*
 * Converts a bank account's BANK_ID, AGENCY and ACCOUNT_NUMBER to and from a DataMap. It writes
 * only the non-null fields, and on read it fills the wrapped account in place and returns it.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREBANKACCOUNTType;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class WFAREBANKACCOUNTTypeDMBuilder {

	public static final String BANK_ID_TAG = "BANK_ID";
	public static final String AGENCY_TAG = "AGENCY";
	public static final String ACCOUNT_NUMBER_TAG = "ACCOUNT_NUMBER";


	private WFAREBANKACCOUNTType WFARE_BANK_ACCOUNT_Type;

	public WFAREBANKACCOUNTTypeDMBuilder(WFAREBANKACCOUNTType WFARE_BANK_ACCOUNT_Type) {
		this.WFARE_BANK_ACCOUNT_Type = WFARE_BANK_ACCOUNT_Type;
	}

	public DataMap toDataMap() {
		DataMap dm = new DataMap();
		if (WFARE_BANK_ACCOUNT_Type.getBANKID() != null)
			dm.put(BANK_ID_TAG, WFARE_BANK_ACCOUNT_Type.getBANKID());
		if (WFARE_BANK_ACCOUNT_Type.getAGENCY() != null)
			dm.put(AGENCY_TAG, WFARE_BANK_ACCOUNT_Type.getAGENCY());
		if (WFARE_BANK_ACCOUNT_Type.getACCOUNTNUMBER() != null)
			dm.put(ACCOUNT_NUMBER_TAG, WFARE_BANK_ACCOUNT_Type.getACCOUNTNUMBER());


		return dm;
	}

	/**
	 * With a non-null map all three setters run, so a tag that is absent from the map still
	 * overwrites that field; a null map returns the account unchanged.
	 */
	public WFAREBANKACCOUNTType fromDataMap(DataMap dataMap) {
		if (dataMap != null) {
			WFARE_BANK_ACCOUNT_Type.setBANKID(dataMap.getString(BANK_ID_TAG));
			WFARE_BANK_ACCOUNT_Type.setAGENCY(dataMap.getString(AGENCY_TAG));
			WFARE_BANK_ACCOUNT_Type.setACCOUNTNUMBER(dataMap.getString(ACCOUNT_NUMBER_TAG));

		}

		return WFARE_BANK_ACCOUNT_Type;
	}

}
