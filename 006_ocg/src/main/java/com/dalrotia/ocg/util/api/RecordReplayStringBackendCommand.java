package com.dalrotia.ocg.util.api;

/**
 * Specific StringBackendCommand designed for Record replay
 * 
 */
public class RecordReplayStringBackendCommand extends StringBackendCommand
{

   /**
    * Constructor
    * 
    * @param vh
    *           The associated Verb Handler object
    * @param request
    *           The XML string representing the request
    */
   public RecordReplayStringBackendCommand(VerbHandler vh, String request)
   {
      // The request is wrapped in a DataMapToXMLStringAdapter by the superclass constructor.
      super(vh, request);
   }

   /**
    * Set the response XML String, without passing it to the adapter
    * 
    * @param response
    *           The String response
    * @throws ApiException
    */
   @Override
   public void setStringResponse(String response) throws ApiException
   {
      // The response is stored without reaching the adapter, so no ApiException is raised even
      // when there is no adapter.
      m_response = response;
   }

}
