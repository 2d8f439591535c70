/*
 * Sends each 1A XML command to the reservation system inside a SOAP envelope and hands the reply
 * payload back to the command. executeCommand builds the header from the sender name, a call
 * number, the session context and the command's service and clone mode. It wraps the request
 * string as the body, sends it through sendToHost and parses the returned envelope; a fault
 * becomes an exception. A handler can also be the target of another handler. It then shares that
 * handler's host trace, call counter and conversation through the setters, and leaves the trace
 * open on release.
 */
package com.dalrotia.ocg.util.api.amadeus.si.oneaxml;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.ReservationSystemHost;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.LocalHostTrace;
import com.dalrotia.ocg.util.api.VerbCallsCounter;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.amadeus.si.exception.ConstructionException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.abstracts.Amadeus1AXMLMessage;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.exception.Amadeus1AXMLException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLRef;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapBody;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapHeader;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;
import com.dalrotia.ocg.util.api.amadeus.si.tools.Helper;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;
import com.dalrotia.ocg.util.externalaccesstimer.exception.InconsistentStateTransitionException;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

/**
 * The {@link VerbHandler} that sends 1A XML queries to the reservation system. Each query goes in a SOAP envelope
 * naming its sender (site parameter SITE_SI_1AXML_FROM and the call number), its service and its session context;
 * the payload of the reply envelope becomes the response of the command. The connection to the reservation system
 * itself is {@link #sendToHost(Amadeus1AXMLSoapMessage)}: the only place where a query leaves the process.
 */
public class Amadeus1AXMLVerbHandler extends VerbHandler
{
   private static Logger s_logger = LoggerFactory.getLogger(Amadeus1AXMLVerbHandler.class);

   /** Name of the reservation system. */
   private static final String GDS_NAME = "1A";

   /** Site parameter naming the sender of the queries. */
   private static final String SITE_SI_1AXML_FROM = "SITE_SI_1AXML_FROM";

   /**
    * Read once from the site parameters; null when params is null.
    */
   private String m_from;
   /**
    * Null until setDCXID is called. The header then gets a null context id, and the trace header
    * omits the DCX part.
    */
   private String m_dcxId;
   private boolean m_wrappingMode;
   /**
    * Cleared at the start of every command and set by setResponseTimedOut.
    */
   private boolean m_responseTimedOut;
   /**
    * A fresh counter by default. setVerbCallsCounter replaces it so that a target and its wrapper
    * draw from one numbering.
    */
   private VerbCallsCounter m_verbCallsCounter = new VerbCallsCounter();

   /** The conversation with the reservation system that the queries belong to: this handler's, or its wrapper's. */
   private Object m_conversation = this;

   /**
    * @param params the site parameters
    */
   public Amadeus1AXMLVerbHandler(DataMap params) throws BadClassInitException
   {
      this(params, null);
   }

   /**
    * @param params the site parameters
    * @param localHostTrace the host trace to write to, e.g. the one of the handler this one is the target of; null
    *           for a trace of its own
    */
   public Amadeus1AXMLVerbHandler(DataMap params, LocalHostTrace localHostTrace) throws BadClassInitException
   {
      super(params, DEFAULT_NAMESPACE);
      m_from = params == null ? null : params.getString(SITE_SI_1AXML_FROM);
      // A given trace replaces m_trace so the queries land in the caller's trace. release must
      // then leave it open, which enableWrappingMode arranges.
      if (localHostTrace != null)
      {
         m_trace = localHostTrace;
      }
   }

   /**
    * @param dcxId the identifier of the shared session context (DCX) the queries run in
    */
   public void setDCXID(String dcxId)
   {
      m_dcxId = dcxId;
   }

   /**
    * Marks this handler as the target of another handler: it then leaves the host trace it shares to that handler
    * on {@link #release()}.
    */
   public void enableWrappingMode()
   {
      m_wrappingMode = true;
   }

   /**
    * @param conversation the handler this one is the target of: the queries belong to its conversation with the
    *           reservation system
    */
   public void setConversation(Object conversation)
   {
      m_conversation = conversation;
   }

   /**
    * @param counter the counter numbering the queries, shared with the handler this one is the target of
    */
   public void setVerbCallsCounter(VerbCallsCounter counter)
   {
      m_verbCallsCounter = counter;
   }

