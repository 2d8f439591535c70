/*
 * Exposes the mini-rules-not-enabled error code, taken from the shared validation error constants,
 * through the validation errors interface.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorConstants;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;

public class MiniRulesValidationErrors implements ValidationErrorsInterface
{
    public int getMiniRulesNotEnabled()
    {
        return ValidationErrorConstants.MINIRULES_NOT_ENABLED;
    }
}
