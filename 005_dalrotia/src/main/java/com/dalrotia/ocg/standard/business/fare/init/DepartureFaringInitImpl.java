package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Faring implementation of the {@link InitInterface}
 */
public class DepartureFaringInitImpl extends ConnectingPointFaringInitImpl<Departure> {
	/**
	 * Create the object with pojo from applicable rule tree code
	 * @param connectingPointInput the pojo details
	 */
	public DepartureFaringInitImpl(DataMap connectingPointInput){
		// Departure data sits under B_ keys, and the parent class reads the location map from
		// B_LOCATION.
		super(connectingPointInput, "B_LOCATION");
	}
	
	/**
	 * initialize the Departure object.
	 * @param fareContext fare context
	 * @param departure Departure object
	 */	
	@Override
	public void init(FareContext fareContext, Departure departure) {
		// The parent sets the location first. Date and terminal are then set with no presence
		// check.
		super.init(fareContext, departure);
		departure.setDate(m_input.getDate("B_DATE"));
		departure.setTerminal(m_input.getString("B_TERMINAL"));
	}
}
