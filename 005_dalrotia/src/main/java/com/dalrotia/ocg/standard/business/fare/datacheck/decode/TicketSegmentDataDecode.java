/*
 * Map check that registers no checks of its own, so its behaviour is whatever DataMapCheck does
 * with an empty check list.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.log.Log;

public class TicketSegmentDataDecode extends DataMapCheck
{
	public TicketSegmentDataDecode()
	{
		Log.info(this, "TicketSegmentDataDecode()");
	}
}
