/*
 * Builds the frequent flyer group of a booking-class reprice request. The factory creates an
 * instance that already holds one nested details map, addFrequentFlyerDetails writes a carrier
 * into it, and RepriceWithBookingClassQuery.setFrequentFlyerInformationGroup attaches this
 * object's data map to the query.
 */
package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FrequentFlyerInformationGroup extends DataHashMap{

	private DataMap m_frequentFlyerDetails=null;

	FrequentFlyerInformationGroup()
	{
		super(VerbHandler.buildDataMap());
		m_frequentFlyerDetails=new DataMap();
		put(RequestTags.frequentFlyerDetails,m_frequentFlyerDetails);
	}

	private static DataMap buildDataMap(){
		return VerbHandler.buildDataMap();
	}

	public static FrequentFlyerInformationGroup newFrequentFlyerInformationGroup(){
		return new FrequentFlyerInformationGroup();
	}

	/**
	 * It will add Frequent Flyer Details
	 * @param carrier - Any Keycode of Airline company
	 */
	public void addFrequentFlyerDetails(String carrier){
		if(m_frequentFlyerDetails!=null){
			DataMap m_flyerDetails=buildDataMap();
			m_flyerDetails.put(RequestTags.carrier, carrier);
			// Uses put rather than the add that FlightInformation uses for repeated entries, so
			// the details map carries a single frequentTravellerDetails key.
			m_frequentFlyerDetails.put(RequestTags.frequentTravellerDetails, m_flyerDetails);
		}
	}
}
