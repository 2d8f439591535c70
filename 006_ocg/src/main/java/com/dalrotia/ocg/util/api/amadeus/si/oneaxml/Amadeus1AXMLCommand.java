/*
 * Concrete 1A XML query whose setResponse accepts the three forms a reply can take and keeps only
 * the reply text.
 */
package com.dalrotia.ocg.util.api.amadeus.si.oneaxml;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.adapter.xmlstring.XMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.abstracts.Amadeus1AXMLMessage;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

import java.io.Serializable;

/**
 * A 1A XML query executed by an {@link Amadeus1AXMLVerbHandler}.
 */
public class Amadeus1AXMLCommand extends Amadeus1AXMLMessage
{
   private static final long serialVersionUID = 1L;

   /**
    * @param vh the 1A XML verb handler sending the query
    * @param adapter the adapter of the request and reply
    * @param service the service called
    * @throws ApiException if the adapter is null
    */
   public Amadeus1AXMLCommand(Amadeus1AXMLVerbHandler vh, XMLStringAdapter adapter, Service service) throws ApiException
   {
      super(vh, adapter, service);
   }

   /**
    * Takes the reply: the payload of an {@link Amadeus1AXMLResponse}, a String, or the adapter itself once its
    * response has been set.
    */
   @Override
   public void setResponse(Serializable response) throws ApiException
   {
      // A reply built by the handler's executeCommand carries the envelope payload. Only that
      // string is kept, through setStringResponse; the envelope itself is dropped.
      if (response instanceof Amadeus1AXMLResponse)
      {
         setStringResponse(((Amadeus1AXMLResponse) response).getResponseAsString());
      }
      else if (response != null && response == m_adapter)
      {
         m_response = m_adapter.getXMLResponseRepresentation();
      }
      else
      {
         super.setResponse(response);
      }
   }
}
