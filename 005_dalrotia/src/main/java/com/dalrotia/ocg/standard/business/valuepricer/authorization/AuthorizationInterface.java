package com.dalrotia.ocg.standard.business.valuepricer.authorization;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;

/**
 * This interface checks if a particular site is allowed to use value pricer.
 */
public interface AuthorizationInterface {
	/**
	 * Process specific checks and returns TRUE if there is no restriction on VP search 
	 * @throws FareBaseException
	 * @return true if authorized and false otherwise
	 */
	public boolean process() throws FareBaseException;
}
