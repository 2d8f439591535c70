package com.dalrotia.cdp.exception.errors;

import com.dalrotia.cdp.framework.exceptions.FrameworkException;

/**
 * This exception is thrown when the User Management Context is null or empty.
 *
 */

public class UMContextDataNotFoundException extends FrameworkException {

  /**
   * Constructor for UMContextDataNotFoundException
   */
  public UMContextDataNotFoundException(String message) {
    super(message);
  }

  /**
   * Constructor for UMContextDataNotFoundException
   */
  public UMContextDataNotFoundException(String message, Throwable t) {
    // Use this form when the missing context is found while handling another exception, so that
    // cause is preserved.
    super(message, t);
  }
}
