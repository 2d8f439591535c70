/*
 * Supplies the pricing settings validators for fare shopper requests. It reuses the parent
 * factory, except that the pricing option validator is the fare shopper variant, which also
 * accepts the generic currency code in any letter case.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactoryImpl;

/**
 * FareShopperPricingSettingsValidationFactoryImpl.java<br>
 * Pricing settings validation factory for fareshopper <br>
 * 
 */
public class FareShopperPricingSettingsValidationFactoryImpl extends PricingSettingsValidationFactoryImpl
{
  
  protected FareShopperPricingSettingsValidationFactoryImpl()
  {
  }
  
  //--------------------------- DATA AND SINGLETON INSTANCE

  private static volatile FareShopperPricingSettingsValidationFactoryImpl s_instance = null;
  
  public static FareShopperPricingSettingsValidationFactoryImpl getFareShopperInstance()
  {
    // Built on the first call and kept in the volatile field for later calls.
    return s_instance != null ? s_instance : (s_instance = new FareShopperPricingSettingsValidationFactoryImpl());
  }

 
  /**
   * FareShopper class for PricingOptionValidator<br>
   *
   * @return the single instance
   */
  @Override
  public EntityValidatorInterface  getPricingOptionValidator()
  {
    // Returns the shared fare shopper pricing option validator instead of the parent's default
    // one.
    return FareShopperPricingOptionValidator.getFareShopperInstance() ;
  }


}
