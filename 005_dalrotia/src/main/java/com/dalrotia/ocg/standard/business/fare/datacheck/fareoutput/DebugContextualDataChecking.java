/*
 * Defines a check given a whole DataList and an element position rather than one map, with error
 * list, context, output map and debug prefix.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.datacheck.DataChecking;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface DebugContextualDataChecking extends DataChecking {
	public boolean doCheck(DataList dataList, int position,
			DataList errorList, SiteContext ctx, DataMap outputDataMap,
			String debugString);
}
