/*
 * Carries one call to a business service: the connector and service IDs, the command to run, its
 * payload and its site context. A ShopperProcessorContext supplies a ServiceLocator in prepare,
 * process uses that locator to find the Service and run the command, and finalize hands the
 * locator back to the context. A locator therefore has to be in place before process runs. process
 * does not throw for an Exception: a success is wrapped in a ServiceResponse and a failure in a
 * ServiceFailureResponse, both pointing back to this request.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process.request;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.service.ServiceCommand;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ShopperProcessorContext;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceFailureResponse;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.shopper.servicelocator.ServiceLocator;

import java.io.Serializable;
import java.util.Iterator;

public final class ServiceRequest extends ShopperProcessorRequest { 

   private static final long serialVersionUID = -4665777984221488395L;

   private static Logger s_logger = LoggerFactory.getLogger(ServiceRequest.class);

   private String m_connectorID;
   private String m_serviceID;
   private ServiceCommand m_command;
   private Serializable m_request;
   private SiteContext m_siteContext;
   /**
    * Not transient, so a locator set earlier travels with this request when it is serialized;
    * prepare fills it only while it is still null.
    */
   private ServiceLocator m_locator = null;
   
   public ServiceRequest(String connectorID, String serviceID, ServiceCommand command, Serializable request, SiteContext siteContext) {
      m_connectorID = connectorID;
      m_serviceID = serviceID;
      m_command = command;
      m_request = request;
      m_siteContext = siteContext;
   }
   
   public Serializable getRequest() {
      return m_request;
   }
   
   public SiteContext getSiteContext() {
      return m_siteContext;
   }
   
   public String getConnectorID() {
      return m_connectorID;
   }
   
   public ServiceResponse process() {
      // Service.Descriptor.valueOf turns the service ID string into a descriptor, and the locator
      // resolves the connector's business component for it.
      try {
         // Retrieve compiled Service interface
         Service service = m_locator.locate(Service.Descriptor.valueOf(m_serviceID));
         
         // The message is only built when debug is on, so the string and XML work is skipped
         // otherwise.
         if (s_logger.isDebugEnabled()) s_logger.debug(getDebugRequestMessage(service));
         
         // Execute command
         Serializable result = m_command.execute(service, m_request, m_siteContext);

         if (s_logger.isDebugEnabled()) s_logger.debug(getDebugResultMessage(service, result));
         
         // The response keeps a reference to this request, so the caller can match the result to
         // the call that produced it.
         return new ServiceResponse(this, result);
         
      } catch (Exception t) {
         return new ServiceFailureResponse(this, t);
      }
   }
   
   /**
    * Looks up a locator only when none is present and a connector ID is set; with a null connector
    * ID, m_locator keeps whatever value it had.
    */
   public void prepare(ShopperProcessorContext context) {
      // If service locator has not been serialized
      if (m_locator == null && m_connectorID != null) {
         // Get Service locator
         m_locator = context.getServiceLocator(m_connectorID, m_serviceID);
      }
   }
   
   /**
    * Passes m_locator to the context under both IDs without checking whether it is null.
    */
   public void finalize(ShopperProcessorContext context) {
      // Store Service locator
      context.storeServiceLocator(m_connectorID, m_serviceID, m_locator);
   }
   
   /**
    * Log text sent before execution: the component class name (or "null"), then the request as XML
    * when it is an Entity, otherwise its class name and toString.
    */
   private String getDebugRequestMessage(Service service) {
      StringBuffer buffer = new StringBuffer();
      // Write Debug message
      buffer.append("Shopper Framework: The following request is sent to business component '").append(service != null ? service.getClass().getName() : "null").append("'\r\n");
      // Write service request details
      if (m_request == null) {
         buffer.append("REQUEST IS NULL");

      } else if (m_request instanceof Entity) {
         buffer.append(EntityToXML.toXML((Entity) m_request, "Request", true, false));
         
      } else {
         buffer.append(m_request.getClass().getName()).append(": ").append(m_request.toString());
      }
      // return message
      return buffer.toString();
   }

   /**
    * Log text for the command result; a middleware ServiceResponse gets its error list and its
    * output rendered as XML, and any other result gets its class name and toString.
    */
   private String getDebugResultMessage(Service service, Serializable result) {
      StringBuffer buffer = new StringBuffer();
      // Write Debug message
      buffer.append("Shopper Framework: The following response has been received from business component '").append(service != null ? service.getClass().getName() : "null").append("'\r\n");
      // Write service response details
      if (result == null) {
         buffer.append("RESPONSE IS NULL");

      } else if (result instanceof com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse) {
         // This is the middleware response type, distinct from the shopper ServiceResponse this
         // class returns, hence the fully qualified names.
         com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse resp = (com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse) result;
         buffer.append("Service Response:\r\n");
         buffer.append(" Errors: ");
         // Each error is written as id(sev=type); so two errors give, for example,
         // E1(sev=2);E2(sev=1); on one line.
         Iterator it = resp.getErrorList().getErrorIterator();
         while (it.hasNext()) {
            com.dalrotia.ocg.standard.business.middleware.error.Error err = (com.dalrotia.ocg.standard.business.middleware.error.Error) it.next();
            buffer.append(err.getErrorId()).append("(sev=").append(err.getErrorType()).append(");");
         }
         buffer.append("\r\n Output:\r\n");
         buffer.append(EntityToXML.toXML(resp.getOutput(), "Output", true, false));
         
      } else {
         buffer.append("Response is ").append(result.getClass().getName()).append(": ").append(result.toString());
      }
      // return message
      return buffer.toString();
   }   

}
