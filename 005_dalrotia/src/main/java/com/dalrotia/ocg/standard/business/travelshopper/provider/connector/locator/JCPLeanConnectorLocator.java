package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator;

import com.dalrotia.jcp.framework.lean.api.infrastructure.JCPContextProvider;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor;

/**
 * <code>JCPLeanConnectorLocator</code> locates a connector service as a bean of the current JCP context.
 * <p>
 * Here is an example:
 * </p>
 * 
 * <pre>
 * &lt;code&gt;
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
 * &lt;/code&gt;
 * </pre>
 * 
 */
public class JCPLeanConnectorLocator extends ConnectorLocator {

    /**
     * Creates a {@link JCPLeanConnectorLocator} which can be used to locate JCP Lean connector services. This
     * constructor is useful when creating this locator from {@link ConnectorLocatorFactory}.
     * 
     * @param id
     *            the provider connector ID
     */
    public JCPLeanConnectorLocator(final String id) {
        super(id);
    }

    /**
     * Default no-args constructor for {@link java.io.Externalizable} interface.
     */
    public JCPLeanConnectorLocator() {
        super();
    }

    /**
     * The bean is looked up once per locator and reused until release(). It is not serialized, so
     * a deserialized locator looks it up again.
     */
    private Object m_instance = null;

    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator.ConnectorLocator#locateBusinessComponent(
     *      com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor.Service)
     */
    @Override
    protected Object locateBusinessComponent(final ConnectorDescriptor.Service service) throws LocateException {
        // Only a non-null result is reused. A null bean is looked up again on the next call.
        if (m_instance != null) {
            return m_instance;
        }
        try {
            m_instance = JCPContextProvider.getCurrentContext().getBean(service.getBusinessComponentName());
            return m_instance;
        } catch (Exception t) {
            throw new LocateException(m_connectorID, false, t);
        }
    }

    @Override
    public void release() {
        m_instance = null;
    }

}
