/*
 * Unchecked exception that Directory.get1AXMLService throws when no stored service matches the
 * requested key.
 */
package com.dalrotia.ocg.util.api.amadeus.si.oneaxml.exception;

public class Service1AXMLNotFoundException extends RuntimeException
{

   private static final long serialVersionUID = 3087483064674718797L;

   public Service1AXMLNotFoundException(String message)
   {
      super(message);
   }
}
