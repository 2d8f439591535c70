package com.dalrotia.cdp.services.ejb.profile;

import com.dalrotia.cdp.services.ejb.profile.logging.LogLevel;

/**
 * Generic exception that can be thrown by the Profile EJB when either
 * the Profile or the Profile web service provider has some problem on their side, which produces incorrect results.
 * The Profile can throw individual exceptions for a particular case 
 * (ex. ProfileNotFoundException, ProfileSimultaneousUpdateException, etc.),
 * but clients can catch only ProfileResponseException if they don't understand the individual exceptions
 * <p>
 *
 */
public class ProfileResponseException extends ProfileException
{
  /**
   * Constructor
   * @param theLogLevel the log level carrying the message
   */
  protected ProfileResponseException(LogLevel theLogLevel)
  {
    // Protected, so only subclasses and classes in this package create it; callers catch it rather
    // than raise it.
    super(theLogLevel);
  }

}
