package com.dalrotia.ocg.util.api;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.adapter.IOAdapter;
import com.dalrotia.ocg.util.api.adapter.xmlstring.DataMapToXMLStringAdapter;
import com.dalrotia.ocg.util.api.adapter.xmlstring.XMLStringAdapter;

import java.io.Serializable;

/**
 * Default BackendCommand implementation using string representations.
 */
public class StringBackendCommand extends BackendCommand
{
   private static Logger s_logger = LoggerFactory.getLogger(StringBackendCommand.class);

   // note that value of m_response may not be the real response but
   // result of one or more calls to setXXXXResponse() method
   protected String m_request;
   protected String m_response;

   /**
    * Constructor taking the request from the adapter
    * 
    * @param adapter
    *           a valid instance of <code>XMLStringAdapter</code>
    * @throws ApiException
    *            if adapter is null
    */
   public StringBackendCommand(VerbHandler vh, XMLStringAdapter adapter) throws ApiException
   {
      super(vh, adapter);

      // Java needs super() first, so the superclass receives the adapter before this null check
      // runs.
      if (adapter == null)
      {
         throw new ApiException("ctor - Cannot accept a null adapter !");
      }

      m_request = adapter.getRequestAsXMLString();
   }

   /**
    * creates a default adapter from the <code>request</code>
    */
   public StringBackendCommand(VerbHandler vh, String request)
   {
      super(vh, new DataMapToXMLStringAdapter(request, vh));
      // The cast assumes m_adapter holds the DataMapToXMLStringAdapter passed to super.
      m_request = ((DataMapToXMLStringAdapter) m_adapter).getRequestAsXMLString();
   }

   /**
    * Constructor with an explicit request
    * 
    * @param request
    *           the Xml representation of the request
    * @param adapter
    *           a valid instance of <code>XMLStringAdapter</code>
    * @throws ApiException
    *            if adapter is null
    */
   public StringBackendCommand(VerbHandler vh, String request, XMLStringAdapter adapter) throws ApiException
   {

      super(vh, adapter);

      if (adapter == null)
      {
         throw new ApiException("ctor - Cannot accept a null adapter !");
      }

      // The request is taken as given, not read from the adapter, so the two may differ.
      m_request = request;
   }

   /**
    * Sets the verb handler type and the verb name on the adapter
    * 
    * @throws ApiException
    *            if the <code>adapter</code> is inconsistent.
    */
   @Override
   protected void preExecute() throws ApiException
   {
      if (s_logger.isDebugEnabled())
         s_logger.debug("preExecute - begin");

      if (s_logger.isDebugEnabled())
         s_logger.debug("preExecute - setting concealment parameters ...");
      ((XMLStringAdapter) m_adapter).setVerbHandlerType(m_verbHandler.getVerbHandlerType());
      ((XMLStringAdapter) m_adapter).setVerbName(m_verbHandler.getVerbName(this));

      if (s_logger.isDebugEnabled())
         s_logger.debug("preExecute - end OK");
   }

   /**
    * Used to get request as String.
    */
   public String getStringRequest()
   {
      return m_request;
   }

   /**
    * Used to get response as String.
    */
   public String getStringResponse()
   {
      return m_response;
   }

   /**
    * if <code>response</code> is a String object, call <code>setStringResponse</code> otherwise logs an
    * error
    */
   @Override
   public void setResponse(Serializable response) throws ApiException
   {
      // A null response is ignored and a non-String one is only logged; m_response keeps its
      // previous value.
      if (response != null)
      {
         if (response instanceof String)
         {
            setStringResponse((String) response);
         }
         else
         {
            s_logger.error("Incorrect type passed to setResponse():" + response.getClass().getName());
         }
      }
   }

   /**
    * Store string response in the adapter by delegating call to setResponseAsXMLString() method of the adapter
    */
   public void setStringResponse(String response) throws ApiException
   {
      // m_response is assigned only after the adapter accepts the response, so it keeps its old
      // value if the adapter throws.
      if (m_adapter != null)
      {
         ((XMLStringAdapter) m_adapter).setResponseAsXMLString(response);
         // store internally in attribute.
         // NOTE: this difference of storage in attribute / in adapter avoids multiple calls to overloaded SetResponse methods.
         m_response = response;

      }
      else
         throw new ApiException("Adapter is null !");
   }

   public void setStringRequest(String request)
   {
      m_request = request;
   }

   // hashtable management

   /**
    * Returns the request.
    */
   // big suspicion that this method used only for host record replay.
   public String getCopyRequest()
   {
      // Returns the stored reference itself; as a String it cannot be changed by callers.
      return m_request;
   }

   // END OF HASHTABLE MANANAGEMENT

   @Override
   public String getXMLRequestRespresentation()
   {
      return m_request;
   }

   @Override
   public String getXMLResponseRespresentation()
   {
      return m_response;
   }

   @Override
   public String getXMLRequestRespresentationHT()
   {
      return m_request;
   }

   @Override
   public String getXMLResponseRespresentationHT()
   {
      return m_response;
   }

   @Override
   public IOAdapter getAdapter()
   {
      return m_adapter;
   }
}
