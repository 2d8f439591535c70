package com.dalrotia.ocg.standard.business.familypricer.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.init.ArrivalInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.DepartureInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 *
 * This element init implementation for family pricer flow. 
 * 
 */
public class ElementFamilyPricerInitImpl implements InitInterface<Element> {

    /** Map containing the Element information and the segment list. */
    protected DataMap m_input;

    /**
     * Constructor
     * 
     * @param element map containing the various element informations 
     */
    public ElementFamilyPricerInitImpl(DataMap element) {
        m_input = element;
    }

    /** 
     * @see InitInterface#init(FareContext, Object)
     **/  
    public void init(FareContext fareContext, Element element) throws FareBaseException {
        
        Log.info(this, "init()");
        
        // Variable building the segment signature      
        StringBuffer segmentSignature = new StringBuffer();
                  
        // Retrieve infos from input

        DataMap elementDataMap = m_input.getDataMap("ELEMENT");
        
        // Element ITEM_ID (if existing)        
        Integer itemId = elementDataMap.getInteger("ITEM_ID");       
        // Set element ID, if present 
        if (itemId != null) {
            // ITEM_ID is optional; when it is absent the element's item id is left untouched.
            element.setItemId(itemId);
        } 
        
        // Segment list       
        DataList listSegment = elementDataMap.getAsDataList("LIST_SEGMENT");
        
        // 1) Departure
        DataMap departureSegmentDataMap = listSegment.getDataMapAt(0);      
        // 2) Arrival
        DataMap arrivalSegmentDataMap = listSegment.getDataMapAt(listSegment.getElementCount()-1);
      
        InitInterface<Departure> departureInitImpl = new DepartureInitImpl(departureSegmentDataMap); 
        InitInterface<Arrival> arrivalInitImpl = new ArrivalInitImpl(arrivalSegmentDataMap);
        
        Departure departure = new Departure();            
        departure.init(departureInitImpl, fareContext);
        element.setDeparture(departure);
        Arrival arrival = new Arrival();          
        arrival.init(arrivalInitImpl, fareContext);
        element.setArrival(arrival);
        
        // 3) Segments list and cabin
        int numberOfSegments = listSegment.getElementCount();
        for (int segmentIndex = 0 ; segmentIndex < numberOfSegments ; segmentIndex++) {
                
            // a) Retrieve segments 
            DataMap segmentDataMap = listSegment.getDataMapAt(segmentIndex);
            
            InitInterface<Segment> segmentInitImpl = new SegmentFamilyPricerInitImpl(segmentDataMap);        
            Segment currentSegment = new Segment();
            currentSegment.init(segmentInitImpl, fareContext);
            element.addSegment(currentSegment);
             
            // Fill the segment signature segment by segment with the departure point of each segment
            // and the arrival point of the last segment
            segmentSignature.append(currentSegment.getDeparturePoint());
            // For example, segments A-B, B-C and C-D give the signature ABCD. Each segment adds
            // its departure point, and only the last one also adds its arrival. Arrival points of
            // earlier segments are never compared with the next departure.
            if (segmentIndex == numberOfSegments -1) {
                segmentSignature.append(currentSegment.getArrivalPoint());
            }                    
        }    
        
        // Once the loop done, keep the complete signature
        element.setSegmentSignature(segmentSignature.toString());
    }
}
