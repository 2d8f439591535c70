/*
 * Validates fare shopper availability preferences by running the inherited checks, then checks on
 * restricted suppliers, the number of product classes, the classes of service, and classes of
 * service given together with the class list. For transportation preferences it also checks the
 * global direction indicator. Instances come from getFareShopperInstance, since the constructor is
 * protected.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.availability;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.GlobalTransportationAvailabilityPreferenceValidator;

/**
 * GlobalTransportationAvailabilityPreferenceValidator for FareShopper.
 */
public class FareShopperGlobalTransportationAvailabilityPrefValidator extends
         GlobalTransportationAvailabilityPreferenceValidator
{
   /**
    * Constructor.
    */
   protected FareShopperGlobalTransportationAvailabilityPrefValidator()
   {
   }

   private static volatile FareShopperGlobalTransportationAvailabilityPrefValidator s_instance = null;

   /**
    * Get an instance.
    * 
    * @return the singleton instance
    */
   public static FareShopperGlobalTransportationAvailabilityPrefValidator getFareShopperInstance()
   {
      // Creates the validator on the first call that finds the field null, and returns the stored
      // object afterwards.
      return (s_instance != null) ? s_instance
                                 : (s_instance = new FareShopperGlobalTransportationAvailabilityPrefValidator());
   }


   @Override
   public boolean validate(final Entity p_element, final ValidationContext p_validationContext)
   {
      // Each check runs even after an earlier one fails, because &= does not short-circuit, so
      // every problem is reported; the result is true only if all checks pass.
      boolean success = super.validate(p_element, p_validationContext);

      // p_element must be an AvailabilityPreference, or this cast throws ClassCastException.
      final AvailabilityPreference availabilityPreference = (AvailabilityPreference) p_element;

      success &= validateRestrictedSuppliers(availabilityPreference, p_validationContext);
      success &= validateNotTooManyProductClasses(availabilityPreference.getClassListSize(),
                                                  p_validationContext);
      success &= validateClassOfServices(availabilityPreference.getClassOfServicesIterator(),
                                         p_validationContext);
      success &= validateNotRbdClassAtSameTime(availabilityPreference.getClassOfServicesIterator(),
                                               availabilityPreference.getClassListIterator(),
                                               p_validationContext);

      // only called for concrete transportations
      if (availabilityPreference instanceof TransportationAvailabilityPreference)
      {
         success &= validateGlobalDirectionIndicator((TransportationAvailabilityPreference) availabilityPreference,
                                                     p_validationContext);
      }

      return success;
   }

}
