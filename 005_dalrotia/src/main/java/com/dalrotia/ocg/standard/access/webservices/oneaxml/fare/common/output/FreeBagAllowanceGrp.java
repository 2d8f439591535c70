/*
 * Models a free baggage allowance as nested objects that mirror the DataMap. The group holds an
 * allowance info, which wraps the baggage details with quantity, code and unit. It also holds an
 * item number info, which wraps the item's number and type. Every constructor accepts a null map
 * and then leaves its fields null.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A free baggage allowance and its item number.
 */
public class FreeBagAllowanceGrp extends ResponseElement {

	FreeBagAllowanceInfo freeBagAllowanceInfo = null;

	ItemNumberInfo itemNumberInfo = null;

	FreeBagAllowanceGrp(DataMap dataMap) {
		if (dataMap != null) {
			// With a group map, both infos always exist, even if their keys are missing; only
			// their inner details can then be null.
			freeBagAllowanceInfo = new FreeBagAllowanceInfo(dataMap.getDataMap("freeBagAllowanceInfo"));
			itemNumberInfo = new ItemNumberInfo(dataMap.getDataMap("itemNumberInfo"));
		}
	}

	public FreeBagAllowanceInfo getFreeBagAllowanceInfo() {
		return freeBagAllowanceInfo;
	}

	public ItemNumberInfo getItemNumberInfo() {
		return itemNumberInfo;
	}

	/**
	 * The allowance.
	 */
	public static class FreeBagAllowanceInfo extends ResponseElement {

		BaggageDetails baggageDetails = null;

		/**
		 * When this map is null, baggageDetails stays null, so callers walking down the chain must
		 * check each level.
		 */
		FreeBagAllowanceInfo(DataMap dataMap) {
			if (dataMap != null) {
				baggageDetails = new BaggageDetails(dataMap.getDataMap("baggageDetails"));
			}
		}

		public BaggageDetails getBaggageDetails() {
			return baggageDetails;
		}
	}

	/**
	 * The allowed quantity, its code and unit.
	 */
	public static class BaggageDetails extends ResponseElement {

		String freeAllowance = null;

		String quantityCode = null;

		String unitQualifier = null;

		BaggageDetails(DataMap dataMap) {
			if (dataMap != null) {
				// All three values are kept as strings; nothing here converts the allowance to a
				// number.
				freeAllowance = dataMap.getString("freeAllowance");
				quantityCode = dataMap.getString("quantityCode");
				unitQualifier = dataMap.getString("unitQualifier");
			}
		}

		public String getFreeAllowance() {
			return freeAllowance;
		}

		public String getQuantityCode() {
			return quantityCode;
		}

		public String getUnitQualifier() {
			return unitQualifier;
		}
	}

	/**
	 * An item number and its type.
	 */
	public static class ItemNumberInfo extends ResponseElement {

		ItemNumberDetails itemNumberDetails = null;

		/**
		 * As with the allowance info, a null map leaves itemNumberDetails null.
		 */
		ItemNumberInfo(DataMap dataMap) {
			if (dataMap != null) {
				itemNumberDetails = new ItemNumberDetails(dataMap.getDataMap("itemNumberDetails"));
			}
		}

		public ItemNumberDetails getItemNumberDetails() {
			return itemNumberDetails;
		}
	}

	/**
	 * The number and type of an item.
	 */
	public static class ItemNumberDetails extends ResponseElement {

		String number = null;

		String type = null;

		ItemNumberDetails(DataMap dataMap) {
			if (dataMap != null) {
				// Number and type are read as strings from the keys of the same name.
				number = dataMap.getString("number");
				type = dataMap.getString("type");
			}
		}

		public String getNumber() {
			return number;
		}

		public String getType() {
			return type;
		}
	}
}
