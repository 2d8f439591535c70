/*
 * Pairs a group's proposal details, read from "propFlightGrDetail", with its legs, built as an
 * array from "flightDetails". FlightDetailHandler replaces the legs through setFlightDetails.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * One proposed flight of a requested segment: its proposal details and its flight legs.
 */
public class GroupOfFlights extends ResponseElement {

	PropFlightGroupDetail propFlightGroupDetail = null;

	FlightDetail[] flightDetails = null;

	public GroupOfFlights() {
	}

	GroupOfFlights(DataMap dataMap) {
		if (dataMap != null) {
			// Created whenever the map exists, so it is non-null even when the key is missing.
			propFlightGroupDetail = new PropFlightGroupDetail(dataMap.getDataMap("propFlightGrDetail"));
			flightDetails = (FlightDetail[]) buildArray(dataMap, "flightDetails", FlightDetail.class);
		}
	}

	public PropFlightGroupDetail getPropFlightGroupDetail() {
		return propFlightGroupDetail;
	}

	public void setPropFlightGroupDetail(PropFlightGroupDetail propFlightGroupDetail) {
		this.propFlightGroupDetail = propFlightGroupDetail;
	}

	public int getNumberOfFlightDetails() {
		return size(flightDetails);
	}

	/**
	 * There is no bounds check; the index must be below getNumberOfFlightDetails().
	 */
	public FlightDetail getFlightDetails(int index) {
		return flightDetails[index];
	}

	public void setFlightDetails(FlightDetail[] flightDetails) {
		this.flightDetails = flightDetails;
	}
}
