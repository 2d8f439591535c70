/*
 * Converts a TechnicalStop into a DataMap of its location, equipment and arrival and departure
 * dates, each added only when non-null. Unlike the singleton builders, it receives its location
 * and code-descriptor builders through the constructor, so they can be replaced.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TechnicalStopDataMapBuilder implements DataMapBuilderInterface<TechnicalStop> {
	private LocationDataMapBuilder m_locationBuilder = null;
	private CodeDescriptorDataMapBuilder m_codeDescriptorBuilder = null;
	/**
	 * The default constructor creates a new location builder but reuses the shared CodeDescriptor
	 * singleton.
	 */
	public TechnicalStopDataMapBuilder(){
		this(new LocationDataMapBuilder(), CodeDescriptorDataMapBuilder.getInstanceOf());
	}

	public TechnicalStopDataMapBuilder(LocationDataMapBuilder locaBuilder, CodeDescriptorDataMapBuilder cdBuilder){
		m_locationBuilder = locaBuilder;
		m_codeDescriptorBuilder = cdBuilder;
	}
	/**
	 * The context is ignored, and a stop with no fields set produces an empty map.
	 */
	public DataMap build(TechnicalStop techStop, DataMapBuilderContext context) {
		DataMap stopDM = new DataMap();
		if(techStop.getLocation()!=null)	stopDM.put("LOCATION", m_locationBuilder.build(techStop.getLocation()));
		if(techStop.getEquipmentAttribute()!=null)	stopDM.put("EQUIPMENT", m_codeDescriptorBuilder.build(techStop.getEquipmentAttribute()));
		if(techStop.getArrivalDate()!=null)	stopDM.put("ARRIVAL_DATE", techStop.getArrivalDate());
		if(techStop.getDepartureDate()!=null)	stopDM.put("DEPARTURE_DATE", techStop.getDepartureDate());
		return stopDM;
	}
}
