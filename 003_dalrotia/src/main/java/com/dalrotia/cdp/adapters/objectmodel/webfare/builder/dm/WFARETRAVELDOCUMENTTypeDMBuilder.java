/*
 * Converts a travel document object to and from a DataMap keyed by the fixed tag strings below.
 * The builder wraps one WFARETRAVELDOCUMENTType given at construction, and both methods work on
 * that same instance. toDataMap reads it into a fresh map and skips null fields. fromDataMap
 * writes map values back into it in place and returns it. The wrapped object must be non-null
 * before either method touches it.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFARETRAVELDOCUMENTType;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class WFARETRAVELDOCUMENTTypeDMBuilder {
	/**
	 * These tags are the only link between the two directions: toDataMap writes under them and
	 * fromDataMap reads under them, so renaming one keeps both in step but stops matching maps
	 * built with the old key.
	 */
	public static final String TRAVEL_DOCUMENT_ID_TAG = "TRAVEL_DOCUMENT_ID"; // tag for TRAVELDOCUMENTID
	public static final String DOCUMENT_TYPE_TAG = "DOCUMENT_TYPE"; // tag for DOCUMENTTYPE
	public static final String DOCUMENT_NUMBER_TAG = "DOCUMENT_NUMBER"; // tag for DOCUMENTNUMBER
	public static final String ISSUING_COUNTRY_TAG = "ISSUING_COUNTRY"; // tag for ISSUINGCOUNTRY
	public static final String EXPIRY_DATE_TAG = "EXPIRY_DATE"; // tag for EXPIRYDATE
	public static final String FIRST_NAME_TAG = "FIRST_NAME"; // tag for FIRSTNAME
	public static final String LAST_NAME_TAG = "LAST_NAME"; // tag for LASTNAME
	public static final String NATIONALITY_TAG = "NATIONALITY"; // tag for NATIONALITY
	public static final String DATE_OF_BIRTH_TAG = "DATE_OF_BIRTH"; // tag for DATEOFBIRTH
	public static final String GENDER_TAG = "GENDER"; // tag for GENDER
	public static final String PLACE_OF_BIRTH_TAG = "PLACE_OF_BIRTH"; // tag for PLACEOFBIRTH
	public static final String PLACE_OF_ISSUING_TAG = "PLACE_OF_ISSUING"; // tag for PLACEOFISSUING
	public static final String ISSUE_DATE_TAG = "ISSUE_DATE"; // tag for ISSUEDATE
	public static final String APPLICABLE_COUNTRY_TAG = "APPLICABLE_COUNTRY"; // tag for APPLICABLECOUNTRY

	/**
	 * Never reassigned after construction; toDataMap only reads it, while fromDataMap mutates it
	 * directly.
	 */
	private WFARETRAVELDOCUMENTType WFARE_TRAVEL_DOCUMENT_Type;

	/*
	 * constructor
	 */
	public WFARETRAVELDOCUMENTTypeDMBuilder(
			WFARETRAVELDOCUMENTType WFARE_TRAVEL_DOCUMENT_Type) {

		// No null check is made here, so a null argument surfaces later as a NullPointerException
		// on the first getter or setter call.
		this.WFARE_TRAVEL_DOCUMENT_Type = WFARE_TRAVEL_DOCUMENT_Type;
	}

	/**
	 * Each call builds a new map, and a null field produces no key at all. For example, an object
	 * with only the document number and gender set yields a map with exactly DOCUMENT_NUMBER and
	 * GENDER.
	 */
	public DataMap toDataMap() {
		DataMap dm = new DataMap();
		// The same guard repeats for all fourteen fields, so a missing key in the result always
		// means that field was null.
		if (WFARE_TRAVEL_DOCUMENT_Type.getTRAVELDOCUMENTID() != null) {
			dm.put(TRAVEL_DOCUMENT_ID_TAG,
					WFARE_TRAVEL_DOCUMENT_Type.getTRAVELDOCUMENTID());
		}
		if (WFARE_TRAVEL_DOCUMENT_Type.getDOCUMENTTYPE() != null) {
			dm.put(DOCUMENT_TYPE_TAG,
					WFARE_TRAVEL_DOCUMENT_Type.getDOCUMENTTYPE());
		}
		if (WFARE_TRAVEL_DOCUMENT_Type.getDOCUMENTNUMBER() != null) {
			dm.put(DOCUMENT_NUMBER_TAG,
					WFARE_TRAVEL_DOCUMENT_Type.getDOCUMENTNUMBER());
		}
		if (WFARE_TRAVEL_DOCUMENT_Type.getISSUINGCOUNTRY() != null) {
			dm.put(ISSUING_COUNTRY_TAG,
					WFARE_TRAVEL_DOCUMENT_Type.getISSUINGCOUNTRY());
		}
		if (WFARE_TRAVEL_DOCUMENT_Type.getEXPIRYDATE() != null) {
			dm.put(EXPIRY_DATE_TAG,
					WFARE_TRAVEL_DOCUMENT_Type.getEXPIRYDATE());
		}
		if (WFARE_TRAVEL_DOCUMENT_Type.getFIRSTNAME() != null) {
			dm.put(FIRST_NAME_TAG, WFARE_TRAVEL_DOCUMENT_Type.getFIRSTNAME());
		}
		if (WFARE_TRAVEL_DOCUMENT_Type.getLASTNAME() != null) {
			dm.put(LAST_NAME_TAG, WFARE_TRAVEL_DOCUMENT_Type.getLASTNAME());
		}
		if (WFARE_TRAVEL_DOCUMENT_Type.getNATIONALITY() != null) {
			dm.put(NATIONALITY_TAG, WFARE_TRAVEL_DOCUMENT_Type.getNATIONALITY());
		}
		if (WFARE_TRAVEL_DOCUMENT_Type.getDATEOFBIRTH() != null) {
			dm.put(DATE_OF_BIRTH_TAG,
					WFARE_TRAVEL_DOCUMENT_Type.getDATEOFBIRTH());
		}
		if (WFARE_TRAVEL_DOCUMENT_Type.getGENDER() != null) {
			dm.put(GENDER_TAG, WFARE_TRAVEL_DOCUMENT_Type.getGENDER());
		}
		if (WFARE_TRAVEL_DOCUMENT_Type.getPLACEOFBIRTH() != null) {
			dm.put(PLACE_OF_BIRTH_TAG,
					WFARE_TRAVEL_DOCUMENT_Type.getPLACEOFBIRTH());
		}
		if (WFARE_TRAVEL_DOCUMENT_Type.getPLACEOFISSUING() != null) {
			dm.put(PLACE_OF_ISSUING_TAG,
					WFARE_TRAVEL_DOCUMENT_Type.getPLACEOFISSUING());
		}
		if (WFARE_TRAVEL_DOCUMENT_Type.getISSUEDATE() != null) {
			dm.put(ISSUE_DATE_TAG, WFARE_TRAVEL_DOCUMENT_Type.getISSUEDATE());
		}
		if (WFARE_TRAVEL_DOCUMENT_Type.getAPPLICABLECOUNTRY() != null) {
			dm.put(APPLICABLE_COUNTRY_TAG,
					WFARE_TRAVEL_DOCUMENT_Type.getAPPLICABLECOUNTRY());
		}
		return dm;
	}

	/**
	 * Copies map values into the wrapped instance rather than a new object, so any caller holding
	 * that instance sees the changes.
	 */
	public WFARETRAVELDOCUMENTType fromDataMap(DataMap dataMap) {
		// A null map leaves every field unchanged and returns the object as it was.
		if (dataMap != null) {
			// All fourteen setters run unconditionally, so each field is overwritten with whatever
			// getString returns for its tag, including tags the map does not contain.
			WFARE_TRAVEL_DOCUMENT_Type.setTRAVELDOCUMENTID(dataMap
					.getString(TRAVEL_DOCUMENT_ID_TAG));
			WFARE_TRAVEL_DOCUMENT_Type.setDOCUMENTTYPE(dataMap
					.getString(DOCUMENT_TYPE_TAG));
			WFARE_TRAVEL_DOCUMENT_Type.setDOCUMENTNUMBER(dataMap
					.getString(DOCUMENT_NUMBER_TAG));
			WFARE_TRAVEL_DOCUMENT_Type.setISSUINGCOUNTRY(dataMap
					.getString(ISSUING_COUNTRY_TAG));
			WFARE_TRAVEL_DOCUMENT_Type.setEXPIRYDATE(dataMap
					.getString(EXPIRY_DATE_TAG));
			WFARE_TRAVEL_DOCUMENT_Type.setFIRSTNAME(dataMap
					.getString(FIRST_NAME_TAG));
			WFARE_TRAVEL_DOCUMENT_Type.setLASTNAME(dataMap
					.getString(LAST_NAME_TAG));
			WFARE_TRAVEL_DOCUMENT_Type.setNATIONALITY(dataMap
					.getString(NATIONALITY_TAG));
			WFARE_TRAVEL_DOCUMENT_Type.setDATEOFBIRTH(dataMap
					.getString(DATE_OF_BIRTH_TAG));
			WFARE_TRAVEL_DOCUMENT_Type.setGENDER(dataMap
					.getString(GENDER_TAG));
			WFARE_TRAVEL_DOCUMENT_Type.setPLACEOFBIRTH(dataMap
					.getString(PLACE_OF_BIRTH_TAG));
			WFARE_TRAVEL_DOCUMENT_Type.setPLACEOFISSUING(dataMap
					.getString(PLACE_OF_ISSUING_TAG));
			WFARE_TRAVEL_DOCUMENT_Type.setISSUEDATE(dataMap
					.getString(ISSUE_DATE_TAG));
			WFARE_TRAVEL_DOCUMENT_Type.setAPPLICABLECOUNTRY(dataMap
					.getString(APPLICABLE_COUNTRY_TAG));
		}
		// Returns the same reference the constructor received, whether or not anything was copied.
		return WFARE_TRAVEL_DOCUMENT_Type;
	}
}
