package com.dalrotia.ocg.standard.business.modifyitinerary.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.ejb.EJBLocalObject;

/**
 * This is the class which defines the local interface for the stateless session ejb.
 * <p> The 2 methods defined in the <code>ModifyItineraryLocal</code> interface correspond to the EJB server implementation methods,
 * defined in the <code>ModifyItineraryBean</code> class.
 * These methods are local so they can be invoked by any other local Java code that can find the EJBLocalObject
 * via the Java Naming and Directory Interface (JNDI).
 * The local interface provides a client view for the same enterprise bean (same bean class).
 */

public interface ModifyItineraryLocal
    extends EJBLocalObject
{
    /**
     * Call the suppressElement EJB process with the DataMap on input.
     * This is the bridge between the client and the local implementation.
     *
     * @param dataMap squeleton
     * @param siteContext SiteContext static configuration data
     * @return the DataMap result
     */
    public DataMap suppressElement( DataMap dataMap, SiteContext siteContext );


    /**
     * Call the addOrChangeElement EJB process with the DataMap on input.
     * This is the bridge between the client and the local implementation.
     *
     * @param dataMap squeleton
     * @param siteContext static configuration data
     * @return the DataMap result
     */
    public DataMap addOrChangeElement( DataMap dataMap, SiteContext siteContext );
}
