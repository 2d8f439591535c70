/*
 * Holds a ready-made pair of serializable request and response objects, and can build a
 * ServiceRequest whose command returns a given integer id instead of calling any business service.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process.request;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.service.ServiceCommand;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;

public class EmulatedRequest extends ShopperProcessorRequest { 

   private static final long serialVersionUID = 5844249698775526540L;

   private Serializable m_request;
   private Serializable m_response;
   
   public EmulatedRequest(Serializable request, Serializable response) {
      m_request = request;
      m_response = response;
   }
   
   /**
    * Only the command is set; the connector ID, service ID, payload and site context are all null,
    * and the id passed in is what the command's execute returns.
    */
   public ServiceRequest getServiceRequestToSend(int id) {
      return new ServiceRequest(null, null, new EmulatedCommand(id), null, null);
   }
   
   public Serializable getRequest() {
      return m_request;
   }
   
   public Serializable getResponse() {
      return m_response;
   }
   
   private static class EmulatedCommand implements ServiceCommand {
      
      private static final long serialVersionUID = 4560347042087966908L;
      
      private int m_id;
      
      public EmulatedCommand(int id) {
         m_id = id;
      }
      
      /**
       * Ignores the service, request and site context; the int id is autoboxed to an Integer,
       * which is Serializable, so it fits the return type.
       */
      public Serializable execute(Service service, Serializable request, SiteContext siteContext) {
         return m_id;
      }

      public PreProcessorResult preprocess(Service.PreProcessor preprocessor,
            Serializable request, SiteContext siteContext)
            throws BaseException {
         // Returns null for every preprocessor and request, so callers get no PreProcessorResult
         // from this command.
         return null;
      }
      
   }
   

}
