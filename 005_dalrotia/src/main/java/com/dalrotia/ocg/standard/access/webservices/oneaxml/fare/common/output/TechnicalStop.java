/*
 * Holds the details of a technical stop, built as an array from the "stopDetails" list of a
 * DataMap or set through setStopDetails, and read by count and index.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A technical stop of a flight and its details (arrival, departure).
 */
public class TechnicalStop extends ResponseElement {

	StopDetails[] stopDetails = null;

	public TechnicalStop() {
	}

	TechnicalStop(DataMap dataMap) {
		if (dataMap != null) {
			// Stays null when the list is missing, empty or fails to build.
			stopDetails = (StopDetails[]) buildArray(dataMap, "stopDetails", StopDetails.class);
		}
	}

	public int getNumberOfStopDetails() {
		// A null array counts as zero, so a stop with no details reports 0.
		return size(stopDetails);
	}

	public StopDetails getStopDetails(int index) {
		// index must be below getNumberOfStopDetails().
		return stopDetails[index];
	}

	public void setStopDetails(StopDetails[] stopDetails) {
		this.stopDetails = stopDetails;
	}

	/**
	 * A date and time of a technical stop.
	 */
	public static class StopDetails extends ResponseElement {

		String dateQualifier = null;

		String date = null;

		String firstTime = null;

		String equipementType = null;

		String locationId = null;

		public StopDetails() {
		}

		/**
		 * Reached reflectively through buildArray; a null map keeps all five fields null. Dates
		 * and times are kept as the strings read, and nothing is parsed here.
		 */
		StopDetails(DataMap dataMap) {
			if (dataMap != null) {
				dateQualifier = dataMap.getString("dateQualifier");
				date = dataMap.getString("date");
				firstTime = dataMap.getString("firstTime");
				equipementType = dataMap.getString("equipementType");
				locationId = dataMap.getString("locationId");
			}
		}

		public String getDateQualifier() {
			return dateQualifier;
		}

		public void setDateQualifier(String dateQualifier) {
			this.dateQualifier = dateQualifier;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getFirstTime() {
			return firstTime;
		}

		public void setFirstTime(String firstTime) {
			this.firstTime = firstTime;
		}

		public String getEquipementType() {
			return equipementType;
		}

		public void setEquipementType(String equipementType) {
			this.equipementType = equipementType;
		}

		public String getLocationId() {
			return locationId;
		}

		public void setLocationId(String locationId) {
			this.locationId = locationId;
		}
	}
}
