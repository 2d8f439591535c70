package com.dalrotia.cdp.domain.constants;

/**
 * Float all common constants used by different components.
 * 
 * 
 */
public final class CommonConstants {

	/**
	 * Type of passenger. Adult.
	 */
	public static final String ADULT_TYPE = "ADT";

	/**
	 * Type of passenger. Youth.
	 */
	public static final String YOUTH_TYPE = "YTH";

	/**
	 * Type of passenger. Child.
	 */
	public static final String CHILD_TYPE = "CHD";

	/**
	 * Type of passenger. Senior. <b>Type defined in GDS PNR</b>
	 */
	public static final Object SENIOR_TYPE = "YCD";

	/**
	 * Type of passenger. Infant.
	 */
	public static final String INFANT_TYPE = "INF";

	/**
	 * GDS Marketing Partner.
	 */
	public static final String GDS_MP = "MP";

	/**
	 * GDS Specific Provider.
	 */
	public static final String GDS_SP = "SP";

	/**
	 * GDS Auto.
	 */
	public static final String GDS_AUTO = "AUTO";

	/**
	 * Recommendation type for TLA. <b>Type defined in GDS PNR</b>
	 */
	public static final String RECOM_TYPE_TLA = "L";

	/**
	 * Type defined in GDS PNR
	 */
	public static final String PNR_TYPE_TLA = "TLA";

	/**
	 * Constructor.
	 */
	private CommonConstants() {
		// Nothing to do here
	}

}
