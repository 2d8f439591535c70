/*
 * When the current provider is not "1A", the requested cabin is "E" and the request's
 * PRICE_BY_INPUT fare parameters contain one with PARAMETER_ID 0, every "R" cabin code in the
 * output recommendations is rewritten to "E". The walk goes LIST_RECOMMENDATION, then
 * LIST_ITINERARY, then ELEMENT, then LIST_SEGMENT, then LIST_CABIN, and changes the output maps in
 * place, so nothing is returned.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class UpdateCabinFromRestrictionsService {
	
	public static void update(DataMap request, DataMap output, SiteContext siteContext) {
		Log.info(UpdateCabinFromRestrictionsService.class, "update(DataMap request,DataMap output, SiteContext siteContext)");
		String provider = GDSTool.getCurrentGDS(siteContext);
		if(provider.equals("1A")){
			// nothing to do for the 1A provider
			return;
		}
		String cabin=request.getString("CABIN");
		// The null test comes first so that a request with no CABIN returns quietly; only an
		// economy "E" request can lead to a rewrite.
		if (cabin==null || !cabin.equals("E")){
			return;
		}
		DataMap priceByInput = request.getDataMap("PRICE_BY_INPUT");
		if (priceByInput == null) {
			return;
		}
		DataList listFareParameter=priceByInput.getDataList("LIST_FARE_PARAMETER");
		if (listFareParameter==null) {
			return;
		}   
		boolean noRestriction = false;
		int indexOfListFareParameter = 0;
		// search the fare parameters for the no-restriction parameter (id 0)
		while (indexOfListFareParameter < listFareParameter.size()) {
			DataMap fareParameter = listFareParameter.getDataMapAt(indexOfListFareParameter);
			int parameterId = fareParameter.getInteger("PARAMETER_ID");
			if (parameterId==0) {
				noRestriction=true;
				// One parameter with id 0 is enough, so the search stops at the first match and
				// ignores the later entries.
				break;
			}	
			indexOfListFareParameter ++;	
		}
		
		if (noRestriction){
			DataList listRecommendation = output.getDataList("LIST_RECOMMENDATION");
			// With no recommendations in the output there is nothing to rewrite.
			if(listRecommendation==null)
				return;
			for (int indexListRecommendation=0;indexListRecommendation<listRecommendation.size();indexListRecommendation++){
				DataMap recommendationItem=listRecommendation.getDataMapAt(indexListRecommendation);
				DataList listItinerary = recommendationItem.getDataList("LIST_ITINERARY");
				for (int indexListItinerary=0;indexListItinerary<listItinerary.size();indexListItinerary++){
					DataMap datamapItinerary=listItinerary.getDataMapAt(indexListItinerary);
					DataMap element = datamapItinerary.getDataMap("ELEMENT");
					DataList listSegment = element.getDataList("LIST_SEGMENT");
					for (int indexListSegment=0;indexListSegment<listSegment.size();indexListSegment++){
						DataMap dataMapSegment=listSegment.getDataMapAt(indexListSegment);
						DataList listCabin = dataMapSegment.getDataList("LIST_CABIN");
						for (int indexListCabin=0;indexListCabin<listCabin.size();indexListCabin++){
							DataMap datamapCabin=listCabin.getDataMapAt(indexListCabin);
							String cabinCode=datamapCabin.getString("CABIN");
							// Calling equalsIgnoreCase on the literal leaves a null cabin code
							// untouched and also matches lower case, so "r" becomes "E" as well.
							if ("R".equalsIgnoreCase(cabinCode)) {
								datamapCabin.put("CABIN", "E");
							}
						}
					}
				}
			}
		}
	}
}
