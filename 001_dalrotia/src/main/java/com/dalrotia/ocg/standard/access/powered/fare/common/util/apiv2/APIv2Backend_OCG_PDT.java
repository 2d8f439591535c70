package com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2;

/**
 * PDT environment backend; every value is a constant except the office ID, which comes from the
 * constructor.
 */
public class APIv2Backend_OCG_PDT extends APIv2Backend {
	protected final String APIV2_SERVER						= "203.0.113.10";	
	protected final String APIV2_SERVER_PORT				= "20002";
	protected final String CORPORATE_ID						= "OCGPDT";
	/**
	 * Not final, and the constructor always overwrites this default, so a null argument gives a
	 * null office ID.
	 */
	protected String officeID											= "mucww28aa";
	protected final String APIV2_SERVER_USER_ID				= "guest";
	protected final String APIV2_SERVER_PWD					= "PASSWORD_PLACEHOLDER";
	protected final String APIV2_NB_CNX_RETRIES				= "0";		
	protected final String NBCS_ACCESS							= "003";
	protected final String NBCS_PRODUCT					= "000";
	protected final String APIV2_POOL_ENABLED				= "FALSE";
	protected final String NBCS_SUBPRODUCT					= "000";
	protected final String RECORD_REPLAY_MODE					= "NORMAL";
	
	public APIv2Backend_OCG_PDT(final String officeID) {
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
	 * These three NBCS getters return their fields unchanged, so the map gets access 003, product
	 * 000, subproduct 000.
	 */
	@Override
	public String getNbcsAccess() { return NBCS_ACCESS; }
	
	@Override
	public String getNbcsSubProduct() { return NBCS_SUBPRODUCT; }
	
	@Override
	public String getNbcsProduct() { return NBCS_PRODUCT; }
}
