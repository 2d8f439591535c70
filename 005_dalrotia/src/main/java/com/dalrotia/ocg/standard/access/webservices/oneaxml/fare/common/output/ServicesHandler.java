/*
 * Collects one Services object for each services map read by the parent DataMapElementHandler. On
 * complete it sets them, in read order, as an array on the FamilyInformation below on the stack.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Reads the "services" of a fare family and sets them on the parent {@link FamilyInformation}.
 */
public class ServicesHandler extends DataMapElementHandler {

	public ServicesHandler() {
		super("services");
	}

	protected void elementRead(DataMap map) {
		m_list.add(new Services(map));
	}

	/** Sets the services read on the parent fare family. */
	public void complete() {
		((FamilyInformation) m_father.responseElement()).setServices((Services[]) m_list.toArray(new Services[m_list.size()]));
	}
}
