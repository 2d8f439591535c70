/*
 * Static string fields naming the customer and product pricing info parts.
 */
package com.dalrotia.ocg.objectmodel.helper;

public class PricingInformation {

   public static String customerPricingInfo = "customerPricingInfo";

   public static String productPricingInfo = "productPricingInfo";
}
