package com.dalrotia.cdp.exception.errors;

import com.dalrotia.cdp.framework.exceptions.FrameworkException;

/**
 * CDP exception that is thrown when the target system cannot authenticate a user.
 *
 */
public class SignInException extends FrameworkException {

   /**
   * Constructor for SignInException.
   */
  public SignInException(String message) {
    super(message);
  }

   /**
   * Constructor for SignInException.
   */
  public SignInException(String message, Throwable cause) {
    // The cause is handed to the superclass unchanged so the origin of the authentication failure
    // is kept.
    super(message, cause);
  }
}
