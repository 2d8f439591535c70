/*
 * Validates a fare selection grouping by handing its fare selections, their count and the
 * fareSelections tag to the group validator from the current flow's factory. It pushes no path of
 * its own: the group validator adds the tag and an index for each fare selection. When called from
 * the grouping preference validator, the grouping's position is already on the path.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Validates the fare selections of a fare selection grouping.
 */
public class FareSelectionGroupingValidator extends AbstractFareSelectionValidator implements EntityValidatorInterface
{
    private static final FareSelectionGroupingValidator s_instance = new FareSelectionGroupingValidator();

    /** @return the shared instance */
    public static FareSelectionGroupingValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        FareSelectionGrouping grouping = (FareSelectionGrouping) entity;
        return getFactory(validationContext).getFareSelectionGroupValidator().validate(grouping.getFareSelectionsIterator(),
            grouping.getFareSelectionsSize(), "fareSelections", validationContext);
    }
}
