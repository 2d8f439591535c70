/*
 * Groups the error types of 1A XML replies as nested classes. The private constructor keeps the
 * outer class from being instantiated.
 */
package com.dalrotia.ocg.util.api.amadeus.si.oneaxml;

/**
 * The errors a 1A XML reply can carry.
 */
public final class Amadeus1AXMLErrors
{
   private Amadeus1AXMLErrors()
   {
   }

   /**
    * The reservation system answered with a fault instead of a reply; the message is the fault text. It is the
    * cause of the {@link com.dalrotia.ocg.util.api.amadeus.si.oneaxml.exception.Amadeus1AXMLException} the
    * handler throws.
    */
   public static class BadReply extends Exception
   {
      private static final long serialVersionUID = 1L;

      /**
       * @param faultText the fault text of the reply
       */
      public BadReply(String faultText)
      {
         // The fault text becomes the message, so it is what getMessage of the cause returns to
         // whoever catches the handler's exception.
         super(faultText);
      }
   }
}
