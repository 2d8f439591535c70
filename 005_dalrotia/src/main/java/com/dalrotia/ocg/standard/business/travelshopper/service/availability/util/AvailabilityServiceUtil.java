/*
 * Resolves a connector ID to the availability service type declared in its connector descriptor,
 * using the ConnectorManager singleton; it is a single static lookup helper with no state of its
 * own.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.util;

import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;

public class AvailabilityServiceUtil
{
   /**
    * Returns the descriptor's availability service type. An unknown ID is passed to
    * AssertionFailedHandler.shouldNeverHappen, and if control comes back, service is still null,
    * so null is returned.
    */
   public static Connector.Service getAvailabilityService(String connectorID)
   {
      Connector.Service service = null;
      
      try 
      {
         ConnectorDescriptor connector = ConnectorManager.getInstance()
               .getProviderConnectorDescriptor(connectorID);
         
         service = connector.getAvailabilityServiceType();
      }
      catch (UnknownConnectorException e) 
      { 
         AssertionFailedHandler.shouldNeverHappen(e); 
      }
      
      return service;
   }
   
}
