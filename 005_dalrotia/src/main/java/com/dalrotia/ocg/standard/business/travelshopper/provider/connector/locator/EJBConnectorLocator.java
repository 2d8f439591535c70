package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.NamingException;

/**
 * <code>EJBConnectorLocator</code> can be used to locate a connector service which is implemented as a session EJB.
 * <p>
 * For a stateful service the EJB handle is kept, so that the same session is reused by the further calls to
 * <code>locate()</code> until {@link #release()} removes it.
 * </p>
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
 *
 */
public final class EJBConnectorLocator extends ConnectorLocator {

    private static final long serialVersionUID = 2052511930184192309L;

    private static Logger s_logger = LoggerFactory.getLogger(EJBConnectorLocator.class);

    /**
     * We keep served connector EJB handles so that we can re-connect to them.
     *
     * @see javax.ejb.Handle
     */
    private Handle m_handle;

    /**
     * Creates an {@link EJBConnectorLocator} which can be used to locate EJB connector services. This constructor is
     * useful when creating this locator from {@link ConnectorLocatorFactory}.
     *
     * @param id
     *            the provider connector ID
     */
    public EJBConnectorLocator(final String id) {
        super(id);
    }

    /**
     * Default no-args constructor for {@link java.io.Externalizable} interface.
     */
    public EJBConnectorLocator() {
        super();
    }

    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator.ConnectorLocator#locateBusinessComponent(
     *      com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor.Service)
     */
    protected Object locateBusinessComponent(final ConnectorDescriptor.Service service) throws LocateException {
        Object businessComponent = null;
        // With a saved handle, the same stateful session is reconnected instead of creating a new
        // one. A failure is reported as happening through the handle.
        if (m_handle != null) {
            try {
                businessComponent = m_handle.getEJBObject();
            }
            catch (RemoteException e) {
                m_handle = null;
                throwLocateException(true, e);
            }
        }
        else {
            Object home;
            try {
                // Without a handle, the home is looked up in JNDI under the configured business
                // component name, and a new EJB object is created from it.
                Context ctx = com.dalrotia.ocg.util.naming.Context.getInitialContext();
                home = ctx.lookup(service.getBusinessComponentName());

                // create() is called by reflection, so no specific home interface is needed
                Method createMethod = home.getClass().getMethod("create");
                businessComponent = createMethod.invoke(home);
            }
            catch (SecurityException e) {
                throwLocateException(e);
            }
            catch (IllegalArgumentException e) {
                throwLocateException(e);
            }
            catch (NamingException e) {
                throwLocateException(e);
            }
            catch (NoSuchMethodException e) {
                throwLocateException(e);
            }
            catch (IllegalAccessException e) {
                throwLocateException(e);
            }
            catch (InvocationTargetException e) {
                throwLocateException(e);
            }

            // Only stateful services keep a handle. Stateless ones get a new EJB object from
            // create() on every locate().
            if (service.isStateful() && businessComponent instanceof EJBObject) {
                try {
                    // If the handle cannot be obtained, m_handle stays null and the next locate()
                    // creates another session.
                    m_handle = ((EJBObject) businessComponent).getHandle();
                }
                catch (RemoteException e) {
                    // ignore exceptions, the session is just not kept
                    if (s_logger.isErrorEnabled()) {
                        s_logger.error("An error occured while getting '" + service.getBusinessComponentName() + "' EJB handle.");
                    }
                }
            }
        }
        return businessComponent;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator.ConnectorLocator#release()
     */
    public void release() {
        // Nothing was kept for stateless services, or nothing is kept after a successful release,
        // so there is nothing to remove.
        if (m_handle == null) {
            return;
        }

        try {
            // If the handle yields a null object, release returns and keeps the handle.
            if (m_handle.getEJBObject() == null) {
                return;
            }

            if (s_logger.isInfoEnabled()) {
                s_logger.info("Remove EJB Session of connector '" + m_connectorID + "'");
            }
            // m_handle is cleared only after a successful remove. If remove fails, the handle is
            // kept and a later release() tries again.
            m_handle.getEJBObject().remove();
            m_handle = null;
        }
        catch (RemoveException e) {
            // ignore exceptions
        }
        catch (RemoteException e) {
            // ignore exceptions
        }
    }

    /**
     * Always throws. Callers rely on this so that no partially located component is returned.
     */
    private void throwLocateException(final boolean throughHandle, final Throwable cause) throws LocateException {
        throw new LocateException(m_connectorID, throughHandle, cause);
    }

    private void throwLocateException(final Throwable cause) throws LocateException {
        throwLocateException(false, cause);
    }
}
