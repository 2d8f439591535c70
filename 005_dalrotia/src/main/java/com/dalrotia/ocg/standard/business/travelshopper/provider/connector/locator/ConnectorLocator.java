package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator;

import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.InvocationTargetException;

/**
 * A <code>ConnectorLocator</code> is used to locate a provider connector. When a service (of the connector) is
 * located, the connector locator uses the appropriate adaptor class to return a {@link Connector} object which refers
 * to the service.
 * <p>
 * Here is an example:
 * </p>
 *
 * <pre>
 * ConnectorLocator connectorLocator = ConnectorLocatorFactory.create( &quot;amadeus001&quot;, Connector.Service.AVAILABILITY );
 * Connector availabilityService = null;
 * try
 * {
 *     availabilityService = connectorLocator.locate( Connector.Service.AVAILABILITY );
 * }
 * catch ( Exception t )
 * {
 *     // catch appropriate exceptions here
 * }
 * </pre>
 *
 */
public abstract class ConnectorLocator implements Externalizable {
    /**
     * The provider connector ID.
     */
    String m_connectorID;

    /**
     * Package-private, so locators are created in this package, normally through
     * ConnectorLocatorFactory.
     */
    ConnectorLocator(final String id) {
        m_connectorID = id;
    }

    /**
     * Default no-args constructor for {@link Externalizable} interface.
     */
    ConnectorLocator() {
        // The ID stays null until readExternal restores it.
        this(null);
    }

    /**
     * Locates a service of this connector and returns a {@link Connector} object which refers to the provider
     * connector service.
     *
     * @param service
     *            the connector service
     * @return a {@link Connector} reference to the provider connector service with the specified serviceID
     * @throws UnknownConnectorException
     *             if there is no connector which handles the specified service
     * @throws LocateException
     *             if there is an exception when locating the business component
     * @throws WrappingException
     *             if there is an exception when wrapping the business component (we return an Adaptor object)
     */
    public Connector locate(final Connector.Service service) throws UnknownConnectorException, LocateException, WrappingException {
        ConnectorDescriptor connector;
        try {
            // The descriptor is looked up again on every call, so the connector ID is the only
            // configuration this class holds.
            connector = ConnectorManager.getInstance().getProviderConnectorDescriptor(m_connectorID);
        }
        catch (UnknownConnectorException e) {
            // An unknown ID is reported through AssertionFailedHandler and, if that returns,
            // rethrown to the caller.
            AssertionFailedHandler.shouldNeverHappen(this, e);
            throw e;
        }

        ConnectorDescriptor.Service serviceDescriptor = connector.getService(service);
        // The component must be located before it is wrapped. Each subclass decides whether it is
        // reused between calls.
        Object businessComponent = locateBusinessComponent(serviceDescriptor);
        return wrap(businessComponent, serviceDescriptor);
    }

    /**
     * Locates the business component.
     *
     * @param service
     *            the service descriptor
     * @return the BC of the located service
     * @throws LocateException
     *             if there is an exception when locating the business component
     */
    protected abstract Object locateBusinessComponent(ConnectorDescriptor.Service service) throws LocateException;

    /**
     * Wraps the business component by using the appropriate adaptor class.
     *
     * @param businessComponent
     *            the business component object
     * @param serviceDescriptor
     *            the service descriptor
     * @return a {@link Connector} reference corresponding to the specified <code>businessComponent</code>
     * @throws WrappingException
     *             if there is an exception when wrapping the business component (we return an Adaptor object)
     */
    private Connector wrap(final Object businessComponent, final ConnectorDescriptor.Service serviceDescriptor) throws WrappingException {
        // With an adaptor class configured, the adaptor, not the component, must implement
        // Connector. The component is passed to the adaptor's constructor.
        if (serviceDescriptor.getAdaptorClassName() != null) {
            Object wrapper = null;
            try {
                // wrap the business component by the adaptor class
                Class adaptorClass = Class.forName(serviceDescriptor.getAdaptorClassName());
                // getConstructor finds only a public constructor whose single parameter is
                // declared as Object. A constructor taking a narrower type gives
                // NoSuchMethodException.
                wrapper = adaptorClass.getConstructor(new Class[] { Object.class }).newInstance(new Object[] { businessComponent });
            }
            catch (IllegalArgumentException e) {
                // Every reflection failure becomes a WrappingException with the original as cause.
                // The helper always throws, so a null wrapper is never returned after a catch.
                throwWrapperInstantiationException(e, serviceDescriptor);
            }
            catch (SecurityException e) {
                throwWrapperInstantiationException(e, serviceDescriptor);
            }
            catch (ClassNotFoundException e) {
                throwWrapperInstantiationException(e, serviceDescriptor);
            }
            catch (InstantiationException e) {
                throwWrapperInstantiationException(e, serviceDescriptor);
            }
            catch (IllegalAccessException e) {
                throwWrapperInstantiationException(e, serviceDescriptor);
            }
            catch (InvocationTargetException e) {
                throwWrapperInstantiationException(e, serviceDescriptor);
            }
            catch (NoSuchMethodException e) {
                throwWrapperInstantiationException(e, serviceDescriptor);
            }

            // instanceof is also false for null, so a missing wrapper ends in the
            // WrappingException below.
            if (wrapper instanceof Connector) {
                return (Connector) wrapper;
            }
            else {
                throw new WrappingException("The adaptor '" + serviceDescriptor.getAdaptorClassName()
                        + "' class does not comply Connector interface! Please check your amadeus.xml or your adaptor implementation.");
            }
        }
        else {
            // Without an adaptor class, the located component is used directly and must itself
            // implement Connector.
            if (businessComponent instanceof Connector) {
                return (Connector) businessComponent;
            }
            else {
                throw new WrappingException("An adaptor class must be specified for the '" + serviceDescriptor.getService() + "' connector service");
            }
        }
    }

    /**
     * Gets the provider connector ID which is used.
     *
     * @return the provider connector ID
     */
    public String getProviderConnectorID() {
        return m_connectorID;
    }

    /**
     * Always throws and never returns normally; the catch blocks in wrap rely on this.
     */
    private void throwWrapperInstantiationException(final Throwable cause, final ConnectorDescriptor.Service serviceDescr) throws WrappingException {
        throw new WrappingException("Unable to instantiate the adaptor '" + serviceDescr.getAdaptorClassName() + "' class!", cause);
    }

    /**
     * {@inheritDoc}
     */
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads the ID in the format written by writeExternal, so the two must stay in step.
        m_connectorID = ConnectorManager.getInstance().unserializeConnectorID(in);
    }

    /**
     * {@inheritDoc}
     */
    public void writeExternal(final ObjectOutput out) throws IOException {
        // Only the connector ID is written. State kept by subclasses, such as a cached instance or
        // EJB handle, is not, so a deserialized locator looks its component up again.
        ConnectorManager.getInstance().serializeConnectorID(m_connectorID, out);
    }

    /**
     * Drops whatever the subclass keeps between locate() calls. The next locate() looks the
     * component up again.
     */
    public abstract void release();
}
