/*
 * Supplies Galileo settings to MgdsBackend as fixed private constants, one getter per value. The
 * parent's createVerbHandlerConfigurationDataMap calls these getters to fill its map. The office
 * ID is the exception, because it comes from the constructor rather than a constant.
 * SITE_OFFICE_ID is public, but getOfficeID never reads it.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util.mgds;

public class MgdsBackend_Galileo extends MgdsBackend{
	
	/** HOST */
	private static final String SITE_PASS_XX_SERVER                 = "galileo-host.example";
	private static final String SITE_PASS_XX_SERVER_PORT            = "8800";

	/** DETAILS */
	private static final String SITE_PASS_PROVIDER                  = "Galileo";
	private static final String SITE_PASS_USER_ID                   = "gdsUser";
	private static final String SITE_PASS_GROUP_ID                  = "1A";
	private static final String SITE_PASS_PROVIDER_CFG              = "Galileo";
	private static final String SITE_PASS_PROVIDER_GID              = "71ZG";
	public static final String SITE_OFFICE_ID                      = "71ZG";
	private static final String SITE_PASS_GDS                       = "1G";
	private static final String SITE_PASS_XX_TRACE                  = "Yes";
	private static final String SITE_PASS_XX_TRACE_NAME             = "XATLXATL";
	private static final String SITE_PASS_CON_TIMEOUT_SEC           = "100";
	private static final String SITE_PASS_PROVIDER_PWD              = "<PASSWORD>";
	private static final String SITE_PASS_PWD                       = "<PASSWORD>";
	/**
	 * Boolean wrapper constants match the parent's Boolean return types, so no boxing happens on
	 * return.
	 */
	private static final Boolean SITE_PASS_XX_STATELESS				= Boolean.FALSE;
	
	/** VERB */
	private static final Boolean SITE_PASS_JAVA_CLIENT                 = Boolean.TRUE;
	
	//the office ID needed by this backend could be affected to a specific value, default value is null (no information needed)
	private String m_officeID = null;
	
	/**
	 * The value given here is what the map stores under SITE_OFFICE_ID; passing null stores null
	 * there.
	 */
	public MgdsBackend_Galileo(String officeID){
		m_officeID = officeID;
	}
	/**
	 * A fixed name returned to callers that need the verb handler type; nothing in this class
	 * reads it.
	 */
	public String getVerbHandlerType() {
		return ("GalileoVerbHandler"); 
	}
		
	/**
	 * The parent's map takes its SITE_PASS_PROVIDER_PWD entry from this getter.
	 */
	public String getSSitePassProviderPWD(){
		return(SITE_PASS_PROVIDER_PWD);
	}
	
	public String getOfficeID() {
		return m_officeID;
	}
	public String getPassXXServer(){
		return SITE_PASS_XX_SERVER;
	}
	/**
	 * Returns the map key for the server entry; the port key on the lines below follows the same
	 * 1G naming.
	 */
	public String getPassXXServerTag(){
		return("SITE_PASS_1G_SERVER");
	}
	public String getPassXXServerPort(){
		return SITE_PASS_XX_SERVER_PORT;
	}
	public String getPassXXServerPortTag(){
		return("SITE_PASS_1G_SERVER_PORT");
	}
	/**
	 * The string "100", the same default GalileoBackend carries.
	 */
	public String getPassConnectionTimeOut() {
		return SITE_PASS_CON_TIMEOUT_SEC;
	}
	public String getPassGDS() {
		return SITE_PASS_GDS;
	}
	public String getPassGroupID() {
		return SITE_PASS_GROUP_ID;
	}
	public String getPassPWD() {
		return SITE_PASS_PWD;
	}
	public String getPassProvider() {
		return SITE_PASS_PROVIDER;
	}
	public String getPassProviderCFG() {
		return SITE_PASS_PROVIDER_CFG;
	}
	public String getPassProviderGID() {
		return SITE_PASS_PROVIDER_GID;
	}
	public String getPassUserID() {
		return SITE_PASS_USER_ID;
	}
	public String getPassXXTrace() {
		return SITE_PASS_XX_TRACE;
	}

	/**
	 * The parent does not put this value into its configuration map, so only direct callers see
	 * it.
	 */
	public String getPassXXTraceName() {
		return SITE_PASS_XX_TRACE_NAME;
	}
	/**
	 * @return whether the Java client is used
	 */
	public Boolean isPassJavaClient() {
		// TRUE for Galileo; the Sabre backend returns FALSE here.
		return SITE_PASS_JAVA_CLIENT;
	}
	/**
	 * @return whether the connection is stateless
	 */
	public Boolean isPassXXStateless() {
		return SITE_PASS_XX_STATELESS;
	}


}
