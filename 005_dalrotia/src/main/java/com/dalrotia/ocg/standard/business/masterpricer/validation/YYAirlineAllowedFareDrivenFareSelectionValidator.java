package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenFareSelectionValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Iterator;

/**
 * Specific Fare-Select Validator that accepts the special validating airline code 'YY' along with any other valid supplier.
 * And regardless of site context feature settings that could restrict the code 'YY' value.
 *
 */
public class YYAirlineAllowedFareDrivenFareSelectionValidator extends FareDrivenFareSelectionValidator
{
   /**
    * A final instance created when the class loads. The private constructor makes it the only
    * instance.
    */
   private final static YYAirlineAllowedFareDrivenFareSelectionValidator s_instance = new YYAirlineAllowedFareDrivenFareSelectionValidator();
   
   /**
    * Constructor.
    *
    */
   private YYAirlineAllowedFareDrivenFareSelectionValidator()
   {
   }
   
   /**
    * Method to get the instance of the validator
    * 
    * @return the validator instance
    *
    */
   public static FareDrivenFareSelectionValidator getInstanceOf()
   {
      // The return type is the base validator, so callers see only that type.
      return s_instance;
   }

   /** {@inheritDoc} 
    * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidatorImpl#validate(com.dalrotia.ocg.objectmodel.Entity, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)
    */
   @Override
   public boolean validate(Entity entity, ValidationContext validationContext)
   {
      // Delegates unchanged. The supplier rule below takes effect through the overridden
      // validateSuppliers.
      return super.validate(entity, validationContext);
   }

   /** {@inheritDoc} 
    * @see com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenFareSelectionValidator#validateSuppliers(com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)
    */
   protected boolean validateSuppliers(FareSelection fareSelection, ValidationContext validationContext)
   {
      boolean validSuppliers = true;
      
      for (Iterator supplierIterator = fareSelection.getSuppliersIterator(); supplierIterator.hasNext();) {
         String supplier = (String)supplierIterator.next();
         
         // "YY" is accepted whatever the site features say. Every other supplier must pass
         // isValidSupplier.
         if (getFeatures(validationContext).isValidSupplier(supplier) || "YY".equals(supplier)) {
            continue;
         }
         else {
            validSuppliers = false;
            // The loop stops at the first invalid supplier, so error 10015 is added at most once.
            // An empty supplier list returns true.
            validationContext.addError(10015);
            
            break;
         }
      }
      
      return validSuppliers;
   }
}
