/*
 * Turns every "freeBagAllowanceGrp" element into a FreeBagAllowanceGrp and, on completion, sets
 * the whole list, in read order, on the parent ServiceFeesGrp.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Reads "freeBagAllowanceGrp" into the free baggage allowances of the parent {@link ServiceFeesGrp}.
 */
public class FreeBagAllowanceGrpHandler extends DataMapElementHandler {

	public FreeBagAllowanceGrpHandler() {
		// The parent's response element must be a ServiceFeesGrp for the cast in complete to
		// succeed.
		super("freeBagAllowanceGrp");
	}

	protected void elementRead(DataMap map) {
		m_list.add(new FreeBagAllowanceGrp(map));
	}

	/** Sets the free baggage allowances read on the parent group of service fees. */
	public void complete() {
		((ServiceFeesGrp) m_father.responseElement()).setFreeBagAllowanceGrp((FreeBagAllowanceGrp[]) m_list.toArray(new FreeBagAllowanceGrp[m_list.size()]));
	}
}
