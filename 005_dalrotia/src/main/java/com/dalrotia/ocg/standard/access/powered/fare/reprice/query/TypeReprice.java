package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**

 * This is a TypeReprice class for Repricing of PNR
 *
 */

public class TypeReprice extends DataHashMap {

	/** Status Details */
	private static final String STATUS_DETAILS_TAG = "statusDetails";

	/** Indicator */
	private static final String INDICATOR = "indicator";

	/** Status Details */
	private DataMap m_statusDetails = null;

	/**
	 * method to buildDataMap
	 * @return
	 * 		map of type DataMap
	 */
	public static DataMap buildDataMap() {
		return VerbHandler.buildDataMap();
	}

	/**
	 * constructor
	 * @param type
	 * 		reprice type indicator
	 */
	public TypeReprice(String type) {
		// The indicator is nested: newTypeReprice("X") builds { statusDetails: { indicator: "X" }
		// }. No check is made on type.
		super(VerbHandler.buildDataMap());
		m_statusDetails = buildDataMap();
		m_statusDetails.put(INDICATOR, type);
		put(STATUS_DETAILS_TAG, m_statusDetails);
	}

	/**
	 * static method to get TypeReprice Object
	 * @param type
	 * 		reprice type indicator
	 * @return
	 * 		object of TypeReprice
	 */
	public static TypeReprice newTypeReprice(String type) {
		// The type string is passed to the constructor without checks.
		return new TypeReprice(type);
	}
}
