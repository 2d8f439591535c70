package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenPricingSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFactory;

/**
 * Part of the validation factory implementation pattern.
 * Gives access to master pricer specific convertersr here in the form of singleton
 *
 */
public class MasterPricerPricingSettingsValidationFactory extends FareDrivenPricingSettingsValidationFactory
{

   /**
    * Constructor
    *
    */
   protected MasterPricerPricingSettingsValidationFactory()
   {
      
   }
   
   /**
    * Created once when the class loads and shared by every caller. The constructor stays protected
    * so subclasses can still extend the factory.
    */
   private static MasterPricerPricingSettingsValidationFactory s_instance = new MasterPricerPricingSettingsValidationFactory();
   
   /**
    * Method to get the instance of the factory
    * <p>
    * @return the factory instance
    *
    */
   public static MasterPricerPricingSettingsValidationFactory getMasterPricerInstance()
   {
      return s_instance;
   }
   
   /** {@inheritDoc} 
    * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFactory#getFareSelectionValidationFactory()
    */
   public FareSelectionValidationFactory getFareSelectionValidationFactory()
   {
      // Supplies the master pricer fare selection factory in place of the inherited one, so fare
      // selection under pricing settings uses master pricer rules.
      return MasterPricerFareSelectionValidationFactory.getMasterPricerInstance();
   }

}
