package com.dalrotia.ocg.standard.business.services;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * J62: the local time of a city and the time difference between two cities, through the Services
 * bean deployed in the container, from the time zones of the site database.
 */
public class ServicesBeanTest
{
    private static Context s_context;

    private static Services s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        Properties properties = new Properties();
        properties.put("openejb.embedded.initialcontext.close", "destroy");
        s_context = new InitialContext(properties);
        // the program's own database handler, whatever facade an earlier test left
        DatabaseFacade.setDatabaseFacade(null);
        s_bean = ((ServicesHome) PortableRemoteObject.narrow(
            s_context.lookup("com.dalrotia.ocg.standard.business.services.Services"), ServicesHome.class)).create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    @Test
    public void timeDifferenceBetweenTwoCitiesComesFromTheirTimeZones() throws Exception
    {
        DataMap request = new DataMap();
        request.put("BASE_CITY_CODE", "SIN");
        request.put("FOREIGN_CITY_CODE", "TYO");
        DataMap result = s_bean.processLocalTime(request, null);
        Assert.assertTrue(result.isThere("TIME_LOCAL"));
        Assert.assertEquals(Integer.valueOf(-60), result.get("TIME_DIFF_CITIES"));
    }
}
