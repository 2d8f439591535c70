package com.dalrotia.ocg.standard.business.mgdspricer;

/**
 * Contains parameters for strategies determination 
 */
public interface Parameters {

	/** Parameter for MGDS Single View strategy **/
	String SITE_MGDS_SV_STRATEGY = "SITE_XP_ALGORITHM";
	
	/** Parameter for processing order **/
	String SITE_MGDS_SV_PROCESS_ORDER = "SITE_XP_PROCESSING_ORDER";
	
	/** Parameter for backup strategy **/
	String SITE_MGDS_SV_BACKUP = "SITE_XP_BACKUP_ALGORITHM";
	
	/** Parameters for maximum pricings allowed for outbound in One Way context **/
	String SITE_MGDS_SV_OW_MAX_PRICINGS = "SITE_XP_OW_MAX_PRICINGS";
	
	/** Parameters for maximum pricings allowed for outbound in Round Trip context **/
	String SITE_MGDS_SV_RT_MAX_PRICINGS = "SITE_XP_RT_MAX_PRICINGS";
	
	/** Error code for an invalid configuration */
	public final static Integer INVALID_CONFIG= 66018;
	
	/** indicates if the Mgds Single View is allowed */
	public final static String SITE_ALLOW_MGDS_SV = "SITE_ALLOW_MGDS_SV";
	
	/** indicates the number max of flights shopped in Mgds Single View */
	public final static String SITE_MGDS_SV_MAX_FLIGHTS = "SITE_XP_MAX_FLIGHTS";
}
