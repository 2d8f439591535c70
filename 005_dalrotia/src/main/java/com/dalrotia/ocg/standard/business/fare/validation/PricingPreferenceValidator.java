package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Validates a PricingPreference by delegating each command-and-option entry and the requested
 * cabin to the validators from the faring factory.
 */
public class PricingPreferenceValidator implements EntityValidatorInterface
{
    protected PricingPreferenceValidator()
    {
    }

    /** The singleton instance */
    private static volatile PricingPreferenceValidator s_instance = null;

    /**
     * Get the validator (Singleton)
     *
     * @return the validator instance
     */
    public static PricingPreferenceValidator getFaringInstance()
    {
        // Lazily creates the shared instance on first call; the class keeps no per-request fields.
        return ( s_instance != null ) ? s_instance : ( s_instance = new PricingPreferenceValidator() );
    }

    /**
     * Gets the FaringValidationFactory
     *
     * @param validationContext
     *            current validation context.
     * @return FaringValidationFactory Faring validation factory
     */
    protected FaringValidationFactory getFactory(final ValidationContext validationContext)
    {
        return (FaringValidationFactory) validationContext.getValidationFactory();
    }

    /**
     * Gets the FaringValidationFeatures
     *
     * @param validationContext
     *            current validation context.
     * @return FaringValidationFeatures Faring validation features
     */
    protected FaringValidationFeatures getFeatures(final ValidationContext validationContext)
    {
        return (FaringValidationFeatures) validationContext.getValidationFeatures();
    }

    /**
     * Gets the FaringValidationErrors
     *
     * @param validationContext
     *            current validation context.
     * @return FaringValidationErrors Faring validation errors
     */
    protected FaringValidationErrors getErrors(final ValidationContext validationContext)
    {
        return (FaringValidationErrors) validationContext.getValidationErrors();
    }

    /**
     * Validate a PricingPreference given a passed
     * {@link ValidationContext validation context}
     * <p>
     * See {@link EntityValidatorInterface#validate(Entity, ValidationContext)}
     * <p>
     * Given a pricing preference, the following process is done:<br/>
     * <li>Validate the list of pricing command and options
     * <li>Validate the requested cabin
     *
     * @param entity
     *            the pricing preference (PricingPreference) to validate
     * @param validationContext
     *            current validation context.
     *
     * @return <code>true</code> if the pricing preference is correctly filled
     *         and compatible with the configuration. <code>false</code>
     *         otherwise.
     */
    @Override
    public boolean validate(final Entity entity, final ValidationContext validationContext)
    {
        final PricingPreference pricingPreference = (PricingPreference) entity;
        boolean success = true;
        /* INVALID TAG / TAGDATA */
        final EntityValidatorInterface pricingCommandAndOptionValidator = getFactory( validationContext ).getPricingCommandAndOptionValidator();
        // Each entry is validated under the list tag with its 0-based index. Failures accumulate,
        // and an empty list passes.
        for ( int pricingCommAndOptIndex = 0; pricingCommAndOptIndex < pricingPreference.getPricingCommandAndOptionListSize(); pricingCommAndOptIndex++ )
        {
            validationContext.appendToEntityPath( Tags.middleware.request.settings.PricingPreference.pricingCommandAndOptionList,
                    pricingCommAndOptIndex );
            final PricingCommandAndOption pricingCommandAndOption = pricingPreference.getPricingCommandAndOptionAt( pricingCommAndOptIndex );
            success &= pricingCommandAndOptionValidator.validate( pricingCommandAndOption, validationContext );
            // Must pair with the append above, so the next index is appended to the preference
            // path and not nested under the previous entry.
            validationContext.backToParentEntityPath();
        }
        // Requested cabin
        if ( pricingPreference.getProductClass() != null )
        {
            // The cabin is validated only when present; a missing product class is not an error
            // here.
            validationContext.appendToEntityPath( Tags.middleware.request.settings.PricingPreference.productClass );
            final EntityValidatorInterface requestedCabinValidator = getFactory( validationContext ).getRequestedProductClassValidator();
            success &= requestedCabinValidator.validate( pricingPreference.getProductClass(), validationContext );
            validationContext.backToParentEntityPath();
        }
        return success;
    }
}
