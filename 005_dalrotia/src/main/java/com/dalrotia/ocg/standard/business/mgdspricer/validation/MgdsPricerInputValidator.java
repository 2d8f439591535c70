package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.faredriven.validation.AbstractFareDrivenInputValidator;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.AbstractFareDrivenJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.FareDrivenAvailabilityValidationFactory;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.AbstractFareDrivenAvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFeatures;

/**
 * This class is the topmost validation entry for validating incoming XML
 * fare-driven requests.
 * 
 * This class validate the following information:
 * 
 * <pre>
 * AvailabilityRequest
 *     Settings
 *         General
 *         Journey
 *         Availability
 * </pre>
 */
public class MgdsPricerInputValidator extends AbstractFareDrivenInputValidator {

    /** price to beat */
    private boolean m_hasPriceToBeat = false;

    /** the flag of single view */
    private boolean m_isSingleView = false;

    /**
     * {@inheritDoc} Override the super implementation to do some additional
     * checks.
     */
    @Override
    public boolean validate(final AvailabilityInput input, ErrorList errorList,
            final SiteContext siteContext) {

        // The flags are set before delegating because getSettingsFactory and getJourneyFeatures
        // read them. They are only ever set to true here, never cleared.
        if (input.isRequestsEmpty() == false) {
            // Only the first request decides single view; the pricing options of later requests
            // are not checked for grouping.
            if (input.getRequestAt(0).getPricingOption() instanceof FareSelectionGroupingPreference) {
                m_isSingleView = true;
            }
            for (int i = 0; i < input.getRequestsSize(); i++) {
                ProductPreference productPreference = input.getRequestAt(i);
                PricingOption pricingOption = productPreference
                        .getPricingOption();
                if (pricingOption != null) {
                    Float maxPrice = pricingOption.getMaxPrice();
                    // A max price counts as price to beat only when it is positive; null, zero and
                    // negative values are ignored. One such request is enough.
                    if (maxPrice != null && maxPrice.floatValue() > 0) {
                        m_hasPriceToBeat = true;
                    }
                }
            }
        }
        
        return super.validate(input, errorList, siteContext);
    }

    /**
     * {@inheritDoc} This implementation returns true directly.
     */
    protected boolean finalizeValidation(AvailabilityInput input,
            ValidationContext validationContext) {
        // No final cross-check is done; the result is true whatever the context holds.
        return true;
    }

    /**
     * This implementation returns the MGDS Pricer
     * {@link SettingsValidationFeatures}.
     */
    protected SettingsValidationFeatures getSettingsFeatures(
            final SiteContext siteContext) {
        return new MgdsPricerSettingsValidationFeatures(siteContext);
    }

    /**
     * This implementation does not return any availability settings validation
     * features.
     */
    protected AbstractFareDrivenAvailabilitySettingsValidationFeatures getAvailabilitySettingsFeatures(
            final SiteContext siteContext) {
        // No separate features are returned here because MgdsPricerSettingsValidationFeatures
        // builds and wraps the availability settings features itself.
        return null;
    }

    /**
     * Generic factory for the availability part that requires the
     * implementation of III-specific factories such as the journey one.
     * 
     * @return availability factory holding III-specific factories.
     */
    protected FareDrivenAvailabilityValidationFactory getAvailabilityFactory() {
        return new FareDrivenAvailabilityValidationFactory() {
            /**
             * {@inheritDoc}
             * 
             * @return III-specific journey factory.
             */
            public JourneyValidationFactory getJourneyFactory() {
                // Returns the shared singleton, so the same journey factory serves every request.
                return MgdsPricerJourneyValidationFactory
                        .getMgdsPricerInstance();
            }
        };
    }

    /**
     * Override the method to provide MgdsPricerJourneyValidationFeatures
     */
    protected AbstractFareDrivenJourneyValidationFeatures getJourneyFeatures(
            final SiteContext siteContext) {
        // The flag is passed so that requests with a price to beat can refuse complex itineraries.
        return new MgdsPricerJourneyValidationFeatures(siteContext,
                m_hasPriceToBeat);
    }

    /**
     * Returns the single view settings factory when the first request groups
     * fare selections, the MGDS Pricer settings factory otherwise.
     */
    protected SettingsValidationFactory getSettingsFactory() {
        // Depends on the flag set in validate; before validate has run, the regular MGDS Pricer
        // factory is always returned.
        if(!m_isSingleView) {
            return new MgdsPricerSettingFactory();
        }
        return new MgdsSingleViewSettingFactory();
    }


    /**
     * Returns false for every subsequent request without examining it.
     */
    public boolean validate(SubsequentAvailabilityInput input,
            ErrorList errorList, SiteContext siteContext) {
        // Nothing to be validated for subsequent request
        return false;
    }
}
