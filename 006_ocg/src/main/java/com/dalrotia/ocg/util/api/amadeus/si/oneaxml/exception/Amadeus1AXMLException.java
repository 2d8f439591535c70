/*
 * Checked error type of the 1A XML layer; as a subclass of ApiException it is caught by any
 * handler of API errors, and the SOAP message errors of this layer extend it.
 */
package com.dalrotia.ocg.util.api.amadeus.si.oneaxml.exception;

import com.dalrotia.ocg.util.api.ApiException;

/**
 * Error of a 1A XML exchange with the reservation system: the query could not be built or sent, or the reply
 * could not be read or was an error.
 */
public class Amadeus1AXMLException extends ApiException
{
   private static final long serialVersionUID = 1L;

   /**
    * @param message the detail message
    */
   public Amadeus1AXMLException(String message)
   {
      super(message);
   }

   /**
    * @param message the detail message
    * @param cause the cause
    */
   public Amadeus1AXMLException(String message, Throwable cause)
   {
      super(message, cause);
   }
}
