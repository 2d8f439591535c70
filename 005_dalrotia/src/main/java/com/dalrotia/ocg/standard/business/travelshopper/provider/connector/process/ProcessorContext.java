package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process;

import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.locator.ConnectorLocator;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ConnectorRequest;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Connector context information stored for each processor.
 */
public class ProcessorContext implements Serializable {
   /**
    * Fixed so that serialized contexts stay readable while the serialized form of the class does
    * not change.
    */
   private static final long serialVersionUID = -1497445483132609663L;
   
   /**
    * Maps LocatorKey (connector ID plus business component name) to the ConnectorLocator
    * registered for it.
    */
   private Map m_locators;

   private Serializable m_asynchronousProcessorData = null;
   private Serializable m_synchronousProcessorData = null;
   
   public ProcessorContext() {
      m_locators = new HashMap();
   }
   
   /**
    * Get provider connector locator from its connector ID and service ID.
    * 
    * @param providerConnectorID
    * @param serviceID
    * @return The corresponding locator, <code>null</code> if not registered.
    */
   public ConnectorLocator getProviderConnectorLocator(String providerConnectorID, Connector.Service serviceID) {
      ConnectorDescriptor.Service service = null;
      try {
         // Lookup is keyed by the service's business component name, so services of one connector
         // that share a business component also share one locator.
         service = ConnectorManager.getInstance().getProviderConnectorDescriptor(providerConnectorID).getService(serviceID);
      }
      catch (UnknownConnectorException e) {
         AssertionFailedHandler.shouldNeverHappen(e);
      }
      return (ConnectorLocator)m_locators.get(new LocatorKey(providerConnectorID, service.getBusinessComponentName()));
   }
   
   /**
    * Register a new provider connector locator.
    * 
    * @param request
    */
   public void registerProviderConnectorLocator(ConnectorRequest request) {
      // A null key means the connector is unknown, and the request is then not registered.
      LocatorKey key = getLocatorKey(request);
      if (key != null) {
         // A later registration for the same connector and business component replaces the earlier
         // locator in the map.
         m_locators.put(key, request.getProviderConnectorLocator());
      }
   }

   /**
    * Builds the key from the request's locator and the service of its command, matching the key
    * that getProviderConnectorLocator builds.
    */
   private LocatorKey getLocatorKey(ConnectorRequest request) {
      ConnectorLocator locator = request.getProviderConnectorLocator();

      try {
         ConnectorDescriptor connector =
            ConnectorManager.getInstance().getProviderConnectorDescriptor(locator.getProviderConnectorID());
         String businessComponentName =
            connector.getService(request.getProviderConnectorCommand().getService()).getBusinessComponentName();
         return new LocatorKey(locator.getProviderConnectorID(), businessComponentName);
      } catch (UnknownConnectorException e) {
         AssertionFailedHandler.shouldNeverHappen(this, e);
         return null;
      }
   }

   /**
    * Map key for locators. It is Externalizable so that its fields are written through
    * ConnectorManager's own encoding.
    */
   private static class LocatorKey implements Externalizable {
      private static final long serialVersionUID = -6579720571112723788L;
      
      String m_connectorID;
      String m_businessComponentName;

      public LocatorKey(String connectorID, String businessComponentName) {
         m_connectorID = connectorID;
         m_businessComponentName = businessComponentName;
      }
      
      /**
       * Externalizable needs a public no-argument constructor. The fields are filled by
       * readExternal afterwards.
       */
      public LocatorKey(){
         this(null, null);
      }

      /**
       * Adds the two hashes, with null counting as 0, so this stays consistent with equals.
       * Swapped values, such as ("A","B") and ("B","A"), hash alike but are not equal.
       */
      public int hashCode() {
         return (m_connectorID != null ? m_connectorID.hashCode() : 0)
               + (m_businessComponentName != null ? m_businessComponentName.hashCode() : 0);
      }

      public boolean equals(Object obj) {
         if (obj != null && obj instanceof LocatorKey) {
            LocatorKey other = (LocatorKey) obj;
            if (m_connectorID == null) {
               if (other.m_connectorID != null)
                  return false;
            } else if (other.m_connectorID == null || !m_connectorID.equals(other.m_connectorID)) {
               return false;
            }

            if (m_businessComponentName == null) {
               if (other.m_businessComponentName != null)
                  return false;
            } else if (other.m_businessComponentName == null || !m_businessComponentName.equals(other.m_businessComponentName)) {
               return false;
            }

            return true;
         } else {
            return false;
         }
      }

      /**
       * The read order must match writeExternal: connector ID first, then business component name.
       */
      public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
         m_connectorID = ConnectorManager.getInstance().unserializeConnectorID(in);
         m_businessComponentName = ConnectorManager.getInstance().unserializeBusinessComponentName(in);
      }

      public void writeExternal(ObjectOutput out) throws IOException {
         ConnectorManager.getInstance().serializeConnectorID(m_connectorID, out);
         ConnectorManager.getInstance().serializeBusinessComponentName(m_businessComponentName, out);
      }
   }

   /**
    * Sets processor specific data for asynchronous call that can store some data between each processor execution. The data is kept
    * until the context is released.
    * 
    * @param data The Serializable data.
    */
   public void setAsynchronousProcessorData(Serializable data) {
      m_asynchronousProcessorData = data;
   }

   /**
    * Get processor specific data for asynchronous call.
    * 
    * @return The Serializable data.
    */
   public Serializable getAsynchronousProcessorData() {
      return m_asynchronousProcessorData;
   }

   /**
    * Sets processor specific data for synchronous call that can store some data between each processor execution. The data is kept
    * until the context is released.
    * 
    * @param data The Serializable data.
    */
   public void setSynchronousProcessorData(Serializable data) {
      m_synchronousProcessorData = data;
   }

   /**
    * Get processor specific data for synchronous call.
    * 
    * @return The Serializable data.
    */
   public Serializable getSynchronousProcessorData() {
      return m_synchronousProcessorData;
   }

   /**
    * Release context.
    */
   public void release() {
      // Each locator is released before the map is cleared, because clearing first would drop the
      // only references to them.
      Iterator it = m_locators.values().iterator();
      while (it.hasNext()) {
         ((ConnectorLocator)it.next()).release();
      }
      m_locators.clear();
      m_asynchronousProcessorData = null;
      m_synchronousProcessorData = null;
   }
}
