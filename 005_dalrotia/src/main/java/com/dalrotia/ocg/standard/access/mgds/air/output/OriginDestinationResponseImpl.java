package com.dalrotia.ocg.standard.access.mgds.air.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.air.FlightResponse;
import com.dalrotia.ocg.standard.access.interfaces.air.OriginDestinationResponse;
import com.dalrotia.ocg.standard.access.mgds.PassResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Implementation of the OriginDestinationResponse interface.
 * 
 */
public class OriginDestinationResponseImpl extends PassResponse implements OriginDestinationResponse {
	/**
	 * Origin and destination are held only in these fields and are set through the setters.
	 * Nothing in this class reads them from the data map.
	 */
	private String m_origin;
	private String m_destination;

	/**
	 * @param origDestGroup
	 *            Current origin destination data map.
	 * @throws com.dalrotia.ocg.standard.access.FunctionalException
	 */
	OriginDestinationResponseImpl(DataMap origDestGroup) throws FunctionalException {
		super("OriginDestination", origDestGroup);
	}

	/**
	 * Every decoded error becomes 10307 for this response, whatever the PASS code.
	 */
	protected int decodeResponse(String rootDataList, String code, String errorMessage) {
		return 10307;
	}

	/**
	 * Get the origin iata code.
	 * 
	 * @return the origin iata code.
	 */
	public String getDepartureCode() {
		return m_origin;
	}

	/**
	 * Set the origin iata code
	 * 
	 * @param code
	 *            the iata code.
	 */
	public void setDepartureCode(String code) {
		m_origin = code;
	}

	/**
	 * Get the destination iata code.
	 * 
	 * @return the destination iata code.
	 */
	public String getArrivalCode() {
		return m_destination;
	}

	/**
	 * Set the destination iata code.
	 * 
	 * @param code
	 *            the destination iata code.
	 */
	public void setArrivalCode(String code) {
		m_destination = code;
	}

	/**
	 * Get the token indicating that more flights are available.
	 * 
	 * @return the more flights token, or null if absent or on error.
	 */
	public String getMoreInd() {
		try {
			return getDataMap().getString("MoreFlightsToken");
		} catch (Exception e) {
			Log.error(this, e.getMessage(), e);
			return null;
		}
	}

	/**
	 *
	 * @return the flights, numbered from 1, or null on error
	 */
	public FlightResponse[] getFlight() {
		// A missing Flight list or any other failure is logged and returns null instead of an
		// array.
		try {
			DataList dataList = getDataMap().getAsDataList("Flight");
			int nElement = dataList.getElementCount();

			FlightResponseImpl[] flightList = new FlightResponseImpl[nElement];

			for (int loop = 0; loop < nElement; loop++) {

				// Each flight map is wrapped under the key "Flight" because FlightResponseImpl
				// takes the "Flight" sub map of the map it receives.
				DataMap flightGroup = VerbHandler.buildDataMap();

				flightGroup.put("Flight", dataList.getDataMapAt(loop));
				flightList[loop] = new FlightResponseImpl(flightGroup);
				// Numbering starts at 1, so the third flight gets line number 3.
				flightList[loop].setFlightLineNumber(loop + 1);
			}

			return (flightList);
		} catch (Exception e) {
			Log.error(this, e.getMessage(), e);
			return null;
		}
	}
}
