package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.interfaces.insurance.retrieveinsurance.RetrieveInsuranceResponse;

/**
 * @see RetrieveInsuranceResponse
 */
public interface PNRRetrieveInsuranceResponse  extends RetrieveInsuranceResponse {
	

	/**
	 * Attribute s1 of the associated NewInsuraceSegmentResponse<BR>
	 * @return Attribute s1 of the associated NewInsuraceSegmentResponse
	 */
	public String getSegmentTattoo();
	
}
