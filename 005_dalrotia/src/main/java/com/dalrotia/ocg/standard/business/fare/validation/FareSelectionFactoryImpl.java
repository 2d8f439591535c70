/*
 * Supplies the fare-selection validators for this shopping mode, through one shared factory object
 * obtained from getFaringInstance. It builds no validators itself: each getter returns an instance
 * from another class's static accessor. Both corporate-rate getters return
 * DummyValidator.getInstance().
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.standard.business.farecommon.validation.FareSelectionValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.basic.DummyValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionGroupValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionGroupingPreferenceValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionGroupingValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFactory;

public class FareSelectionFactoryImpl implements FareSelectionValidationFactory
{
	/**
	 * Protected, so instances come from getFaringInstance or from subclasses.
	 */
	protected FareSelectionFactoryImpl(){}

	private static volatile FareSelectionFactoryImpl s_instance = null;

	public static FareSelectionFactoryImpl getFaringInstance() 
	{ 
		// Creates the instance on the first call and returns the stored one after that; the field
		// is volatile, so a written instance is visible to other threads.
		return (s_instance != null)?s_instance:(s_instance = new FareSelectionFactoryImpl());
	}
	
	/**
	 * @note : In case corporate rates are required for this shopping mode, please implement the CorporateRatesGroupValidator accordingly
	 */
	public EntityGroupValidatorInterface getCorporateRatesGroupValidator()
	{
		// The same DummyValidator object serves as both the group and the single corporate-rate
		// validator, so it implements both validator interfaces.
		return DummyValidator.getInstance();
	}

	/**
	 * @note : In case corporate rates are required for this shopping mode, please implement the CorporateRatesValidator accordingly
	 */
	public EntityValidatorInterface getCorporateRatesValidator()
	{
		return DummyValidator.getInstance();
	}

	public EntityValidatorInterface getFareSelectionGroupingPreferenceValidator()
	{
		return FareSelectionGroupingPreferenceValidator.getDefaultInstance();
	}

	public EntityValidatorInterface getFareSelectionGroupingValidator()
	{
		return FareSelectionGroupingValidator.getDefaultInstance();
	}

	public EntityGroupValidatorInterface getFareSelectionGroupValidator() {
		return FareSelectionGroupValidator.getDefaultInstance();
	}
	public EntityValidatorInterface getFareSelectionValidator()
	{
		// FareSelectionValidator comes from the shared farecommon package, while the three
		// grouping getters above use classes from the pricing settings package.
		return FareSelectionValidator.getInstance();
	}
}
