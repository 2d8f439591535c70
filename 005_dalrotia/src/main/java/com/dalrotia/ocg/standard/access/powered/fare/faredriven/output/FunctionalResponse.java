/*
 * Top-level fare-driven reply built from a parsed DataMap. The map constructor fills the inherited
 * reply status, conversion rate and group arrays from their same-named keys, and adds the
 * recommendation array that only this class holds. Arrays come from buildArray with the element
 * class, and each cast to a typed array needs an array of exactly that class. Callers read
 * recommendations by index, bounded by getNumberOfRecommendation, which reports zero when the
 * array was never set.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.AbstractFunctionalResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.CompanyIdText;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ConversionRate;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FamilyInformation;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FeeComponent;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightIndex;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ReplyStatus;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceFeesGrp;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FunctionalResponse extends AbstractFunctionalResponse {

	private static final long serialVersionUID = 7577188141113302733L;
	
	Recommendation[] recommendation = null;
	
	/**
	 * With a null map nothing is read, and every field keeps its inherited or initial null value.
	 */
	FunctionalResponse(DataMap dataMap) {
		if(dataMap != null){
			
			// REPLY STATUS
			replyStatus = new ReplyStatus(dataMap.getDataMap("replyStatus"));
			
			// CONVERSION RATE
			conversionRate = new ConversionRate(dataMap.getDataMap("conversionRate"));

			// FAMILY INFORMATION
			familyInformation = (FamilyInformation[]) buildArray(dataMap, "familyInformation", FamilyInformation.class);
			

			// FLIGHT INDEX
			flightIndex = (FlightIndex[]) buildArray(dataMap, "flightIndex", FlightIndex.class);

			// RECOMMENDATION
			recommendation = (Recommendation[]) buildArray(dataMap, "recommendation", Recommendation.class);
			
			// SERVICE FEES GROUP
			serviceFeesGroup = (ServiceFeesGrp[])buildArray(dataMap, "serviceFeesGrp", ServiceFeesGrp.class);
			
			// COMPANY TEXT
			companyIdText = (CompanyIdText[]) buildArray(dataMap, "companyIdText", CompanyIdText.class);
			
			// FEE DETAILS
			feeDetails = (FeeComponent[]) buildArray(dataMap, "feeDetails", FeeComponent.class);
			
		}
	}

	/**
	 * Leaves recommendation null, so getNumberOfRecommendation returns 0.
	 */
	public FunctionalResponse() {
		super();
	}


	/**
	 * The index must lie from 0 to getNumberOfRecommendation() minus one, and the array must have
	 * been built.
	 */
	public Recommendation getRecommendation(int index) {
		return recommendation[index];
	}
	
	public int getNumberOfRecommendation() {
		return recommendation == null ? 0 : recommendation.length;
	}
}
