package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**

 * This is a Parent class for Reprice PNR
 *
 */

public class RepriceQuery extends DataHashMap {

	/** map to set Query verb */
	protected DataMap m_query = null;

	/** ticket info list */
	protected DataList m_ticketInfoList = null;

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
	 * @param verbTag
	 * 		verb tag
	 */
	public RepriceQuery(String verbTag) {
		// The whole request sits under the verb tag. This map holds one entry whose value is
		// m_query, and every setter in the subclasses writes into m_query.
		super(VerbHandler.buildDataMap());
		m_query = buildDataMap();
		put(verbTag, m_query);
	}

	/**
	 * method to add ticket info
	 * @param ticketInfo
	 * 		object of TicketInfo
	 * @return
	 * 		object of this class
	 */
	public RepriceQuery addTicketInfo(TicketInfo ticketInfo) {
		// Returns null rather than this for a null ticketInfo, and nothing is stored.
		if (ticketInfo == null) {
			return null;
		}
		if (m_query == null) {
			return null;
		}
		// The list is created on first add, so a query without tickets has no ticketInfo key.
		// Later calls append in call order.
		if (m_ticketInfoList == null) {
			m_ticketInfoList = new DataList();
			m_query.put(RequestTags.ticketInfo, m_ticketInfoList);
		}
		m_ticketInfoList.add(ticketInfo.getDataMap());
		return this;
	}
}
