package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Iterator;

/**
* This class contains method to retain the segment information of the fare context
* in <code>FaresContext</code>, please refer to init data when calling fare.
* 
* @todo review the class.
*/


public class SegmentInfo extends Entity {
    
    /**
     * m_segmentId is the identifier of the current segment to retain the information.
     * 
     */
    protected int m_segmentId= -1;
    
    /**
     * m_listInputCabin is list of cabins used to inform that available cabins need to be retrieved for this segment.
     * 
     */
    protected ArrayList m_listInputCabin=null;
    
    /**
     * This constructor instantiates the list of input cabins
     */
    public SegmentInfo(){
        // Created here so that cabinIterator and addInputCabin work without a null check.
        m_listInputCabin=new ArrayList();
    }
    
    /**
     * Return a iterator on the list to get all the cabins.
     * @return all cabins of this segment
     */
    public Iterator cabinIterator() {
        return m_listInputCabin.iterator();
    }
    
    /**
     * Return the segment identifier.
     * @return segmentID
     */
    public int getSegmentId(){
        // Returns -1 until setSegmentId is called.
        return m_segmentId;
    }
    
    /**
     * Set the segment identifier.
     * @param segmentId
     */
    public void setSegmentId(int segmentId){
        m_segmentId=segmentId;
    }
    
    /**
     * Add cabin to the ArrayList
     */
    public void addInputCabin(Cabin cabin){
    	// Cabins keep the order in which they were added, and duplicates are not filtered.
    	m_listInputCabin.add(cabin);
    }

}
