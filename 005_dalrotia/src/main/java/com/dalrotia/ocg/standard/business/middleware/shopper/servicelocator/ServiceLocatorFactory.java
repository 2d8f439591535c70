/*
 * Picks the ServiceLocator subclass that matches the business component type configured for a
 * connector and service: EJB, POJO or framework SERVICE. The string overload converts the service
 * ID with Service.Descriptor.valueOf and delegates. Each call returns a new locator, or null for
 * an unknown type or an InvalidConfigurationException; both cases are logged as errors, so callers
 * must handle null.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.servicelocator;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.BusinessComponent;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.ConnectorManager;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions.InvalidConfigurationException;

public class ServiceLocatorFactory { 

   private static Logger s_logger = LoggerFactory.getLogger(ServiceLocatorFactory.class);

   private ServiceLocatorFactory() {
      // do nothing
   }
   
   public static ServiceLocator create(String connectorID, String serviceID) {
      return create(connectorID, Service.Descriptor.valueOf(serviceID));
   }

   /**
    * Only InvalidConfigurationException is caught; any unchecked exception from the connector
    * lookup or the type comparison propagates to the caller.
    */
   public static ServiceLocator create(String connectorID, Service.Descriptor service) {
      try {
         // Get BC type
         BusinessComponent bc = ConnectorManager.getInstance().getConnector(connectorID).getBusinessComponent(service);
         // Only the type is read here; the locator looks the component up again when locate runs.
         BusinessComponent.TypeEnum type = bc.getType();
         
         // Find correct type and return locator
         if (type.equals(BusinessComponent.TypeEnum.EJB)) {
            return new EJBServiceLocator(connectorID);
         
         } else if (type.equals(BusinessComponent.TypeEnum.POJO)) {
            return new POJOServiceLocator(connectorID);
            
         } else if (type.equals(BusinessComponent.TypeEnum.SERVICE)) {
            return new FrameworkServiceLocator(connectorID);
            
         } else {
            // Unknown BC type
            if (s_logger.isErrorEnabled()) s_logger.error("Unknown business component type: please improve the ServiceLocatorFactory with new values from BusinessComponent.TypeEnum enumeration.");
            // Reached when a TypeEnum value has no branch above, so adding a type without a branch
            // yields null.
            return null;
            
         }
         
      } catch (InvalidConfigurationException e) {
         // configuration is expected to have been checked already
         if (s_logger.isErrorEnabled()) s_logger.error("Unexpected error: this should be already checked.", e);
         return null;
      } 
   }
   
   
}
