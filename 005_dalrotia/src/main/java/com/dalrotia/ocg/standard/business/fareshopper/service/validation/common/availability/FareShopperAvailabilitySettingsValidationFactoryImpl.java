/*
 * Availability settings validation factory for fare shopper that returns the fare shopper
 * transportation validator both for global preferences, ignoring p_pref, and for element-level
 * transportation preferences.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.availability;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalAvailabilityPreference;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenAvailabilitySettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;

public class FareShopperAvailabilitySettingsValidationFactoryImpl
         extends FareDrivenAvailabilitySettingsValidationFactory
{

   public EntityValidatorInterface getGlobalAvailabilityPreferenceValidator(GlobalAvailabilityPreference p_pref)
   {
      return FareShopperGlobalTransportationAvailabilityPrefValidator.getFareShopperInstance();
   }

   public EntityValidatorInterface getElementTransportationAvailabilityPreferenceValidator()
   {
      return FareShopperGlobalTransportationAvailabilityPrefValidator.getFareShopperInstance();
   }

}
