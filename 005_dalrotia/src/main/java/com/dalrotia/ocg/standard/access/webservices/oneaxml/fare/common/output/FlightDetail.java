/*
 * Builds one leg from a DataMap: its flight information, its technical stops as an array and, when
 * present, its commercial agreement. FlightDetailHandler and FlightInformationHandler fill the
 * same kind of object through the setters.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * One flight leg of a group of flights: the flight, its technical stops and its code shares.
 */
public class FlightDetail extends ResponseElement {

	FlightInformation flightInformation = null;

	TechnicalStop[] technicalStop = null;

	CommercialAgreement commercialAgreement = null;

	public FlightDetail() {
	}

	FlightDetail(DataMap dataMap) {
		if (dataMap != null) {
			// Created whenever the map exists, so it is non-null even with no "flightInformation"
			// key.
			flightInformation = new FlightInformation(dataMap.getDataMap("flightInformation"));
			technicalStop = (TechnicalStop[]) buildArray(dataMap, "technicalStop", TechnicalStop.class);
			DataMap agreement = dataMap.getDataMap("commercialAgreement");
			// Unlike the flight information, the agreement is only built when its map exists, so
			// getCommercialAgreement can return null.
			if (agreement != null) {
				commercialAgreement = new CommercialAgreement(agreement);
			}
		}
	}

	public FlightInformation getFlightInformation() {
		return flightInformation;
	}

	public void setFlightInformation(FlightInformation flightInformation) {
		this.flightInformation = flightInformation;
	}

	public int getNumberOfTechnicalStops() {
		return size(technicalStop);
	}

	/**
	 * There is no bounds check; the index must be below getNumberOfTechnicalStops().
	 */
	public TechnicalStop getTechnicalStop(int index) {
		return technicalStop[index];
	}

	public void setTechnicalStop(TechnicalStop[] technicalStop) {
		this.technicalStop = technicalStop;
	}

	public CommercialAgreement getCommercialAgreement() {
		return commercialAgreement;
	}
}
