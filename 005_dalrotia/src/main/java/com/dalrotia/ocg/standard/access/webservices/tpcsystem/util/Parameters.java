package com.dalrotia.ocg.standard.access.webservices.tpcsystem.util;

/**
 * Interface describing parameters used by this part of the application
 */
public interface Parameters{

	/**
	 * Each constant's value is identical to its name, so a rename must change both the name and
	 * the text.
	 */
	public static final String SITE_TPTPC_SYSTEM_SI_URL = "SITE_TPTPC_SYSTEM_SI_URL";
	
	public static final String SITE_TPCSYSTEM_API_SOTIMEOUT = "SITE_TPCSYSTEM_API_SOTIMEOUT";
	
	public static final String SITE_TPCSYSTEM_API_CNXTIMEOUT = "SITE_TPCSYSTEM_API_CNXTIMEOUT";
	
}
