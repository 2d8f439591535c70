package com.dalrotia.cdp.services.ejb.profile;

import com.dalrotia.cdp.services.ejb.profile.logging.LogLevel;

/**
 * Generic exception that can be thrown by the Profile EJB when
 * the request contains some wrong arguments or when some mandatory information is missing.
 * The Profile can throw individual exceptions for a particular case 
 * (ex. ProfileMandatoryMissingException, ProfileTooManyOccurrencesException, etc.),
 * but clients can catch only ProfileRequestException if they don't understand the individual exceptions
 */
public class ProfileRequestException extends ProfileException
{
	
  /**
   * Constructor
   * @param theLogLevel the log level carrying the message
   */
  public ProfileRequestException(LogLevel theLogLevel)
  {
    // The log level carries the message and decides whether it is logged as a warning or an error.
    super(theLogLevel);
  }

}
