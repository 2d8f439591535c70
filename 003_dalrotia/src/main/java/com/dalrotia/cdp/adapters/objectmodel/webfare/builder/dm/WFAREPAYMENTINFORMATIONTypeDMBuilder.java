/*
 * Converts card payment data between the WFAREPAYMENTINFORMATIONType object held by the builder
 * and a DataMap, in both directions. toDataMap copies each set field into a flat map keyed by the
 * tag constants, and gathers the seven address fields into a child map stored under
 * BILLING_ADDRESS. fromDataMap reverses this, reading the flat keys and then the nested address
 * map back into that same held object. WFAREPAYMENTDETAILSTypeDMBuilder nests the map this
 * produces under its PAYMENT_CARD key, and it builds the object from that key's value on the way
 * back.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREPAYMENTINFORMATIONType;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builder to convert between the objectModel WFAREPAYMENTINFORMATIONType and the DM format WFAREPAYMENTINFORMATIONTypeDM  
 */
public class WFAREPAYMENTINFORMATIONTypeDMBuilder {
    /**
     * Tags used to convert between the objectModel WFAREPAYMENTINFORMATIONType and the DM format WFAREPAYMENTINFORMATIONTypeDM
     */    
	public static final String PAYMENT_TYPE_TAG = "PAYMENT_TYPE";
	public static final String CC_TYPE_TAG = "CC_TYPE";
	public static final String CC_NUMBER_TAG = "CC_NUMBER";
	public static final String CC_EXP_DATE_TAG = "CC_EXP_DATE";
	public static final String CC_START_DATE_TAG = "CC_START_DATE";
	public static final String CC_CVV_TAG = "CC_CVV";
	public static final String CC_ISSUE_NUMBER_TAG = "CC_ISSUE_NUMBER";
	public static final String CC_NAME_ON_CARD_TAG = "CC_NAME_ON_CARD";
	public static final String CC_DESCRIPTION_TAG = "CC_DESCRIPTION";
	public static final String CC_USE_OF_TAG = "CC_USE_OF";
	public static final String COMPANY_NAME_TAG = "COMPANY_NAME";
	public static final String ADDRESS1_TAG	= "FIRST_ADDRESS_LINE";
	public static final String ADDRESS2_TAG	= "SECOND_ADDRESS_LINE";
	public static final String ZIP_CODE_TAG	= "ZIP_CODE";
	public static final String CITY_TAG	= "CITY";
	public static final String STATE_TAG = "STATE";
	public static final String COUNTRY_TAG = "COUNTRY";
	public static final String BILLING_ADDRESS = "BILLING_ADDRESS";
	
	/**
	 * The single object that toDataMap reads and fromDataMap writes, so each builder instance
	 * serves exactly one payment information object.
	 */
	private WFAREPAYMENTINFORMATIONType WFARE_PAYMENT_INFORMATION_Type;
	
	public WFAREPAYMENTINFORMATIONTypeDMBuilder(WFAREPAYMENTINFORMATIONType WFARE_PAYMENT_INFORMATION_Type) {
		this.WFARE_PAYMENT_INFORMATION_Type = WFARE_PAYMENT_INFORMATION_Type;
	}
	
	/**
	 * Converts the PAYMENTINFORMATIONType data into a PAYMENTINFORMATIONTypeDM data 
	 * @return a DataMap object
	 */
	public DataMap toDataMap() {
		
		// Each field is copied only when its getter returns non-null, so unset fields leave no key
		// at all; an object with every field null yields an empty map.
		DataMap dm = new DataMap();
		
		if (WFARE_PAYMENT_INFORMATION_Type.getPAYMENTTYPE() != null) {
			dm.put(PAYMENT_TYPE_TAG,WFARE_PAYMENT_INFORMATION_Type.getPAYMENTTYPE());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCTYPE() != null) {
			dm.put(CC_TYPE_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCTYPE());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCNUMBER() != null) {
			dm.put(CC_NUMBER_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCNUMBER());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCEXPDATE() != null) {
			dm.put(CC_EXP_DATE_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCEXPDATE());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCSTARTDATE() != null) {
			dm.put(CC_START_DATE_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCSTARTDATE());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCCVV() != null) {
			dm.put(CC_CVV_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCCVV());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCISSUENUMBER() != null) {
			dm.put(CC_ISSUE_NUMBER_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCISSUENUMBER());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCNAMEONCARD() != null) {
			dm.put(CC_NAME_ON_CARD_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCNAMEONCARD());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCDESCRIPTION() != null) {
			dm.put(CC_DESCRIPTION_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCDESCRIPTION());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCUSEOF() != null) {
			dm.put(CC_USE_OF_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCUSEOF());
		}

		/* Billing address */
		DataMap dmBillingAddress = new DataMap();
		// The company name and address fields go into the child map instead of the top level,
		// matching fromDataMap, which looks for them only under BILLING_ADDRESS.
		if (WFARE_PAYMENT_INFORMATION_Type.getCCCOMPANYNAME() != null) {
			dmBillingAddress.put(COMPANY_NAME_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCCOMPANYNAME());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCADDRESS1() != null) {
			dmBillingAddress.put(ADDRESS1_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCADDRESS1());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCADDRESS2() != null) {
			dmBillingAddress.put(ADDRESS2_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCADDRESS2());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCZIPCODE() != null) {
			dmBillingAddress.put(ZIP_CODE_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCZIPCODE());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCCITY() != null) {
			dmBillingAddress.put(CITY_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCCITY());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCSTATE() != null) {
			dmBillingAddress.put(STATE_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCSTATE());
		}
		if (WFARE_PAYMENT_INFORMATION_Type.getCCCOUNTRY() != null) {
			dmBillingAddress.put(COUNTRY_TAG,WFARE_PAYMENT_INFORMATION_Type.getCCCOUNTRY());
		}

		// The child map is attached only if at least one address field was set. For example, with
		// only the city set, BILLING_ADDRESS holds a single CITY entry; with none set the key is
		// omitted, and fromDataMap then skips every address setter.
		if (! dmBillingAddress.isEmpty()) {
			dm.put(BILLING_ADDRESS , dmBillingAddress);
		}
		
		return dm;
	}
	
