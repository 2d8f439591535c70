/*
 * Collects a FeeComponent for each element read and, on completion, stores them as an array on the
 * parent's functional response.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Reads the fees of the reply; subclasses name the element. The fees are set on the functional
 * response.
 */
public class FeeComponentHandler extends DataMapElementHandler {

	public FeeComponentHandler() {
		// No tag is passed here, so the element name must be set elsewhere before reading.
		super(null);
	}

	protected void elementRead(DataMap map) {
		m_list.add(new FeeComponent(map));
	}

	/** Sets the fees read on the functional response. */
	public void complete() {
		((AbstractFunctionalResponse) m_father.responseElement()).setFeeDetails((FeeComponent[]) m_list.toArray(new FeeComponent[m_list.size()]));
	}
}
