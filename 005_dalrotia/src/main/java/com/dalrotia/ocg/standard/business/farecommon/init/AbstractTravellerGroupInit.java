/*
 * Initializes a TravellerGroup in two steps. A subclass first builds or fills the group through
 * initTravellerGroup. The returned group is then logged through the subclass's logger and asked to
 * generate its names. Subclasses must supply both the initialization step and a non-null Logger.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;

public abstract class AbstractTravellerGroupInit implements InitInterface<TravellerGroup> 
{
	
	public void init(FareContext fareContext, TravellerGroup travellers) throws FareBaseException
	{
			// Names are generated on whatever group initTravellerGroup returns. Reassigning the
			// parameter does not reach the caller, who still holds the object it passed in.
			travellers = initTravellerGroup(fareContext, travellers);
			overrideWithPreInitializedNames(travellers);
	}

	protected abstract TravellerGroup initTravellerGroup(FareContext fareContext, TravellerGroup travellers) throws FareBaseException;
	
	protected abstract Logger getLogger();

	protected void overrideWithPreInitializedNames(TravellerGroup travellerGroup)
	{
		getLogger().info("overrideWithPreInitializedNames(TravellerGroup travellerGroup)");
		travellerGroup.generateNames();
	}
}
