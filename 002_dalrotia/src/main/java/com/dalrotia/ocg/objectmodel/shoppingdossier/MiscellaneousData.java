/*
 * Technical product data for miscellaneous products: it fills the ProductData type hook with the
 * fixed code "MISCELLANEOUS" and carries one product code, which stays null until set.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class MiscellaneousData extends ProductData implements Serializable {

   private String productCode;
   public final static String TYPE = "MISCELLANEOUS";

   /**
    * Returns the type.
    */
   public String getType() {
      return TYPE;
   }

   /**
    * Returns the productCode.
    */
   public String getProductCode() {
      return productCode;
   }

   /**
    * Sets the productCode.
    */
   public void setProductCode(String productCode) {
      this.productCode = productCode;
   }
}
