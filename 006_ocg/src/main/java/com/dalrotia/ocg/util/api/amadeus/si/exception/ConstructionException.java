/*
 * Wraps a failure while building a Service, carrying a message and the underlying cause.
 */
package com.dalrotia.ocg.util.api.amadeus.si.exception;

import com.dalrotia.ocg.util.exceptions.BaseException;

public class ConstructionException extends BaseException
{
   public ConstructionException(String strMessage, Throwable t)
   {
      super(strMessage, t);
   }

}
