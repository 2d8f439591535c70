package com.dalrotia.cdp.exception.errors;

import com.dalrotia.cdp.framework.exceptions.FrameworkException;

/**
 * This exception shall be thrown to represent a user session expiration error
 * Extends FrameworkException.
 *
 */
public class InactivityTimeOutException extends FrameworkException {

  /**
   * Constructor for InactivityTimeOutException
   */
  public InactivityTimeOutException(String message) {
    super(message);
  }

  /**
   * Constructor for InactivityTimeOutException
   */
  public InactivityTimeOutException(String message, Throwable t) {
    // Passes the cause on to FrameworkException so callers catching the timeout can still reach
    // the lower-level error.
    super(message, t);
  }
}
