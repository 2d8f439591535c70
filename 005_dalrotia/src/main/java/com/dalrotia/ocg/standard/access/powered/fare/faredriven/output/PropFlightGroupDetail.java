package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

public class PropFlightGroupDetail extends ResponseElement {

	/**
	 * The count and the array are set separately by the setters; a caller must keep them matched.
	 */
	int numberOfFlightProposals = 0;
	FlightProposal[] flightProposal = null;

	/** constructor */
	public PropFlightGroupDetail(DataMap detail) {
		// A null detail leaves the count 0 and the array null.
		if (detail != null) {
			flightProposal = (FlightProposal[]) buildArray(detail, "flightProposal", FlightProposal.class);
			numberOfFlightProposals = size(flightProposal);
		}
	}

	/** constructor */
	public PropFlightGroupDetail() {
		super();
	}

	/** number of flight proposals */
	public int getNumberOfFlightProposals() {
		return numberOfFlightProposals;
	}

	/** get the given flight proposal */
	public FlightProposal getFlightProposal(int indexOfProposal) {
		// No bounds check: an index outside the array, or an unset array, throws.
		return flightProposal[indexOfProposal];
	}

	public void setNumberOfFlightProposals(int numberOfFlightProposals) {
		this.numberOfFlightProposals = numberOfFlightProposals;
	}

	public void setFlightProposal(FlightProposal[] flightProposal) {
		this.flightProposal = flightProposal;
	}

	/**
	 * reference and unit qualifier of a flight proposal
	 */
	public static class FlightProposal implements Serializable {

		String ref = null;
		String unitQualifier = null;

		/** constructor */
		private FlightProposal(DataMap detail) {
			if (detail != null) {
				ref = detail.getString("ref");
				unitQualifier = detail.getString("unitQualifier");
			}
		}

		public FlightProposal() {
			super();
		}

		/** get the reference to the flight proposal */
		public String getRef() {
			return ref;
		}

		/** get the unit qualifier for the flight proposal */
		public String getUnitQualifier() {
			return unitQualifier;
		}

		public void setRef(String ref) {
			this.ref = ref;
		}

		public void setUnitQualifier(String unitQualifier) {
			this.unitQualifier = unitQualifier;
		}
	}
}
