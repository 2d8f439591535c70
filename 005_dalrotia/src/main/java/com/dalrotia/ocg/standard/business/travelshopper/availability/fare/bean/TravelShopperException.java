package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Carries a message and the exception that caused it.
 */
public class TravelShopperException extends BaseException
{
  public TravelShopperException(String message, Throwable exception)
  {
    super(message, exception);
  }

  /**
   * Creates an exception with the specified message and no initial exception
   * 
   * @param message
   *          the message to associate with the exception
   */
  public TravelShopperException(String message)
  {
    // No initial exception is recorded.
    this(message, null);
  }

  public TravelShopperException()
  {
    super();
    // The inherited initialException is set to null explicitly, as in the one-argument
    // constructor.
    initialException = null;
  }
}
