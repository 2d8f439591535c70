/*
 * Shopper response that carries one serializable context object, set in the constructor and
 * returned unchanged by getAsynchronousContext; there is no setter to replace it.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process.response;

import java.io.Serializable;

public class AsynchronousResponse implements ShopperProcessorResponse {

   private static final long serialVersionUID = -5343854897940419536L;
   
   private Serializable m_asynchronousContext;

   public AsynchronousResponse(Serializable asynchronousContext) {
      m_asynchronousContext = asynchronousContext;
   }
   
   public Serializable getAsynchronousContext() {
      return m_asynchronousContext;
   }
   
}
