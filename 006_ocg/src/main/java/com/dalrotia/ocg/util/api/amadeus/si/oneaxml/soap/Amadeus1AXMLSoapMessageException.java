/*
 * SOAP-level 1A XML error: a message built without a header or a body, or a reply that holds no
 * SOAP body.
 */
package com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap;

import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.exception.Amadeus1AXMLException;

/**
 * A 1A XML SOAP message that cannot be built or read.
 */
public class Amadeus1AXMLSoapMessageException extends Amadeus1AXMLException
{
   private static final long serialVersionUID = 1L;

   /**
    * @param message the detail message
    */
   public Amadeus1AXMLSoapMessageException(String message)
   {
      super(message);
   }
}
