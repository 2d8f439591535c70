/*
 * Turns each serviceDetailsGrp map read by the parent DataMapElementHandler into a
 * ServiceDetailsGrp in m_list. complete sets the array, in read order, on the ServiceFeesGrp below
 * on the stack.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Reads "serviceDetailsGrp" into the service details of the parent {@link ServiceFeesGrp}.
 */
public class ServiceDetailsGrpHandler extends DataMapElementHandler {

	public ServiceDetailsGrpHandler() {
		super("serviceDetailsGrp");
	}

	protected void elementRead(DataMap map) {
		m_list.add(new ServiceDetailsGrp(map));
	}

	/** Sets the service details read on the parent group of service fees. */
	public void complete() {
		((ServiceFeesGrp) m_father.responseElement()).setServiceDetailsGrp((ServiceDetailsGrp[]) m_list.toArray(new ServiceDetailsGrp[m_list.size()]));
	}
}
