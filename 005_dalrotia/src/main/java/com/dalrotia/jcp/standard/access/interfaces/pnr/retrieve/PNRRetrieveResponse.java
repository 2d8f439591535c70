package com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Date;

/**
 * Response to the {@link PNRRetrieveRequest} request: the retrieved PNR.
 */
public interface PNRRetrieveResponse extends Response {

	/** @return the creation date of the PNR */
	Date getPNRApiCreationDate();

	/**
	 * @param type the remark type, for example "RM"
	 * @param title the remark title
	 * @return the remarks of that type and title, each a DataMap with its "VALUE"
	 */
	DataList getRemarkList(String type, String title);

	/** @return the air segments of the PNR */
	DataList getAirSegmentList();

	/** @return the open (shuttle) air segments of the PNR */
	DataList getAirOpenSegmentList();
}
