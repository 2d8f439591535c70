/*
 * Copies one technical stop's data from its map onto a TechnicalStop: arrival and departure dates,
 * and, when present, duration, equipment code and change-of-gauge flag. Each call is logged at
 * info level.
 */
package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class TechnicalStopInitImpl implements InitInterface<TechnicalStop> {
	protected DataMap m_input;

	public TechnicalStopInitImpl(DataMap techStopDM) {
		m_input = techStopDM;
	}

	public void init( FareContext fareContext, TechnicalStop techStop ) {
		Log.info( this, "init(FareContext fareContext, Entity techStopEntity)" );

		// Dates are set even when absent, so a missing date overwrites any earlier value with
		// null.
		techStop.setArrivalDate( m_input.getDate( "ARRIVAL_DATE" ) );
		techStop.setDepartureDate( m_input.getDate( "DEPARTURE_DATE" ) );

		Integer duration = m_input.getInteger( "DURATION" );
		if( duration != null ) {
			techStop.setDuration( m_input.getInteger( "DURATION" ) );
		}

		DataMap dmEquipment = m_input.getDataMap( "EQUIPMENT" );
		if( dmEquipment != null ) {
			// Only the equipment code is kept; unlike segment equipment, there is no decode-cache
			// lookup and no name decoding.
			CodeDescriptor equipment = new CodeDescriptor( dmEquipment.getString( "CODE" ) );
			techStop.setEquipmentAttribute( equipment );
		}

		Boolean gaugeChange = m_input.getBoolean( "CHANGE_OF_GAUGE" );
		if( gaugeChange != null ) {
			techStop.setGaugeChange( gaugeChange );
		}
	}
}
