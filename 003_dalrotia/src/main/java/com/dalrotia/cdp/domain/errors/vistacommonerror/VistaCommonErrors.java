/*
 * Holds the error codes of the VSC component as zero-padded string constants, plus a separate set
 * of int constants, and builds Error objects for those codes. The private constructor prevents
 * instances, and the only method is static.
 */
package com.dalrotia.cdp.domain.errors.vistacommonerror;

public final class VistaCommonErrors {

  public static final String AIRLINE_RESULT_NOT_FOUND = "001";
  public static final String REQUEST_TOO_LONG = "002";
  public static final String REQUEST_EMPTY = "003";
  public static final String REQUEST_PROBLEM = "004";
  public static final String UNKNOWN_ACTION = "005";
  public static final String WEB_CONFIG = "006";
  public static final String OFFICE_PROFILE = "007";
  public static final String LOCATION_RESULT_NOT_FOUND = "008";

	/**
	 * This is a separate int sequence running from 0 to 9. It is distinct from the string error
	 * codes above.
	 */
	public static final int OP_SESSION_GET = 0;
	public static final int GET_TRX_ID = 1;
	public static final int PUT_OP_IN_SESSION = 2;
	public static final int GET_WC_FROM_SESSION = 3;
	public static final int CALL_WCFG = 4;
	public static final int PUT_WCF_IN_SESSION = 5;
	public static final int GET_TST = 6;
	public static final int GET_MODULE = 7;
	public static final int PING_WCFG = 8;
	public static final int PING_WASH = 9;

  
  private VistaCommonErrors() {
  }
  
  
  /**
   * 
   * @param pCode
   * @return an error of the VSC component with the given code
   */
	public static com.dalrotia.cdp.domain.errors.Error getError(String pCode) {
    // Any code string is accepted without a check. The result always has type "E" and component
    // "VSC", and this method sets no message or provider data.
    com.dalrotia.cdp.domain.errors.Error sErr = new com.dalrotia.cdp.domain.errors.Error();
    sErr.setCode(pCode);
    sErr.setType("E");
    sErr.setComponent("VSC");
    return sErr;
	}  

}
