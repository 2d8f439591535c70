/*
 * Holds a flight group's proposals, as an array built from "flightProposal", and a single flight
 * characteristic string. isFlightIssued compares that string with the issued marker. Each proposal
 * keeps its ref and unit qualifier as strings.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The proposals (elapsed time, majority carrier, ...) of a group of flights.
 */
public class PropFlightGroupDetail extends ResponseElement {

	/** The flight characteristic of an issued flight. */
	private static final String s_issued = "ISS";

	FlightProposal[] flightProposal = null;

	String flightCharacteristic = null;

	public PropFlightGroupDetail() {
	}

	PropFlightGroupDetail(DataMap dataMap) {
		if (dataMap != null) {
			flightProposal = (FlightProposal[]) buildArray(dataMap, "flightProposal", FlightProposal.class);
			// Only one characteristic is kept here, unlike FlightInformation, which reads them as
			// an array.
			flightCharacteristic = dataMap.getString("flightCharacteristic");
		}
	}

	public int getNumberOfFlightProposals() {
		return size(flightProposal);
	}

	/**
	 * There is no bounds check; the index must be below getNumberOfFlightProposals().
	 */
	public FlightProposal getFlightProposal(int index) {
		return flightProposal[index];
	}

	/**
	 * The count is not stored, so replacing the array also changes what getNumberOfFlightProposals
	 * returns.
	 */
	public void setFlightProposal(FlightProposal[] flightProposal) {
		this.flightProposal = flightProposal;
	}

	public String getFlightCharacteristic() {
		return flightCharacteristic;
	}

	public void setFlightCharacteristic(String flightCharacteristic) {
		this.flightCharacteristic = flightCharacteristic;
	}

	/**
	 * @return true if the flight characteristic (read in ticket changer replies) marks the group
	 *         as the flight already issued
	 */
	public boolean isFlightIssued() {
		// equals is called on the constant, so a null characteristic gives false; the match is
		// exact and case-sensitive.
		return s_issued.equals(flightCharacteristic);
	}

	/**
	 * A proposal: its reference (value) and unit qualifier.
	 */
	public static class FlightProposal extends ResponseElement {

		String ref = null;

		String unitQualifier = null;

		public FlightProposal() {
		}

		/**
		 * A null map leaves both ref and unitQualifier null.
		 */
		FlightProposal(DataMap dataMap) {
			if (dataMap != null) {
				ref = dataMap.getString("ref");
				unitQualifier = dataMap.getString("unitQualifier");
			}
		}

		public String getRef() {
			return ref;
		}

		public void setRef(String ref) {
			this.ref = ref;
		}

		public String getUnitQualifier() {
			return unitQualifier;
		}

		public void setUnitQualifier(String unitQualifier) {
			this.unitQualifier = unitQualifier;
		}
	}
}
