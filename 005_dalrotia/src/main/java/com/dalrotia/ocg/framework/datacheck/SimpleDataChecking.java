package com.dalrotia.ocg.framework.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Check run on one map.
 */
public interface SimpleDataChecking extends DataChecking
{
    /**
     * Checks dataMap, adds the errors found to errorList and the decoded values to outputDataMap.
     *
     * @return false if the check failed
     */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap);
}
