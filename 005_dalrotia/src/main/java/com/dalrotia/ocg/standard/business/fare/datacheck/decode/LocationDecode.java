package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;
import com.dalrotia.ocg.util.transform.XmlVisitor;

/**
 * Decodes the begin and end locations from their location codes.
 */
public class LocationDecode implements SimpleDataChecking {

	/**
	 * Constructor
	 */
	public LocationDecode() {
		Log.info(this, "LocationDecode()");
	}

	@Override
	public boolean doCheck(
		DataMap location,
		ErrorList errorList,
		SiteContext siteContext,
		DataMap outputDataMap) {

		Log.info(this, "doCheck(DataMap, ErrorList, SiteContext, DataMap)");

		LocationDecoder locationDecoder = new LocationDecoder();

		// B_LOCATION and E_LOCATION must each be a sub-map holding LOCATION_CODE. Each sub-map is
		// replaced by the decoder's result, begin first.
		location.put("B_LOCATION", locationDecoder.decodeLocation((location.getDataMap("B_LOCATION")).getString("LOCATION_CODE"),siteContext));
		location.put("E_LOCATION", locationDecoder.decodeLocation((location.getDataMap("E_LOCATION")).getString("LOCATION_CODE"),siteContext));

		// Debug all...
		if (Log.getLogLevel() == 10000) {
			// The full dump is written only when the level equals 10000 exactly.
			Log.debug(this, XmlVisitor.convertObjectToXml(location, true));
		}

		// Always passes; decoding a location never fails the check.
		return true;
	}
	/**
	 * <code>startCheck</code> is invoked at the start of the check.
	 */
	@Override
	public void startCheck() {
		// do nothing
	}

	/**
	 * <code>endCheck</code> is invoked at the end of the check.
	 */
	@Override
	public void endCheck() {
		// do nothing
	}
}
