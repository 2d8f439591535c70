package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AirInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.SegmentInfo;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Faring implementation of the {@link InitInterface}
 */
public class AirInfoFaringInitImpl  implements InitInterface<AirInfo> {
	
	/**
	 * Pojo from applicable rule tree code
	 */
	private DataMap m_input;
	
	/**
	 * Create the object with the pojo from applicable rule tree code
	 * @param ruleInput the details
	 */
	public AirInfoFaringInitImpl(final DataMap ruleInput){
		m_input =ruleInput;
	} 
	
	/**
	 * initialize the AirInfo object.
	 * @param fareContext fare context
	 * @param airInfo AirInfo object
	 * @throws FareBaseException fare exception
	 */		
	@Override
	public void init(FareContext fareContext, AirInfo airInfo) throws FareBaseException {
		// A null input leaves the AirInfo untouched.
		if(m_input != null){
			airInfo.setAirRuleId(m_input.getInteger("AIR_RULE_ID"));
			SegmentInfo segmentInfo;
			DataMap  element; 
			DataMap  segment; 
			int nbSegment;
			// Segment ids start at 1 and keep counting across all itinerary elements instead of
			// restarting per element. Two elements of 2 and 3 segments give ids 1 to 5.
			int segmentId = 1;
			DataList segmentData;
			SegmentInfoFaringInitImpl segmentInfoInitImpl;
			// Segment
           	DataList listItinerary = m_input.getDataList("LIST_ITINERARY");	
           	// Each itinerary entry must hold an ELEMENT map with a LIST_SEGMENT list. Segments are
           	// added in list order.
           	for(int itineraryIndex=0; itineraryIndex < listItinerary.size(); itineraryIndex++){
        	   element = listItinerary.getDataMapAt (itineraryIndex).getDataMap("ELEMENT");            	   
 	           segmentData = element.getDataList("LIST_SEGMENT");
 	           nbSegment = segmentData.getElementCount();
 	           for(int segmentIndex=0; segmentIndex < nbSegment; segmentIndex++){
 	        	   segment = segmentData.getDataMapAt(segmentIndex);           
	        	   segmentInfo = new SegmentInfo();
	        	   segmentInfoInitImpl = new SegmentInfoFaringInitImpl(segment);
	        	   segmentInfo.init(segmentInfoInitImpl, fareContext);
	        	   airInfo.addSegmentInfo(segmentInfo);
	        	   segmentInfo.setSegmentId(segmentId++);
	           }
           }
		}		
	}
}
