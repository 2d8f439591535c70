/*
 * Converts fare information to and from a DataMap: the basis code and rule text as strings, and
 * the fare itself as a nested breakdown map. It fills the wrapped object in place on read.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREFAREBREAKDOWN;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREFAREINFO;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class WFAREFAREINFODMBuilder {

	public static final String FARE_BASIS_CODE_TAG = "FARE_BASIS_CODE";
	public static final String FARE_RULE_TEXT_TAG = "FARE_RULE_TEXT";
	public static final String FARE_TAG = "FARE";


	private WFAREFAREINFO WFARE_FARE_INFO;

	public WFAREFAREINFODMBuilder(WFAREFAREINFO WFARE_FARE_INFO) {
		this.WFARE_FARE_INFO = WFARE_FARE_INFO;
	}

	public DataMap toDataMap() {
		DataMap dm = new DataMap();
		if (WFARE_FARE_INFO.getFAREBASISCODE() != null)
			dm.put(FARE_BASIS_CODE_TAG, WFARE_FARE_INFO.getFAREBASISCODE());
		if (WFARE_FARE_INFO.getFARERULETEXT() != null)
			dm.put(FARE_RULE_TEXT_TAG, WFARE_FARE_INFO.getFARERULETEXT());
		// The fare is stored as the map returned by the breakdown builder, so its prices and taxes
		// appear nested one level below FARE.
		if (WFARE_FARE_INFO.getFARE() != null)
			dm.put(FARE_TAG, new WFAREFAREBREAKDOWNDMBuilder(WFARE_FARE_INFO.getFARE()).toDataMap());


		return dm;
	}

	public WFAREFAREINFO fromDataMap(DataMap dataMap) {
		if (dataMap != null) {
			WFARE_FARE_INFO.setFAREBASISCODE(dataMap.getString(FARE_BASIS_CODE_TAG));
			WFARE_FARE_INFO.setFARERULETEXT(dataMap.getString(FARE_RULE_TEXT_TAG));
			// A missing or String-valued FARE tag passes null with a fresh breakdown, which the
			// breakdown builder returns unchanged, so the fare is set to an empty breakdown rather
			// than null.
			WFARE_FARE_INFO.setFARE(new WFAREFAREBREAKDOWNDMBuilder(new WFAREFAREBREAKDOWN()).fromDataMap(dataMap.get(FARE_TAG) != null && !(dataMap.get(FARE_TAG) instanceof String) ? dataMap.getDataMap(FARE_TAG) : null));

		}

		return WFARE_FARE_INFO;
	}

}
