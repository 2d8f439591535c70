/*
 * Holds a Master Pricer reply: the inherited reply status, conversion rate and flight indexes,
 * plus the recommendations. It is filled either from a DataMap or, through the no-argument
 * constructor, field by field by the parse handlers such as FlightIndexHandler.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.AbstractFunctionalResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ConversionRate;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightIndex;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ReplyStatus;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class MasterPricerFunctionalResponse extends AbstractFunctionalResponse {
    Recommendation[] recommendation = null;

	MasterPricerFunctionalResponse(DataMap data) {
		super();
		// A null map leaves every field at its default, so getNumberOfRecommendation then reads 0.
		if (data != null) {
            replyStatus = new ReplyStatus(data.getDataMap("replyStatus"));
            conversionRate = new ConversionRate(data.getDataMap("conversionRate"));
            flightIndex= (FlightIndex[]) buildArray(data, "flightIndex", FlightIndex.class);
            recommendation =  (Recommendation[]) buildArray(data, "recommendation", Recommendation.class);            
        }
	}
	
	public MasterPricerFunctionalResponse() {
		super();
	}

	/**
	 * Get the number of recommendation.
	 * @return the recommendation number.
	 */
	public int getNumberOfRecommendation() {
		// A null array counts as zero recommendations rather than failing.
		return (recommendation == null) ? 0 : recommendation.length;
	}
}
