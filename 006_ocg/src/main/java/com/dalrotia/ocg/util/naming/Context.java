package com.dalrotia.ocg.util.naming;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Gives the naming context of the application, created once from the JNDI environment of the
 * process (jndi.properties and the system properties).
 */
public final class Context
{
    private static javax.naming.Context s_initialContext;

    private Context()
    {
    }

    /**
     * @return the shared initial context
     * @throws NamingException if the initial context cannot be created
     */
    public static synchronized javax.naming.Context getInitialContext() throws NamingException
    {
        if (s_initialContext == null)
        {
            s_initialContext = new InitialContext();
        }
        return s_initialContext;
    }

    /**
     * @param siteId the site
     * @return the naming context in which the beans of the site are found: the shared initial
     *         context, which holds the beans of every site
     * @throws NamingException if the initial context cannot be created
     */
    public static javax.naming.Context getContext(String siteId) throws NamingException
    {
        return getInitialContext();
    }
}
