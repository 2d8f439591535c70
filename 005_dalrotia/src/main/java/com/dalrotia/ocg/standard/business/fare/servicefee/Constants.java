package com.dalrotia.ocg.standard.business.fare.servicefee;

/**
 * This interface represents the constants relative to service fee
 *  
 */
public interface Constants extends com.dalrotia.ocg.standard.business.fare.Constants{

	/** the key used to retrieve the global list name for service fee (if any) */
	String SITE_SERVICE_FEE_GL = "SITE_SERVICE_FEE";
	
	/** the key used to check if service fee is allowed for a site */
	String ALLOW_SERVICE_FEE = "SITE_ALLOW_SERVICE_FEE";
	
	/** the key used to check service fee mode for a site */
	String SERVICE_FEE_MODE = "SITE_SERVICE_FEE_MODE";
	
	/** The AIR mode value */
	String AIR_MODE = "AIR";
	
	/** The per passenger service fee mode */
	int PAX_SERVICE_FEE = 0;
	
	/** The per PNR service fee mode */
	int PNR_SERVICE_FEE = 1;
	
}
