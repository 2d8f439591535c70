/*
 * Converts an agency contact, meaning a name, a list of contact points and an address, to and from
 * a nested DataMap. Two nested static builders handle the name and the contact points, and the
 * address is handed to the address builder. On write, each child is turned into its own map and
 * stored under the parent's tag. On read, a fresh child object is created for each sub-map and
 * filled by the matching builder's fromDataMap. The filled children are then set on, or added to,
 * the wrapped contact, which is returned.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREADDRESSINFORMATIONType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREAGENCYCONTACTType;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class WFAREAGENCYCONTACTTypeDMBuilder {

	public static final String CONTACT_NAME_TAG = "CONTACT_NAME";
	public static final String LIST_CONTACT_POINT_TAG = "LIST_CONTACT_POINT";
	public static final String ADDRESS_INFORMATION_TAG = "ADDRESS_INFORMATION";



	private WFAREAGENCYCONTACTType WFARE_AGENCY_CONTACT_Type;

	/**
	 * Maps the three name fields; it skips nulls on write and overwrites every field on read,
	 * following the same rules as the other builders here.
	 */
	public static class CONTACTNAMEDMBuilder {

		public static final String TITLE_TAG = "TITLE";
		public static final String LAST_NAME_TAG = "LAST_NAME";
		public static final String FIRST_NAME_TAG = "FIRST_NAME";


		private WFAREAGENCYCONTACTType.CONTACTNAME CONTACT_NAME;

		public CONTACTNAMEDMBuilder(WFAREAGENCYCONTACTType.CONTACTNAME CONTACT_NAME) {
			this.CONTACT_NAME = CONTACT_NAME;
		}

		public DataMap toDataMap() {
			DataMap dm = new DataMap();
			if (CONTACT_NAME.getTITLE() != null)
				dm.put(TITLE_TAG, CONTACT_NAME.getTITLE());
			if (CONTACT_NAME.getLASTNAME() != null)
				dm.put(LAST_NAME_TAG, CONTACT_NAME.getLASTNAME());
			if (CONTACT_NAME.getFIRSTNAME() != null)
				dm.put(FIRST_NAME_TAG, CONTACT_NAME.getFIRSTNAME());


			return dm;
		}

		public WFAREAGENCYCONTACTType.CONTACTNAME fromDataMap(DataMap dataMap) {
			if (dataMap != null) {
				CONTACT_NAME.setTITLE(dataMap.getString(TITLE_TAG));
				CONTACT_NAME.setLASTNAME(dataMap.getString(LAST_NAME_TAG));
				CONTACT_NAME.setFIRSTNAME(dataMap.getString(FIRST_NAME_TAG));

			}

			return CONTACT_NAME;
		}

	}

	/**
	 * Maps one contact point's CODE and NAME; the outer builder makes a separate instance for each
	 * element of the contact-point array.
	 */
	public static class LISTCONTACTPOINTDMBuilder {

		public static final String CODE_TAG = "CODE";
		public static final String NAME_TAG = "NAME";


		private WFAREAGENCYCONTACTType.LISTCONTACTPOINT LIST_CONTACT_POINT;

		public LISTCONTACTPOINTDMBuilder(WFAREAGENCYCONTACTType.LISTCONTACTPOINT LIST_CONTACT_POINT) {
			this.LIST_CONTACT_POINT = LIST_CONTACT_POINT;
		}

		public DataMap toDataMap() {
			DataMap dm = new DataMap();
			if (LIST_CONTACT_POINT.getCODE() != null)
				dm.put(CODE_TAG, LIST_CONTACT_POINT.getCODE());
			if (LIST_CONTACT_POINT.getNAME() != null)
				dm.put(NAME_TAG, LIST_CONTACT_POINT.getNAME());

			return dm;
		}

		public WFAREAGENCYCONTACTType.LISTCONTACTPOINT fromDataMap(DataMap dataMap) {
			if (dataMap != null) {
				LIST_CONTACT_POINT.setCODE(dataMap.getString(CODE_TAG));
				LIST_CONTACT_POINT.setNAME(dataMap.getString(NAME_TAG));

			}

			return LIST_CONTACT_POINT;
		}

	}

	public WFAREAGENCYCONTACTTypeDMBuilder(WFAREAGENCYCONTACTType WFARE_AGENCY_CONTACT_Type) {
		this.WFARE_AGENCY_CONTACT_Type = WFARE_AGENCY_CONTACT_Type;
	}

	/**
	 * Child objects become nested maps rather than flat entries, so a contact with a name and an
	 * address yields two map-valued entries under CONTACT_NAME and ADDRESS_INFORMATION.
	 */
	public DataMap toDataMap() {
		DataMap dm = new DataMap();
		if (WFARE_AGENCY_CONTACT_Type.getCONTACTNAME() != null)
			dm.put(CONTACT_NAME_TAG, new CONTACTNAMEDMBuilder(WFARE_AGENCY_CONTACT_Type.getCONTACTNAME()).toDataMap());
		// Each contact point is appended with add under the single LIST_CONTACT_POINT tag, so
		// three points give three add calls on that tag, and an empty array adds no entry.
		if (WFARE_AGENCY_CONTACT_Type.getLISTCONTACTPOINT() != null){
			WFAREAGENCYCONTACTType.LISTCONTACTPOINT[] elems = WFARE_AGENCY_CONTACT_Type.getLISTCONTACTPOINT();
			if (elems != null){
				for(int i = 0; i < elems.length; i++){
					WFAREAGENCYCONTACTType.LISTCONTACTPOINT elem = elems[i];
					dm.add(LIST_CONTACT_POINT_TAG, new LISTCONTACTPOINTDMBuilder(elem).toDataMap());
				}
			}
		}
		if (WFARE_AGENCY_CONTACT_Type.getADDRESSINFORMATION() != null)
			dm.put(ADDRESS_INFORMATION_TAG, new WFAREADDRESSINFORMATIONTypeDMBuilder(WFARE_AGENCY_CONTACT_Type.getADDRESSINFORMATION()).toDataMap());


		return dm;
	}

	public WFAREAGENCYCONTACTType fromDataMap(DataMap dataMap) {
		if (dataMap != null) {
			// If the tag is missing or holds a String, null is passed in, and the nested builder
			// returns the freshly constructed empty name unchanged, so the contact always receives
			// a non-null name object.
			WFARE_AGENCY_CONTACT_Type.setCONTACTNAME(new CONTACTNAMEDMBuilder(new WFAREAGENCYCONTACTType.CONTACTNAME()).fromDataMap(dataMap.get(CONTACT_NAME_TAG) != null && !(dataMap.get(CONTACT_NAME_TAG) instanceof String) ? dataMap.getDataMap(CONTACT_NAME_TAG) : null));
			// The list entries written by the repeated add calls are read back here as one
			// DataList and walked by index.
			DataList dl = dataMap.getAsDataList(LIST_CONTACT_POINT_TAG);
			if (dl != null && dl.size() > 0)
				for(int i = 0; i < dl.size(); i++)
					WFARE_AGENCY_CONTACT_Type.addLISTCONTACTPOINT(new LISTCONTACTPOINTDMBuilder(new WFAREAGENCYCONTACTType.LISTCONTACTPOINT()).fromDataMap(dl.getAt(i) != null && !(dl.getAt(i) instanceof String) ? dl.getDataMapAt(i) : null));
			// The address follows the same rule as the name: a missing or String-valued tag still
			// sets a new, empty address.
			WFARE_AGENCY_CONTACT_Type.setADDRESSINFORMATION(new WFAREADDRESSINFORMATIONTypeDMBuilder(new WFAREADDRESSINFORMATIONType()).fromDataMap(dataMap.get(ADDRESS_INFORMATION_TAG) != null && !(dataMap.get(ADDRESS_INFORMATION_TAG) instanceof String) ? dataMap.getDataMap(ADDRESS_INFORMATION_TAG) : null));


		}

		return WFARE_AGENCY_CONTACT_Type;
	}

}
