/*
 * Validates one traveller entity by casting it to Traveller and testing its type code against the
 * types the site accepts, read from the features held by the validation context. On failure it
 * adds the invalid-type error id, taken from the context's errors, to the context and returns
 * false. getTypeCode, getFeatures and getErrors come from the superclass.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Validates one traveller: its type must be given and accepted by the site.
 */
public class TravellerValidator extends AbstractTravellerValidator implements EntityValidatorInterface
{
    private static final TravellerValidator s_instance = new TravellerValidator();

    /** @return the shared instance */
    public static TravellerValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        // The cast is unchecked, so an entity that is not a Traveller throws ClassCastException
        // instead of failing validation.
        return validateTravellerIdentity((Traveller) entity, validationContext);
    }

    /**
     * @param traveller the traveller
     * @param validationContext the context
     * @return whether its type is given and accepted by the site
     */
    protected boolean validateTravellerIdentity(Traveller traveller, ValidationContext validationContext)
    {
        String type = getTypeCode(traveller);
        // A null type short-circuits before the features are consulted, so isAllowedTravellerType
        // is never called with null; a missing type and a refused type give the same error.
        if (type == null || !getFeatures(validationContext).isAllowedTravellerType(type))
        {
            validationContext.addError(getErrors(validationContext).getInvalidTravellerType());
            return false;
        }
        return true;
    }
}
