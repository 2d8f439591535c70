/*
 * Defines a check run against a single DataMap that appends error entries to errorList, receives
 * an output map and returns whether the data passed.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.datacheck.DataChecking;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface DebugSimpleDataChecking extends DataChecking {
    public boolean doCheck(DataMap dataMap, DataList errorList, 
		                          SiteContext ctx, DataMap outputDataMap,
		                          String debugString);
}
