/*
 * Holds the requirements of a service description, read from its "serviceRequirementsInfo"
 * sub-map.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The description of a service: its requirements.
 */
public class ServiceDescriptionInfo extends ResponseElement {

	ServiceRequirementsInfo serviceRequirementsInfo = null;

	ServiceDescriptionInfo(DataMap dataMap) {
		// dataMap must not be null here; the requirements are built only when their sub-map
		// exists, since their constructor reads the map directly.
		DataMap requirements = dataMap.getDataMap("serviceRequirementsInfo");
		if (requirements != null) {
			serviceRequirementsInfo = new ServiceRequirementsInfo(requirements);
		}
	}

	public ServiceRequirementsInfo getServiceRequirementsInfo() {
		return serviceRequirementsInfo;
	}
}
