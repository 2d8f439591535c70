/*
 * Adapts the availability input updater to timetable requests. init only delegates to the parent,
 * while the true point of sell step is overridden to do nothing, so the pricing option keeps
 * whatever the parent set.
 */
package com.dalrotia.ocg.standard.business.air.timetable.preprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.updateinput.AirAvailInputUpdater;

public class AirTimetableInputUpdater
extends AirAvailInputUpdater {

	private static Logger s_logger = LoggerFactory
			.getLogger(AirTimetableInputUpdater.class);

	/**
	 * @param currentInput
	 */
	@Override
	protected void init(AvailabilityInput currentInput) {
		// Kept as a plain pass-through, so the parent's initialisation runs unchanged.
		super.init(currentInput);
	}

	/**
	 * Does nothing: no true point of sell data is applied to timetables.
	 */
	@Override
	protected void updatePricingOptionWithTposData(PricingOption pricingOption) {
	}

}
