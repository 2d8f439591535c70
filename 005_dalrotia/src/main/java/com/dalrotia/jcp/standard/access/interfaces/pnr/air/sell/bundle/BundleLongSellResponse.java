package com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.standard.access.Response;

/**
 * Response to the {@link BundleLongSellRequest} request: the air segments of the PNR after the sell.
 */
public interface BundleLongSellResponse extends Response {

	/**
	 * @return the air segments of the PNR
	 */
	DataList getAirSegmentList();

	/**
	 * @return the open (shuttle) air segments of the PNR
	 */
	DataList getAirOpenSegmentList();
}
