/*
 * An Offer subclass for packages: getOfferType returns the fixed tag "Package" instead of Offer's
 * null.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class PackageOffer extends Offer implements Serializable {

   public final static String TYPE = "Package";

   /**
    * Returns the offerType.
    */
   public String getOfferType() {
      return TYPE;
   }
}
