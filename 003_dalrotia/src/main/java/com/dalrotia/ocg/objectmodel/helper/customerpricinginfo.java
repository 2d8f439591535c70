/*
 * Nested classes group static string fields by the pricing type they describe; each field's value
 * is exactly its own name, so code can refer to the names symbolically.
 */
package com.dalrotia.ocg.objectmodel.helper;

public class customerpricinginfo {

   public static class CustomerPricingInformation {

      public static String customerDiscounts = "customerDiscounts";

      public static String customerAssociatedInformations =
         "customerAssociatedInformations";
   }

   public static class CustomerAssociatedInformation {

      public static String customer = "customer";

      public static String isInfantInformation = "isInfantInformation";

      public static String ticketingState = "ticketingState";

   }
}
