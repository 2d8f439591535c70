package com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2;

/**
 * 	OCG PT environment with the class for the backend part
 *
 */
public class APIv2Backend_OCG_PT extends APIv2Backend {
	/**
	 * Same server, port, user and NBCS values as PROD once the getters apply, so only the
	 * corporate ID and the office ID differ in the map.
	 */
	protected final String APIV2_SERVER						= "203.0.113.20";
	protected final String APIV2_SERVER_PORT				= "20002";
	protected final String CORPORATE_ID						= "OCG-PT";
	/**
	 * The constructor always replaces this default with its argument, null included.
	 */
	protected String officeID											= "mucww28aa";
	protected final String APIV2_SERVER_USER_ID				= "OCG";
	protected final String APIV2_SERVER_PWD					= "PASSWORD_PLACEHOLDER";
	protected final String APIV2_NB_CNX_RETRIES				= "0";		
	protected final String NBCS_ACCESS							= "003";
	/**
	 * Never reaches the map: getNbcsProduct returns the literal 000, so PT sends product 000 like
	 * PROD.
	 */
	protected final String NBCS_PRODUCT						= "009";
	protected final String APIV2_POOL_ENABLED				= "FALSE";
	protected final String NBCS_SUBPRODUCT					= "000";
	protected final String RECORD_REPLAY_MODE					= "NORMAL";
	
	public APIv2Backend_OCG_PT(final String officeID) {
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
	
	/**
	 * Access 003 and subproduct 000 come from the fields, and only the product is a literal.
	 */
	@Override
	public String getNbcsAccess() { return NBCS_ACCESS; }
	
	@Override
	public String getNbcsSubProduct() { return NBCS_SUBPRODUCT; }
	
	// Not taken from NBCS_PRODUCT
	@Override
	public String getNbcsProduct() { return "000"; }
}
