/*
 * Signals a missing profile, carrying the CSXError plus a warning-level log entry built from the
 * caller's message.
 */
package com.dalrotia.cdp.services.ejb.profile;

import com.dalrotia.cdp.domain.profile.CSXError;
import com.dalrotia.cdp.services.ejb.profile.logging.WarningLogLevel;

public class ProfileNotFoundException extends ProfileCSXException
{
  public ProfileNotFoundException(String msg, CSXError theErr)
  {
    super(theErr,new WarningLogLevel(ProfileNotFoundException.class,msg));
    
  }

}
