/*
 * Request filler that adds nothing to the request. After the response, it renumbers every segment
 * of the trip list's requested itinerary consecutively from 1, walking elements in order and the
 * segments within each element in order, without reading the response.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.HashMap;

public class  DeleteElementRequestFiller extends RequestFiller
{
	public DeleteElementRequestFiller()
	{
	}    

	@Override
	public void fillRequest(FareContext fareContext, Request request, Entity entity)
	{
	    
	}    
	
	@Override
	public void updateFromResponse( FareContext fareContext, Response response, Entity entity )
	{
		// The entity must be a TripList, otherwise the cast fails.
		TripList tripList = (TripList)entity;		
    	HashMap segmentIdMap = new HashMap(); // Map <old ID, newID>
    	int newSegmentId =1;
      	Itinerary iti = tripList.getRequestedItinerary();
	   	// Example: element 0 with segments 4 and 7 and element 1 with segment 9 end up as 1, 2 and
	   	// 3, and the map records 4 to 1, 7 to 2 and 9 to 3.
	   	for(int k=0;k<iti.size();k++)
	   	{
	     	Element elem = iti.getElement(k);
	     	for(int j=0;j< elem.getNumberOfSegments() ;j++)
	     	{
	       		Segment segment =  elem.getSegment(j);	       	
	     		segmentIdMap.put(segment.getId(), newSegmentId);
	       
	     		segment.setId(newSegmentId++);
	
	     	}
	   	}
	}
}
