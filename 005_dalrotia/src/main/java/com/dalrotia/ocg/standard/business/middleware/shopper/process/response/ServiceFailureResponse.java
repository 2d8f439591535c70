/*
 * Failure form of ServiceResponse: the Throwable is kept in the parent's response field,
 * getServiceError reads it back through super, and getResponse is overridden to return null, so
 * callers see no result.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process.response;

import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;

import java.io.Serializable;

public class ServiceFailureResponse extends ServiceResponse {

   private static final long serialVersionUID = -4205177764850482133L;

   public ServiceFailureResponse(ServiceRequest request, Throwable error) {
      super(request, error);
   }
   
   public Throwable getServiceError() {
      return (Throwable) super.getResponse();
   }
   
   public Serializable getResponse() {
      return null;
   }
   
   
}
