package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**

 * This is a PasSegSelection class for Repricing of PNR
 *
 */

public class PasSegSelection extends DataHashMap {

	/** reference details */
	private static final String REFERENCE_DETAILS_TAG = "referenceDetails";

	/** type */
	private static final String TYPE_TAG = "type";

	/** value */
	private static final String VALUE_TAG = "value";

	/** reference details */
	private DataList m_referenceDetails = null;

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
	 */
	public PasSegSelection() {
		// The list is attached at construction, so an object with no addRefDetails calls still
		// carries an empty referenceDetails list.
		super(VerbHandler.buildDataMap());
		m_referenceDetails = new DataList();
		put(REFERENCE_DETAILS_TAG, m_referenceDetails);
	}

	/**
	 * static method to get PasSegSelection Object
	 * @return
	 * 		object of PasSegSelection
	 */
	public static PasSegSelection newPasSegSelection() {
		return new PasSegSelection();
	}

	/**
	 * method to add reference details
	 * @param type
	 * 		string containing type
     * @param value
	 * 		string containing value
	 * @return
	 * 		void
	 */
	public void addRefDetails(String type, String value) {
		// m_referenceDetails is set in the constructor and never reassigned, so this check always
		// passes. Each call appends one {type, value} entry in call order.
		if (m_referenceDetails != null) {
			DataMap m_refDetails = buildDataMap();
			m_refDetails.put(TYPE_TAG, type);
			m_refDetails.put(VALUE_TAG, value);
			m_referenceDetails.add(m_refDetails);
		}
	}
}
