/*
 * EJB delegate base that resolves its home from JNDI, using the name ServiceLocator stamped on the
 * service. The lookup is done at most once per instance, once it succeeds.
 */
package com.dalrotia.ocg.framework.servicelocator;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Base of the delegates that ServiceLocator returns for a service served by an EJB: the home of
 * the EJB is looked up in JNDI under the service name, and the delegate creates its EJB object
 * from it.
 */
public abstract class AbstractEjbService extends AbstractService
{
    /**
     * Transient, so a deserialised delegate starts with null here and looks the home up again on
     * first use.
     */
    private transient Object m_home;

    /**
     * @return the home (remote or local) bound under the service name, looked up once
     */
    protected Object getEjbHome() throws ServiceInitializationException
    {
        // Cached only after a successful lookup. A NamingException leaves this null, so the next
        // call tries again.
        if (m_home == null)
        {
            try
            {
                m_home = new InitialContext().lookup(m_serviceName);
            }
            catch (NamingException e)
            {
                throw new ServiceInitializationException("No EJB home bound as " + m_serviceName, e);
            }
        }
        return m_home;
    }
}
