package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.init.SegmentFaringInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This Class is used to initialize the Element
 * 
 * The Element creation is processed in 2 steps:
 *  - Addition of the Segment(s) to the Element
 *  - Setting of the flight time and ItemId of the Element
 * 
 */
public class ElementInitImpl implements InitInterface<Element> {

    /**
     * DataMap of the element
     */
    private DataMap m_input;
    /**
     * Local to GMT date service to correct date and time
     */
    private LocalToGMTDateService m_gmtService = null;

    public ElementInitImpl(DataMap elementDataMap) {
        m_input = elementDataMap;
    }


    /**
     * From a DataMap, this method initialise an Element Entity.
     * 
     * @param fareContext context for requesting DB
     * @param element represents the entity to initialise
     * @throws FareBaseException in case of an errors during the init. 
     */
    @Override
    public void init(FareContext fareContext, Element element) throws FareBaseException {

        // Retrieve the segment list to add to the element
        DataList listOfSegments = m_input.getAsDataList("LIST_SEGMENT");
        // Stays null when LIST_SEGMENT is empty, in which case the element's flight time is not
        // touched.
        Segment newSegment = null;
        
        for(int segmentIndex = 0; segmentIndex < listOfSegments.size(); segmentIndex++ ) {
            DataMap segmentDataMap = listOfSegments.getDataMapAt(segmentIndex);
            newSegment = new Segment();
            InitInterface<Segment> segmentInitImpl = new SegmentFaringInitImpl(segmentDataMap);
            ((SegmentFaringInitImpl)segmentInitImpl).setGmtService(getGmtService());
            newSegment.init(segmentInitImpl, fareContext);
            element.addSegment(newSegment);
        }
        
        // add the flight time information (at element level)
        // Set flight time from the last created segment
        if (newSegment != null) {
        	element.setFlightTime(newSegment.getFlightTime());
        }
        
        // The item id is overwritten only when present in the input.
        Integer itemId = m_input.getInteger("ITEM_ID");
        if(itemId != null) {
            element.setItemId(itemId);
        }
        
        // Unlike the item id, the bookable and out-of-policy flags are always assigned from the
        // input.
        element.setIsBookable(m_input.getBoolean("BOOKABLE"));
        
        element.setIsOutOfPolicy(m_input.getBoolean("BOOL_IS_OUT_OF_POLICY"));
    }


	public LocalToGMTDateService getGmtService() {
		return m_gmtService;
	}


	public void setGmtService(LocalToGMTDateService gmtService) {
		m_gmtService = gmtService;
	}
    
    
}
