/*
 * Unchecked exception for API failures; its four constructors pass an optional message and cause
 * unchanged to RuntimeException, so callers need no throws clause.
 */
package com.dalrotia.ocg.util.api;

import java.io.Serializable;

public class RuntimeApiException extends RuntimeException implements Serializable
{ 
   public RuntimeApiException()
   {
      super();
   }

   public RuntimeApiException(String message)
   {
      super(message);
   }

   public RuntimeApiException(Throwable cause)
   {
      super(cause);
   }

   public RuntimeApiException(String message, Throwable cause)
   {
      super(message, cause);
   }

}
