/*
 * Locator for plain Java classes: the component name is a fully qualified class name, loaded with
 * Class.forName and built with its public no-argument constructor. The first instance is cached
 * and returned on every later call until release clears it, so one locator shares one instance
 * across all its lookups. Loading and construction failures become LocateExceptions with a hint
 * about the cause.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.servicelocator;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.ConnectorService;

public class POJOServiceLocator extends ServiceLocator { 

   public POJOServiceLocator(String connectorID) {
      super(connectorID);
   }
   
   public POJOServiceLocator() {
      super();
   }
   
   /**
    * writeExternal stores only the connector ID, so a deserialized locator starts with no instance
    * and builds a new one.
    */
   private Object m_instance = null; 

   protected Object locateBusinessComponent(String name, ConnectorService service) throws LocateException {
      // Try to use same instance
      if (m_instance != null) return m_instance;
      
      try {
         // Load class
         Class clazz = Class.forName(name);
         
         // Create POJO
         m_instance = clazz.newInstance();
         
         // Return POJO service instance
         return m_instance;
         
      } catch (ClassNotFoundException e) {
         throw new LocateException(m_connectorID, name, "class doesn't exist: please check your business component configuration.", e);
         
      } catch (InstantiationException e) {
         throw new LocateException(m_connectorID, name, "class cannot be instantiated: please check it is not abstract.", e);

      } catch (IllegalAccessException e) {
         throw new LocateException(m_connectorID, name, "default constructor is not accessible: please chekc it has the modifier 'public'.", e);

      }
   }

   /**
    * Release the cached POJO service instance.
    */
   public void release() {
      // remove our reference on POJO service
      m_instance = null;
   }

}
