/*
 * Log level whose log() writes only the message, at warning level.
 */
package com.dalrotia.cdp.services.ejb.profile.logging;

public class WarningLogLevel extends LogLevel
{

  public WarningLogLevel(Class c, String message)
  {
    super(c,message);
  }

  public void log()
  {
    s_logger.warn(msg);
  }

}
