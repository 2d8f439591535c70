/*
 * Fails a marriage group whose number of segment ids exceeds the maximum given at construction,
 * adding a message that reports the actual count; startCheck and endCheck do nothing.
 */
package com.dalrotia.ocg.standard.business.farecommon.inputcheck;

import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Contextual datachecking verifying that groups of segment contain less than a certain amout of segments.
 */
public class ExcessiveElementsMarriageGroupCheck implements ContextualDataChecking
{
    
    /**
     * Upper bound on ids per group, inclusive, so a group of exactly this size passes; the -1
     * initial value is always replaced by the constructor.
     */
    private int m_maxElementsInGroup = -1;;

    public ExcessiveElementsMarriageGroupCheck(int maxElements)
    {
        m_maxElementsInGroup = maxElements;
    }

    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        DataMap listMarriage = dataList.getDataMapAt(position);

        // The group map and its id list are used without null checks, so the group must carry a
        // LIST_SEGMENT_IDENTIFIER list.
        DataList listMarriedSegmentsIds = listMarriage.getDataList("LIST_SEGMENT_IDENTIFIER");

        // With a maximum of 2, a group of 3 ids fails and the message reads "Married segment list
        // contains 3"; a group of two ids passes.
        if (listMarriedSegmentsIds.size()>m_maxElementsInGroup)
        {
            ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_TOO_MANY_MARRIED_SEGMENTS, "Married segment list contains "+listMarriedSegmentsIds.size(), errorList);
            return false;
        }
        return true;
    }

    public void endCheck()
    {
        // no action
    }

    public void startCheck()
    {
        // no action
    }
    

}
