package com.dalrotia.cdp.services.ejb.pnr;

import com.dalrotia.cdp.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.cdp.framework.servicelocator.ServiceLocatorFactory;

/**
 * Factory giving access to the PNR EJB
 */
public final class PNRServicesFactory {

	/**
	 * Constructor for PNRServicesFactory
	 */
	private PNRServicesFactory() {
	}
	
	/**
	 * Look up the PNR EJB through the service locator
	 * @return the PNR remote interface instance.
	 * @throws ServiceLocatorException - thrown if there are any problems.
	 */
	public static PNR getPNR() throws ServiceLocatorException {
		// The locator's result is cast straight to PNR; any other type makes this throw
		// ClassCastException rather than ServiceLocatorException.
		return (PNR) ServiceLocatorFactory.getInstance().getEJB(PNRHome.JNDI_NAME);
	}
}
