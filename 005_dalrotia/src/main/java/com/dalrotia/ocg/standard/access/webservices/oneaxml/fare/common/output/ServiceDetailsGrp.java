/*
 * Holds the details of one service: an option with its sub type, and a fee description with item
 * number, requirements and commercial name, built level by level from nested DataMaps. An object
 * one level down is created even for a null sub-map and then keeps null fields.
 * serviceDescriptionInfo differs: it stays null without its sub-map.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The details of a service: its option and its description.
 */
public class ServiceDetailsGrp extends ResponseElement {

	ServiceOptionInfo serviceOptionInfo = null;

	FeeDescriptionGrp feeDescriptionGrp = null;

	ServiceDetailsGrp(DataMap dataMap) {
		if (dataMap != null) {
			// Example: for a map without "serviceOptionInfo", getServiceOptionInfo() still returns
			// an object, but its getDataTypeInformation() is null.
			serviceOptionInfo = new ServiceOptionInfo(dataMap.getDataMap("serviceOptionInfo"));
			feeDescriptionGrp = new FeeDescriptionGrp(dataMap.getDataMap("feeDescriptionGrp"));
		}
	}

	public ServiceOptionInfo getServiceOptionInfo() {
		return serviceOptionInfo;
	}

	public FeeDescriptionGrp getFeeDescriptionGrp() {
		return feeDescriptionGrp;
	}

	/**
	 * The option of a service.
	 */
	public static class ServiceOptionInfo extends ResponseElement {

		DataTypeInformation dataTypeInformation = null;

		/**
		 * Package-private; only the enclosing group builds it, and a null map leaves
		 * dataTypeInformation null.
		 */
		ServiceOptionInfo(DataMap dataMap) {
			if (dataMap != null) {
				dataTypeInformation = new DataTypeInformation(dataMap.getDataMap("dataTypeInformation"));
			}
		}

		public DataTypeInformation getDataTypeInformation() {
			return dataTypeInformation;
		}
	}

	/**
	 * The sub type of a service option.
	 */
	public static class DataTypeInformation extends ResponseElement {

		String subType = null;

		DataTypeInformation(DataMap dataMap) {
			if (dataMap != null) {
				subType = dataMap.getString("subType");
			}
		}

		public String getSubType() {
			return subType;
		}
	}

	/**
	 * The description of a service: item number, requirements and commercial name.
	 */
	public static class FeeDescriptionGrp extends ResponseElement {

		/**
		 * This is the ItemNumberInfo nested in FreeBagAllowanceGrp, a different type from the one
		 * nested in ServiceCoverageInfoGrp.
		 */
		FreeBagAllowanceGrp.ItemNumberInfo itemNumberInfo = null;

		ServiceDescriptionInfo serviceDescriptionInfo = null;

		CommercialName commercialName = null;

		FeeDescriptionGrp(DataMap dataMap) {
			if (dataMap != null) {
				itemNumberInfo = new FreeBagAllowanceGrp.ItemNumberInfo(dataMap.getDataMap("itemNumberInfo"));
				DataMap description = dataMap.getDataMap("serviceDescriptionInfo");
				// Checked here because ServiceDescriptionInfo reads its map without a null check.
				if (description != null) {
					serviceDescriptionInfo = new ServiceDescriptionInfo(description);
				}
				// Created even for a null sub-map, leaving both of its fields null.
				commercialName = new CommercialName(dataMap.getDataMap("commercialName"));
			}
		}

		public FreeBagAllowanceGrp.ItemNumberInfo getItemNumberInfo() {
			return itemNumberInfo;
		}

		public ServiceDescriptionInfo getServiceDescriptionInfo() {
			return serviceDescriptionInfo;
		}

		public CommercialName getCommercialName() {
			return commercialName;
		}
	}

	/**
	 * The commercial name of a service.
	 */
	public static class CommercialName extends ResponseElement {

		InteractiveMessage.FreeTextQualification freeTextQualification = null;

		String freeText = null;

		CommercialName(DataMap dataMap) {
			if (dataMap != null) {
				// Created whenever this map is given, even if its "freeTextQualification" sub-map
				// is null.
				freeTextQualification = new InteractiveMessage.FreeTextQualification(dataMap.getDataMap("freeTextQualification"));
				freeText = dataMap.getString("freeText");
			}
		}

		public InteractiveMessage.FreeTextQualification getFreeTextQualification() {
			return freeTextQualification;
		}

		public String getFreeText() {
			return freeText;
		}
	}
}
