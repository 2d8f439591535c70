package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;

/**
 * Implementation of {@link MilesBreakDownValidator} that validate the breakdowns of miles by
 * traveller types.
 * <p>
 * The rules are :<br>
 * ALL breakdown must be the same, that is the miles tax inclusive and miles tax exclusive must be
 * found or not for all breakdown. If for exemple miles tax inclusive is not found for a breakdown
 * an {@link InvalidMilesException} exception is thrown.
 */
public class MilesOptionsValidator implements MilesBreakDownValidator {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validate(TravellerMilesCatalog value) throws InvalidMilesException {
		String[] travellerTypes = value.getTravellerTypes();
		// The first traveller type decides which options are required. Later types must have those
		// options, but extra options on later types are accepted. At least one traveller type is
		// expected.
		Miles miles = value.getMilesOfTravellerType(travellerTypes[0]);

		boolean isTaxInclusiveDefined = miles.getMilesTaxInclusive() != null;
		boolean isTaxExclusiveDefined = miles.getMilesTaxExclusive() != null;

		for (int i = 1; i < travellerTypes.length; i++) {
			miles = value.getMilesOfTravellerType(travellerTypes[i]);
			if (isTaxInclusiveDefined && miles.getMilesTaxInclusive() == null) {
				throw new InvalidMilesException("Cannot find miles tax inclusive for type "
														+ travellerTypes[i]);
			}
			if (isTaxExclusiveDefined && miles.getMilesTaxExclusive() == null) {
				throw new InvalidMilesException("Cannot find miles tax exclusive for type "
														+ travellerTypes[i]);
			}
		}

	}

}
