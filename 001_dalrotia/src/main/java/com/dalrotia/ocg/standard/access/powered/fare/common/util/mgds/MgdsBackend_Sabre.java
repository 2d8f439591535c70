/*
 * Supplies Sabre settings to MgdsBackend as fixed private constants, mirroring the Galileo
 * backend's layout. The values differ: server keys use 1W tags, the timeout is "3600", and the
 * Java-client flag is FALSE. As with Galileo, getOfficeID returns the constructor argument, not
 * the public SITE_OFFICE_ID constant. The pool flag is inherited as TRUE under the parent's fixed
 * 1G1V key.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util.mgds;

public class MgdsBackend_Sabre extends MgdsBackend{
	
	/** HOST */
	private static final String SITE_PASS_XX_SERVER                 = "sabre-host.example";
	private static final String SITE_PASS_XX_SERVER_PORT            = "8800";

	/** DETAILS */
	private static final String SITE_PASS_PROVIDER                  = "Sabre";
	private static final String SITE_PASS_USER_ID                   = "gdsUser";
	private static final String SITE_PASS_GROUP_ID                  = "1A";
	private static final String SITE_PASS_PROVIDER_CFG              = "G1VB";
	private static final String SITE_PASS_PROVIDER_GID              = "G1VB";
	public static final String SITE_OFFICE_ID                      = "G1VB";
	private static final String SITE_PASS_GDS                       = "1W";
	private static final String SITE_PASS_XX_TRACE                  = "Yes";
	private static final String SITE_PASS_XX_TRACE_NAME             = "0DLH0DLH";
	/**
	 * "3600", thirty-six times the Galileo backend's "100"; it is passed to the map as a string
	 * with no conversion.
	 */
	private static final String SITE_PASS_CON_TIMEOUT_SEC           = "3600";
	private static final String SITE_PASS_PROVIDER_PWD              = "<PASSWORD>";
	private static final String SITE_PASS_PWD                       = "<PASSWORD>";
	private static final Boolean SITE_PASS_XX_STATELESS				= Boolean.FALSE;
	
	/** VERB */
	private static final Boolean SITE_PASS_JAVA_CLIENT                 = Boolean.FALSE;
	
	private String m_officeID = null;
	
	/**
	 * Stores the office ID that getOfficeID returns; a null argument puts null in the map under
	 * SITE_OFFICE_ID.
	 */
	public MgdsBackend_Sabre(String officeID){
		m_officeID = officeID;
	}
	
	public String getVerbHandlerType() {
		return ("SabreVerbHandler"); 
	}

	/**
	 * As with Galileo, the SITE_PASS_PROVIDER_PWD map entry comes from this getter.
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
	 * Keys the server entry as SITE_PASS_1W_SERVER, so code reading the map for Sabre must look up
	 * the 1W keys rather than the 1G ones.
	 */
	public String getPassXXServerTag(){
		return("SITE_PASS_1W_SERVER");
	}
	public String getPassXXServerPort(){
		return SITE_PASS_XX_SERVER_PORT;
	}
	public String getPassXXServerPortTag(){
		return("SITE_PASS_1W_SERVER_PORT");
	}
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
	 * Read only by direct callers, because the parent's map has no trace-name entry.
	 */
	public String getPassXXTraceName() {
		return SITE_PASS_XX_TRACE_NAME;
	}
	/**
	 * @return whether the Java client is used
	 */
	public Boolean isPassJavaClient() {
		return SITE_PASS_JAVA_CLIENT;
	}
	/**
	 * @return whether the connection is stateless
	 */
	public Boolean isPassXXStateless() {
		return SITE_PASS_XX_STATELESS;
	}


}
