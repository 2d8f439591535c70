/*
 * Log level that records an error under the profile area code with an error number (see
 * ErrorNumbers) and an instance number, and lets callers read both numbers back.
 */
package com.dalrotia.cdp.services.ejb.profile.logging;

public class ErrorLogLevel extends LogLevel
{
  /**
   * Number of the error - see ErrorNumbers
   */
  protected int errNumber;
  /**
   * instance of the error
   */
  protected int inst;

  public ErrorLogLevel(Class c,String message, int errorNumber, int instance) {
    super(c,message);
    errNumber=errorNumber;
    inst=instance;
  }

  public void log() {
    s_logger.error(msg,PROFILE_AREA_ID,errNumber,inst);
  }

  public int getInstance()
  {
    return inst;
  }

  public int getErrorNumber()
  {
    return errNumber;
  }

}
