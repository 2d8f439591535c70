/*
 * Global preference validation factory for fare shopper that swaps in the fare shopper
 * availability and pricing settings factories.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.availability;

import com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.settings.FareShopperPricingSettingsValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;

public class FareShopperGlobalPreferenceValidationFactoryImpl
         extends GlobalPreferenceValidationFactoryImpl
{

   /**
    * Constructor.
    */
   public FareShopperGlobalPreferenceValidationFactoryImpl()
   {
      super();
   }


   public AvailabilitySettingsValidationFactory getAvailabilityPreferenceFactory()
   {
      // A new availability factory is created on each call, whereas the pricing factory comes from
      // a shared getFareShopperInstance accessor.
      return new FareShopperAvailabilitySettingsValidationFactoryImpl();
   }
   
   public PricingSettingsValidationFactory getPricingOptionValidatorFactory()
   {
      return FareShopperPricingSettingsValidationFactoryImpl.getFareShopperInstance();
   }
   
}
