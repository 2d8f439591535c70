/*
 * Locator that asks the framework-wide service locator for the component by name and caches
 * nothing, so release has nothing to free. A ServiceLocatorException becomes a LocateException
 * carrying the connector ID and the name.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.servicelocator;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.ConnectorService;

public final class FrameworkServiceLocator extends ServiceLocator { 

   public FrameworkServiceLocator(String connectorID) {
      super(connectorID);
   }
   
   public FrameworkServiceLocator() {
      super();
   }
   
   protected Object locateBusinessComponent(String name, ConnectorService service) throws LocateException {
      try {
         return com.dalrotia.ocg.framework.servicelocator.ServiceLocator.locateService(name);
         
      } catch (ServiceLocatorException e) {
         throw new LocateException(m_connectorID, name, "Unable to locate Framework Service.", e);
      }
   }
   
   public void release() {
      // do nothing 
   }

}
