/*
 * Copies a check's NUMBER to and from a DataMap, filling the wrapped check in place on read.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFARECHECKType;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class WFARECHECKTypeDMBuilder {

	public static final String NUMBER_TAG = "NUMBER";


	private WFARECHECKType WFARE_CHECK_Type;

	public WFARECHECKTypeDMBuilder(WFARECHECKType WFARE_CHECK_Type) {
		this.WFARE_CHECK_Type = WFARE_CHECK_Type;
	}

	public DataMap toDataMap() {
		DataMap dm = new DataMap();
		// When NUMBER is null, the returned map is empty.
		if (WFARE_CHECK_Type.getNUMBER() != null)
			dm.put(NUMBER_TAG, WFARE_CHECK_Type.getNUMBER());


		return dm;
	}

	public WFARECHECKType fromDataMap(DataMap dataMap) {
		if (dataMap != null) {
			// The number is read as a string whether or not the tag is present.
			WFARE_CHECK_Type.setNUMBER(dataMap.getString(NUMBER_TAG));

		}

		return WFARE_CHECK_Type;
	}

}
