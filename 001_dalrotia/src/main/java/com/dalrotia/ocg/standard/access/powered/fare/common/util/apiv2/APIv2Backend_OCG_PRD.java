package com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2;

/**
 * 	OCG PRD environment with the class for the backend part
 *
 */
public class APIv2Backend_OCG_PRD extends APIv2Backend {
	protected final String APIV2_SERVER						= "203.0.113.10";				
	protected final String APIV2_SERVER_PORT				= "20002";
	protected final String CORPORATE_ID						= "OCGPRD";
	
	/**
	 * The constructor always overwrites this default; getOfficeId returns only the constructor
	 * argument.
	 */
	protected String officeID											= "SYDQF08YY";  
	protected final String APIV2_SERVER_USER_ID				= "guest";
	protected final String APIV2_SERVER_PWD					= "PASSWORD_PLACEHOLDER";
	protected final String APIV2_NB_CNX_RETRIES				= "0";		
	/**
	 * The map never receives this value because getNbcsAccess returns the literal 003 instead.
	 */
	protected final String NBCS_ACCESS							= "002";
	/**
	 * Also never sent: getNbcsProduct returns 000, so the map gets access 003, product 000,
	 * subproduct 000.
	 */
	protected final String NBCS_PRODUCT						= "005";
	protected final String APIV2_POOL_ENABLED				= "FALSE";
	protected final String NBCS_SUBPRODUCT					= "000";
	protected final String RECORD_REPLAY_MODE					= "NORMAL";
	
	public APIv2Backend_OCG_PRD(final String officeID) {
		this.officeID = officeID;
	}

	/**
	 * 	This method is responsible for getting the name of a server
	 * 
	 * @return Returns the name of a server
	 */
	@Override
	public String getApiv2ServerName() { return APIV2_SERVER; }
	
	/**
	 * 	This method is responsible for getting the port of a server
	 * 
	 * @return Returns the port of a server
	 */
	@Override
	public String getApiv2ServerPort() { return APIV2_SERVER_PORT; }
	
	/**
	 * 	This method is responsible for getting the id of an office
	 * 
	 * @return Returns the id of an office
	 */
	@Override
	public String getOfficeId() { return officeID; }
	
	/**
	 * 	This method is responsible for getting the id of a corporate
	 * 
	 * @return Returns the id of a corporate
	 */
	@Override
	public String getCorporateID() { return CORPORATE_ID; }
	
	/**
	 * 	This method is responsible for getting the id of an user
	 * 
	 * @return Returns the id of an user
	 */
	@Override
	public String getUserID() { return APIV2_SERVER_USER_ID; }
	
	/**
	 * 	This method is responsible for getting the password
	 * 
	 * @return Returns the password
	 */
	@Override
	public String getPassord() { return APIV2_SERVER_PWD; }
	
	/**
	 * 	This method is responsible for getting the flag of a pool (enabled or not)
	 * 
	 * @return Returns the flag of a pool
	 */
	@Override
	public String getPoolEnabledFlag() { return APIV2_POOL_ENABLED; }
	
	// Not taken from NBCS_ACCESS
	@Override
	public String getNbcsAccess() { return "003"; }
	
	/**
	 * Only this NBCS getter reads its field, which gives 000.
	 */
	@Override
	public String getNbcsSubProduct() { return NBCS_SUBPRODUCT; }
	
	// Not taken from NBCS_PRODUCT
	@Override
	public String getNbcsProduct() { return "000"; }
}
