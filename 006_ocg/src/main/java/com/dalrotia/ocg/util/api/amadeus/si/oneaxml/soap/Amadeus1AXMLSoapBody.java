/*
 * Holds the XML payload of a SOAP body as text. addPayload strips any leading XML declaration, can
 * parse the payload to check that it is well-formed, and appends it. getPayload hands the joined
 * text to the envelope builder, and getFaultText tells a SOAP fault apart from a normal reply.
 */
package com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap;

import com.dalrotia.ocg.util.api.amadeus.si.exception.ConstructionException;

import java.io.Serializable;
import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * Body of a 1A XML SOAP message: the XML payload, i.e. the query or the reply of the service.
 */
public class Amadeus1AXMLSoapBody implements Serializable
{
   private static final long serialVersionUID = 1L;

   /** An XML declaration or processing instruction leading a payload. */
   private static final Pattern PROLOG = Pattern.compile("^\\s*(<\\?.*?\\?>\\s*)+", Pattern.DOTALL);

   /** The text of a SOAP fault. */
   private static final Pattern FAULT_STRING = Pattern.compile("<(?:\\w+:)?faultstring[^>]*>(.*?)</(?:\\w+:)?faultstring>",
      Pattern.DOTALL);

   private final StringBuffer m_payload = new StringBuffer();

   /**
    * Appends an XML payload to the body, without its XML declaration.
    *
    * @param xml the payload
    * @param check true to check first that the payload is well-formed XML
    * @throws ConstructionException if the payload is checked and is not well-formed XML
    */
   public void addPayload(String xml, boolean check) throws ConstructionException
   {
      // Example: a payload of <?xml version="1.0"?> followed by <Reply/> becomes <Reply/>, since a
      // declaration cannot sit inside the soap:Body of the envelope.
      String payload = PROLOG.matcher(xml).replaceFirst("");
      if (check)
      {
         try
         {
            // Each appended piece is parsed on its own, so it must have exactly one root element
            // even when several pieces share the body.
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(payload)));
         }
         catch (Exception e)
         {
            throw new ConstructionException("The payload is not well-formed XML", e);
         }
      }
      m_payload.append(payload);
   }

   /**
    * @return the payload of the body
    */
   public String getPayload()
   {
      return m_payload.toString();
   }

   /**
    * @return the fault text if the payload is a SOAP fault, null otherwise
    */
   public String getFaultText()
   {
      String payload = getPayload().trim();
      // Only a trimmed payload whose root is Fault, with any prefix, counts; <Faulty> fails
      // because Fault must be followed by whitespace, > or /.
      if (!payload.matches("(?s)<(\\w+:)?Fault[\\s>/].*"))
      {
         return null;
      }
      Matcher matcher = FAULT_STRING.matcher(payload);
      // For <soap:Fault><faultstring>Session closed</faultstring></soap:Fault> this gives "Session
      // closed"; a fault without a faultstring gives the whole payload.
      return matcher.find() ? matcher.group(1).trim() : payload;
   }
}
