/*
 * Creates a service instance from its name. It checks that the name is mapped in
 * ObjectFactoryService, builds an instance with or without a constructor key, then stamps the name
 * on AbstractService subclasses. The one-argument form turns set-up failures into the checked
 * ServiceLocatorException. The two-argument form lets the unchecked ServiceInitializationException
 * through.
 */
package com.dalrotia.ocg.framework.servicelocator;

/**
 * Finds a service by its name. The name is mapped to the implementing class in the object factory
 * mappings (META-INF/objectFactoryService.mapping or the configuration, see
 * ObjectFactoryService); for a delegate of an EJB (AbstractEjbService), the EJB home is then
 * looked up in JNDI under the same name.
 */
public class ServiceLocator
{
    /**
     * @param serviceName The service name, for example "AirAvailability"
     * @return a new instance of the service
     * @throws ServiceLocatorException if no class is mapped to the name, or the service cannot be
     *         set up
     */
    public static Object locateService(String serviceName) throws ServiceLocatorException
    {
        try
        {
            return locateService(serviceName, null);
        }
        catch (ServiceInitializationException e)
        {
            // A mapped class that could not be created therefore reaches these callers as a
            // checked exception, with the original as its cause.
            throw new ServiceLocatorException(e.getMessage(), e);
        }
    }

    /**
     * @param serviceName The service name, for example "SiteContext"
     * @param key The key given to the constructor of the service, for example a SiteLangPK
     * @return a new instance of the service
     * @throws ServiceLocatorException if no class is mapped to the name
     */
    public static Object locateService(String serviceName, Object key)
        throws ServiceLocatorException, ServiceInitializationException
    {
        // A new factory is made on every call; no factory state is kept between lookups.
        ObjectFactoryService factory = new ObjectFactoryService();
        // Checking the mapping first separates an unknown name (ServiceLocatorException) from a
        // known class that failed to build (ServiceInitializationException).
        if (factory.getClass(serviceName) == null)
        {
            throw new ServiceLocatorException("No service mapped as " + serviceName);
        }
        // Without a key, null is passed as the argument array; with a key, a one-element array
        // holding the key is passed.
        Object service = (key == null) ? factory.newInstance(serviceName, null)
            : factory.newInstance(serviceName, new Object[] {key});
        if (service == null)
        {
            throw new ServiceInitializationException("Unable to create the service " + serviceName);
        }
        // The name is set after construction, so a service's constructor cannot see it.
        // AbstractEjbService reads it later as its JNDI name.
        if (service instanceof AbstractService)
        {
            ((AbstractService) service).m_serviceName = serviceName;
        }
        return service;
    }
}
