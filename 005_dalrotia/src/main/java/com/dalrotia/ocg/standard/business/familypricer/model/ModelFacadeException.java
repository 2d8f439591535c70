/*
 * Exception thrown by ModelFacade, carrying a message and, optionally, an underlying cause through
 * BaseException's constructors.
 */
package com.dalrotia.ocg.standard.business.familypricer.model;

import com.dalrotia.ocg.util.exceptions.BaseException;

public class ModelFacadeException extends BaseException
{

  public ModelFacadeException()
  {
    super();
  }

  public ModelFacadeException(String message)
  {
    super(message);
  }

  public ModelFacadeException(String message, Throwable exception)
  {
    super(message, exception);
  }
}
