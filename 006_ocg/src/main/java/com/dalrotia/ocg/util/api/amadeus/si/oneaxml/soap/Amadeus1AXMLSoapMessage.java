/*
 * Pairs a header and a body, and converts between this pair and the text of a SOAP 1.1 envelope.
 * toXML wraps the header elements and the raw body payload in soap:Envelope. parse goes the other
 * way for replies and keeps only the body payload. escape is shared with the header for attribute
 * values.
 */
package com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A 1A XML message in its SOAP envelope: a header and a body.
 */
public class Amadeus1AXMLSoapMessage implements Serializable
{
   private static final long serialVersionUID = 1L;

   /** Namespace of the SOAP 1.1 envelope. */
   public static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

   /** The body of an envelope, whatever its namespace prefix. */
   private static final Pattern BODY = Pattern.compile("<((?:\\w+:)?)Body(?:\\s[^>]*)?>(.*)</\\1Body\\s*>", Pattern.DOTALL);

   private final Amadeus1AXMLSoapHeader m_header;
   private final Amadeus1AXMLSoapBody m_body;

   /**
    * @param header the header
    * @param body the body
    * @throws Amadeus1AXMLSoapMessageException if the header or the body is missing
    */
   public Amadeus1AXMLSoapMessage(Amadeus1AXMLSoapHeader header, Amadeus1AXMLSoapBody body)
      throws Amadeus1AXMLSoapMessageException
   {
      // A message always has both parts, so toXML and the callers of getHeader and getBody need no
      // null checks.
      if (header == null || body == null)
      {
         throw new Amadeus1AXMLSoapMessageException("A 1A XML SOAP message needs a header and a body");
      }
      m_header = header;
      m_body = body;
   }

   public Amadeus1AXMLSoapHeader getHeader()
   {
      return m_header;
   }

   public Amadeus1AXMLSoapBody getBody()
   {
      return m_body;
   }

   /**
    * @return the message as a SOAP envelope
    */
   public String toXML()
   {
      StringBuffer sb = new StringBuffer("<soap:Envelope xmlns:soap=\"").append(SOAP_NS).append("\"><soap:Header>");
      m_header.appendTo(sb);
      // The payload is inserted as it is, not escaped, because it is already XML.
      sb.append("</soap:Header><soap:Body>").append(m_body.getPayload()).append("</soap:Body></soap:Envelope>");
      return sb.toString();
   }

   /**
    * Reads a SOAP envelope received from the reservation system.
    *
    * @param envelope the envelope
    * @return the message, with an empty header and the payload of the envelope body
    * @throws Amadeus1AXMLSoapMessageException if the text holds no SOAP body
    */
   public static Amadeus1AXMLSoapMessage parse(String envelope) throws Amadeus1AXMLSoapMessageException
   {
      // The greedy group and the back-reference make the match run from the first opening Body tag
      // to the last closing tag with the same prefix;
      // <S:Envelope><S:Body><Reply/></S:Body></S:Envelope> gives group 1 S: and payload <Reply/>.
      Matcher matcher = envelope == null ? null : BODY.matcher(envelope);
      if (matcher == null || !matcher.find())
      {
         throw new Amadeus1AXMLSoapMessageException("The reply is not a SOAP envelope");
      }
      Amadeus1AXMLSoapBody body = new Amadeus1AXMLSoapBody();
      try
      {
         body.addPayload(matcher.group(2).trim(), false);
      }
      catch (Exception e)
      {
         // not reached: an unchecked payload is always accepted
         throw new Amadeus1AXMLSoapMessageException(e.getMessage());
      }
      return new Amadeus1AXMLSoapMessage(new Amadeus1AXMLSoapHeader(), body);
   }

   /**
    * @return the text escaped for an XML attribute, "" for null
    */
   static String escape(String text)
   {
      if (text == null)
      {
         return "";
      }
      // The ampersand is replaced first so that the entities added by the later replacements are
      // not escaped again; a<"b" becomes a&lt;&quot;b&quot;.
      return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
   }
}
