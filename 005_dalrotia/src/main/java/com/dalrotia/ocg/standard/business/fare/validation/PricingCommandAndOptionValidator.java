package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.request.settings.PricingCommandAndOptionHelper;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationParameters;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;

/**
 * Validates one PricingCommandAndOption: delegates its pricing option to the pricing-settings
 * validators, then checks the command id and the cross-field rules between command and option.
 */
public class PricingCommandAndOptionValidator implements EntityValidatorInterface
{
    protected PricingCommandAndOptionValidator()
    {
    }

    /** The singleton instance */
    private static volatile PricingCommandAndOptionValidator s_instance = null;

    /**
     * Get the validator (Singleton)
     *
     * @return the validator instance
     */
    public static PricingCommandAndOptionValidator getFaringInstance()
    {
        // Lazily creates the shared instance on first call; the validator keeps no per-request
        // fields, so one instance can serve every request.
        return ( s_instance != null ) ? s_instance : ( s_instance = new PricingCommandAndOptionValidator() );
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
        // The cast assumes the context's current factory is a FaringValidationFactory; any other
        // factory on top of the context throws ClassCastException.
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
     * Validate a PricingCommandAndOption given a passed
     * {@link ValidationContext validation context}
     * <p>
     * See {@link EntityValidatorInterface#validate(Entity, ValidationContext)}
     * <p>
     * Given a pricing command and option, the following process is done:
     * <li>Perform the checks in the current PricingCommandAndOption and needed
     * at a PricingCommandAndOption level
     *
     * @param entity
     *            the pricing command and option (PricingCommandAndOption) to
     *            validate
     * @param validationContext
     *            current validation context.
     *
     * @return <code>true</code> if the pricing command is correctly filled and
     *         compatible with the configuration. <code>false</code> otherwise.
     */
    @Override
    public boolean validate(final Entity entity, final ValidationContext validationContext)
    {
        final PricingCommandAndOption pricingCommandAndOption = (PricingCommandAndOption) entity;
        boolean success = true;
        // Pricing option
        if ( pricingCommandAndOption.getPricingOption() != null )
        {
            validationContext.appendToEntityPath( Tags.middleware.request.settings.PricingCommandAndOption.pricingOption );
            final PricingSettingsValidationFactory settingsFactory = getFactory( validationContext ).getPricingSettingsFactory();
            // Switches factory, features and errors to the pricing-settings ones so the pricing
            // option validator finds the types it expects.
            validationContext.pushContext( settingsFactory,
                getFeatures( validationContext ).getPricingSettingsValidationFeatures(),
                getErrors( validationContext ).getPricingSettingsValidationErrors() );
            final EntityValidatorInterface pricingOptionValidator = settingsFactory.getPricingOptionValidator();
            // Accumulated with &= so validation continues after a failure and every error is
            // collected.
            success &= pricingOptionValidator.validate( pricingCommandAndOption.getPricingOption(), validationContext );
            validationContext.popContext();
            // Restores the path so later errors attach at the command-and-option level.
            validationContext.backToParentEntityPath();
        }

        // Command ID
        final boolean isValidCommandId = isValidCommandId( pricingCommandAndOption.getCommandId() );
        // A null command id counts as valid; only a non-null id missing from FARE_COMMAND_ID_LIST
        // adds 10003, under the commandId path.
        if ( !isValidCommandId )
        {
            validationContext.appendToEntityPath( Tags.middleware.request.settings.PricingCommandAndOption.commandId );
            validationContext.addError( 10003 );
            validationContext.backToParentEntityPath();
        }
        success &= isValidCommandId;

        // If the command id is OK, we can validate the command id specificities with respect to pricing option
        if ( isValidCommandId )
        {
            // Skipped for an unknown command id, so such an id yields 10003 without the
            // command-specific errors.
            success &= validatePricingCommandRelatedSpecificities( pricingCommandAndOption, validationContext );
        }
        return success;
    }

    /**
     * Validate specificites related to the chosen pricing command and pricing
     * option
     *
     * @param pricingCommandAndOption
     *            the command and options
     * @param validationContext
     *            current validation context.
     * @return <code>true</code> if the pricing command is correctly filled and
     *         compatible with the configuration. <code>false</code> otherwise.
     */
    protected boolean validatePricingCommandRelatedSpecificities(final PricingCommandAndOption pricingCommandAndOption,
            final ValidationContext validationContext)
    {
        // Every rule below runs even after a failure, and each adds its own error; with no pricing
        // option, all option flags stay false.
        boolean success = true;
        boolean hasCabinRestriction = false;
        boolean hasGlobalDirectionIndicatorOverride = false;
        boolean isAwardRequest = false;
        // The command type comes from the command itself, so these two flags hold even when the
        // pricing option is null.
        final boolean isBestPricerRequest = PricingCommandAndOptionHelper.isBestPricerRequest( pricingCommandAndOption );
        final boolean isUpsellPricerByFareFamilyRequest = PricingCommandAndOptionHelper.isUpsellPricingRequest( pricingCommandAndOption );
        final PricingOption pricingOption = pricingCommandAndOption.getPricingOption();
        if ( pricingOption != null )
        {
            isAwardRequest = RequestedPricingTypeEnum.MILES.equals( pricingOption.getRequestedPricingType() );
            final FareSelection fareSelection = pricingOption.getFareSelection();
            if ( fareSelection != null )
            {
                hasCabinRestriction = fareSelection.getProductClass() != null;
                hasGlobalDirectionIndicatorOverride = fareSelection.getGlobalDirectionIndicatorOverride() != null;
            }
            // If the command id is a fare family pricing and if a segment fare basis or a global fare basis is filled
            if ( ( PricingOptionHelper.hasSegmentFareBasis( pricingOption ) || ( pricingOption.getGlobalFareBasis() != null ) )
                    && PricingCommandAndOptionHelper.isFareFamilyRequest( pricingCommandAndOption ) )
            {
                // A fare family command combined with a segment or global fare basis.
                validationContext.addError( 26222 );
                success = false;
            }
        }
        // Check the consistency between cabin restriction and command id
        if ( hasCabinRestriction && !isBestPricerRequest && !isUpsellPricerByFareFamilyRequest )
        {
            validationContext.addError( 26121 );
            success = false;
        }
        // If the command is Best pricer or upsell pricer by fare family
        if ( isBestPricerRequest || isUpsellPricerByFareFamilyRequest )
        {
            if ( hasGlobalDirectionIndicatorOverride )
            {
                validationContext.addError( 26120 );
                success = false;
            }
            if ( isAwardRequest )
            {
                // Only the award error is attached to the commandId path; the other errors here
                // stay on the command-and-option entity.
                validationContext.appendToEntityPath( Tags.middleware.request.settings.PricingCommandAndOption.commandId );
                validationContext.addError( 26562 );
                validationContext.backToParentEntityPath();
                success = false;
            }
            // pricingOption can be null here, hence the explicit guard before reading the global
            // fare basis.
            if ( PricingOptionHelper.hasSegmentFareBasis( pricingOption ) || ( ( null != pricingOption ) && ( pricingOption.getGlobalFareBasis() != null ) ) )
            {
                validationContext.addError( 5205 );
                success = false;
            }
        }
        // Rule: Global direction indicator override and segment fare basis
        // cannot be combined
        if ( hasGlobalDirectionIndicatorOverride && PricingOptionHelper.hasMultipleSegmentFareBasis( pricingOption ) )
        {
            // Uses the multiple-segment helper, so an override alongside a single segment fare
            // basis does not trigger this rule.
            validationContext.addError( 5206 );
            success = false;
        }
        // Fare familiy pricing specificities
        if ( isUpsellPricerByFareFamilyRequest )
        {
            // Fare family pricing allowed by the agency settings
            success &= validatePricingByFareFamily( validationContext );
            // Upsell pricing allowed by the airline settings
            success &= validateUpsellPricingByFareFamily( validationContext );
            // One segment fare family or globeal fare family at least must be
            // filled for an upsell pricing by fare family
            if ( !PricingOptionHelper.hasSegmentFareFamily( pricingOption )
                    && ( ( pricingOption == null ) || ( pricingOption.getFareFamily() == null ) ) )
            {
                // Neither a segment fare family nor a global fare family is present, including
                // when there is no pricing option at all.
                validationContext.addError( 26225 );
                success = false;
            }
        }
        return success;
    }

    /**
     * Check that the command Id is correct:
     * <li>If not null, the command must be listed in the
     * {@link ValidationParameters#FARE_COMMAND_ID_LIST}
     *
     * @param commandId
     *            the command ID to validate
     * @return <code>true</code> if the command Id is correct, <code>false</code>
     *         otherwise.
     */
    private boolean isValidCommandId(final Integer commandId)
    {
        if ( commandId != null )
        {
            return ValidationParameters.FARE_COMMAND_ID_LIST.contains( commandId );
        }
        return true;
    }

    /**
     * Check that the upsell pricing by fare family is allowed (against the
     * airline settings)
     *
     * @param validationContext
     *            validation context to be checked
     * @return true if the upsell pricing by fare family is allowed, false
     *         otherwise
     */
    protected boolean validateUpsellPricingByFareFamily(final ValidationContext validationContext)
    {
        boolean success = true;
        // The permission is read from the pricing-settings features nested in the faring features.
        if ( !getFeatures( validationContext ).getPricingSettingsValidationFeatures().isUpsellPricingByFareFamilyAllowed() )
        {
            success = false;
            validationContext.addError( 26224 );
        }
        return success;
    }

    /**
     * Check that the pricing by fare family is allowed (against the agency
     * settings)
     *
     * @param validationContext
     *            validation context to be checked
     * @return true if the pricing by fare family is allowed, false otherwise
     */
    private boolean validatePricingByFareFamily(final ValidationContext validationContext)
    {
        boolean success = true;
        // The agency-level permission is checked separately from the airline-level one.
        if ( !getFeatures( validationContext ).getPricingSettingsValidationFeatures().isPricingByFareFamilyAllowed() )
        {
            success = false;
            validationContext.addError( 26220 );
        }
        return success;
    }
}
