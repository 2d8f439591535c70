package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.settings;

import com.dalrotia.ocg.standard.business.fare.validation.FarePricingCustomerOptionFactory;
import com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.settings.FareShopperPricingSettingsValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeatures;

/**
 * Validation factory for settings validation relevant to Informative Pricing
 * business.
 * 
 */
public class ItineraryInfQuotPricingSettingsValidationFactory extends
	FareShopperPricingSettingsValidationFactoryImpl {

    /**
     * Protected default constructor: derived classes with default constructors
     * shall be able to create instances
     */
    protected ItineraryInfQuotPricingSettingsValidationFactory() {
	super();
    }

    /**
     * Single instance of the pricing settings validation factory
     * 
     */
    private volatile static ItineraryInfQuotPricingSettingsValidationFactory s_instance = null;

    /**
     * Getter for the single instance of the pricing settings validation factory
     * 
     * @return The pricing settings validation factory
     */
    public static ItineraryInfQuotPricingSettingsValidationFactory getInformativePricingInstance() {
	// Creates the shared instance on first use and returns it on later calls.
	return (null != s_instance) ? s_instance
		: (s_instance = new ItineraryInfQuotPricingSettingsValidationFactory());
    }

    /**
     * Helper method to get the validation factory from the validation context.
     */
    protected PricingSettingsValidationFactory getFactory(ValidationContext ctx) {
	// Casts whatever factory the context holds. A context carrying a different factory type throws
	// ClassCastException here.
	return (PricingSettingsValidationFactory) ctx.getValidationFactory();
    }

    /**
     * Helper method to get the validation features from the validation context.
     */
    protected PricingSettingsValidationFeatures getFeatures(ValidationContext ctx) {
	// Same cast rule for the features: the context must hold a PricingSettingsValidationFeatures.
	return (PricingSettingsValidationFeatures) ctx.getValidationFeatures();
    }

    /**
     * Helper method to get the validation errors from the validation context.
     */
    protected PricingSettingsValidationErrors getErrors(ValidationContext ctx) {
	// Same cast rule for the errors: the context must hold a PricingSettingsValidationErrors.
	return (PricingSettingsValidationErrors) ctx.getValidationErrors();
    }

    /**
     * Returns the Pricing customer option factory
     * 
     * @return The Pricing customer option factory
     */
    @Override
    public PricingCustomerOptionFactory getPricingCustomerOptionFactory() {
	// Customer option validation uses the shared fare instance, not one specific to informative
	// pricing.
	return FarePricingCustomerOptionFactory.getFareInstance();
    }

}
