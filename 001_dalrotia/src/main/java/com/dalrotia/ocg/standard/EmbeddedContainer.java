/*
 * Test support around an embedded EJB container: boot resets what earlier tests may have set and
 * opens a new initial context, and the other static helpers look up homes, override a site
 * parameter, locate the TEST site and build request data. boot clears the property that
 * siteParameter sets, so call siteParameter after boot. The caller owns each context from boot and
 * must close it.
 */
package com.dalrotia.ocg.standard;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.impl.configuration.StaticMockConfiguration;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Boots the EJB container in the test's JVM as the start does, with the program's own
 * configuration and database handler, whatever an earlier test of the run set.
 */
public final class EmbeddedContainer
{
    private EmbeddedContainer()
    {
    }

    /**
     * @return the context of the container, destroyed when it is closed
     */
    public static Context boot() throws NamingException
    {
        // Set before the InitialContext is built, as the factory class is read when it is
        // constructed.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        // Drops the initialisation class a StaticMockConfiguration override may have installed.
        System.clearProperty(ConfigurationFactory.INITIALIZATION_CLASS_PROPERTY);
        // Discards a database handler an earlier test may have set.
        DatabaseFacade.setDatabaseFacade(null);
        Properties properties = new Properties();
        properties.put("openejb.embedded.initialcontext.close", "destroy");
        return new InitialContext(properties);
    }

    /**
     * Gives the site TEST the value of a parameter, over its own, until the next boot.
     * @param name the parameter
     * @param value its value
     */
    public static void siteParameter(String name, String value)
    {
        // Name and value go into the XML as they are, so neither may hold < or &, and a quote in
        // the name ends the attribute.
        StaticMockConfiguration.loadConfiguration("<configuration><com><dalrotia><ocg><framework><sitecontext><site><TEST>"
            + "<parameter name=\"" + name + "\">" + value + "</parameter></TEST></site></sitecontext></framework></ocg></dalrotia></com>"
            + "</configuration>");
    }

    /**
     * @return the home bound under the name, narrowed to its type
     */
    public static <T> T home(Context context, String name, Class<T> type) throws NamingException
    {
        // narrow returns Object; Class.cast gives it type T, throwing ClassCastException for
        // another type.
        return type.cast(PortableRemoteObject.narrow(context.lookup(name), type));
    }

    /**
     * @return the site TEST of the test configuration, in English
     */
    public static SiteContext site() throws Exception
    {
        // Located anew on each call.
        return (SiteContext) ServiceLocator.locateService("SiteContext", new SiteLangPK("TEST", "GB"));
    }

    /**
     * @return a map of the one key and value, for the requests of the bean tests
     */
    public static DataMap map(String key, Object value)
    {
        DataMap map = new DataMap();
        map.put(key, value);
        return map;
    }

    /**
     * @return a list of the items, for the requests of the bean tests
     */
    public static DataList list(DataMap... items)
    {
        DataList list = new DataList();
        // No items gives an empty list; the items keep their order.
        for (DataMap item : items)
        {
            list.add(item);
        }
        return list;
    }

    /**
     * @return the city of the code as a requested location, for the requests of the bean tests
     */
    public static RequestedLocation city(String code)
    {
        CodeDescriptor city = new CodeDescriptor();
        city.setCode(code);
        Location location = new Location();
        location.setLocation(city);
        // One descriptor is both location and city, so a change to one shows in the other.
        location.setCity(city);
        RequestedLocation requested = new RequestedLocation();
        // The requested location holds this single location.
        requested.addLocation(location);
        return requested;
    }
}
