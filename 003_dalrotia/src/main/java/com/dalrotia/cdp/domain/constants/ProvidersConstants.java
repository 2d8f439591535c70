package com.dalrotia.cdp.domain.constants;

/**
 * Centralize all providers constants used by different components.
 * 
 */
public final class ProvidersConstants {

	/**
	 * Providers constants for Marketing partner.
	 */
	public static final String PROVIDER_MP = "MP";

	/**
	 * Providers constants for CT provider Provider Code
	 */
	public static final String PROVIDER_CT = "CT";

	/**
	 * Providers constants for Ypsilon provider Provider Code
	 */
	public static final String PROVIDER_YP = "YP";

	/**
	 * Providers constants for J RES provider Provider Code
	 */
	public static final String PROVIDER_JRES = "TS";

	/**
	 * Providers constants for PATHEO provider Provider Code
	 */
	public static final String PROVIDER_PATHEO = "PT";

	/**
	 * Providers constants for LACA provider Provider Code
	 */
	public static final String PROVIDER_LACA = "LC";

	/**
	 * Providers constants for MC provider Provider Code
	 */
	public static final String PROVIDER_MP_CALENDAR = "MC";

	/**
	 * Provider session ID Key used For Ypsilon provider separately
	 */
	public static final String YPSILON_SESSIONID_KEY = "YpsilonSessionId";

	/**
	 * Provider session ID Key used For Comtec provider separately
	 */
	public static final String COMTEC_SESSIONID_KEY = "ComtecSessionId";

	/**
	 * Provider session ID Key used For Jres GDS provider
	 */
	public static final String JRES_SESSIONID_KEY = "JRESSessionId";

	/**
	 * Provider session PageTicket parameter Key used by Jres GDS provider
	 */
	public static final String JRES_PAGETICKET_KEY = "JRESPageTicket";

	// not instantiable
	private ProvidersConstants() {

	}

}
