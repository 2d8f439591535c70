/*
 * Decodes one itinerary by running its single registered check, ElementDecode, which works on the
 * itinerary's ELEMENT sub-map. The list overload takes the map at the given position and passes it
 * to the map overload, so list elements and single itineraries take the same path.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class ItineraryDecode extends DataMapCheck {

	/** constructor **/
	public ItineraryDecode() {
		Log.info(this, "ItineraryDecode()");

		this.addCheck(new ElementDecode());
	}

	/** do check **/
	@Override
	public boolean doCheck(
		DataMap dataMap,
		ErrorList errorList,
		SiteContext ctx,
		DataMap outputDataMap) {
		Log.info(this, "doCheck(dataMap, errorList, ctx, outputDataMap)");

		// Returns the result of the element check, which is always true.
		return super.doCheck(dataMap, errorList, ctx, outputDataMap);
	}

	/** do check on the list element at the given position **/
	@Override
	public boolean doCheck(
		DataList dataList,
		int position,
		ErrorList errorList,
		SiteContext ctx,
		DataMap outputDataMap) {
		Log.info(this, "doCheck(dataList, position, errorList, ctx, outputDataMap)");

		DataMap dataMap = dataList.getDataMapAt(position);
		// The call goes through this.doCheck, so a subclass that overrides the map overload also
		// takes effect for list elements.
		return this.doCheck(dataMap, errorList, ctx, outputDataMap);
	}

}
