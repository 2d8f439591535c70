/*
 * Defines the fixed set of AdditionalPricingInfo kinds as a class-based enum on the project's own
 * Enum base, each constant carrying a name and an ordinal. values() hands out a copy of the
 * internal array. valueOf hands name lookup to the base class, and AdditionalPricingInfo uses it
 * to restore its type from a stream.
 */
package com.dalrotia.ocg.objectmodel.common.pricing;

public final class AdditionalPricingInfoTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
   public static final AdditionalPricingInfoTypeEnum COMMISION_INFO_MESSAGE               = new AdditionalPricingInfoTypeEnum("COMMISION_INFO_MESSAGE", 0);
   public static final AdditionalPricingInfoTypeEnum ENDORSEMENT_MESSAGE                   = new AdditionalPricingInfoTypeEnum("ENDORSEMENT_MESSAGE", 1);
   public static final AdditionalPricingInfoTypeEnum FORM_OF_PAYMENT_FEES_ELIGIBLE        = new AdditionalPricingInfoTypeEnum("FORM_OF_PAYMENT_FEES_ELIGIBLE", 2);
   public static final AdditionalPricingInfoTypeEnum LAST_TICKETING_DATE_MESSAGE           = new AdditionalPricingInfoTypeEnum("LAST_TICKETING_DATE_MESSAGE", 3);
   public static final AdditionalPricingInfoTypeEnum MILEAGE_BREAKDOWN_MESSAGE             = new AdditionalPricingInfoTypeEnum("MILEAGE_BREAKDOWN_MESSAGE", 4);
   public static final AdditionalPricingInfoTypeEnum PAYMENT_RESTRICTIONS_MESSAGE          = new AdditionalPricingInfoTypeEnum("PAYMENT_RESTRICTIONS_MESSAGE", 5);

   /**
    * Kept in ordinal order; a new constant must also be added here, or values() will not report
    * it.
    */
   private static final AdditionalPricingInfoTypeEnum[] VALUES = { COMMISION_INFO_MESSAGE,
                                                                   ENDORSEMENT_MESSAGE,
                                                                   FORM_OF_PAYMENT_FEES_ELIGIBLE,
                                                                   LAST_TICKETING_DATE_MESSAGE,
                                                                   MILEAGE_BREAKDOWN_MESSAGE,
                                                                   PAYMENT_RESTRICTIONS_MESSAGE };
   
   /**
    * Private, so no code outside this class can create further instances.
    */
   private AdditionalPricingInfoTypeEnum(String name, int ordinal)
   {
      super(name, ordinal);
   }

   public static final AdditionalPricingInfoTypeEnum[] values()
   {
      // Returns a clone so that callers cannot reorder or replace entries in the shared array.
      return VALUES.clone();
   }

   public static final AdditionalPricingInfoTypeEnum valueOf(String name)
   {
      return (AdditionalPricingInfoTypeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(AdditionalPricingInfoTypeEnum.class, name);
   }
}
