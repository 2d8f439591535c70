/*
 * Option is an Item that reports the fixed item type "Option" and leaves its option kind null.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

public class Option extends Item implements Serializable {

   public final static String TYPE = "Option";

   /**
    * Returns the optionType.
    */
   public String getOptionType() {
      return null;
   }

   /**
    * Returns the itemType.
    */
   public String getItemType() {
      return TYPE;
   }
}
