/*
 * Turns each serviceCoverageInfoGrp map read by the parent DataMapElementHandler into a
 * ServiceCoverageInfoGrp, collected in m_list. complete hands the array, in read order, to the
 * ServiceFeesGrp that the handler below on the stack returns.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Reads "serviceCoverageInfoGrp" into the service coverages of the parent {@link ServiceFeesGrp}.
 */
public class ServiceCoverageInfoGrpHandler extends DataMapElementHandler {

	public ServiceCoverageInfoGrpHandler() {
		super("serviceCoverageInfoGrp");
	}

	protected void elementRead(DataMap map) {
		m_list.add(new ServiceCoverageInfoGrp(map));
	}

	/** Sets the service coverages read on the parent group of service fees. */
	public void complete() {
		((ServiceFeesGrp) m_father.responseElement()).setServiceCoverageInfoGrp((ServiceCoverageInfoGrp[]) m_list.toArray(new ServiceCoverageInfoGrp[m_list.size()]));
	}
}
