package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase;

import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CommandOrchestrator;

/**
 * A class that handles all the special use cases (eg : Multi-Airports Lookup).
 * 
 *
 */
public interface SpecialCase {

	/**
	 * Returns the instance of a CommandOrchestrator
	 */
	public CommandOrchestrator getOrchestrator();
	
	/**
	 * Returns the input to use from here on. Implementations may return the same object after
	 * changing it in place.
	 */
	public AvailabilityInput updateInitialInput(AvailabilityInput input,
            Configuration config);
}
