package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * This class defines a reference read from the Powered Fare Web Service response. <br>
 *
 */
public class Ref extends ResponseElement {

	/*
	 * Data members
	 */
	int numberOfReferencingDetails = 0;
	/**
	 * Stays null when the map is null or has no referencingDetail list, and the count is then 0.
	 */
	ReferencingDetail[] referencingDetail = null;

	/**
	 * This constructor takes the information contained in the DataMap and sets those values so that they can be
	 * retrieved using public methods later
	 *
	 * @param dataMap
	 */
	public Ref(final DataMap dataMap) {
		// With a null map the object stays as built by the empty constructor: no details and a
		// count of 0.
		if (dataMap != null) {
			// buildArray reaches the package-private ReferencingDetail(DataMap) constructor
			// reflectively. It returns null when the list is missing or empty.
			referencingDetail = (ReferencingDetail[]) buildArray(dataMap, "referencingDetail",
					ReferencingDetail.class);
			numberOfReferencingDetails = size(referencingDetail);
		}

	}

	/**
	 * Empty constructor so that instances may be created
	 */
	public Ref() {
		/**
		 * Empty constructor
		 */
	}

	/**
	 * This public method returns the number of ReferencingDetails.
	 *
	 * @return
	 */
	public int getNumberOfReferencingDetails() {

		return numberOfReferencingDetails;
	}

	/**
	 * This public method returns the array element based on the index
	 *
	 * @param index
	 * @return
	 */
	public ReferencingDetail getReferencingDetail(final int index) {
		// The index must be from 0 up to, but not including, getNumberOfReferencingDetails(). With
		// a count of 0 there is no array to index.
		return referencingDetail[index];
	}

	/**
	 * This class defines the referencing details read from the Powered Fare Web Service response. <br>
	 *
	 */
	public static class ReferencingDetail implements Serializable {

		/*
		 * Data members
		 */
		String refQualifier = null;
		String refNumber = null;

		/**
		 * Package-private, but ResponseElement.buildArray calls it through reflection. Do not
		 * remove it or change its parameter type.
		 */
		ReferencingDetail(final DataMap dataMap) {
			if (dataMap != null) {
				refQualifier = dataMap.getString("refQualifier");
				refNumber = dataMap.getString("refNumber");
			}
		}

		/**
		 * Empty constructor so that instances might be created
		 */
		ReferencingDetail() {
			/**
			 * Empty constructor
			 */
		}

		/**
		 * This public method returns the reference qualifier
		 *
		 * @return
		 */
		public String getRefQualifier() {
			return refQualifier;
		}

		/**
		 * This public method returns the reference number
		 *
		 * @return
		 */
		public String getRefNumber() {
			return refNumber;
		}

	}

}