	/**
	 * Converts the PAYMENTINFORMATIONTypeDM data into the PAYMENTINFORMATIONType data
	 * @return the PAYMENTINFORMATIONType object passed to the constructor
	 */
	public WFAREPAYMENTINFORMATIONType fromDataMap(DataMap dataMap) {
		
		// A null map leaves the held object untouched and returns it unchanged.
		// WFAREPAYMENTDETAILSTypeDMBuilder passes null when PAYMENT_CARD is missing or holds a
		// String, so it receives a freshly constructed, unpopulated object.
		if (dataMap != null) {
			// Every setter runs whether or not its tag is present, so a field whose key is absent
			// is overwritten with whatever getString gives for that key rather than keeping its
			// earlier value.
			WFARE_PAYMENT_INFORMATION_Type.setPAYMENTTYPE(dataMap.getString(PAYMENT_TYPE_TAG));
			WFARE_PAYMENT_INFORMATION_Type.setCCTYPE(dataMap.getString(CC_TYPE_TAG));
			WFARE_PAYMENT_INFORMATION_Type.setCCNUMBER(dataMap.getString(CC_NUMBER_TAG));
			WFARE_PAYMENT_INFORMATION_Type.setCCEXPDATE(dataMap.getString(CC_EXP_DATE_TAG));
			WFARE_PAYMENT_INFORMATION_Type.setCCSTARTDATE(dataMap.getString(CC_START_DATE_TAG));
			WFARE_PAYMENT_INFORMATION_Type.setCCCVV(dataMap.getString(CC_CVV_TAG));
			WFARE_PAYMENT_INFORMATION_Type.setCCISSUENUMBER(dataMap.getString(CC_ISSUE_NUMBER_TAG));
			WFARE_PAYMENT_INFORMATION_Type.setCCNAMEONCARD(dataMap.getString(CC_NAME_ON_CARD_TAG));
			WFARE_PAYMENT_INFORMATION_Type.setCCDESCRIPTION(dataMap.getString(CC_DESCRIPTION_TAG));
			WFARE_PAYMENT_INFORMATION_Type.setCCUSEOF(dataMap.getString(CC_USE_OF_TAG));
			
			// Unlike the top-level fields, the address fields are assigned only when a nested map
			// is found, so without BILLING_ADDRESS they keep whatever values the object already
			// had.
			DataMap dmBillingAddress = dataMap.getDataMap(BILLING_ADDRESS);
			if (dmBillingAddress != null) {
				WFARE_PAYMENT_INFORMATION_Type.setCCCOMPANYNAME(dmBillingAddress.getString(COMPANY_NAME_TAG));
				WFARE_PAYMENT_INFORMATION_Type.setCCADDRESS1(dmBillingAddress.getString(ADDRESS1_TAG));
				WFARE_PAYMENT_INFORMATION_Type.setCCADDRESS2(dmBillingAddress.getString(ADDRESS2_TAG));
				WFARE_PAYMENT_INFORMATION_Type.setCCZIPCODE(dmBillingAddress.getString(ZIP_CODE_TAG));
				WFARE_PAYMENT_INFORMATION_Type.setCCCITY(dmBillingAddress.getString(CITY_TAG));
				WFARE_PAYMENT_INFORMATION_Type.setCCSTATE(dmBillingAddress.getString(STATE_TAG));
				WFARE_PAYMENT_INFORMATION_Type.setCCCOUNTRY(dmBillingAddress.getString(COUNTRY_TAG));
			}
			
		}
		// The held instance itself is returned rather than a copy, which lets callers pass the
		// result straight to the parent's setter.
		return WFARE_PAYMENT_INFORMATION_Type;
	}
	
}
