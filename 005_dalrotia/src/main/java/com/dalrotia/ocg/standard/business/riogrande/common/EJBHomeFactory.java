package com.dalrotia.ocg.standard.business.riogrande.common;

import java.util.HashMap;

import javax.ejb.EJBHome;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * <p>
 * Title: Core Miscellaneous Class
 * </p>
 * <p>
 * Functional Area: EJB Home Factory
 * </p>
 * <p>
 * Description: A helper class used to get EJB homes with a central point of
 * access. Its goal is to avoid duplicating home retrieval code and to cache
 * the homes so that the JNDI Service is not called again for each lookup.
 * </p>
 * <p>
 * Thought: use singleton approach with synchronized lazy instantiation. Homes
 * are cached in a HashMap keyed by their home class.
 */
public class EJBHomeFactory {
    /**
     * Cache for all EJB Home Interfaces to avoid costly JNDI calls.
     */
    private HashMap m_ejbHomes;

    /**
     * Singleton instance of the factory.
     */
    private static EJBHomeFactory s_homeFactory;

    /**
     * private constructor.
     */
    private EJBHomeFactory() {
        // Cache keyed by home class; filled only through lookupHome.
        m_ejbHomes = new HashMap();
    }

    /**
     * Create a singleton instance of the class on demand.
     * 
     * @return the singleton instance.
     */
    public static synchronized EJBHomeFactory getFactory() {
        // synchronized means concurrent first calls create exactly one factory.
        if (s_homeFactory == null) {
            s_homeFactory = new EJBHomeFactory();
        }
        return s_homeFactory;
    }

    /**
     * Home to lookup.
     * 
     * @param p_context
     *            context to lookup in.
     * @param p_jndiName
     *            JNDI Name of the home interface to lookup.
     * @param p_homeClass
     *            class of the home interface.
     * @return lookup up Home Interface.
     * @throws NamingException
     *             if lookup operation on the naming context has failed.
     */
    public EJBHome lookupHome(Context p_context, String p_jndiName, Class p_homeClass) throws NamingException {
        // The key is the home class, not the JNDI name, so a later call with the same class
        // returns the cached home without reading p_context or p_jndiName.
        EJBHome l_ejbHome;
        synchronized (m_ejbHomes) {
            l_ejbHome = (EJBHome) m_ejbHomes.get(p_homeClass);
        }
        if (l_ejbHome == null) {
            Object l_lookupTarget = p_context.lookup(p_jndiName);
            // narrow converts an RMI-IIOP reference where a plain cast may fail; it throws
            // ClassCastException if the object is not a p_homeClass.
            l_ejbHome = (EJBHome) PortableRemoteObject.narrow(l_lookupTarget, p_homeClass);
            // Reached only after lookup and narrow succeed, so a failed lookup caches nothing and
            // is tried again on the next call.
            synchronized (m_ejbHomes) {
                m_ejbHomes.put(p_homeClass, l_ejbHome);
            }
        }
        return l_ejbHome;
    }

}
