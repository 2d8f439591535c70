/*
 * Flags a marriage group that partly overlaps the requested segments: when at least one of its ids
 * matches the segment list given at construction but another does not, doCheck adds a
 * broken-marriage message naming the first unmatched id and returns false. Groups that share no
 * segment with the request pass, and so do groups that are fully present. doCheck reads the group
 * at the given position and delegates to isMarriedSegmentsAssociatedToSegment, which runs the
 * overlap test before the full-match scan. startCheck and endCheck do nothing, so the only state
 * is the segment list held between calls.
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
 * Contextual check for broken marriage segments lists. A broken list ecounters segments which are not matching a passed segment.
 */
public class BrokenMarriageSegmentCheck implements ContextualDataChecking
{

    /**
     * Requested segments, each a map whose SEGMENT_IDENTIFIER is compared with the married ids;
     * held for every doCheck call on this instance.
     */
    private DataList m_listSegments;

    public BrokenMarriageSegmentCheck(DataList listSegment)
    {
        this.m_listSegments = listSegment;
    }

    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        DataMap listMarriage = dataList.getDataMapAt(position);

        DataList listMarriedSegmentsIds = listMarriage.getDataList("LIST_SEGMENT_IDENTIFIER");

        String marriageNotBroken = isMarriedSegmentsAssociatedToSegment(m_listSegments, listMarriedSegmentsIds);

        if (marriageNotBroken != null)
        {
            // position is the zero-based index of the group in the list being checked, so the
            // first group is reported as number 0.
            ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_SEGMENT_MARRIAGE_BROKEN, "One of the married segments is not on the request: Married Segment ID: " + marriageNotBroken
                    + " in marriage group number: " + position, errorList);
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
     * Returns the first married segment id that matches no requested segment, when the group
     * shares at least one segment with the request; otherwise null.
     */
    String isMarriedSegmentsAssociatedToSegment(final DataList listSegment, DataList listMarriedSegments)
    {
        String result =null;

        // Without this gate a group wholly outside the request would be reported: with segments
        // S1,S2 and married ids S4,S5 no id matches, and null is returned.
        if (marriedSegmentListContainsOneRequestedSegment(listSegment, listMarriedSegments))
        {
            result = allMarriedSegmentsMatchARequestedSegment(listSegment, listMarriedSegments);
           
        }

        return result;
    }

    boolean marriedSegmentListContainsOneRequestedSegment(DataList listSegment, DataList listMarriedSegments)
    {
        boolean found = false;
        int j;
        String marriedSegmentId;
        DataMap listSegmentDM;
        String segmentID;
        
        // Both loops stop at the first married id equal to any non-null SEGMENT_IDENTIFIER; an
        // empty married list returns false.
        for (int i = 0; i < listMarriedSegments.getElementCount() && !found; i++)
        {
            marriedSegmentId = listMarriedSegments.getAt(i).toString();
            for (j = 0; j < listSegment.getElementCount() && !found; j++)
            {
                listSegmentDM = listSegment.getDataMapAt(j);
                segmentID = listSegmentDM.getString("SEGMENT_IDENTIFIER");
                if (segmentID != null && segmentID.equals(marriedSegmentId))
                {
                    found = true;
                    
                }
            }
        }

        return found;
    }


    /**
     * Returns the first married segment id without a matching requested segment, or null if all match.
     */
    String allMarriedSegmentsMatchARequestedSegment(DataList listSegment, DataList listMarriedSegments)
    {
        boolean found = true;
        int j;
        String marriedSegmentId =null;
        DataMap listSegmentDM;
        String segmentID;
        boolean foundSegment;

        // The loop stops after the first unmatched id, leaving it in marriedSegmentId: segments
        // S1,S2 and married S1,S3 find S1, miss S3, and return S3.
        for (int i = 0; i < listMarriedSegments.getElementCount() && found; i++)
        {
            foundSegment = false;
            marriedSegmentId = listMarriedSegments.getAt(i).toString();
            for (j = 0; j < listSegment.getElementCount() && !foundSegment; j++)
            {
                listSegmentDM = listSegment.getDataMapAt(j);
                segmentID = listSegmentDM.getString("SEGMENT_IDENTIFIER");
                if (segmentID != null && segmentID.equals(marriedSegmentId))
                {
                    foundSegment = true;
                   
                }
            }

            found = found && foundSegment;
        }
        // When every id matched, or the married list is empty, marriedSegmentId still holds the
        // last id checked, so it is cleared to signal success.
        if(found){
            marriedSegmentId = null;
        }
            return marriedSegmentId;
    }
    
    
}
