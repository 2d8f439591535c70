package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * Mini rules service response interface 
 *
 */
public interface MiniRulesServiceResponse extends ServiceResponse {
	
	/**
	 * Get mini rules service output
	 * @return mini rules service output
	 */
	public MiniRulesOutput getMiniRulesOutput();
}
