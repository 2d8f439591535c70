package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * <p>
 * Overloaded PaxReference. It can contain either a list of different
 * passenger types, see ptc, or a list of specific travelers, see traveller.
 * </p>
 */
public class PaxReference extends ResponseElement {

	/**
	 * Counts are kept beside the arrays and the setters update them separately, so a caller
	 * setting an array must set its count too.
	 */
	int numberOfPtcs = 0;
	String[] ptc = null;
	int numberOfTravelers = 0;
	Traveler[] traveler = null;

	/** constructor */
	public PaxReference() {
	}

	/** constructor */
	public PaxReference(DataMap data) {
		// With null data every field keeps its default: counts 0, arrays null.
		if (data != null) {
			ptc = buildStringArray(data, "ptc");
			numberOfPtcs = size(ptc);
			// The data key is spelled "traveller" while the class is Traveler.
			traveler = (Traveler[]) buildArray(data, "traveller", Traveler.class);
			numberOfTravelers = size(traveler);
		}
	}

	/** get the number of passenger types */
	public int getNumberOfPtcs() {
		return numberOfPtcs;
	}

	/** get the passenger type at the given index */
	public String getPtc(int indexOfPtcName) {
		// No bounds check: an index outside 0..numberOfPtcs-1, or an unset array, throws.
		return ptc[indexOfPtcName];
	}

	/** get the number of travellers */
	public int getNumberOfTravelers() {
		return numberOfTravelers;
	}

	/** get the traveller at the given index */
	public Traveler getTraveler(int indexOfTraveler) {
		return traveler[indexOfTraveler];
	}

	public void setNumberOfPtcs(int numberOfPtcs) {
		this.numberOfPtcs = numberOfPtcs;
	}

	public void setPtc(String[] ptc) {
		this.ptc = ptc;
	}

	public void setNumberOfTravelers(int numberOfTravelers) {
		this.numberOfTravelers = numberOfTravelers;
	}

	public void setTraveler(Traveler[] traveler) {
		this.traveler = traveler;
	}

	/**
	 * <p>
	 * Elements / Attributes specific to a traveler
	 */
	public static class Traveler implements Serializable {

		String ref = null;
		String infantIndicator = null;

		public Traveler() {
		}

		/** constructor */
		Traveler(DataMap traBlk) {
			// A null block leaves ref and infantIndicator null.
			if (traBlk != null) {
				ref = traBlk.getString("ref");
				infantIndicator = traBlk.getString("infantIndicator");
			}
		}

		/** get the traveller reference */
		public String getRef() {
			return ref;
		}

		/** get the Infant Indicator */
		public String getInfantIndicator() {
			return infantIndicator;
		}

		public void setRef(String ref) {
			this.ref = ref;
		}

		public void setInfantIndicator(String infantIndicator) {
			this.infantIndicator = infantIndicator;
		}
	}
}
