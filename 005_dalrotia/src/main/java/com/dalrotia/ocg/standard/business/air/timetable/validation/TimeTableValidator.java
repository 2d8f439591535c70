package com.dalrotia.ocg.standard.business.air.timetable.validation;

import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityInputValidatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityValidator;

public class TimeTableValidator extends AvailabilityValidator {

	/**
	 * Hands out a single shared validator instance.
	 */
	public static class Factory implements AvailabilityInputValidatorFactory {

		/**
		 * One instance, created when the class loads and shared by every caller and thread. The
		 * validator must therefore keep no per-request state.
		 */
		private static TimeTableValidator m_validatorInstance = new TimeTableValidator();

		/**
		 * @param input
		 * @param configuration
		 * @return the shared validator
		 */
		@Override
		public synchronized TimeTableValidator create(AvailabilityInput input,
				Configuration configuration) {
			// Input and configuration are ignored; every call returns the same instance.
			return m_validatorInstance;
		}
	}

	/**
	 * @return false, travellers are optional for timetables
	 */
	@Override
	protected boolean isTravellersMandatory() {
		// Timetable requests are accepted without travellers.
		return false;
	}

}
