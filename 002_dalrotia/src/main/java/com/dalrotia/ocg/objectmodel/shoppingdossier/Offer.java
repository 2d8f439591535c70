/*
 * Offer is a ProductItem that adds a creation date, a last-minute flag and a second type string,
 * and it reports the fixed product type "Offer". Subclasses name their kind of offer by overriding
 * getOfferType, which returns null here.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;
import java.util.Date;

public class Offer extends ProductItem implements Serializable {

   private java.util.Date creationDate;
   private java.lang.String offerTypeTops;
   /**
    * The flag is boxed, so it has three states: true, false, or null when it was never set.
    */
   private Boolean lastMinute;
   public final static String TYPE = "Offer";
   public final static String STATUS_TYPE = "OF";

   /**
    * Returns the creationDate.
    */
   public Date getCreationDate() {
      return creationDate;
   }

   /**
    * Sets the creationDate.
    */
   public void setCreationDate(Date creationDate) {
      // Keeps the caller's Date object itself, so later changes to that object show through the
      // getter.
      this.creationDate = creationDate;
   }

   /**
    * Returns the lastMinute.
    */
   public Boolean getLastMinute() {
      return lastMinute;
   }

   /**
    * Sets the lastMinute.
    */
   public void setLastMinute(Boolean lastMinute) {
      this.lastMinute = lastMinute;
   }

   /**
    * Returns the productType.
    */
   public String getProductType() {
      return TYPE;
   }

   /**
    * Returns the offerType.
    */
   public String getOfferType() {
      // A plain Offer has no offer kind, so callers must handle null here.
      return null;
   }

   /**
    * Gets the offerTypeTops.
    */
   public java.lang.String getOfferTypeTops() {
      return offerTypeTops;
   }

   /**
    * Sets the offerTypeTops.
    */
   public void setOfferTypeTops(java.lang.String offerTypeTops) {
      this.offerTypeTops = offerTypeTops;
   }
}
