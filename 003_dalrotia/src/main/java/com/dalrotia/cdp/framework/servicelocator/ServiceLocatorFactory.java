/*
 * Single stateless locator that looks up an EJB home in JNDI and calls its create() method by
 * reflection, so one method serves every home interface without casting to it. Each kind of
 * failure is wrapped in ServiceLocatorException with its own message.
 */
package com.dalrotia.cdp.framework.servicelocator;

import java.lang.reflect.InvocationTargetException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Finds the cdp services: the home of an EJB is looked up in JNDI under the service name (the
 * JNDI_NAME of its home interface) and the EJB object is created from it.
 */
public final class ServiceLocatorFactory
{
	/**
	 * Holds no state, so one shared instance serves all callers.
	 */
	private static final ServiceLocatorFactory s_instance = new ServiceLocatorFactory();

	private ServiceLocatorFactory()
	{
	}

	/**
	 * @return the service locator
	 */
	public static ServiceLocatorFactory getInstance()
	{
		return s_instance;
	}

	/**
	 * @param jndiName the name the home of the EJB is bound under
	 * @return a new EJB object (remote or local interface) created from that home
	 * @throws ServiceLocatorException when no home is bound under the name or create() fails
	 */
	public Object getEJB( String jndiName ) throws ServiceLocatorException
	{
		Object home;
		try {
			// A new InitialContext is made on every call, and the home is not cached.
			home = new InitialContext().lookup( jndiName );
		}
		catch ( NamingException ex ) {
			throw new ServiceLocatorException( "No EJB home bound as " + jndiName, ex );
		}
		try {
			// Calls the public no-argument create() by reflection, since the type of the home is
			// not known here.
			return home.getClass().getMethod( "create" ).invoke( home );
		}
		catch ( InvocationTargetException ex ) {
			// The exception thrown inside create() is unwrapped, so the cause is the bean's own
			// failure and not the reflection wrapper.
			throw new ServiceLocatorException( "Cannot create the EJB " + jndiName, ex.getCause() );
		}
		catch ( ReflectiveOperationException ex ) {
			// Must come after the InvocationTargetException catch, because
			// InvocationTargetException is a ReflectiveOperationException; it covers a bound
			// object that has no public create().
			throw new ServiceLocatorException( "The object bound as " + jndiName + " is not an EJB home", ex );
		}
	}
}
