package com.dalrotia.jcp.services.interfaces.policy;

import java.util.List;

/**
 * What a policy check reads from one PNR: its travellers, its flights and the fare data of each
 * traveller type.
 */
public interface PnrDataInput {

	/**
	 * @return the travellers of the PNR, in traveller type order
	 */
	public TravellerInfoList getTravellers();

	/**
	 * @return the flights of the PNR
	 */
	public FlightDetails getFlightDetails();

	/**
	 * @return one AirFareData per traveller type, null when the PNR has no traveller type
	 */
	public List<AirFareData> getAirFareData();
}
