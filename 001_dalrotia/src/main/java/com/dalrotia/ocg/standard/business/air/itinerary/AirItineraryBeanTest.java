package com.dalrotia.ocg.standard.business.air.itinerary;

import java.util.Calendar;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * J06: the itinerary elements edited through the AirItinerary bean deployed in the container.
 */
public class AirItineraryBeanTest
{
    private static Context s_context;

    private static AirItinerary s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        // the program's own configuration, whatever an earlier test set
        System.clearProperty(ConfigurationFactory.INITIALIZATION_CLASS_PROPERTY);
        Properties properties = new Properties();
        properties.put("openejb.embedded.initialcontext.close", "destroy");
        s_context = new InitialContext(properties);
        s_bean = ((AirItineraryHome) PortableRemoteObject.narrow(
            s_context.lookup("com.dalrotia.ocg.standard.business.air.itinerary.AirItinerary"), AirItineraryHome.class))
            .create();
        s_site = (SiteContext) ServiceLocator.locateService("SiteContext", new SiteLangPK("TEST", "GB"));
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    private static DataMap flight(String from, String to, int day)
    {
        DataMap segment = new DataMap();
        segment.putSubDataMap("B_LOCATION").put("CITY_CODE", from);
        segment.putSubDataMap("E_LOCATION").put("CITY_CODE", to);
        Calendar date = Calendar.getInstance();
        date.set(2027, Calendar.MARCH, day, 10, 0);
        segment.put("B_DATE", date.getTime());
        date.add(Calendar.HOUR, 2);
        segment.put("E_DATE", date.getTime());
        DataMap entry = new DataMap();
        DataMap element = entry.putSubDataMap("ELEMENT");
        element.put("TYPE", "F");
        element.putSubDataList("LIST_SEGMENT").add(segment);
        return entry;
    }

    @Test
    public void appendedFlightsFollowTheItinerary() throws Exception
    {
        DataMap request = new DataMap();
        request.putSubDataList("LIST_ITINERARY").add(flight("NCE", "PAR", 10));
        request.putSubDataList("LIST_APPEND").add(flight("PAR", "NCE", 12));
        DataMap result = s_bean.processAppendElements(request, s_site);
        DataList itinerary = result.getAsDataList("LIST_ITINERARY");
        Assert.assertEquals(2, itinerary.getElementCount());
        Assert.assertEquals("PAR", itinerary.getDataMapAt(1).getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT")
            .getDataMapAt(0).getDataMap("B_LOCATION").getString("CITY_CODE"));
    }

    @Test
    public void aFlightBeforeThePreviousOneIsRefused() throws Exception
    {
        DataMap request = new DataMap();
        request.putSubDataList("LIST_ITINERARY").add(flight("NCE", "PAR", 12));
        request.putSubDataList("LIST_APPEND").add(flight("PAR", "NCE", 10));
        DataMap result = s_bean.processAppendElements(request, s_site);
        Assert.assertFalse(result.isThere("LIST_ITINERARY"));
        Assert.assertTrue(result.isThere("LIST_MSG"));
    }
}
