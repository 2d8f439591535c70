package com.dalrotia.ocg.standard.business.converter;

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
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * J08: a currency conversion through the Converter bean deployed in the container, answered by
 * the reservation-system stand-in.
 */
public class ConverterBeanTest
{
    private static Context s_context;

    private static Converter s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        // the program's own configuration, whatever an earlier test set
        System.clearProperty(ConfigurationFactory.INITIALIZATION_CLASS_PROPERTY);
        // and its own database handler, whatever facade an earlier test left
        DatabaseFacade.setDatabaseFacade(null);
        Properties properties = new Properties();
        properties.put("openejb.embedded.initialcontext.close", "destroy");
        s_context = new InitialContext(properties);
        s_bean = ((ConverterHome) PortableRemoteObject.narrow(
            s_context.lookup("com.dalrotia.ocg.standard.business.converter.Converter"), ConverterHome.class)).create();
        s_site = (SiteContext) ServiceLocator.locateService("SiteContext", new SiteLangPK("TEST", "GB"));
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    private static DataMap convert(String from, String to, String amount) throws Exception
    {
        DataMap request = new DataMap();
        request.put("CURRENCY_FROM", from);
        request.put("CURRENCY_TO", to);
        request.put("PRICE", amount);
        return s_bean.processCurrencyConversion(request, s_site);
    }

    @Test
    public void amountIsConvertedAtTheRateOfTheReservationSystem() throws Exception
    {
        DataList prices = convert("EUR", "USD", "100").getAsDataList("LIST_PRICE");
        DataMap converted = prices.getDataMapAt(1);
        Assert.assertEquals("US Dollar", converted.getDataMap("CURRENCY").getString("NAME"));
        Assert.assertEquals(108.0, Double.parseDouble(converted.getString("PRICE")), 0.001);
    }

    @Test
    public void unknownCurrencyIsReportedAsAnError() throws Exception
    {
        DataMap result = convert("EUR", "QQQ", "100");
        Assert.assertFalse(result.isThere("LIST_PRICE"));
        Assert.assertTrue(result.isThere("LIST_MSG"));
    }
}
