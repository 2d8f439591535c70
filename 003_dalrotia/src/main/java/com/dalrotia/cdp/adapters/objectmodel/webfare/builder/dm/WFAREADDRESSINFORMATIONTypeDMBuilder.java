/*
 * Converts an address record to and from a DataMap keyed by the string tags declared below. The
 * builder wraps one address given at construction. toDataMap reads its getters and copies only the
 * non-null values into a new map. fromDataMap writes into that same address through its setters
 * and returns it. The agency contact builder nests the map produced here under its own tag, and it
 * creates a fresh address before calling fromDataMap.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREADDRESSINFORMATIONType;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class WFAREADDRESSINFORMATIONTypeDMBuilder {

	/**
	 * These keys are shared by toDataMap and fromDataMap; renaming one changes the stored key, so
	 * maps written before the change would no longer fill that field when read back.
	 */
	public static final String TYPE_TAG = "TYPE";
	public static final String LABEL_TAG = "LABEL";
	public static final String NAME_TAG = "NAME";
	public static final String FIRST_ADDRESS_LINE_TAG = "FIRST_ADDRESS_LINE";
	public static final String SECOND_ADDRESS_LINE_TAG = "SECOND_ADDRESS_LINE";
	public static final String PO_BOX_TAG = "PO_BOX";
	public static final String ZIP_CODE_TAG = "ZIP_CODE";
	public static final String CITY_TAG = "CITY";
	public static final String STATE_TAG = "STATE";
	public static final String COUNTRY_TAG = "COUNTRY";
	public static final String COMPANY_NAME_TAG = "COMPANY_NAME";
	public static final String DEPARTMENT_TAG = "DEPARTMENT";
	public static final String SENDABLE_TAG = "SENDABLE";


	/**
	 * Both directions work on this instance and call its getters or setters directly, so it must
	 * be non-null before either method is called or a NullPointerException follows.
	 */
	private WFAREADDRESSINFORMATIONType WFARE_ADDRESS_INFORMATION_Type;

	public WFAREADDRESSINFORMATIONTypeDMBuilder(WFAREADDRESSINFORMATIONType WFARE_ADDRESS_INFORMATION_Type) {
		this.WFARE_ADDRESS_INFORMATION_Type = WFARE_ADDRESS_INFORMATION_Type;
	}

	/**
	 * Builds a new map on each call and skips any field whose getter returns null, so an address
	 * with only CITY and COUNTRY set yields a map with exactly two entries.
	 */
	public DataMap toDataMap() {
		DataMap dm = new DataMap();
		if (WFARE_ADDRESS_INFORMATION_Type.getTYPE() != null)
			dm.put(TYPE_TAG, WFARE_ADDRESS_INFORMATION_Type.getTYPE());
		if (WFARE_ADDRESS_INFORMATION_Type.getLABEL() != null)
			dm.put(LABEL_TAG, WFARE_ADDRESS_INFORMATION_Type.getLABEL());
		if (WFARE_ADDRESS_INFORMATION_Type.getNAME() != null)
			dm.put(NAME_TAG, WFARE_ADDRESS_INFORMATION_Type.getNAME());
		if (WFARE_ADDRESS_INFORMATION_Type.getFIRSTADDRESSLINE() != null)
			dm.put(FIRST_ADDRESS_LINE_TAG, WFARE_ADDRESS_INFORMATION_Type.getFIRSTADDRESSLINE());
		if (WFARE_ADDRESS_INFORMATION_Type.getSECONDADDRESSLINE() != null)
			dm.put(SECOND_ADDRESS_LINE_TAG, WFARE_ADDRESS_INFORMATION_Type.getSECONDADDRESSLINE());
		if (WFARE_ADDRESS_INFORMATION_Type.getPOBOX() != null)
			dm.put(PO_BOX_TAG, WFARE_ADDRESS_INFORMATION_Type.getPOBOX());
		if (WFARE_ADDRESS_INFORMATION_Type.getZIPCODE() != null)
			dm.put(ZIP_CODE_TAG, WFARE_ADDRESS_INFORMATION_Type.getZIPCODE());
		if (WFARE_ADDRESS_INFORMATION_Type.getCITY() != null)
			dm.put(CITY_TAG, WFARE_ADDRESS_INFORMATION_Type.getCITY());
		if (WFARE_ADDRESS_INFORMATION_Type.getSTATE() != null)
			dm.put(STATE_TAG, WFARE_ADDRESS_INFORMATION_Type.getSTATE());
		if (WFARE_ADDRESS_INFORMATION_Type.getCOUNTRY() != null)
			dm.put(COUNTRY_TAG, WFARE_ADDRESS_INFORMATION_Type.getCOUNTRY());
		if (WFARE_ADDRESS_INFORMATION_Type.getCOMPANYNAME() != null)
			dm.put(COMPANY_NAME_TAG, WFARE_ADDRESS_INFORMATION_Type.getCOMPANYNAME());
		if (WFARE_ADDRESS_INFORMATION_Type.getDEPARTMENT() != null)
			dm.put(DEPARTMENT_TAG, WFARE_ADDRESS_INFORMATION_Type.getDEPARTMENT());
		// SENDABLE is stored as the object its getter returns, and fromDataMap reads it back with
		// getBoolean rather than getString.
		if (WFARE_ADDRESS_INFORMATION_Type.getSENDABLE() != null) {
			dm.put(SENDABLE_TAG, WFARE_ADDRESS_INFORMATION_Type.getSENDABLE());
		}


		return dm;
	}

	/**
	 * A null map leaves the wrapped address untouched; otherwise all thirteen setters run, so each
	 * field is replaced by whatever the map yields for its tag, even when that tag was never
	 * written.
	 */
	public WFAREADDRESSINFORMATIONType fromDataMap(DataMap dataMap) {
		if (dataMap != null) {
			WFARE_ADDRESS_INFORMATION_Type.setTYPE(dataMap.getString(TYPE_TAG));
			WFARE_ADDRESS_INFORMATION_Type.setLABEL(dataMap.getString(LABEL_TAG));
			WFARE_ADDRESS_INFORMATION_Type.setNAME(dataMap.getString(NAME_TAG));
			WFARE_ADDRESS_INFORMATION_Type.setFIRSTADDRESSLINE(dataMap.getString(FIRST_ADDRESS_LINE_TAG));
			WFARE_ADDRESS_INFORMATION_Type.setSECONDADDRESSLINE(dataMap.getString(SECOND_ADDRESS_LINE_TAG));
			WFARE_ADDRESS_INFORMATION_Type.setPOBOX(dataMap.getString(PO_BOX_TAG));
			WFARE_ADDRESS_INFORMATION_Type.setZIPCODE(dataMap.getString(ZIP_CODE_TAG));
			WFARE_ADDRESS_INFORMATION_Type.setCITY(dataMap.getString(CITY_TAG));
			WFARE_ADDRESS_INFORMATION_Type.setSTATE(dataMap.getString(STATE_TAG));
			WFARE_ADDRESS_INFORMATION_Type.setCOUNTRY(dataMap.getString(COUNTRY_TAG));
			WFARE_ADDRESS_INFORMATION_Type.setCOMPANYNAME(dataMap.getString(COMPANY_NAME_TAG));
			WFARE_ADDRESS_INFORMATION_Type.setDEPARTMENT(dataMap.getString(DEPARTMENT_TAG));
			WFARE_ADDRESS_INFORMATION_Type.setSENDABLE(dataMap.getBoolean(SENDABLE_TAG));

		}

		// The result is the same object passed to the constructor, so any other reference to it
		// already sees these changes.
		return WFARE_ADDRESS_INFORMATION_Type;
	}

}
