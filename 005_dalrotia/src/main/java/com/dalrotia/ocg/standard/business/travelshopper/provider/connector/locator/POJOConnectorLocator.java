package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor;

/**
 * <code>POJOConnectorLocator</code> can be used to locate a connector service which implemented as a POJO BC.
 * <p>
 * Here is an example:
 * </p>
 * <p>
 * <code>
 * ConnectorLocator connectorLocator = ConnectorLocatorFactory.create( &quot;amadeus001&quot;, Connector.Service.AVAILABILITY );
 * Connector availabilityService = null;
 * try
 * {
 *     availabilityService = connectorLocator.locate( Connector.Service.AVAILABILITY );
 * }
 * catch ( Throwable t )
 * {
 *     // make sure that we catch Errors also :-)
 * }
 * </code>
 * </p>
 * <p>
 * Please note it is not thread safe, so you need take care of it. For instance using a {@link ThreadLocal} object to
 * store a POJOConnectorLocator.
 * </p>
 *
 */
public class POJOConnectorLocator extends ConnectorLocator {

    /**
     * Creates an {@link POJOConnectorLocator} which can be used to locate POJO connector services. This constructor is
     * useful when creating this locator from {@link ConnectorLocatorFactory}.
     *
     * @param id
     *            the provider connector ID
     */
    public POJOConnectorLocator(final String id) {
        super(id);
    }

    /**
     * Default no-args constructor for {@link java.io.Externalizable} interface.
     */
    public POJOConnectorLocator() {
        super();
    }

    /**
     * The instance is created once per locator and reused until release(). It is not serialized,
     * so a deserialized locator creates a new one.
     */
    private Object m_instance = null;

    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator.ConnectorLocator#locateBusinessComponent(
     *      com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor.Service)
     */
    protected Object locateBusinessComponent(final ConnectorDescriptor.Service service) throws LocateException {
        if (m_instance != null) {
            return m_instance;
        }
        try {
            // The business component name must be a fully qualified class name with an accessible
            // no-argument constructor. Any Exception, including one thrown by that constructor,
            // becomes a LocateException.
            Class clazz = Class.forName(service.getBusinessComponentName());
            m_instance = clazz.newInstance();
            return m_instance;
        } catch (Exception t) {
            throw new LocateException(m_connectorID, false, t);
        }
    }

    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator.ConnectorLocator#release()
     */
    public void release() {
        // The next locate() creates a new instance.
        m_instance = null;
    }
}
