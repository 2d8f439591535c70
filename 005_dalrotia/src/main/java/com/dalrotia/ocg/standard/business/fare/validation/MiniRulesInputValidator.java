package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Validates MiniRulesInput only through the mini-rules enabled feature flag.
 */
public class MiniRulesInputValidator implements EntityValidatorInterface{

    /**
     * Get the feature from the validation context.
     * @param context The validation context to get the feature from.
     * @return The feature of the current validation context.
     */
    public MiniRulesValidationFeatures getFeature(ValidationContext context) {
        // Casts the context's features; a context holding another features type throws
        // ClassCastException.
        return (MiniRulesValidationFeatures) context.getValidationFeatures();
    }

    /**
     * Get the errors collection from the validation context.
     * @param context The validation context to get the errors from.
     * @return The validation errors collection of the validation context.
     */
    public MiniRulesValidationErrors getError(ValidationContext context) {
        return (MiniRulesValidationErrors) context.getValidationErrors();
    }

	/**
     * Validate the MiniRulesInput entity by checking the mini-rules enabled flag.
	 */
    @Override
	public boolean validate(Entity entity, ValidationContext validationContext)
    {

    	boolean validated = true;
    	
        // The entity is not inspected; the outcome depends only on the enabled flag.
        validated = this.getFeature(validationContext).isMiniRulesEnabled();
        
        if(!validated){
        	// The error is built from the mini-rules sub-error id, not a fixed code.
        	validationContext.addErrorFromSubErrorId(this.getError(validationContext).getMiniRulesNotEnabled());
        }

        return validated;
	}

}
