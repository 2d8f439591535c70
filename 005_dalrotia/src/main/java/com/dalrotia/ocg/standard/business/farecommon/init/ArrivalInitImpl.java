/*
 * Fills an Arrival from a connecting-point data map. The parent initializer, given the E_LOCATION
 * key, runs first; this class then adds the arrival date and terminal.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.init.ConnectingPointFaringInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;

/**
 * ArrivalInitImpl creates/initializes the entity {@link Arrival} 
 */
public class ArrivalInitImpl extends ConnectingPointFaringInitImpl<Arrival>
{

	/**
	 * Constructor
	 * @param connectingPointInput data map
	 */
	public ArrivalInitImpl(DataMap connectingPointInput) {
		// Hands the map and the E_LOCATION key to the shared connecting-point initializer.
		super(connectingPointInput, "E_LOCATION");
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
	 */
	public void init(FareContext fareContext, Arrival arrival) {
		Log.info(this, "init(FareContext fareContext, Entity arrivalEntity)");
		
		// The parent step runs before the date and terminal are set.
		super.init(fareContext, arrival);
		// Date and terminal are set without presence checks, so the map's result for a missing key
		// is stored as is.
		Date date = m_input.getDate("E_DATE");
		arrival.setDate(date);
		String terminal = m_input.getString("E_TERMINAL");
		arrival.setTerminal(terminal);
	}
}
