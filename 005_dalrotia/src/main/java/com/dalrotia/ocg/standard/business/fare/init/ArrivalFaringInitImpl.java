package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Faring implementation of the {@link InitInterface}
 */
public class ArrivalFaringInitImpl extends ConnectingPointFaringInitImpl<Arrival>{

	/**
	 * Create the object with the pojo from the applicable rule tree code
	 * @param connectingPointInput DataMap from the applicable rule tree code
	 */
	public ArrivalFaringInitImpl(DataMap connectingPointInput){
		// Arrival data sits under E_ keys, and the parent class reads the location map from
		// E_LOCATION.
		super(connectingPointInput, "E_LOCATION");
	}
	
	/**
	 * initialize the Arrival object.
	 * @param fareContext fare context
	 * @param arrivalEntity Arrival object
	 */	
	@Override
	public void init(FareContext fareContext, Arrival arrivalEntity) {
		super.init(fareContext, arrivalEntity);
		Arrival arrival = arrivalEntity;
		arrival.setDate(m_input.getDate("E_DATE"));
		arrival.setTerminal(m_input.getString("E_TERMINAL"));
		// The day indicator is set only when the key is present; otherwise this method leaves it
		// alone.
		if(m_input.isThere("E_DAY_INDICATOR")){
			arrival.setDayIndicator(m_input.getInteger("E_DAY_INDICATOR"));
		}
	}
}
