package com.dalrotia.ocg.standard.business.tripplan.helper.trip;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICodeNameHelper;

/**
 * Code and name come from ICodeNameHelper. This adds a detail text and a Boolean chargeable flag
 * that can be null.
 */
public interface ITripReasonHelper extends ICodeNameHelper {
	/**
	 * Get the technical code of the reason
	 */
	@Override
	public String getCode();
	
	/**
	 * Get the name of the reason
	 */
	@Override
	public String getName();
	
	/**
	 * Get the detail of the reason
	 */
	public String getDetail();

	/**
	 * Get the isChargeable boolean
	 * This boolean indicates if the trip reason chosen by the user allows
	 * to book out of policy
	 */
	public Boolean getIsChargeable();

}
