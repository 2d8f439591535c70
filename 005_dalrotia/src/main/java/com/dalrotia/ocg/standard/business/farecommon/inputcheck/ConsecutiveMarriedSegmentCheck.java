/*
 * Rejects a marriage group whose segments do not sit side by side in the requested segment list
 * given at construction. doCheck maps each married id to its positions in that list, then walks
 * the positions in married-id order and requires each one to be exactly one more than the
 * previous. The first gap adds an error message and returns false. startCheck and endCheck do
 * nothing.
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
import java.util.Iterator;
import java.util.List;

/**
 * Ensures that a group of marriage segment are only composed of consecutive segments
 */
public class ConsecutiveMarriedSegmentCheck implements ContextualDataChecking
{

    private DataList m_listSegments;

    public ConsecutiveMarriedSegmentCheck(DataList listSegment)
    {
        this.m_listSegments = listSegment;
    }

    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        DataMap listMarriage = dataList.getDataMapAt(position);

        DataList listMarriedSegmentsIds = listMarriage.getDataList("LIST_SEGMENT_IDENTIFIER");

        List<Integer> segmentIndexInDL = getMarriedSegmentListSegmentIndex(m_listSegments, listMarriedSegmentsIds);
        Iterator<Integer> segmentIndexInDLIter = segmentIndexInDL.iterator();
        // -1 marks that no position has been seen yet; real positions start at 0, so it cannot
        // collide.
        int previousSegmentIndex = -1;
        int currentSegmentIndex = -1;
        
        int differenceBetweenIndexes = 0;
        
        while(segmentIndexInDLIter.hasNext()){
            
            currentSegmentIndex = segmentIndexInDLIter.next().intValue();
            
            if(previousSegmentIndex != -1){
                differenceBetweenIndexes = currentSegmentIndex - previousSegmentIndex;
                // Order matters: with segments S1,S2,S3, married S2,S3 gives positions 1,2 and
                // passes, S1,S3 gives 0,2 and fails, and S3,S2 gives 2,1, a difference of -1, and
                // also fails. Zero or one position always passes.
                if(differenceBetweenIndexes != 1){
                    ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INCONTINUOUS_MARRIED_SEGMENTS,"Married segments must be consecutive: " +
                            "Cannot have a not married segment between two married segments", errorList);
                    return false;
                }
           }
            previousSegmentIndex = currentSegmentIndex;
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
        
        // Positions are appended in married-id order, and every request position whose
        // SEGMENT_IDENTIFIER equals an id is added, so a repeated identifier adds several
        // positions; an id with no match adds none and leaves no gap in the sequence.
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
