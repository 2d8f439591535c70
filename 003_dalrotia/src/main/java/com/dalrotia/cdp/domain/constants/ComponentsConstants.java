package com.dalrotia.cdp.domain.constants;

/**
 * Class used to float all components name used by different components.
 * 
 */
public final class ComponentsConstants {

	/**
	 * PNR COMPONENT.
	 */
	public static final String PNR = "PNR";

	/**
	 * VISTA_COMMON COMPONENT.
	 */
	public static final String VISTA_COMMON = "VSC";
	
	/**
	 * CommonServices COMPONENT.
	 */
	public static final String COMMON_SERVICES = "CSV";

	/**
	 * AirFare COMPONENT.
	 */
	public static final String AIRFARE = "AFA";

	/**
	 * AllFares COMPONENT.
	 */
	public static final String ALLFARES = "ALS";
	
	/**
	 * Airavailability COMPONENT.
	 */
	public static final String AIRAVAILABILITY = "AVL";

	/**
	 * RFD COMPONENT.
	 */
	public static final String REFUND = "RFD";

	/**
	 * SFE COMPONENT.
	 */
	public static final String SERVICEFEE = "SFE";

	/**
	 * VISTA COMPONENT.
	 */
	public static final String VISTA = "VISTA";

	/**
	 * TICKETCHANGER COMPONENT.
	 */
	public static final String TICKETCHANGER = "TKTCHG";

	/**
	 * AIRFEATURES COMPONENT.
	 */
	public static final String AIRFEATURES = "AFE";
	
	/**
	 * TICKETING COMPONENT.
	 */
	public static final String TICKETING = "TKT";
	
	/**
	 * Constructor.
	 */
	private ComponentsConstants() {
		// Nothing to do here
	}
}
