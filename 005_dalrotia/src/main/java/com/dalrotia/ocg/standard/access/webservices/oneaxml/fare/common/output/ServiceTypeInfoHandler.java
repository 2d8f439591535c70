/*
 * Builds a ServiceTypeInfo from each serviceTypeInfo map read by the parent DataMapElementHandler.
 * On complete it sets that object on the ServiceFeesGrp below on the stack, so with several maps
 * the last one wins, and with none null is set.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Reads "serviceTypeInfo" into the service type of the parent {@link ServiceFeesGrp}.
 */
public class ServiceTypeInfoHandler extends DataMapElementHandler {

	private ServiceFeesGrp.ServiceTypeInfo m_read = null;

	public ServiceTypeInfoHandler() {
		super("serviceTypeInfo");
	}

	protected void elementRead(DataMap map) {
		m_read = new ServiceFeesGrp.ServiceTypeInfo(map);
	}

	/** Sets the service type read on the parent group of service fees. */
	public void complete() {
		((ServiceFeesGrp) m_father.responseElement()).setServiceTypeInfo(m_read);
	}
}
