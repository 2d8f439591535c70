/*
 * Validates a fare shopper preference in two stages: the inherited global preference checks, then
 * a check of each requested element full preference it holds. validateElementPreferences gets an
 * element validator through the factory attached to the validation context. It pushes an indexed
 * entry onto the context's entity path around each element check, so that errors point at the
 * right element. Results are combined with a non-short-circuit AND, so every element is checked
 * even after a failure.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.fareshopper.FareShopperPreference;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementFullPreference;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.RequestedElementFullPreferenceFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidator;

public class FareShopperPreferenceValidator extends GlobalPreferenceValidator implements EntityValidatorInterface
{
  
  protected FareShopperPreferenceValidator()
  {
  }
  
  //--------------------------- DATA AND SINGLETON INSTANCE

  private static volatile FareShopperPreferenceValidator s_instance = null;
  
  public static FareShopperPreferenceValidator getFareShopperInstance()
  {
    // Creates the instance on the first call and returns the stored one afterwards.
    return s_instance != null ? s_instance : (s_instance = new FareShopperPreferenceValidator());
  }

  @Override
  public boolean validate(Entity entity, ValidationContext validationContext)
  {
   // The &= on the next line runs the element checks even when the inherited checks failed, so all
   // errors are gathered in one pass. The cast assumes a FareShopperPreference; any other Entity
   // throws ClassCastException.
   boolean success = super.validate(entity, validationContext)  ;
   
   success &= validateElementPreferences( (FareShopperPreference)entity, validationContext) ;
   return success; 
  }

  /**
   * no conflicting options in FareShopperGlobalPreferences<br>
   *
   * @param globalPreference
   * @param validationContext
   * @return always true
   */
  protected boolean validateConflictingOptions(GlobalPreference globalPreference,
      ValidationContext validationContext) 
  {
    // Returns true without looking at its arguments, so this check never adds an error.
    return true; 
  }
  
  // --------------------
  // element preferences
  // --------------------
  
  /**
   * 
   * @param fareShopperPref
   * @param validationContext
   * @return true if all element preferences are valid
   */
	protected boolean validateElementPreferences(
      FareShopperPreference fareShopperPref, ValidationContext validationContext)
	{
    RequestedElementFullPreferenceFactory factory = ((FareShopperPreferenceValidationFactory) getFactory(validationContext)).getRequestedElementFullPreferenceFactory() ;

    boolean success = true ;
    // 1- look at elements
    int numElemPrefs = fareShopperPref.getElementPreferencesSize();
     
    for ( int i=0 ; i<numElemPrefs ; i++)
    {
      // Each append is paired with backToParentEntityPath below, so the path returns to its
      // earlier depth. For index 2, errors land under the elementPreferences entry at index 2.
      validationContext.appendToEntityPath(Tags.fareshopper.FareShopperPreference.elementPreferences ,  i) ;
      RequestedElementFullPreference elemFullPreference = fareShopperPref.getElementPreferenceAt(i);
      
      success &= factory.getRequestedElementFullPreferenceValidator().validate(elemFullPreference, validationContext );

      validationContext.backToParentEntityPath() ;
    }
    // With no element preferences, the loop does not run and the result stays true.
    return success ;
  } // validateElementPreferences

  



}
