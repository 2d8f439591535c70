package com.dalrotia.ocg.standard.business.common.airlinefee;

/**
 * Global names of parameters for airline fees
 */
@SuppressWarnings("PMD.DataclassShouldBeImmutable")
public class AirlineFeeParameters
{
	/*
	 --
	 -- Configuration of Airline fees feature 
	 --
	 */
	/** booleen true to activate feature AirlineFees */
	public static final String		SITE_OB_FEES_ENABLED							= "SITE_OB_FEES_ENABLED";
	// Legacy Rofi management
	/** true to activate the display and the management of Airline fees */
	public static final String		SITE_OB_FEE_ACTIVATION							= "SITE_OB_FEE_ACTIVATION";
	/** Exemption of OB fee at simultaneous booking: -EVENTS invoked by COFR
	 *  true --> we exempt OBFee codes provided by SITE_LIST_OB_FEE_CODE_TO_EXEMPT
	 *  false --> we exempt OBFee codes not provided by SITE_LIST_OB_FEE_CODE_TO_INCLUDE */
	public static final String		SITE_OB_FEE_FAR_EX_OPT							= "SITE_OB_FEE_FAR_EX_OPT";
	/** Sites codes to exempt */
	public static final String		SITE_LIST_OB_FEE_CODE_TO_EXEMPT					= "SITE_LIST_OB_FEE_CODE_TO_EXEMPT";
	/** Sites codes to include
	 *   Used only if SITE_OB_FEE_FAR_EX_OPT is set to true */
	public static final String		SITE_LIST_OB_FEE_CODE_TO_INCLUDE				= "SITE_LIST_OB_FEE_CODE_TO_INCLUDE";
	/** To indicate if OB fees must be applied/displayed only when TST must be defined (controled by -FAR) */
	public static final String		SITE_SD_OBFCA_FROM_FAR							= "SITE_SD_OBFCA_FROM_FAR";
	/**
	 Property used to indicate if OB fees must be applied at following operations: availability request and detailed pre-booking (Fare)
	 --  Values used for C_AGREED_VALUE:
	 --      - Any integer to define maximal number of segments to check, from first segment
	 --      - 0 --> no filtering
	 --      - -1 --> All the flight segments must be valid
	 --  Default value: 1 */
	public static final String		SITE_FP_OBFCA_FROM_AVAIL						= "SITE_FP_OBFCA_FROM_AVAIL";
	/** true: to activate the display of the preliminary screen allowing to select the OB Fee applicable */
	public static final String		SITE_DISP_OBFCA_WARNING							= "SITE_DISP_OBFCA_WARNING";
	/** true: exempted option is enabled  */
	public static final String		OBFEE_EXEMPT_ENABLED							= "SITE_OBFEE_EXEMPT_ENABLED";
	/** true : to reprice OB Fees (like flexi-fare) during rebooking process */
	public static final String		REPRICE_AIRLINE_FEES							= "SITE_REPRICE_AIRLINE_FEES";
	/**
	 * Like the other keys here, the constant holds the stored parameter name. Lookups go by this
	 * string, so the string must match the stored parameter exactly; the constant name may differ.
	 */
	public static final String		RBK_REAPPLY_RFEES								= "SITE_RBK_REAPPLY_RFEES";
	/** mode Optional Booking Fee which contain multiple values separated by '|'
  	 * possible values:
  	 *  MGDS = fees based on tickets issuance with '1A' value for parameter GDS (multi-GDS non compliant)
  	 *  GENERIC = fees based on tickets issuance, still included in multi-GDS architecture
  	 *  STANDALONE = fees based on tickets issuance, not included in multi-GDS architecture */
	public static final String		OB_FEE_MODE										= "SITE_OB_FEE_MODE";
	/** Airline fee code to apply at pre-booking step */
	public static final String		FORCE_OBFEE_PREBOOK								= "SITE_FORCE_OBFEE_PREBOOK";
	/** Possible value to indicate that OB fee will be never send by the host during pre-booking step */
	public static final String		OBFEE_PREBOOK_NONE								= "NONE";
	/** Contains the name of OB Fee mode for MGDS compliance */
	public static final String		OB_FEE_MODE_MGDS								= "MGDS";
	/** Contains the name of OB Fee mode for generic compliance (no need of GDS system init) */
	public static final String		OB_FEE_MODE_GENERIC								= "GENERIC";
	/** Contains the name of the OB Fee mode for standalone compliance */
	public static final String		OB_FEE_MODE_STANDALONE							= "STANDALONE";

	/** Office id of the site */
	public static final String		OFFICE_ID										= "SITE_OFFICE_ID";

	/**
	 * Most stored names carry a SITE_ prefix that the constant name drops, so search by the string
	 * when tracing a setting.
	 */
	public static final String		USE_TKT_SERVICE_FEE								= "SITE_USE_TKT_SERVICE_FEE";

	/** Activation of tickets fees feature to reprice airline fee at booking level   DEFAULT or CITP (to support CITP)*/
	public static final String		TKT_FEES_ACTIVATION								= "SITE_TKT_FEES_ACTIVATION";
	/** Activation of CITP commands (PL-, FA-) at booking level (PLP)  TRUE or FALSE*/
	public static final String		SITE_ALLOW_CITP_COMMANDS						= "SITE_ALLOW_CITP_COMMANDS";
	/** list of OB Fee codes supported by the site */
	public static final String		SITE_LIST_SUPPORTED_OB_FEE						= "SITE_LIST_SUPPORTED_OB_FEE";
	/** Eligible OB Fee codes must be used to do this */
	public static final String		NO_SL_ELIGIBLE_OB_FEES							= "NO_SL_ELIGIBLE_OB_FEES";
	// ---
	// ---Fee management
	// ---
	// Site list of flows for which the management of OBFee is requested
	public static final String		OB_FEE_STL_FLOWS								= "SITE_OBFEE_STL_FLOWS";
	/** list of flows */
	public static final String		FLOW_ALL										= "ALL";
	/**
	 * Flow names that may appear in the OB_FEE_STL_FLOWS site list. They are matched as strings,
	 * so a new flow needs its exact stored spelling here.
	 */
	public static final String		FLOW_BOOK										= "BOOK";
	public static final String		FLOW_REBOOK										= "REBOOK";
	public static final String		FLOW_REBOOK_OH									= "REBOOKOH";
	/**
	 * OHCONF and REBOOKOH are single tokens with no separator.
	 */
	public static final String		FLOW_OHCONF										= "OHCONF";

	/** booleen true to activate the management of credit cards fee by this jar */
	public static final String		USE_CC_FEE_REC_CACHE							= "SITE_USE_CC_FEE_REC_CACHE";

	/** indicate if warning is shown when passenger is transfered in negociated with no OBFee (GDS can not repricing passenger and list in negociated => do not have OBFee Value)*/
	public static final String		DISP_WARNING_OBFEE								= "SITE_DISP_WARNING_OBFEE";
}