   /**
    * Wraps the request in a SOAP envelope, sends it and gives the payload of the reply to the command.
    *
    * @throws ApiException if the query cannot be built or sent, or the reply is a fault
    */
   protected void executeCommand(BackendCommand cmd) throws ApiException
   {
      // Cleared before each query so a timeout flagged for an earlier one does not carry over, and
      // setResponseTimedOut can flag this one.
      m_responseTimedOut = false;
      Amadeus1AXMLSoapHeader header = new Amadeus1AXMLSoapHeader();
      // Each query takes the next number of the counter, so the sender reference differs for every
      // call, also across a wrapper and its target.
      header.setFromRef(new Amadeus1AXMLRef(m_from, m_verbCallsCounter.getNextValue()));
      header.setContextId(m_dcxId);
      // Commands that are not 1A XML messages get no service or clone mode in the header.
      if (cmd instanceof Amadeus1AXMLMessage)
      {
         header.setService(((Amadeus1AXMLMessage) cmd).getService());
         header.setCloneMode(((Amadeus1AXMLMessage) cmd).getCloneMode());
      }
      Amadeus1AXMLSoapBody body = new Amadeus1AXMLSoapBody();
      try
      {
         // The request string becomes the body payload. A payload that cannot be added is rethrown
         // as the handler's own exception type rather than as ConstructionException.
         body.addPayload(cmd.getXMLRequestRespresentation(), false);
      }
      catch (ConstructionException e)
      {
         throw new Amadeus1AXMLException("Cannot build the 1A XML query", e);
      }
      // Sends, then parses the returned envelope; the raw reply string is used nowhere else.
      Amadeus1AXMLSoapMessage reply = Amadeus1AXMLSoapMessage.parse(sendToHost(new Amadeus1AXMLSoapMessage(header, body)));
      String fault = reply.getBody().getFaultText();
      // A non-null fault text means the reply is rejected. The text travels as the cause so
      // callers can read it.
      if (fault != null)
      {
         throw new Amadeus1AXMLException("The reservation system rejected " + getVerbName(cmd),
            new Amadeus1AXMLErrors.BadReply(fault));
      }
      // The whole reply and its payload are handed to the command; a 1A XML command keeps only the
      // payload string.
      cmd.setResponse(new Amadeus1AXMLResponse(reply, reply.getBody().getPayload()));
   }

   /**
    * The seam where the query leaves the process for the reservation system, in the conversation of this handler
    * (the office it is signed in).
    *
    * @param query the query in its SOAP envelope, see {@link Amadeus1AXMLSoapMessage#toXML()}
    * @return the SOAP envelope of the reply
    * @throws ApiException when no reservation system host is configured, or it fails
    */
   protected String sendToHost(Amadeus1AXMLSoapMessage query) throws ApiException
   {
      // Looked up on every send, so a host configured after this handler was built is still used.
      ReservationSystemHost host = ReservationSystemHost.find();
      if (host == null)
      {
         throw new Amadeus1AXMLException("No reservation system host is configured for " + getVerbHandlerType());
      }
      // The conversation object tells the host which session the query belongs to: the wrapper for
      // a target handler, otherwise this handler.
      return host.send(query.toXML(), m_conversation);
   }

   public synchronized void setResponseTimedOut() throws InconsistentStateTransitionException
   {
      // Synchronized so two concurrent callers cannot both see the flag clear. A second call for
      // the same query throws, because only the next executeCommand clears the flag.
      if (m_responseTimedOut)
      {
         throw new InconsistentStateTransitionException("The response has already timed out");
      }
      m_responseTimedOut = true;
   }

   public boolean setLocalHostRecordReplayMode(int mode)
   {
      // Every mode is accepted and true is always returned; the value is not checked.
      m_mode = mode;
      return true;
   }

   public int getLocalHostRecordReplayMode()
   {
      return m_mode;
   }

   public boolean setTraceMode(int mode)
   {
      m_traceMode = mode;
      return true;
   }

   public int getTraceMode()
   {
      return m_traceMode;
   }

   public boolean setPerformanceMode(int mode)
   {
      m_perfMode = mode;
      return true;
   }

   public int getPerformanceMode()
   {
      return m_perfMode;
   }

   public String getTraceHeaderInfo()
   {
      // With office id X and DCX id D the header reads "1A X DCX D"; without a DCX id it reads "1A
      // X".
      return getGdsName() + " " + m_siteOfficeId + (m_dcxId == null ? "" : " DCX " + m_dcxId);
   }

   public String getGdsName()
   {
      return GDS_NAME;
   }

   /**
    * @return the operation of the service of a 1A XML message, else the root element of the request
    */
   public String getVerbName(BackendCommand command)
   {
      // The service's operation name is preferred. Otherwise the name is taken from the request
      // XML, so a command without a service still gets a name in error messages.
      if (command instanceof Amadeus1AXMLMessage && ((Amadeus1AXMLMessage) command).getService() != null)
      {
         return ((Amadeus1AXMLMessage) command).getService().getOperationName();
      }
      return Helper.getVerbName(command.getXMLRequestRespresentation());
   }

   /**
    * Closes the host trace, unless it belongs to the handler this one is the target of.
    */
   public void release()
   {
      // In wrapping mode the trace belongs to the wrapper, which closes it. m_trace is set to null
      // even when closing fails, so a second release does nothing.
      if (!m_wrappingMode && m_trace != null)
      {
         try
         {
            m_trace.close();
         }
         catch (ApiException e)
         {
            s_logger.error("Cannot close the host trace", e);
         }
         m_trace = null;
      }
   }

   public XML2DMParser setParser() throws TransformationException
   {
      // Returns a new parser on every call and stores nothing.
      return new XmlToDataMapParser();
   }
}
