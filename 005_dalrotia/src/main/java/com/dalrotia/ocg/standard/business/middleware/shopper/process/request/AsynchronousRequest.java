/*
 * Wraps one ServiceRequest inside a shopper processor request; the constructor stores it and
 * getEmbeddedRequest hands back the same reference.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process.request;

public class AsynchronousRequest extends ShopperProcessorRequest {

   private static final long serialVersionUID = 119683787195097351L;

   private ServiceRequest m_request;

   public AsynchronousRequest(ServiceRequest request) {
      m_request = request;
   }

   public ServiceRequest getEmbeddedRequest() {
      return m_request;
   }

}
