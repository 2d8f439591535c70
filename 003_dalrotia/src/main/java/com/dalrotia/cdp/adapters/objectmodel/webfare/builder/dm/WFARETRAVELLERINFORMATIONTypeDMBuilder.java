/*
 * Converts a traveller-information object to and from a keyed DataMap, one field at a time. The
 * outer toDataMap writes only the non-null fields. It turns each nested object or array element
 * into its own sub-map through the nested static builders or the address-information and
 * travel-document builders, and repeated values go in through add. fromDataMap reads the same keys
 * back, using getAsDataList for the repeated ones. It fills the instance passed to the constructor
 * and creates a fresh nested object for every sub-entry. Each builder wraps one instance and
 * changes it in place, so the caller sees every change made to the object it handed over.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREADDRESSINFORMATIONType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFARETRAVELDOCUMENTType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFARETRAVELLERINFORMATIONType;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class WFARETRAVELLERINFORMATIONTypeDMBuilder {
	
	/**
	 * Both toDataMap and fromDataMap use these keys, so a changed constant alters the written and
	 * the read key together, but maps built with the old key will no longer read back.
	 */
	public static final String TRAVELLER_TYPE_TAG = "TRAVELLER_TYPE";
	public static final String TITLE_TAG = "TITLE";
	public static final String LAST_NAME_TAG = "LAST_NAME";
	public static final String FIRST_NAME_TAG = "FIRST_NAME";
	public static final String DATE_OF_BIRTH_TAG = "DATE_OF_BIRTH";
	public static final String LIST_CONTACT_POINT_TAG = "LIST_CONTACT_POINT";
	public static final String CHECKED_BAGS_TAG = "CHECKED_BAGS";
	public static final String LIST_TRAVEL_DOCUMENT_TAG = "LIST_TRAVEL_DOCUMENT";
	public static final String LIST_ADDRESS_TAG = "LIST_ADDRESS";
	public static final String LIST_APIS_TAG = "LIST_APIS";
	
	/**
	 * The wrapped object: toDataMap only reads it, and fromDataMap writes into it and returns this
	 * same reference.
	 */
	private WFARETRAVELLERINFORMATIONType WFARE_TRAVELLER_INFORMATION_Type;
	
	/**
	 * Maps the two scalar fields of a traveller type to CODE and NAME; the outer builder stores
	 * the result as a sub-map under TRAVELLER_TYPE.
	 */
	public static class TRAVELLERTYPEDMBuilder {
		
		public static final String CODE_TAG = "CODE";
		public static final String NAME_TAG = "NAME";
		
		private WFARETRAVELLERINFORMATIONType.TRAVELLERTYPE TRAVELLER_TYPE;
		
		public TRAVELLERTYPEDMBuilder (WFARETRAVELLERINFORMATIONType.TRAVELLERTYPE TRAVELLER_TYPE) {
			this.TRAVELLER_TYPE = TRAVELLER_TYPE;
		}
		
		/**
		 * Null fields are left out, so a type with neither field set yields an empty map.
		 */
		public DataMap toDataMap()
		{
			DataMap dm = new DataMap();
			if ( TRAVELLER_TYPE.getCODE() != null )
				dm.put(CODE_TAG, TRAVELLER_TYPE.getCODE());
			if ( TRAVELLER_TYPE.getNAME() != null )
				dm.put(NAME_TAG, TRAVELLER_TYPE.getNAME());
			return dm;
		}
		
		/**
		 * A null map leaves the wrapped object untouched and returns it; the outer fromDataMap
		 * relies on this when the entry is missing or is a plain string.
		 */
		public WFARETRAVELLERINFORMATIONType.TRAVELLERTYPE fromDataMap(DataMap dataMap) {
			if (dataMap != null) {
				TRAVELLER_TYPE.setCODE(dataMap.getString(CODE_TAG));
				TRAVELLER_TYPE.setNAME(dataMap.getString(NAME_TAG));
			}
			return TRAVELLER_TYPE;
		}
	}
	
	/**
	 * Same CODE/NAME shape as the traveller type, applied once per contact point in the outer
	 * list.
	 */
	public static class LISTCONTACTPOINTDMBuilder {
		
		public static final String CODE_TAG = "CODE";
		public static final String NAME_TAG = "NAME";
		
		private WFARETRAVELLERINFORMATIONType.LISTCONTACTPOINT LIST_CONTACT_POINT;
		
		public LISTCONTACTPOINTDMBuilder (WFARETRAVELLERINFORMATIONType.LISTCONTACTPOINT LIST_CONTACT_POINT) {
			this.LIST_CONTACT_POINT = LIST_CONTACT_POINT;
		}
		
		public DataMap toDataMap()
		{
			DataMap dm = new DataMap();
			if ( LIST_CONTACT_POINT.getCODE() != null )
				dm.put(CODE_TAG, LIST_CONTACT_POINT.getCODE());
			if ( LIST_CONTACT_POINT.getNAME() != null )
				dm.put(NAME_TAG, LIST_CONTACT_POINT.getNAME());
			return dm;
		}
		
		public WFARETRAVELLERINFORMATIONType.LISTCONTACTPOINT fromDataMap(DataMap dataMap) {
			if (dataMap != null) {
				LIST_CONTACT_POINT.setCODE(dataMap.getString(CODE_TAG));
				LIST_CONTACT_POINT.setNAME(dataMap.getString(NAME_TAG));
			}
			return LIST_CONTACT_POINT;
		}
	}
	
	/**
	 * Maps one address entry: a repeated ID, a type string and a nested address-information
	 * sub-map.
	 */
	public static class LISTADDRESSDMBuilder {
		
		public static final String ADDRESS_ID_TAG = "ADDRESS_ID";
		public static final String ADDRESS_TYPE_TAG = "ADDRESS_TYPE";
		public static final String ADDRESS_INFORMATION_TAG = "ADDRESS_INFORMATION";
		
		private WFARETRAVELLERINFORMATIONType.LISTADDRESS LIST_ADDRESS;
		
		public LISTADDRESSDMBuilder (WFARETRAVELLERINFORMATIONType.LISTADDRESS LIST_ADDRESS) {
			this.LIST_ADDRESS = LIST_ADDRESS;
		}
		
		public DataMap toDataMap()
		{
			DataMap dm = new DataMap();
			// Each ID goes in through add under the same key, so {"A1","A2"} produces two
			// ADDRESS_ID entries that fromDataMap later reads back as a two-element list.
			if ( LIST_ADDRESS.getADDRESSID() != null ) {
				String[] elems = LIST_ADDRESS.getADDRESSID();
				if ( elems != null )
				{
					for (int i=0; i < elems.length; i++ ) {
					   String elem = elems[i];
					   dm.add(ADDRESS_ID_TAG, elem.toString());
					}
				}
			}
			if ( LIST_ADDRESS.getADDRESSTYPE() != null )
				dm.put(ADDRESS_TYPE_TAG, LIST_ADDRESS.getADDRESSTYPE());
			if ( LIST_ADDRESS.getADDRESSINFORMATION() != null )
				dm.put(ADDRESS_INFORMATION_TAG, new WFAREADDRESSINFORMATIONTypeDMBuilder(LIST_ADDRESS.getADDRESSINFORMATION()).toDataMap());
			return dm;
		}
		
		public WFARETRAVELLERINFORMATIONType.LISTADDRESS fromDataMap(DataMap dataMap) {
			if (dataMap != null) {
				// An absent or empty list leaves the IDs untouched; otherwise each string is
				// appended in list order.
				DataList dl = dataMap.getAsDataList(ADDRESS_ID_TAG);
				if ( dl != null && dl.size() > 0 ) {
					for (int i = 0 ; i < dl.size() ; i ++) {
						LIST_ADDRESS.addADDRESSID(dl.getStringAt(i));
					}
				}
				LIST_ADDRESS.setADDRESSTYPE(dataMap.getString(ADDRESS_TYPE_TAG));
				// The address information is only read as a sub-map when the entry exists and is
				// not a String; otherwise the sub-builder gets null. Either way a new
				// WFAREADDRESSINFORMATIONType is built and set, so the field is set here even when
				// the key is absent.
				LIST_ADDRESS.setADDRESSINFORMATION(new WFAREADDRESSINFORMATIONTypeDMBuilder(new WFAREADDRESSINFORMATIONType()).fromDataMap(dataMap.get(ADDRESS_INFORMATION_TAG) != null && !(dataMap.get(ADDRESS_INFORMATION_TAG) instanceof String) ? dataMap.getDataMap(ADDRESS_INFORMATION_TAG) : null));
			}
			return LIST_ADDRESS;
		}
	}
	
	/**
	 * Maps one APIS entry: a single element ID plus two repeated string lists, each written with
	 * add and read back with getAsDataList.
	 */
	public static class LISTAPISDMBuilder {
		
		public static final String ELEMENT_ID_TAG = "ELEMENT_ID";
		public static final String LIST_TRAVEL_DOCUMENT_ID_TAG = "LIST_TRAVEL_DOCUMENT_ID";
		public static final String LIST_ADDRESS_ID_TAG = "LIST_ADDRESS_ID";
		
		private WFARETRAVELLERINFORMATIONType.LISTAPIS LIST_APIS;
		
		public LISTAPISDMBuilder (WFARETRAVELLERINFORMATIONType.LISTAPIS LIST_APIS) {
			this.LIST_APIS = LIST_APIS;
		}
		
		public DataMap toDataMap()
		{
			DataMap dm = new DataMap();
			if ( LIST_APIS.getELEMENTID() != null )
				dm.put(ELEMENT_ID_TAG, LIST_APIS.getELEMENTID());
			if ( LIST_APIS.getLISTTRAVELDOCUMENTID() != null ) {
				String[] elems = LIST_APIS.getLISTTRAVELDOCUMENTID();
				if ( elems != null )
				{
					for (int i=0; i < elems.length; i++ ) {
					   String elem = elems[i];
					   dm.add(LIST_TRAVEL_DOCUMENT_ID_TAG, elem.toString());
					}
				}
			}
			if ( LIST_APIS.getLISTADDRESSID() != null ) {
				String[] elems = LIST_APIS.getLISTADDRESSID();
				if ( elems != null )
				{
					for (int i=0; i < elems.length; i++ ) {
					   String elem = elems[i];
					   dm.add(LIST_ADDRESS_ID_TAG, elem.toString());
					}
				}
			}
			return dm;
		}
		
		public WFARETRAVELLERINFORMATIONType.LISTAPIS fromDataMap(DataMap dataMap) {
			if (dataMap != null) {
				LIST_APIS.setELEMENTID(dataMap.getString(ELEMENT_ID_TAG));
				// The same DataList variable is reused for the second list; each list is read and
				// appended on its own, and an absent or empty one adds nothing.
				DataList dl = dataMap.getAsDataList(LIST_TRAVEL_DOCUMENT_ID_TAG);
				if ( dl != null && dl.size() > 0 ) {
					for (int i = 0 ; i < dl.size() ; i ++) {
						LIST_APIS.addLISTTRAVELDOCUMENTID(dl.getStringAt(i));
					}
				}
				dl = dataMap.getAsDataList(LIST_ADDRESS_ID_TAG);
				if ( dl != null && dl.size() > 0 ) {
					for (int i = 0 ; i < dl.size() ; i ++) {
						LIST_APIS.addLISTADDRESSID(dl.getStringAt(i));
					}
				}
			}
			return LIST_APIS;
		}
	}
	
	/**
	 * Pass a freshly created object when reading, because fromDataMap fills this exact instance
	 * rather than a copy.
	 */
	public WFARETRAVELLERINFORMATIONTypeDMBuilder (WFARETRAVELLERINFORMATIONType WFARE_TRAVELLER_INFORMATION_Type) {
		this.WFARE_TRAVELLER_INFORMATION_Type = WFARE_TRAVELLER_INFORMATION_Type;
	}
	
	/**
	 * Scalars are put once under their key; the four arrays are written element by element with
	 * add, each element becoming its own sub-map.
	 */
	public DataMap toDataMap()
	{
		DataMap dm = new DataMap();
		if ( WFARE_TRAVELLER_INFORMATION_Type.getTRAVELLERTYPE() != null )
			dm.put(TRAVELLER_TYPE_TAG, new TRAVELLERTYPEDMBuilder(WFARE_TRAVELLER_INFORMATION_Type.getTRAVELLERTYPE()).toDataMap());
		if ( WFARE_TRAVELLER_INFORMATION_Type.getTITLE() != null )
			dm.put(TITLE_TAG, WFARE_TRAVELLER_INFORMATION_Type.getTITLE());
		if ( WFARE_TRAVELLER_INFORMATION_Type.getLASTNAME() != null )
			dm.put(LAST_NAME_TAG, WFARE_TRAVELLER_INFORMATION_Type.getLASTNAME());
		if ( WFARE_TRAVELLER_INFORMATION_Type.getFIRSTNAME() != null )
			dm.put(FIRST_NAME_TAG, WFARE_TRAVELLER_INFORMATION_Type.getFIRSTNAME());
		if ( WFARE_TRAVELLER_INFORMATION_Type.getDATEOFBIRTH() != null )
			dm.put(DATE_OF_BIRTH_TAG, WFARE_TRAVELLER_INFORMATION_Type.getDATEOFBIRTH());
		// Each contact point becomes a separate CODE/NAME sub-map added under LIST_CONTACT_POINT,
		// keeping array order.
		if ( WFARE_TRAVELLER_INFORMATION_Type.getLISTCONTACTPOINT() != null ) {
			WFARETRAVELLERINFORMATIONType.LISTCONTACTPOINT[] elems = WFARE_TRAVELLER_INFORMATION_Type.getLISTCONTACTPOINT();
			if ( elems != null )
			{
				for (int i=0; i < elems.length; i++ ) {
				   WFARETRAVELLERINFORMATIONType.LISTCONTACTPOINT elem = elems[i];
				   dm.add(LIST_CONTACT_POINT_TAG, new LISTCONTACTPOINTDMBuilder(elem).toDataMap());
				}
			}
		}
		if ( WFARE_TRAVELLER_INFORMATION_Type.getCHECKEDBAGS() != null )
			dm.put(CHECKED_BAGS_TAG, WFARE_TRAVELLER_INFORMATION_Type.getCHECKEDBAGS());
		if ( WFARE_TRAVELLER_INFORMATION_Type.getLISTTRAVELDOCUMENT() != null ) {
			WFARETRAVELDOCUMENTType[] elems = WFARE_TRAVELLER_INFORMATION_Type.getLISTTRAVELDOCUMENT();
			if ( elems != null )
			{
				for (int i=0; i < elems.length; i++ ) {
				   WFARETRAVELDOCUMENTType elem = elems[i];
				   // Travel documents are converted by their own builder; only the resulting
				   // sub-maps are added here.
				   dm.add(LIST_TRAVEL_DOCUMENT_TAG, new WFARETRAVELDOCUMENTTypeDMBuilder(elem).toDataMap());
				}
			}
		}
		if ( WFARE_TRAVELLER_INFORMATION_Type.getLISTADDRESS() != null ) {
			WFARETRAVELLERINFORMATIONType.LISTADDRESS[] elems = WFARE_TRAVELLER_INFORMATION_Type.getLISTADDRESS();
			if ( elems != null )
			{
				for (int i=0; i < elems.length; i++ ) {
				   WFARETRAVELLERINFORMATIONType.LISTADDRESS elem = elems[i];
				   dm.add(LIST_ADDRESS_TAG, new LISTADDRESSDMBuilder(elem).toDataMap());
				}
			}
		}
		if ( WFARE_TRAVELLER_INFORMATION_Type.getLISTAPIS() != null ) {
			WFARETRAVELLERINFORMATIONType.LISTAPIS[] elems = WFARE_TRAVELLER_INFORMATION_Type.getLISTAPIS();
			if ( elems != null )
			{
				for (int i=0; i < elems.length; i++ ) {
				   WFARETRAVELLERINFORMATIONType.LISTAPIS elem = elems[i];
				   dm.add(LIST_APIS_TAG, new LISTAPISDMBuilder(elem).toDataMap());
				}
			}
		}
		return dm;
	}
	
	public WFARETRAVELLERINFORMATIONType fromDataMap(DataMap dataMap) {
		if (dataMap != null) {
			// The traveller type is always replaced with a new object. If the key is missing or
			// holds a String, the nested builder gets null and returns that fresh object
			// unchanged, so a traveller written with no type reads back with an empty type object
			// rather than null.
			WFARE_TRAVELLER_INFORMATION_Type.setTRAVELLERTYPE(new TRAVELLERTYPEDMBuilder(new WFARETRAVELLERINFORMATIONType.TRAVELLERTYPE()).fromDataMap(dataMap.get(TRAVELLER_TYPE_TAG) != null && !(dataMap.get(TRAVELLER_TYPE_TAG) instanceof String) ? dataMap.getDataMap(TRAVELLER_TYPE_TAG) : null));
			// Scalar setters run whether or not the key is present, so each field is overwritten
			// with whatever the map's getter returns for it.
			WFARE_TRAVELLER_INFORMATION_Type.setTITLE(dataMap.getString(TITLE_TAG));
			WFARE_TRAVELLER_INFORMATION_Type.setLASTNAME(dataMap.getString(LAST_NAME_TAG));
			WFARE_TRAVELLER_INFORMATION_Type.setFIRSTNAME(dataMap.getString(FIRST_NAME_TAG));
			// The date and the bag count are read with typed getters (getDate, getInteger), so the
			// values stored under these keys must be of types those getters accept.
			WFARE_TRAVELLER_INFORMATION_Type.setDATEOFBIRTH(dataMap.getDate(DATE_OF_BIRTH_TAG));
			DataList dl = dataMap.getAsDataList(LIST_CONTACT_POINT_TAG);
			if ( dl != null && dl.size() > 0 ) {
				for (int i = 0 ; i < dl.size() ; i ++) {
					// A list element that is null or a String still adds a contact point, built
					// from null and left as its constructor made it. Three entries whose second is
					// a string therefore give three contact points, keeping positions aligned.
					WFARE_TRAVELLER_INFORMATION_Type.addLISTCONTACTPOINT(new LISTCONTACTPOINTDMBuilder(new WFARETRAVELLERINFORMATIONType.LISTCONTACTPOINT()).fromDataMap(dl.getAt(i) != null && !(dl.getAt(i) instanceof String) ? dl.getDataMapAt(i) : null));
				}
			}
			WFARE_TRAVELLER_INFORMATION_Type.setCHECKEDBAGS(dataMap.getInteger(CHECKED_BAGS_TAG));
			dl = dataMap.getAsDataList(LIST_TRAVEL_DOCUMENT_TAG);
			if ( dl != null && dl.size() > 0 ) {
				for (int i = 0 ; i < dl.size() ; i ++) {
					// Every travel-document entry gets a new WFARETRAVELDOCUMENTType filled by
					// that type's builder, with the same String/null guard on the element.
					WFARE_TRAVELLER_INFORMATION_Type.addLISTTRAVELDOCUMENT(new WFARETRAVELDOCUMENTTypeDMBuilder(new WFARETRAVELDOCUMENTType()).fromDataMap(dl.getAt(i) != null && !(dl.getAt(i) instanceof String) ? dl.getDataMapAt(i) : null));
				}
			}
			dl = dataMap.getAsDataList(LIST_ADDRESS_TAG);
			if ( dl != null && dl.size() > 0 ) {
				for (int i = 0 ; i < dl.size() ; i ++) {
					// Addresses follow the same pattern; each new entry also fills its own IDs and
					// nested address information through LISTADDRESSDMBuilder.
					WFARE_TRAVELLER_INFORMATION_Type.addLISTADDRESS(new LISTADDRESSDMBuilder(new WFARETRAVELLERINFORMATIONType.LISTADDRESS()).fromDataMap(dl.getAt(i) != null && !(dl.getAt(i) instanceof String) ? dl.getDataMapAt(i) : null));
				}
			}
			dl = dataMap.getAsDataList(LIST_APIS_TAG);
			if ( dl != null && dl.size() > 0 ) {
				for (int i = 0 ; i < dl.size() ; i ++) {
					// APIS entries are rebuilt last; their ID lists are copied as plain strings
					// and are not checked against the documents or addresses read above.
					WFARE_TRAVELLER_INFORMATION_Type.addLISTAPIS(new LISTAPISDMBuilder(new WFARETRAVELLERINFORMATIONType.LISTAPIS()).fromDataMap(dl.getAt(i) != null && !(dl.getAt(i) instanceof String) ? dl.getDataMapAt(i) : null));
				}
			}
		}
		// The same instance given to the constructor is returned, also when dataMap is null and
		// nothing was changed.
		return WFARE_TRAVELLER_INFORMATION_Type;
	}
}
