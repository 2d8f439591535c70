/*
 * Collects the addressing data of a query and, in appendTo, writes it as the inner XML of
 * soap:Header: From, Service and Context elements in that order, each left out when its data is
 * unset. Attribute values go through Amadeus1AXMLSoapMessage.escape, so a null value from the
 * service becomes an empty attribute. A parsed reply carries a fresh header, which writes nothing.
 */
package com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap;

import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.core.CloneMode;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

import java.io.Serializable;

/**
 * Header of a 1A XML SOAP message: who sends it, the service it calls, and the session context it runs in.
 */
public class Amadeus1AXMLSoapHeader implements Serializable
{
   private static final long serialVersionUID = 1L;

   private Amadeus1AXMLRef m_fromRef;
   private Service m_service;
   private String m_contextId;
   private CloneMode m_cloneMode = CloneMode.NONE;

   public Amadeus1AXMLRef getFromRef()
   {
      return m_fromRef;
   }

   public void setFromRef(Amadeus1AXMLRef fromRef)
   {
      m_fromRef = fromRef;
   }

   /**
    * @param service the service the message calls
    */
   public void setService(Service service)
   {
      m_service = service;
   }

   /**
    * @param contextId the identifier of the shared session context (DCX), null if none
    */
   public void setContextId(String contextId)
   {
      m_contextId = contextId;
   }

   /**
    * @param cloneMode how the session context is used, null meaning {@link CloneMode#NONE}
    */
   public void setCloneMode(CloneMode cloneMode)
   {
      // Keeping the mode non-null lets appendTo call name() on it without a check.
      m_cloneMode = cloneMode == null ? CloneMode.NONE : cloneMode;
   }

   /**
    * @param sb the buffer the header content is appended to
    */
   void appendTo(StringBuffer sb)
   {
      if (m_fromRef != null)
      {
         sb.append("<From id=\"").append(Amadeus1AXMLSoapMessage.escape(m_fromRef.getId()))
            .append("\" seq=\"").append(m_fromRef.getSequence()).append("\"/>");
      }
      if (m_service != null)
      {
         sb.append("<Service name=\"").append(Amadeus1AXMLSoapMessage.escape(m_service.getName()))
            .append("\" version=\"").append(Amadeus1AXMLSoapMessage.escape(m_service.getVersion()))
            .append("\" operation=\"").append(Amadeus1AXMLSoapMessage.escape(m_service.getOperationName()))
            .append("\" action=\"").append(Amadeus1AXMLSoapMessage.escape(m_service.getOperationNamespace()))
            .append("\"/>");
      }
      // A Context element is needed as soon as an identifier or a clone mode other than NONE is
      // set; id abc with NONE gives <Context id="abc" clone="NONE"/>, and no id with STATEFUL
      // gives <Context clone="STATEFUL"/>.
      if (m_contextId != null || m_cloneMode != CloneMode.NONE)
      {
         sb.append("<Context");
         if (m_contextId != null)
         {
            sb.append(" id=\"").append(Amadeus1AXMLSoapMessage.escape(m_contextId)).append('"');
         }
         sb.append(" clone=\"").append(m_cloneMode.name()).append("\"/>");
      }
   }
}
