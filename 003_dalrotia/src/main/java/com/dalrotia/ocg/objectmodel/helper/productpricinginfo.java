/*
 * Nested classes hold static string fields, each valued with its own name, grouped by the product
 * pricing structure they describe. The Air and Service classes extend the two base classes, so
 * names declared in a base are also reachable through the subclass; for example,
 * AirProductAssociatedInformation.product resolves to the base field. InConnectionWith stands
 * alone.
 */
package com.dalrotia.ocg.objectmodel.helper;

public class productpricinginfo {

   public static class ProductPricingInformation {

      public static String productAssociatedInfos = "productAssociatedInfos";

      public static String customerPricingInformation =
         "customerPricingInformation";

   }

   public static class ProductAssociatedInformation {

      public static String product = "product";

      public static String customerPricingInformation =
         "customerPricingInformation";

      public static String notValidBefore = "notValidBefore";

      public static String notValidAfter = "notValidAfter";
   }

   /**
    * Inherits product, customerPricingInformation, notValidBefore and notValidAfter from the base
    * class; a field redeclared here with a base name would hide the base one.
    */
   public static class AirProductAssociatedInformation extends ProductAssociatedInformation {

      public static String ticketingDesignator = "ticketingDesignator";

      public static String ticketingStatus = "ticketingStatus";

      public static String connectionInformation = "connectionInformation";

      public static String fareBasisPrimaryCode = "fareBasisPrimaryCode";

      public static String fareBasisCode = "fareBasisCode";

      public static String sequenceNumber = "sequenceNumber";

      public static String rebooking = "rebooking";
   }

   /**
    * Declares notValidBefore and notValidAfter itself because ProductPricingInformation has no
    * such fields, unlike ProductAssociatedInformation.
    */
   public static class AirProductPricingInformation extends ProductPricingInformation {

      public static String ticketingDesignator = "ticketingDesignator";

      public static String notValidBefore = "notValidBefore";

      public static String notValidAfter = "notValidAfter";
   }

   public static class ServiceAssociatedInformation extends ProductAssociatedInformation {

      public static String amount = "amount";

      public static String excessbaggage = "excessbaggage";

      public static String feeOwner = "feeOwner";

      public static String isConsumedAtIssuance = "isConsumedAtIssuance";

      public static String isNonExchangeable = "isNonExchangeable";

      public static String isNonInterlineable = "isNonInterlineable";

      public static String isNonRefundable = "isNonRefundable";

      public static String issuanceReason = "issuanceReason";

      public static String presentCouponAt = "presentCouponAt";

      public static String presentCouponTo = "presentCouponTo";

      public static String remarks = "remarks";

      public static String inConnectionWith = "inConnectionWith";
   }

   /**
    * issuanceReason and remarks repeat names from ServiceAssociatedInformation but are separate
    * fields, since neither class extends the other.
    */
   public static class ServicePricingInformation extends ProductPricingInformation {

      public static String issuanceReason = "issuanceReason";

      public static String issuanceReasonPaper = "issuanceReasonPaper";

      public static String reasonOfOffer = "reasonOfOffer";

      public static String remarks = "remarks";
   }

   /**
    * Unlike the other nested classes it extends nothing, so only its own four fields are reachable
    * through it.
    */
   public static class InConnectionWith {

      public static String documentType = "documentType";

      public static String documentNumber = "documentNumber";

      public static String marketingCompanyCode = "marketingCompanyCode";

      public static String couponNumbers = "couponNumbers";
   }
}
