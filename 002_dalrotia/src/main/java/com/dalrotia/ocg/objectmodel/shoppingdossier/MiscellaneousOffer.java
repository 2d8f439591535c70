/*
 * An Offer subclass that reports a fixed offer-type tag where Offer returns null.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

public class MiscellaneousOffer extends Offer {

   public final static String TYPE = "MiscellaneousOffer";

   /**
    * Returns the offerType.
    */
   public String getOfferType() {
      return TYPE;
   }
}
