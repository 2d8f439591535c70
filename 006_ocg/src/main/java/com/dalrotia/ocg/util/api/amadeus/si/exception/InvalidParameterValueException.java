/*
 * Reports a Service field value longer than its allowed length, with a message and optional cause.
 */
package com.dalrotia.ocg.util.api.amadeus.si.exception;

import com.dalrotia.ocg.util.exceptions.BaseException;

public class InvalidParameterValueException extends BaseException
{
   public InvalidParameterValueException(String strMessage, Throwable t)
   {
      super(strMessage, t);
   }

}
