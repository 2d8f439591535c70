/*
 * Ticket segment exposing its data as a DataMap and an Integer segment ID, unlike the String ID of
 * IFareClassHelper.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

import com.dalrotia.ocg.util.dictionary.DataMap;

public interface IPNRTicketSegmentHelper
{
	public DataMap getDataMap();

	public Integer getSegmentID();
}
