/*
 * TravelPass faring input: connection, traveller name, segment and option elements, plus the
 * record locator, point-of-sale country and office id.
 */
package com.dalrotia.ocg.standard.access.interfaces.travelpass;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ConnectionParametersRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.TravellerNameRequestElement;

public interface TravelPassFaringRequest extends ConnectionParametersRequestElement,TravellerNameRequestElement,TPTPCRequestedSegmentRequestElement,TravelPassOptionsRequestElement,Request {
	/**
	 * Date and time formats for this request in SimpleDateFormat letters: a four-digit year with
	 * two-digit month and day, and a 24-hour clock with seconds.
	 */
	public static final String DATE_PATTERN = "yyyy-MM-dd";
	public static final String TIME_PATTERN = "HH:mm:ss";
	
	String getRecordLocator();
	String getPosCountryCode();
	String getOfficeID();
	
}
