/*
 * Helper contract over DataList and DataMap dictionaries: finding a fare command id, picking a
 * recommendation from search output by id, and reworking remark lists. The remark methods return
 * void, so their results show only through the lists and maps passed in.
 */
package com.dalrotia.jcp.business.tripquote;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface ITQEHelperFactory {

	int getFareCommandId(DataList fareCommands);

	void cleanTimaticTicketingRemarks(DataList remarks, String classOfService, String segmentId);

	DataMap getSelectedRecFromSearchOutput(DataMap search_output, String recommendationId);

	/**
	 * Only method here declared to throw a checked Exception, so every caller must catch or
	 * rethrow it.
	 */
	void manageTqeRemarks(DataMap request, String discount, String fareCalcModeId, String fareCommandId,
			DataList tqeRemarks, DataMap paxByType  ) throws Exception;

	void replaceCorrectFareCommand(DataList remarks, String correctFareCommand, String fareCommandId);

	void replaceCorrectPassengerReference(DataList remarks, DataMap paxByType, String pattern);

	String formatDateForTqe(String date);

}
