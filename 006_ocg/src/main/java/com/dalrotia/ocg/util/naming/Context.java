/*
 * Hands out JNDI naming contexts built from the process environment. Both methods return a new
 * InitialContext on every call, which the caller owns.
 */
package com.dalrotia.ocg.util.naming;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Gives the naming context of the application, created from the JNDI environment of the process
 * (jndi.properties and the system properties).
 */
public final class Context
{
    private Context()
    {
    }

    /**
     * @return an initial context
     * @throws NamingException if the initial context cannot be created
     */
    public static javax.naming.Context getInitialContext() throws NamingException
    {
        // a new one on each call: the container it reaches may have been started again since
        return new InitialContext();
    }

    /**
     * @param siteId the site
     * @return the naming context in which the beans of the site are found: an initial context,
     *         which holds the beans of every site
     * @throws NamingException if the initial context cannot be created
     */
    public static javax.naming.Context getContext(String siteId) throws NamingException
    {
        // siteId plays no part: every site receives the same kind of fresh initial context.
        return getInitialContext();
    }
}
