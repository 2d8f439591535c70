package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Pricing Response decoder
 * 
 */
public class PricingResponseDecode {
	/** the request passed in to the system */
	protected DataMap m_request = null;

	/**
	 * Constructor
	 */
	public PricingResponseDecode(DataMap request) {
		if (Log.getLogLevel() <= 10000) {
			Log.info(this, "PricingResponseDecode(DataMap)");
		}
		this.m_request = request;
	}

	/** 
	 * TripPricing Decoder
	 * @param response the response map, decoded in place
	 */
	public void decode(DataMap response, SiteContext siteContext) {
		
		if (Log.getLogLevel() <= 10000) {
			Log.info(this, "decode(DataMap, SiteContext)");
		}

		ErrorList errorList = new ErrorList();

		// ********** TripPricing **********		
		if (response.isThere("TRIP_PRICING")) {
			// Only TRIP_PRICING is decoded, as a trip fare; the rest of the reply is left as it
			// is.
			TripFareDecode fare = new TripFareDecode();
			// On failure the messages of the collected errors and the status are put into the response.
			if (!fare.doCheck(
				response.getDataMap("TRIP_PRICING"),
				errorList,
				siteContext,
				new DataMap()))
				response.putAll(
					ListMessageHandler.computeListMessageWithStatus(
						errorList, siteContext));
		}
	}

}
