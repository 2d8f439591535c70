/*
 * Holds one group of service fees, filled in one of two ways. The package-private DataMap
 * constructor builds every part from nested maps and buildArray. The public no-argument
 * constructor leaves all fields null for the handlers: ServiceTypeInfoHandler,
 * ServiceCoverageInfoGrpHandler and ServiceDetailsGrpHandler each set their result through a
 * setter on the ServiceFeesGrp their parent handler returns. The getters return the held arrays
 * themselves.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A group of service fees of the reply: the service type, its coverage, its details and the free
 * baggage allowances.
 */
public class ServiceFeesGrp extends ResponseElement {

	ServiceTypeInfo serviceTypeInfo = null;

	/**
	 * From a DataMap this stays null when the list is missing, empty or fails to build; through
	 * the handler it is set to an array that may be empty.
	 */
	ServiceCoverageInfoGrp[] serviceCoverageInfoGrp = null;

	String globalMessageMarker = null;

	ServiceDetailsGrp[] serviceDetailsGrp = null;

	FreeBagAllowanceGrp[] freeBagAllowanceGrp = null;

	public ServiceFeesGrp() {
	}

	ServiceFeesGrp(DataMap dataMap) {
		if (dataMap != null) {
			// Created even for a null sub-map, leaving carrierFeeDetails null.
			serviceTypeInfo = new ServiceTypeInfo(dataMap.getDataMap("serviceTypeInfo"));
			serviceCoverageInfoGrp = (ServiceCoverageInfoGrp[]) buildArray(dataMap, "serviceCoverageInfoGrp", ServiceCoverageInfoGrp.class);
			globalMessageMarker = dataMap.getString("globalMessageMarker");
			serviceDetailsGrp = (ServiceDetailsGrp[]) buildArray(dataMap, "serviceDetailsGrp", ServiceDetailsGrp.class);
			freeBagAllowanceGrp = (FreeBagAllowanceGrp[]) buildArray(dataMap, "freeBagAllowanceGrp", FreeBagAllowanceGrp.class);
		}
	}

	public ServiceTypeInfo getServiceTypeInfo() {
		return serviceTypeInfo;
	}

	public void setServiceTypeInfo(ServiceTypeInfo serviceTypeInfo) {
		this.serviceTypeInfo = serviceTypeInfo;
	}

	public ServiceCoverageInfoGrp[] getServiceCoverageInfoGrp() {
		return serviceCoverageInfoGrp;
	}

	public ServiceCoverageInfoGrp getServiceCoverageInfoGrpAtIndex(int index) {
		// index must be below the length of the held array.
		return serviceCoverageInfoGrp[index];
	}

	public void setServiceCoverageInfoGrp(ServiceCoverageInfoGrp[] serviceCoverageInfoGrp) {
		this.serviceCoverageInfoGrp = serviceCoverageInfoGrp;
	}

	public String getGlobalMessageMarker() {
		return globalMessageMarker;
	}

	public void setGlobalMessageMarker(String globalMessageMarker) {
		this.globalMessageMarker = globalMessageMarker;
	}

	public ServiceDetailsGrp[] getServiceDetailsGrp() {
		return serviceDetailsGrp;
	}

	public void setServiceDetailsGrp(ServiceDetailsGrp[] serviceDetailsGrp) {
		this.serviceDetailsGrp = serviceDetailsGrp;
	}

	public FreeBagAllowanceGrp[] getFreeBagAllowanceGrp() {
		return freeBagAllowanceGrp;
	}

	public FreeBagAllowanceGrp getFreeBagAllowanceGrpAtIndex(int index) {
		return freeBagAllowanceGrp[index];
	}

	public void setFreeBagAllowanceGrp(FreeBagAllowanceGrp[] freeBagAllowanceGrp) {
		this.freeBagAllowanceGrp = freeBagAllowanceGrp;
	}

	/**
	 * The type of the services of the group.
	 */
	public static class ServiceTypeInfo extends ResponseElement {

		CarrierFeeDetails carrierFeeDetails = null;

		/**
		 * Package-private, so ServiceTypeInfoHandler, in the same package, can build it from the
		 * map it reads.
		 */
		ServiceTypeInfo(DataMap dataMap) {
			if (dataMap != null) {
				// Created even for a null sub-map, leaving type null.
				carrierFeeDetails = new CarrierFeeDetails(dataMap.getDataMap("carrierFeeDetails"));
			}
		}

		public CarrierFeeDetails getCarrierFeeDetails() {
			return carrierFeeDetails;
		}
	}

	/**
	 * The type of a carrier fee.
	 */
	public static class CarrierFeeDetails extends ResponseElement {

		String type = null;

		CarrierFeeDetails(DataMap dataMap) {
			if (dataMap != null) {
				type = dataMap.getString("type");
			}
		}

		public String getType() {
			return type;
		}
	}
}
