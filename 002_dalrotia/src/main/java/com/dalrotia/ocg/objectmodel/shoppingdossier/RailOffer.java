/*
 * An Offer subclass for rail: getOfferType returns the fixed tag "RailOffer" instead of Offer's
 * null.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class RailOffer extends Offer implements Serializable {

   public final static String TYPE = "RailOffer";

   /**
    * Returns the offerType.
    */
   public String getOfferType() {
      return TYPE;
   }
}
