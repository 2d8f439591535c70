package com.dalrotia.cdp.services.ejb.profile.logging;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

public abstract class LogLevel
{
  /**
   * The logger
   */
  protected Logger s_logger = null;
  /** Area identifier used when logging errors **/
  protected static final String PROFILE_AREA_ID = "PRF"; 

  protected String msg;


  public LogLevel(Class c,String message){
    // The name uses Class.toString(), for example "TransactionIDLogger.class
    // com.dalrotia.cdp.services.ejb.profile.ProfileNotFoundException".
    s_logger = LoggerFactory.getLogger("TransactionIDLogger."+c);
    this.msg = message;
  }

  public abstract void log();

  public String getMessage()
  {
    return msg;
  }
}
