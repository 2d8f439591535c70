/*
 * Checks each fare selection grouping of a grouping preference with the grouping validator from
 * the current flow's factory. Groupings are visited by position, each under the
 * fareSelectionGroupings tag with its index, and every grouping is checked even after a failure.
 * The grouping validator passes its fare selections on to the group validator, so this class is
 * the top of a preference, grouping, group and fare selection chain.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Validates each fare selection grouping of a preference.
 */
public class FareSelectionGroupingPreferenceValidator extends AbstractFareSelectionValidator
        implements EntityValidatorInterface
{
    private static final FareSelectionGroupingPreferenceValidator s_instance =
        new FareSelectionGroupingPreferenceValidator();

    /** @return the shared instance */
    public static FareSelectionGroupingPreferenceValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        // Only FareSelectionGroupingPreference entities are expected here.
        FareSelectionGroupingPreference preference = (FareSelectionGroupingPreference) entity;
        boolean success = true;
        // With no groupings the loop does not run and the result is true.
        for (int i = 0; i < preference.getFareSelectionGroupingsSize(); i++)
        {
            validationContext.appendToEntityPath("fareSelectionGroupings", i);
            success &= getFactory(validationContext).getFareSelectionGroupingValidator().validate(
                preference.getFareSelectionGroupingAt(i), validationContext);
            validationContext.backToParentEntityPath();
        }
        return success;
    }
}
