/*
 * Holds the classification and group strings of a service's requirements. The constructor reads a
 * map that must not be null; ServiceDescriptionInfo calls it only after checking its sub-map.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The classification and group of a service.
 */
public class ServiceRequirementsInfo extends ResponseElement {

	String serviceClassification = null;

	String serviceGroup = null;

	ServiceRequirementsInfo(DataMap dataMap) {
		serviceClassification = dataMap.getString("serviceClassification");
		serviceGroup = dataMap.getString("serviceGroup");
	}

	public String getServiceClassification() {
		return serviceClassification;
	}

	public String getServiceGroup() {
		return serviceGroup;
	}
}
