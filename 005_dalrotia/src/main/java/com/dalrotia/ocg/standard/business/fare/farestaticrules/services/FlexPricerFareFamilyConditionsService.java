/*
 * Collects the fare family of each segment in the requested itinerary, sends them all to
 * FlexPricer in one request, and writes the returned condition text back onto each fare family.
 * postProcess builds a list of code and departure-point entries and records, under a running
 * index, which fare family each entry came from. getMiniRules wraps that list and calls the
 * pricer. Returned rules are matched to fare families only by position, so the rule list must
 * follow the request order.
 */
package com.dalrotia.ocg.standard.business.fare.farestaticrules.services;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.flexpricer.ProcessFlexPricer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashMap;
import java.util.Map;

public class FlexPricerFareFamilyConditionsService implements BusinessPostProcessingService {

	@Override
	public void postProcess(FareContext fareContext, TripList tripList) throws FareBaseException {
		/* Request building: one entry per Segment carrying a FareFamily, indexed in the same order */
		Map segmentMap = new HashMap();
		DataList listFareFamily = new DataList();
		Itinerary requestedItinerary = tripList.getRequestedItinerary() ;
		// Counts only segments that carry a fare family, so it always equals that entry's position
		// in listFareFamily; segments with, without, then with a fare family give indexes 0 and 1.
		int fareFamilyIndex = 0;
		for (int elementIndex = 0; elementIndex < requestedItinerary.size(); elementIndex++) {
			Element element = requestedItinerary.getElement(elementIndex) ;
			/* least low level : FareFamily ! */
			for (int segmentIndex = 0; segmentIndex < element.size(); segmentIndex++) {
				DataMap aFareFamily = new DataMap();
				Segment segment = element.getSegment(segmentIndex);
				AbstractFareFamily fareFamily = segment.getFareFamilyCS();
				// A segment without a fare family adds no request entry and receives no
				// conditions.
				if (fareFamily!=null) {
					String fareFamilyCode = fareFamily.getShortName();
					aFareFamily.put("CODE",fareFamilyCode);
					segmentMap.put(fareFamilyIndex, fareFamily);
					fareFamilyIndex++;
					String pointOfJourney = segment.getDeparturePoint();
					aFareFamily.put("POINT_OF_JOURNEY",pointOfJourney);
					listFareFamily.add(aFareFamily);
				}
			}
		}

		// One call covers the whole itinerary; the list is sent even when it is empty.
		DataMap miniRules = getMiniRules(fareContext.getSiteContext(), listFareFamily) ;

		if (miniRules!=null) {
			DataList listRules = miniRules.getDataList("LIST_RULES");
			for (int ruleIndex = 0; ruleIndex < listRules.size(); ruleIndex++) {
				DataMap fareFamilyRule = listRules.getDataMapAt(ruleIndex) ;
				// The rule at position i goes to the fare family stored under Integer i by the put
				// above, which autoboxes the index the same way.
				AbstractFareFamily fareFamily = (AbstractFareFamily)segmentMap.get(ruleIndex);
				fareFamily.setConditions(fareFamilyRule.getString("DESCRIPTION"));
			}
		}
		return;
	}

	protected DataMap getMiniRules(SiteContext siteContext, DataList listFareFamily) {
		Log.info(this, "getMiniRules(SiteContext siteContext, DataList listFareFamily)") ;
		/* Call FlexPricer to get Mini Rules */
		DataMap flexPricerConditionRequest = new DataMap();
		flexPricerConditionRequest.put("LIST_FARE_FAMILY",listFareFamily);
		ProcessFlexPricer processFlexPricer = new ProcessFlexPricer(siteContext);
		/* set the parser for the process */
		processFlexPricer.initialize(siteContext, null);
		return processFlexPricer.processFlexPricerFareFamilyConditionsWithErrorList(flexPricerConditionRequest);
	}
}
