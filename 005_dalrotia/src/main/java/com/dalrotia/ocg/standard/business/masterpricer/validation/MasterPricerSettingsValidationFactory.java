package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;

/**
 * Part of the factory design pattern.
 * Gives access to master pricer specific converters here in the form of singleton
 *
 */
public class MasterPricerSettingsValidationFactory extends FareDrivenSettingsValidationFactory
{
   /**
    * Constructor
    *
    */
   protected MasterPricerSettingsValidationFactory()
   {
   }
   
   /**
    * Created once when the class loads and shared by every caller.
    */
   private static MasterPricerSettingsValidationFactory s_instance = new MasterPricerSettingsValidationFactory();
   
   /**
    * Method to get the instance of the factory
    * <p>
    * @return the factory instance
    *
    */
   public static MasterPricerSettingsValidationFactory getMasterPricerInstance()
   {
      return s_instance;
   }

   /** {@inheritDoc}
    * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFactory#getPricingSettingsValidationFactory()
    */
   public PricingSettingsValidationFactory getPricingSettingsValidationFactory()
   {
      // Routes pricing settings to the master pricer pricing factory. That factory in turn
      // supplies the master pricer fare selection factory.
      return MasterPricerPricingSettingsValidationFactory.getMasterPricerInstance();
   }
}
