/*
 * Holds the item number of a service coverage and its coverage groups, each level built from its
 * own DataMap by constructors that leave their fields null when given a null map.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The coverage of a service: its item number and the travellers and flights covered.
 */
public class ServiceCoverageInfoGrp extends ResponseElement {

	ItemNumberInfo itemNumberInfo = null;

	ServiceCovInfoGrp[] serviceCovInfoGrp = null;

	ServiceCoverageInfoGrp(DataMap dataMap) {
		if (dataMap != null) {
			// An ItemNumberInfo is created even for a null sub-map, and its itemNumber then stays
			// null.
			itemNumberInfo = new ItemNumberInfo(dataMap.getDataMap("itemNumberInfo"));
			serviceCovInfoGrp = (ServiceCovInfoGrp[]) buildArray(dataMap, "serviceCovInfoGrp", ServiceCovInfoGrp.class);
		}
	}

	public ItemNumberInfo getItemNumberInfo() {
		return itemNumberInfo;
	}

	public ServiceCovInfoGrp[] getServiceCovInfoGrp() {
		return serviceCovInfoGrp;
	}

	public ServiceCovInfoGrp getServiceCovInfoGrpAtIndex(int index) {
		return serviceCovInfoGrp[index];
	}

	/**
	 * The item number of a coverage.
	 */
	public static class ItemNumberInfo extends ResponseElement {

		ItemNumber itemNumber = null;

		ItemNumberInfo(DataMap dataMap) {
			if (dataMap != null) {
				itemNumber = new ItemNumber(dataMap.getDataMap("itemNumber"));
			}
		}

		public ItemNumber getItemNumber() {
			return itemNumber;
		}
	}

	/**
	 * An item number.
	 */
	public static class ItemNumber extends ResponseElement {

		String number = null;

		ItemNumber(DataMap dataMap) {
			if (dataMap != null) {
				number = dataMap.getString("number");
			}
		}

		/**
		 * Returns the string read from the "number" key.
		 */
		public String getItemNumber() {
			return number;
		}
	}
}
