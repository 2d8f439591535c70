/*
 * Decodes the segments of an itinerary element. The map it receives holds an ELEMENT sub-map, and
 * the LIST_SEGMENT check is run on that sub-map rather than on the outer map.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class ElementDecode extends DataMapCheck {

	/** constructor  **/
	public ElementDecode() {
		Log.info(this, "ElementDecode()");

		this.addCheck(
			new DataListCheck("LIST_SEGMENT", new SegmentDecode()));
	}

	/** do check on the ELEMENT sub-map **/
	@Override
	public boolean doCheck(
		DataMap dataMap,
		ErrorList errorList,
		SiteContext ctx,
		DataMap outputDataMap) {
		Log.info(this, "doCheck(dataMap, errorList, ctx, outputDataMap)");

		DataMap element = dataMap.getDataMap("ELEMENT");
		// The result of the segment checks is discarded.
		super.doCheck(element, errorList, ctx, outputDataMap);

		// Always true, so a segment decode failure never stops the caller.
		return true;
	}

}
