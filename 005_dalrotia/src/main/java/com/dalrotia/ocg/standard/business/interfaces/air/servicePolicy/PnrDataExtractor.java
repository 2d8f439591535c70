package com.dalrotia.ocg.standard.business.interfaces.air.servicePolicy;

import com.dalrotia.jcp.services.interfaces.policy.PnrDataInput;

import java.util.List;

/**
 * Extracts from a business output the PNR data that a service policy check reads.
 */
public interface PnrDataExtractor {

	/**
	 * @return the PNR data, one per PNR of the output
	 */
	public List<PnrDataInput> getListPnrDataInput();
}
