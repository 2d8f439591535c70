/*
 * Fails a marriage group unless its ids are found in the requested segment list given at
 * construction, by comparing the number of matched positions with the number of ids. doCheck
 * collects positions through getMarriedSegmentListSegmentIndex and, when the counts differ, adds a
 * not-in-list message and returns false. startCheck and endCheck do nothing.
 */
package com.dalrotia.ocg.standard.business.farecommon.inputcheck;

import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Ensures that every segment of a marriage group matches a segment of the request.
 */
public class ValidMarriedSegmentIndexCheck implements ContextualDataChecking
{

    /**
     * Requested segments, kept for every doCheck call on this instance.
     */
    private DataList m_listSegments;

    public ValidMarriedSegmentIndexCheck(DataList listSegment)
    {
        this.m_listSegments = listSegment;
    }

    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        DataMap listMarriage = dataList.getDataMapAt(position);

        DataList listMarriedSegmentsIds = listMarriage.getDataList("LIST_SEGMENT_IDENTIFIER");

        List<Integer> segmentIndexInDL = getMarriedSegmentListSegmentIndex(m_listSegments, listMarriedSegmentsIds);

        // Counting rather than checking each id: married A,B against segments A,C yields one
        // position for two ids and fails, but against segments A,A the repeated A yields two
        // positions and passes even though B is absent.
        if(segmentIndexInDL.size() != listMarriedSegmentsIds.size()){
             ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_MARRIED_SEGMENT_NOT_IN_LIST_OF_SEGMENTS, "Could not match one or more of the married segments with the list of requested  segments (the marriage has been broken)", errorList);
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
   

    /**
     * Returns the positions in the segment list of the segments matching the married segment ids.
     */
    List<Integer> getMarriedSegmentListSegmentIndex(DataList listSegment, DataList listMarriedSegments)
    {
        List<Integer> indexes= new ArrayList<Integer>();
        
        String marriedSegmentId;
        DataMap listSegmentDM;
        String segmentID;
        
        // Each request position whose SEGMENT_IDENTIFIER equals a married id is appended, in
        // married-id order; an unmatched id adds nothing, which is what lowers the count.
        for (int i = 0; i < listMarriedSegments.getElementCount(); i++)
        {
            marriedSegmentId = listMarriedSegments.getAt(i).toString();
            for (int j = 0; j < listSegment.getElementCount(); j++)
            {
                if(marriedSegmentId!=null){
                    listSegmentDM = listSegment.getDataMapAt(j);
                    segmentID = listSegmentDM.getString("SEGMENT_IDENTIFIER");
                    if (marriedSegmentId.equals(segmentID))
                    {
                        indexes.add(Integer.valueOf(j));
                    }
                }
            }
        }
        return indexes;
    }
    
}
