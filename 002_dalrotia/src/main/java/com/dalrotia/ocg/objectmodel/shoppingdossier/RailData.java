/*
 * Rail product data: it fills the ProductData type hook with the fixed code "RAIL" and carries a
 * class code, which stays null until set.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class RailData extends ProductData implements Serializable {

   private String classCode;
   public final static String TYPE = "RAIL";

   /**
    * Returns the type.
    */
   public String getType() {
      return TYPE;
   }

   /**
    * Returns the classCode.
    */
   public String getClassCode() {
      return classCode;
   }

   /**
    * Sets the classCode.
    */
   public void setClassCode(String classCode) {
      this.classCode = classCode;
   }
}
