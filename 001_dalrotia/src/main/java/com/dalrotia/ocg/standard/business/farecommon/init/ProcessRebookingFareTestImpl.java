/*
 * Exposes rebooking-fare trip-list initialisation as an init step, driven by a DataMap given at
 * construction.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.ProcessRebookingFare;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ProcessRebookingFareTestImpl extends ProcessRebookingFare implements
		InitInterface<TripList>
{
	protected DataMap m_input;
		
	public ProcessRebookingFareTestImpl (DataMap dmEntityIn)
	{
		m_input	= dmEntityIn;
	}
	
	/**
	 * Stores the fare context first, then calls initializeTripList with the constructor's input
	 * map, the target trip list and the traveller group taken from that same list.
	 */
	@Override
	public void init(FareContext fareContext, TripList tripList) throws FareBaseException {
		setFareContext(fareContext);
		TravellerGroup travellerGroup = tripList.getTravellerGroup();
		initializeTripList(m_input, tripList, travellerGroup);
	}

}
