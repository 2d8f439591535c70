/*
 * Pairs a ServiceRequest with the serializable result it produced. ServiceRequest.process builds
 * one on success, and the failure subclass reuses the response field to hold the error.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process.response;

import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;

import java.io.Serializable;

public class ServiceResponse implements ShopperProcessorResponse {

   private static final long serialVersionUID = 4615112737795812940L;

   private ServiceRequest m_request;
   private Serializable m_response;
   
   public ServiceResponse(ServiceRequest request, Serializable response) {
      m_request = request;
      m_response = response;
   }
   
   public ServiceRequest getRequest() {
      return m_request;
   }
   
   public Serializable getResponse() {
      return m_response;
   }
   
   /**
    * Both fields can be replaced after construction; the setters do no checks, so null is
    * accepted.
    */
   public void setRequest(ServiceRequest request) {
      m_request = request;
   }
   
   public void setResponse(Serializable response) {
      m_response = response;
   }


   
}
