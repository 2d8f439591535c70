/*
 * Pairs a parsed reply envelope with its extracted payload, so a command can keep the text while
 * the full message stays reachable. Both fields are final and set only by the constructor.
 */
package com.dalrotia.ocg.util.api.amadeus.si.oneaxml;

import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;

import java.io.Serializable;

/**
 * The reply of a 1A XML query: the SOAP message received and its payload as a string.
 */
public class Amadeus1AXMLResponse implements Serializable
{
   private static final long serialVersionUID = 1L;

   /**
    * Kept alongside the payload so the reply's headers remain available to callers.
    */
   private final Amadeus1AXMLSoapMessage m_soapMessage;
   private final String m_response;

   /**
    * @param soapMessage the SOAP message received
    * @param response the payload of the message
    */
   public Amadeus1AXMLResponse(Amadeus1AXMLSoapMessage soapMessage, String response)
   {
      m_soapMessage = soapMessage;
      m_response = response;
   }

   public Amadeus1AXMLSoapMessage getSoapMessage()
   {
      return m_soapMessage;
   }

   /**
    * @return the payload of the reply
    */
   public String getResponseAsString()
   {
      return m_response;
   }
}
