package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFactoryImpl;

/**
 * Customer option factory that swaps in the fare variants of the two customer discount validators.
 * Everything else comes from PricingCustomerOptionFactoryImpl.
 */
public class FarePricingCustomerOptionFactory extends PricingCustomerOptionFactoryImpl
{
	protected FarePricingCustomerOptionFactory(){}

	private static volatile FarePricingCustomerOptionFactory s_instance = null;

	public static FarePricingCustomerOptionFactory getFareInstance()
	{
		return (s_instance != null)?s_instance:(s_instance = new FarePricingCustomerOptionFactory());
	}
	/**
	 * @return the CustomerDiscountGroupValidator to validate the CustomerDiscount group in the PricingOption object
	 */
	@Override
	public EntityGroupValidatorInterface getCustomerDiscountGroupValidator()
	{
		// A new group validator is built on every call, whereas the single-entity validator below
		// is a cached instance.
		return new FareCustomerDiscountGroupValidator();
	}
	/**
	 * @return the CustomerDiscountValidator to validate the CustomerDiscount group in the PricingOption object
	 */
	@Override
	public EntityValidatorInterface getCustomerDiscountValidator()
	{
		return FareCustomerDiscountValidator.getFareInstance();
	}
}
