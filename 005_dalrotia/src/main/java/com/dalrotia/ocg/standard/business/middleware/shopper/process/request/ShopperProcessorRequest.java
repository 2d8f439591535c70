/*
 * Serializable base class shared by the shopper request types; it declares no state or behavior of
 * its own.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process.request;

import java.io.Serializable;

public abstract class ShopperProcessorRequest implements Serializable { 

   private static final long serialVersionUID = -4720683156112035098L;
   
   public ShopperProcessorRequest() {
      super();
   }

}
