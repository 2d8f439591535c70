package com.dalrotia.ocg.standard.business.modifyitinerary.ejb;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * J48: an element suppressed from the itinerary through the ModifyItinerary bean deployed in the
 * container.
 */
public class ModifyItineraryBeanTest
{
    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    private static DataMap element(int itemId, int segmentId, DataList fareClasses)
    {
        DataMap entry = new DataMap();
        DataMap element = entry.putSubDataMap("ELEMENT");
        element.put("ITEM_ID", Integer.valueOf(itemId));
        element.putSubDataList("LIST_SEGMENT").add(segment(segmentId));
        DataMap fareClass = new DataMap();
        fareClass.put("SEGMENT_ID", Integer.valueOf(segmentId));
        fareClasses.add(fareClass);
        return entry;
    }

    private static DataMap segment(int segmentId)
    {
        DataMap segment = new DataMap();
        segment.put("SEGMENT_ID", Integer.valueOf(segmentId));
        return segment;
    }

    @Test
    public void suppressedElementTakesItsFareClassAlongAndTheRestIsRenumbered() throws Exception
    {
        ModifyItinerary bean = EmbeddedContainer.home(s_context,
            "com.dalrotia.ocg.standard.business.modifyitinerary.ejb.ModifyItinerary", ModifyItineraryHome.class).create();
        SiteContext site = EmbeddedContainer.site();
        DataMap request = new DataMap();
        DataList fareClasses = request.putSubDataList("LIST_FARE_CLASS");
        DataList itinerary = request.putSubDataList("LIST_CURRENT_ITINERARY");
        itinerary.add(element(1, 1, fareClasses));
        itinerary.add(element(2, 2, fareClasses));
        request.put("LIST_BOOKED_ITINERARY", itinerary.clone());
        request.put("ELEMENT_ID", Integer.valueOf(1));

        DataMap result = bean.suppressElement(request, site);

        DataList left = result.getDataList("LIST_CURRENT_ITINERARY");
        Assert.assertEquals(1, left.size());
        DataMap element = left.getDataMapAt(0).getDataMap("ELEMENT");
        Assert.assertEquals(Integer.valueOf(2), element.getInteger("ITEM_ID"));
        Assert.assertEquals(Integer.valueOf(1),
            element.getDataList("LIST_SEGMENT").getDataMapAt(0).getInteger("SEGMENT_ID"));
        DataList fareClassesLeft = result.getAsDataList("LIST_FARE_CLASS");
        Assert.assertEquals(1, fareClassesLeft.size());
        Assert.assertEquals(Integer.valueOf(1), fareClassesLeft.getDataMapAt(0).getInteger("SEGMENT_ID"));
        Assert.assertEquals(Boolean.TRUE, result.get("ALLOW_CONFIRM"));
    }
}
