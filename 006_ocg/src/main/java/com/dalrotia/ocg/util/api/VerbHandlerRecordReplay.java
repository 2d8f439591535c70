package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.recordreplay.RecordReplayHandler;
import com.dalrotia.ocg.util.recordreplay.SimpleObject;
import com.dalrotia.ocg.util.recordreplay.SimpleObjectXMLContent;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * Host TransactionTrace (an implementation of {@link SimpleObject}) specific to HostRecordReplay. 
 * The differences to TransactionTrace are, it cares for the different between DataMap and String Adapter and
 * it contains some access methods (e.g. the Map implementation) to be used by an external visitor object.
 */
final class VerbHandlerRecordReplay extends SimpleObject implements SimpleObjectXMLContent
{
   /**
    * Set the response to a copied DataMap or to the given object if the trace has to be recorded.
    * @param response
    */
   public void setResponse(Serializable response)
   {
      // The response is kept only when output recording is on for type "HOST"; otherwise
      // m_response is left unchanged.
      if (RecordReplayHandler.checkRecordOutput(getType()))
      {
         if (response instanceof DataMap)
         {
             // Make a copy of the response to avoid any concurrency on it
            m_response = (DataMap) ((DataMap) response).clone();
         }
         else
         {
            m_response = response;
         }
      }
   }

   /**
    * {@inheritDoc}
    */
   public Map getObjectProperties()
   {
      // TreeMap keeps keys sorted, so properties come out as EndTime, Request, StartTime, Type.
      // Zero times and a null request are left out.
      Map sm = new TreeMap();

      sm.put("Type", getType());
      if (m_request != null)
         sm.put("Request", m_request);
      if (m_startTime != 0)
         sm.put("StartTime", String.valueOf(m_startTime));
      if (m_endTime != 0)
         sm.put("EndTime", String.valueOf(m_endTime));

      return sm;
   }

   /**
    * Returns the response as XML, or null if there is no response
    */
   public String getTextResponse()
   {
      String s = null;
      if (m_response != null)
      {
         // A DataMap is rendered through the visitor; other Serializable types give their text.
         if (m_response instanceof DataMap)
         {
            // always non compressed xml when it comes to records
            XmlVisitor xmlVisitor = new XmlVisitor(false);
            DataMap dm = (DataMap) m_response;
            dm.accept(xmlVisitor);
            s = xmlVisitor.getXmlCode();
         }
         else
         {
            s = m_response.toString();
         }
      }
      return s;
   }

   /**
    * Returns verbHandler name of the trace
    */
   public String getTextRequest()
   {
      // E.g. request "MyVerb_3" gives "MyVerb". The request is expected to contain at least one
      // '_'.
      return ((String) m_request).substring(0, ((String) m_request).lastIndexOf('_'));
   }

   /**
    * Returns HOST String. Used by RecordReplayHandler for the recording filename.
    */
   public String getType()
   {
      return "HOST";
   }
}
