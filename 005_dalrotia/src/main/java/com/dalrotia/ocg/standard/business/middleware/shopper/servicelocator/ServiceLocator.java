/*
 * Base class for the ways of finding the business component behind a Service. locate resolves the
 * connector by ID through ConnectorManager, looks up the business component and its service entry
 * for the descriptor, lets the subclass fetch the raw object, wraps it in an adaptor when one is
 * configured, and checks the result before casting it to Service. Serialization writes only the
 * connector ID through ConnectorManager, so subclass state such as a cached instance is not
 * carried over. release lets each subclass drop whatever it holds.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.servicelocator;

import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.BusinessComponent;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.Connector;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.ConnectorManager;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.ConnectorService;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions.CannotInstantiateException;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions.InvalidConfigurationException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class ServiceLocator implements Externalizable { 

   /**
    * Package-private; subclasses read it for LocateException messages. It is null after the
    * no-argument constructor until readExternal fills it.
    */
   String m_connectorID;
   
   ServiceLocator(String connectorID) {
      m_connectorID = connectorID;
   }
   
   /**
    * Externalizable deserialization needs a public no-argument constructor on the concrete class;
    * each subclass shown calls this one from its own.
    */
   ServiceLocator() {
      this(null);
   }

   /**
    * @return the located Service
    */
   public Service locate(Service.Descriptor descriptor) 
         throws InvalidConfigurationException, LocateException, CannotInstantiateException, Service.Descriptor.WrongClassException 
   {
      Object businessComponent;
      
      // Retrieve connector properties
      ConnectorManager manager = ConnectorManager.getInstance();
      Connector connector = manager.getConnector(m_connectorID);

      // Retrieve business component information
      BusinessComponent bcDescriptor = connector.getBusinessComponent(descriptor);
      
      // Retrieve BC service
      ConnectorService service = bcDescriptor.getService(descriptor);
      
      // The subclass gets the configured component name plus the service entry, and the POJO
      // locator may return its cached object here.
      businessComponent = locateBusinessComponent(bcDescriptor.getName(), service);
      
      // If service have specified an adaptor
      if (service.hasAdaptor()) {
         // Create an adaptor Proxy around the service BC
         businessComponent = service.createAdaptor(businessComponent);
      }

      // Check BC Service class is correctly specified
      descriptor.checkServiceInstance(businessComponent);
      
      // checkServiceInstance has already run on the final object, adaptor included, before this
      // cast.
      return (Service) businessComponent;
   }
   
   protected abstract Object locateBusinessComponent(String name, ConnectorService service) throws LocateException;
   
   /**
    * @return Returns the providerConnectorID.
    */
   public String getProviderConnectorID() {
      return m_connectorID;
   }
   
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      // Get connector ID
      m_connectorID = ConnectorManager.getInstance().unserializeConnectorID(in);
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      // Get connector ID to serialize it
      ConnectorManager.getInstance().serializeConnectorID(m_connectorID, out);
   }
   
   public abstract void release();

}
