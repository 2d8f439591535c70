/*
 * Collects the segment and traveller index lists that tie one award account to the segments and
 * travellers it covers. Indices are appended one at a time through the add methods and read back
 * as int arrays in insertion order.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentTravellerAssociation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Responsible to store the requestedSegmentIndices and the travellerIndices. 
 * These array define the associations that are been made.
 *
 */
public class RequestedSegmentTravellerAssociationImpl  implements RequestedSegmentTravellerAssociation {
	
	/**
	 * Raw lists holding boxed Integer values; duplicates are kept and no range check is made.
	 */
	List m_RequestedSegmentIndices;
	List m_TravellerIndices;
	public RequestedSegmentTravellerAssociationImpl (){
		m_RequestedSegmentIndices =new ArrayList();
		m_TravellerIndices =new ArrayList();
		
	}

	public void addRequestedSegmentIndices(int indices)
    {
		m_RequestedSegmentIndices.add(indices);
    }
    public void addTravellerIndices(int indices)
    {
    	m_TravellerIndices.add(indices);
    }
    /**
     * Copies into a new array on each call, so changing the result leaves the stored list as it
     * is; with nothing added it returns an empty array.
     */
    public int [] getRequestedSegmentIndices()
    {
    	int[] arrSegmentIndices = new int[m_RequestedSegmentIndices.size()];
    	int i=0;
    	for (Iterator it = m_RequestedSegmentIndices.iterator(); it.hasNext();) {
    		arrSegmentIndices[i] = ((Integer)it.next()).intValue();
    		i++;
		}
        return arrSegmentIndices;
    }
    public int [] getTravellerIndices()
    {
    	int[] arrTravellerIndices = new int[m_TravellerIndices.size()];
    	int i=0;
    	for (Iterator it = m_TravellerIndices.iterator(); it.hasNext();) {
    		arrTravellerIndices[i] = ((Integer)it.next()).intValue();
    		i++;
		}
        return arrTravellerIndices;
    }
}
