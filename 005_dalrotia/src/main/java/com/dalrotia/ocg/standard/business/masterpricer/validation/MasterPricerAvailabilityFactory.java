/*
 * Eagerly created singleton validation factory that reuses the fare-driven availability checks but
 * swaps in the MasterPricer journey validation factory.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.standard.business.faredriven.validation.core.FareDrivenAvailabilityValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;

public class MasterPricerAvailabilityFactory extends FareDrivenAvailabilityValidationFactory
{
	protected MasterPricerAvailabilityFactory()
	{
	}

	private static MasterPricerAvailabilityFactory s_instance = new MasterPricerAvailabilityFactory();

	public static MasterPricerAvailabilityFactory getMasterPricerInstance()
	{
		return s_instance;
	}

	/**
	 * Every journey factory lookup yields the shared MasterPricer journey factory singleton rather
	 * than a new object.
	 */
	@Override
	public JourneyValidationFactory getJourneyFactory()
	{
		return MasterPricerJourneyValidationFactory.getMasterPricerInstance();
	}
}
