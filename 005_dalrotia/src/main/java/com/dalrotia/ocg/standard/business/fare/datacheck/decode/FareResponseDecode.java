package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.familypricer.datacheck.decode.FamilyPricerDecode;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Enumeration;

/**
 * The fare expand module has responses that can vary from one Fare command to
 * another :
 * <ul>
 * <li> FamilyPricer response
 * <li> ValuePricer response
 * <li> Alternate trip fare result
 * <li> SellFromRecommendation result
 * <li> DominantCarrier result
 * </ul>
 * This decoder glues all together.
 *
 */
public class FareResponseDecode {
	/** the request passed in to the system */
	protected DataMap m_request = null;

	/**
	 * Constructor
	 */
	public FareResponseDecode(DataMap request) {
		if (Log.getLogLevel() <= 10000) {
			Log.info(this, "FareResponseDecode(DataMap)");
		}
		this.m_request = request;
	}

	/** 
	 * TripFareResponse Decoder
	 * @param response the response map, decoded in place
	 */
	public void decode(DataMap response, SiteContext siteContext) {
		
		if (Log.getLogLevel() <= 10000) {
			Log.info(this, "decode(DataMap, SiteContext)");
		}

		ErrorList errorList = new ErrorList();

		// ********** FamilyPricerReply **********		
		if (response.isThere("LIST_AVAILABILITY")) {
			// LIST_AVAILABILITY excludes every other branch. The remaining shapes are not
			// exclusive: a reply holding several of them runs each decoder in turn, all adding to
			// one error list.
			FamilyPricerDecode familyPricer = new FamilyPricerDecode();			
			if (!familyPricer.doCheck(
				response,
				errorList,
				siteContext,
				new DataMap())) {
				// On failure the messages of the collected errors and the status are put into the
				// response, which keeps what was decoded.
				response.putAll(
					ListMessageHandler.computeListMessageWithStatus(
						errorList,
						siteContext));
			}
		} else {
			// ********** SellFromRecommendationReply **********	
			if (response.isThere("TRIP_FARE")) {
				TripFareDecode fare = new TripFareDecode();
				if (!fare.doCheck(
					response.getDataMap("TRIP_FARE"),
					errorList,
					siteContext,
					new DataMap()))
					response.putAll(
						ListMessageHandler.computeListMessageWithStatus(
							errorList, siteContext));
			}

			// ********** Alternate Trip Fare **********      
			if (response.isThere("LIST_TRIP_FARE")) {
				MultipleTripFareDecode multipleFare =
					new MultipleTripFareDecode();
				if (!multipleFare.doCheck(response, errorList, siteContext, new DataMap()))
					response.putAll(
						ListMessageHandler.computeListMessageWithStatus(
							errorList, siteContext));
			}

			// ********** Value Pricer Response **********
			if (response.isThere("LIST_RECOMMENDATION")) {
				ValuePricerDecode valuePricer = new ValuePricerDecode();
				if (!valuePricer.doCheck(
					response,
					errorList,
					siteContext,
					new DataMap()))
					response.putAll(
						ListMessageHandler.computeListMessageWithStatus(
							errorList,
							siteContext));
			}

			// ********** Dominant Carrier Response **********
			// **** : each trip element is decoded as a trip fare
			if (response.isThere("LIST_TRIP_ELEMENT")) {
				DataList listTripElementDataList =
					response.getDataList("LIST_TRIP_ELEMENT");
				Enumeration e = listTripElementDataList.elements();
				while (e.hasMoreElements()) {
					DataMap tripFareDataMap = (DataMap) e.nextElement();
					// A fresh decoder is used per trip element, while the errors build up across
					// all elements.
					TripFareDecode fare = new TripFareDecode();
					if (!fare.doCheck(
						tripFareDataMap,
						errorList,
						siteContext,
						new DataMap()))
						response.putAll(
							ListMessageHandler.computeListMessageWithStatus(
								errorList, siteContext));
				}
			}
		}
	}

}
