/*
 * Wraps a backend command whose request and response travel as XML strings but which callers
 * handle as DataMaps. Each constructor passes the superclass an adapter: either a
 * DataMapToXMLStringAdapter it builds from a DataMap or XML string, with an optional XML2DMParser,
 * or an adapter the caller supplies. The parser, DataMap and response accessors all cast the
 * inherited m_adapter to DataMapToXMLStringAdapter. They therefore require that adapter type,
 * which four of the five constructors always supply. setResponse accepts either a DataMap or a
 * String and keeps the adapter and the stored XML response in step.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.adapter.xmlstring.DataMapToXMLStringAdapter;
import com.dalrotia.ocg.util.api.adapter.xmlstring.XMLStringAdapter;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.XML2DMParser;

import java.io.Serializable;

/**
 * Provides a specific XML adapter command for the backend.
 */
public final class XMLToDataMapBackendCommand extends StringBackendCommand
{
   private static Logger s_logger = LoggerFactory.getLogger(XMLToDataMapBackendCommand.class);

   /**
    * @param vh Verb Handler
    * @param dmRequest DataMap used to create the XML to send to the backend application
    * @throws ApiException throwed when the XML generation failed
    */
   public XMLToDataMapBackendCommand(VerbHandler vh, DataMap dmRequest) throws ApiException
   {
      // The adapter turns the DataMap into the request XML, so an ApiException from that
      // conversion is thrown here, before the command exists.
      super(vh, new DataMapToXMLStringAdapter(dmRequest, vh));
   }

   /**
    * @param vh Verb Handler
    * @param request XML that will be sent to the backend application
    * @throws ApiException throws when the String request is not a valid XML String
    */
   public XMLToDataMapBackendCommand(VerbHandler vh, String request) throws ApiException
   {
      // No parser is given, so the adapter's own default parser, if it has one, builds the DataMap
      // from the response.
      super(vh, new DataMapToXMLStringAdapter(request, vh));
   }

   /**
    * @param vh Verb Handler
    * @param request XML that will be sent to the backend application
    * @param adapter XMLAdapter in charge to process the XML response return by the backend application
    * @throws ApiException thrown when the command could not be created
    */
   public XMLToDataMapBackendCommand(VerbHandler vh, String request, XMLStringAdapter adapter) throws ApiException
   {
      // The adapter goes to the superclass as given, unlike the other constructors. The parser and
      // DataMap methods below cast it, so it must be a DataMapToXMLStringAdapter for them to work.
      super(vh, request, adapter);
   }

   /**
    * @param vh Verb Handler
    * @param request XML that will be sent to the backend application
    * @param parser the {@link XML2DMParser parser} that will be used to create the {@link DataMap datamap} from the response of the backend application
    * @throws ApiException throws when the String request is not a valid XML String
    */
   public XMLToDataMapBackendCommand(VerbHandler vh, String request, XML2DMParser parser) throws ApiException
   {
      // Same as the String constructor, but the caller's parser turns the backend's XML answer
      // into a DataMap.
      super(vh, new DataMapToXMLStringAdapter(request, parser, vh));
   }

   /**
    * @param vh Verb Handler
    * @param dmRequest DataMap used to create the XML to send to the backend application
    * @param parser the {@link XML2DMParser parser} that will be used to create the {@link DataMap datamap} from the response of the backend application
    * @throws ApiException throwed when the XML generation failed
    */
   public XMLToDataMapBackendCommand(VerbHandler vh, DataMap dmRequest, XML2DMParser parser)
      throws ApiException
   {
      // The DataMap is converted to request XML, and the caller's parser handles the response.
      super(vh, new DataMapToXMLStringAdapter(dmRequest, parser, vh));
   }

   /**
    * Set the {@link XML2DMParser XML parser} in charge of
    * transforming the XML answer from the back end in a {@link DataMap
    * data map}.
    * 
    * @param parser
    *          The {@link XML2DMParser parser} to set.
    */
   public void setXmlParser(XML2DMParser parser)
   {
      ((DataMapToXMLStringAdapter) m_adapter).setXMLParser(parser);
   }

   /**
    * Returns a reference to the {@link XML2DMParser} used by the
    * command's adapter. The reference returned can be used to inspect the
    * contents of the response of a backend command.
    * 
    * @return The parser used by this command's adapter.
    */
   public XML2DMParser getXmlParser()
   {
      // This gives the live parser the adapter holds, so state read from it reflects the last
      // response it parsed.
      return ((DataMapToXMLStringAdapter) m_adapter).getXMLParser();
   }

   /**
    * Returns the response received from the back end system transformed
    * as a {@link DataMap data map}.
    * 
    * @return The DataMap representation of the XML response received from
    *         the back end system.
    */
   public DataMap getDataMapResponse()
   {
      // The result comes from the adapter, not from m_response, so it is whatever the adapter last
      // stored or parsed.
      return ((DataMapToXMLStringAdapter) m_adapter).getDataMapResponse();
   }

   /**
    * Set the response to the backend command
    * @param response Should be either a String or a DataMap
    * @throws ApiException thrown when the setResponse of the StringBackendCommand is thrown
    */
   @Override
   public void setResponse(Serializable response) throws ApiException
   {
      // A null response is ignored: nothing is stored and no error is logged.
      if (response != null)
      {
         // A DataMap is given to the adapter first, and the XML form is then read back from it.
         // This keeps the DataMap and XML views of the response consistent.
         if (response instanceof DataMap)
         {
            ((DataMapToXMLStringAdapter) m_adapter).setDataMapResponse((DataMap) response);
            // The order matters: reading the XML representation before setDataMapResponse would
            // store the previous response's XML.
            m_response = m_adapter.getXMLResponseRepresentation();
         }
         else if (response instanceof String)
         {
            // String responses go through the superclass's string path rather than this
            // adapter-specific branch.
            setStringResponse((String) response);
         }
         else
         {
            // Unsupported types are only logged, not thrown, so the earlier response stays in
            // place and the caller gets no exception.
            s_logger.error("Incorrect type passed to setResponse() should be either DataMap or String:" + response.getClass().getName());
         }
      }
   }

   /**
    * Returns the XML response received
    * @return the XML response received
    */
   public String getXMLResponse()
   {
      // The value comes from the inherited representation method, not from m_response directly.
      return getXMLResponseRespresentation();
   }

}
