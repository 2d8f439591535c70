/*
 * Fails a marriage group that lists no segment ids, adding a user message when its
 * LIST_SEGMENT_IDENTIFIER list is missing or empty; startCheck and endCheck hold no state.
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
 * Contextual datachecking retrieving marriage segment groups which do not contain any segment.
 */
public class EmptyMarriageGroupCheck implements ContextualDataChecking
{

    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        DataMap listMarriage = dataList.getDataMapAt(position);
        // doCheck needs no segment list, so unlike the other checks here this one takes no
        // constructor argument.
        if (listMarriage != null)
        {
            DataList listMarriedSegmentsIds = listMarriage.getDataList("LIST_SEGMENT_IDENTIFIER");
            if ((listMarriedSegmentsIds != null && 0 == listMarriedSegmentsIds.size()) || listMarriedSegmentsIds == null)
            {
                ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_MARRIED_SEGMENT_GROUP_WO_SEGMENT, "Married segment list does not contain any segment", errorList);
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            // A missing group map fails silently: false is returned, but no message is added to
            // errorList.
            return false;
        }
    }

    public void endCheck()
    {
        // Empty
    }

    public void startCheck()
    {
        // Empty
    }

}
