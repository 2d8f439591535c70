/*
 * Supplies the customer-option validators for the fare flow by drawing on two factories. The group
 * validator and the per-option validator come from the default pricing factory's customer-option
 * factory, while the single-discount validator comes from the fare-driven factory. Each getter
 * asks the relevant factory singleton at call time, and nothing is cached here. Callers obtain the
 * class through getFaringInstance, which creates one instance on first use and returns that same
 * instance afterwards.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenPricingSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactoryImpl;

/**
 * Variant of PricingCustomerOptionFactory. Single discount validation is delegated to the fare-driven factory.
 * Other CustomerOption validation uses the default factory.
 */
public class FairingPricingCustomerOptionFactory implements PricingCustomerOptionFactory {

	/**
	 * Protected, so instances come from getFaringInstance or from subclasses.
	 */
	protected FairingPricingCustomerOptionFactory() {
	}
	
	
	/**
	 * Holds the lazily created instance, and stays null until the first getFaringInstance call.
	 */
	private static volatile FairingPricingCustomerOptionFactory s_instance = null;

	public static FairingPricingCustomerOptionFactory getFaringInstance() {
		
		return s_instance != null ? s_instance : (s_instance = new FairingPricingCustomerOptionFactory());
		
	}
	public EntityGroupValidatorInterface getCustomerDiscountGroupValidator() {
        // Only the single-discount validator differs from the default pricing set, so the group
        // validator is taken unchanged from the default factory.
        return PricingSettingsValidationFactoryImpl.getDefaultInstance().getPricingCustomerOptionFactory().getCustomerDiscountGroupValidator();
	}
	
	
	public EntityValidatorInterface getCustomerDiscountValidator() {
		//tricky: single discount validation comes from the fare-driven factory
		return FareDrivenPricingSettingsValidationFactory.getFareDrivenInstance().getPricingCustomerOptionFactory().getCustomerDiscountValidator();
	}
	
	
	public EntityValidatorInterface getPricingCustomerOptionValidator() {
		return PricingSettingsValidationFactoryImpl.getDefaultInstance().getPricingCustomerOptionFactory().getPricingCustomerOptionValidator();
	}

	

}
