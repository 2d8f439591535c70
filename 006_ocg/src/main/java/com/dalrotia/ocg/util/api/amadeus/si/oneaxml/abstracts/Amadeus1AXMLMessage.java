/*
 * Adds the service and clone mode that the 1A XML handler copies into the SOAP header of each
 * query, on top of an XML string command.
 */
package com.dalrotia.ocg.util.api.amadeus.si.oneaxml.abstracts;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.StringBackendCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.XMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.core.CloneMode;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

/**
 * A query sent as a 1A XML message: an XML string request addressed to a 1A XML {@link Service}, run in a
 * given {@link CloneMode}.
 */
public abstract class Amadeus1AXMLMessage extends StringBackendCommand
{
   private static final long serialVersionUID = 1L;

   private final Service m_service;
   /**
    * Defaults to NONE, so a message whose mode is never set is sent with NONE rather than null.
    * setCloneMode accepts null, which is then passed on as it is.
    */
   private CloneMode m_cloneMode = CloneMode.NONE;

   /**
    * @param vh the verb handler sending the message
    * @param adapter the adapter of the request and reply
    * @param service the service called
    * @throws ApiException if the adapter is null
    */
   protected Amadeus1AXMLMessage(VerbHandler vh, XMLStringAdapter adapter, Service service) throws ApiException
   {
      super(vh, adapter);
      // May be null; the handler then names the verb from the request XML.
      m_service = service;
   }

   /**
    * @return the service called
    */
   public Service getService()
   {
      return m_service;
   }

   public CloneMode getCloneMode()
   {
      return m_cloneMode;
   }

   public void setCloneMode(CloneMode cloneMode)
   {
      m_cloneMode = cloneMode;
   }
}
