/*
 * Static string fields, each holding its own field name as its value, so the names are shared.
 */
package com.dalrotia.ocg.objectmodel.helper;

public class FareInformation {

   public static String productPricingInformation = "productPricingInformation";

   public static String originDestination = "originDestination";

   public static String products = "products";

   public static String bookableElements = "bookableElements";
}
