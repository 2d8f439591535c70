/*
 * Turns one Element into a DataMap holding its list of segment maps plus optional item, policy,
 * fare-family, service-level and last-seat keys. build calls addListSegment first. That method
 * sets day indicators on each segment relative to the first segment's departure, converts each
 * segment through the builder from the context's factory, and puts the flight time on the last
 * segment map. Subclasses can rename that key through getFlightTimeTag.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Builds the DataMap of an element with its segments.
 */
public class ElementDataMapBuilder implements DataMapBuilderInterface<Element>
{

    private static final DataMapBuilderInterface<Element> m_instance = new ElementDataMapBuilder();

    /**
     * Protected rather than private so subclasses can override addListSegment or getFlightTimeTag.
     */
    protected ElementDataMapBuilder()
    {
    }

    public static DataMapBuilderInterface<Element> getInstanceOf()
    {
        return m_instance;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface#build(com.dalrotia.ocg.standard.business.farecommon.entity.Element, com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext)
     */
    @Override
    public DataMap build(Element element, DataMapBuilderContext dataMapBuilderContext)
    {
        DataMap elementDM = new DataMap();

        addListSegment(elementDM, element, dataMapBuilderContext);

        // An item id below zero means none: an id of 0 is written as ITEM_ID, while -1 leaves the
        // key absent.
        if (element.getItemId() > -1)
        {
            elementDM.put("ITEM_ID", Integer.valueOf(element.getItemId()));
        }

        elementDM.put("TYPE", element.getType());

        // Nullable Booleans separate unknown from false, and only a known value is written, so
        // consumers must treat a missing BOOKABLE or BOOL_IS_OUT_OF_POLICY as unset.
        Boolean isBookable = element.isBookable();
        if (isBookable != null)
        {
            elementDM.put("BOOKABLE", isBookable);
        }

        Boolean isOutOfPolicy = element.isOutOfPolicy();
        if (isOutOfPolicy != null)
        {
            elementDM.put("BOOL_IS_OUT_OF_POLICY", isOutOfPolicy);
        }
        
        FareFamilyCS fareFamily = element.getFareFamilyCS();
        if (fareFamily != null)
        {
            // Fare families always go through the FlexPricer fare-family singleton rather than the
            // context's factory, and the same context is passed down.
            DataMapBuilderInterface<FareFamilyCS> fareFamilyBuilder = FlexPricerFareFamilyDataMapBuilder.getInstanceOf();
            DataMap fareFamilyCSFaringDM = fareFamilyBuilder.build(fareFamily, dataMapBuilderContext);
            elementDM.put("FARE_FAMILY", fareFamilyCSFaringDM);
        }
        
        
        ServiceLevel serviceLevel = element.getResultingServiceLevel();
        if (serviceLevel != null)
		{
        	String serviceLevelShortName = serviceLevel.getServiceLevelShortName();
        	elementDM.put("SERVICE_LEVEL_SHORT_NAME", serviceLevelShortName);
		}

        
        if (element.getDisplayLastSeats() != null)
        {
            elementDM.put("DISPLAY_LAST_SEATS", element.getDisplayLastSeats());
        }

        if (element.getNumberOfLastSeats() != null)
        {
            elementDM.put("NUMBER_OF_LAST_SEATS", element.getNumberOfLastSeats());
        }
        
        
        return elementDM;
    }


    /**
     * Process the segments for this element.
     */
    protected void addListSegment(DataMap elementDM, Element element, DataMapBuilderContext context)
    {
        // The segment builder comes from the context's factory, so the caller's context decides
        // how each segment map is shaped; it is used here as a raw type.
        DataMapBuilderInterface segmentDataMapBuilder = context.getDataMapBuilderFactory().getSegmentDataMapBuilder();
        DataList listSegment = new DataList();

        // Day indicators are computed relative to the first segment's departure; if getSegment(0)
        // returns null, null is passed as the reference date.
        Date initialDepartureDate = null;
        if (element.getSegment(0) != null)
        {
            initialDepartureDate = element.getSegment(0).getDepartureDate();
        }

        Element.SegmentIterator segmentIter = element.segmentIterator();
        while (segmentIter.hasNext())
        {
            Segment aSegment = segmentIter.next();
            aSegment.getDeparture().computeDayIndicator(initialDepartureDate, aSegment.getDepartureDate());
            aSegment.getArrival().computeDayIndicator(initialDepartureDate, aSegment.getArrivalDate());

            listSegment.add(segmentDataMapBuilder.build(aSegment, context));
        }

        // The flight time is set on the last segment
        DataMap lastSegmentDM = listSegment.size() > 0 ? listSegment.getDataMapAt(listSegment.size() - 1) : null;
        // The tag needs both a segment map and a flight time above zero: with three segments and a
        // flight time of 0 no map gets it, and with 125 only the third map gets 125.
        String flyingTimeTag = getFlightTimeTag();
        if (lastSegmentDM != null && element.getFlightTime() > 0)
        {
            lastSegmentDM.put(flyingTimeTag, Integer.valueOf(element.getFlightTime()));                
        }     

        elementDM.put("LIST_SEGMENT", listSegment);
    }

    /**
     * Get the tag for the flying time.
     * 
     * @return the tag for the flying time
     */
    protected String getFlightTimeTag()
    {
        return "FLIGHT_TIME";
    }

}
