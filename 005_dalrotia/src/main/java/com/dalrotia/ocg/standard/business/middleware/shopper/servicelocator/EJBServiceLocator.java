package com.dalrotia.ocg.standard.business.middleware.shopper.servicelocator;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.ConnectorService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.NamingException;

/**
 * Locates EJB business components through the naming context. For stateful beans, it keeps a
 * handle so later calls reuse the same session.
 */
public final class EJBServiceLocator extends ServiceLocator {

   private static Logger s_logger = LoggerFactory.getLogger(EJBServiceLocator.class);

   /**
    * Set only for stateful beans. It is not written by writeExternal, so a deserialized locator
    * starts without a session.
    */
   private Handle m_handle;

   public EJBServiceLocator(String connectorID) {
      super(connectorID);
   }
   
   public EJBServiceLocator() {
      super();
   }

   protected Object locateBusinessComponent(String name, ConnectorService service) throws LocateException {
      
      // Try to use pre-instantiated EJB Session
      if (m_handle != null) {
         // A stored handle that no longer resolves is an error; no new bean is created in its
         // place.
         try {
            // Return EJB Session retrieved
            return m_handle.getEJBObject();
         } catch (RemoteException e) {
            // Error when server does not know this object anymore: return exception
            throw new LocateException(m_connectorID, name, "The EJB object cannot be retrieved.", e);
         }
      }
      
      try {
         // Get a ref of the naming system to access the IoC container
         Context context = com.dalrotia.ocg.util.naming.Context.getInitialContext();
         // Get a ref of the home interface of the service bean through the IoC container
         Object home = context.lookup(name);
         // Use reflection to find the create method of the home interface
         Method createMethod = home.getClass().getMethod("create");
         // Create it through the home interface
         Object businessComponent = createMethod.invoke(home);
         
         // If Stateful SessionBean is used, try to get its handle
         if (service.isStateful() && businessComponent instanceof EJBObject) {
            // A failure here is only logged. The bean is still returned, and the next locate
            // creates another one.
            try { 
               m_handle = ((EJBObject) businessComponent).getHandle();
            } catch (RemoteException e) {
               // Only log the error
               if (s_logger.isErrorEnabled()) s_logger.error("An error occured while getting '" + name + "' EJB handle.");
            }
         }
         
         // Returns new EJB
         return businessComponent;
         
      } catch (NamingException e) {
         throw new LocateException(m_connectorID, name, "Unable to get the naming context.", e);
         
      } catch (NoSuchMethodException e) {
         throw new LocateException(m_connectorID, name, "Unable to access to the create method on the EJB.", e);
         
      } catch (IllegalAccessException e) {
         throw new LocateException(m_connectorID, name, "Unable to access to the create method on the EJB: check it is public.", e);
         
      } catch (InvocationTargetException e) {
         // The exception thrown by create itself is passed as the cause, not the reflection
         // wrapper.
         throw new LocateException(m_connectorID, name, "The create method on the EJB thrown an exception: check the cause below.", e.getTargetException());
         
      }
   }
   
   /**
    * Release the Stateful SessionBean from the current cache.
    * This will forced container to delete the Stateful SessionBean instance.
    */
   public void release() {
      // If no handle has been stores yet, stops here because instance has not been stored
      if (m_handle == null) return;
      
      // Both exceptions are swallowed, so release never throws; if remove fails, the handle is
      // kept.
      try {
         // Get EJB object from Handle
         if (m_handle.getEJBObject() == null) return;
         
         if (s_logger.isInfoEnabled()) s_logger.info("Remove EJB Session of connector '" + m_connectorID + "'");
         // Remove EJB Session
         m_handle.getEJBObject().remove();
         // Remove handle
         m_handle = null;
         
      } catch (RemoveException e) {
         // Do nothing since this method should not throw exception
      } catch (RemoteException e) {
         // Do nothing since this method should not throw exception
      }
      
   }

}
