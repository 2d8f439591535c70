package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process;

import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.callback.CallbackTarget;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.EmulatedCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.EmulatedRequest;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ProcessorRequest;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.CommandProcessingResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.EmulatedResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ExceptionResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ProcessorResponse;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Process every responses from a connector.
 */
public class ResponseProcessor {
   private CallbackTarget m_callbackTarget;
   private ProcessorContext m_context;
   private List<EmulatedCommand> m_fakeCommands;

   private Collection<Throwable> m_exceptions = new LinkedList<Throwable>();
   private Collection<ProcessorResponse> m_responses = new LinkedList<ProcessorResponse>();


   /**
    * Constructor.
    * 
    * @param callbackTarget The response callback.
    * @param context The processor context.
    * @param fakeCommands The emulated commands, indexed by emulated response ID.
    */
   ResponseProcessor(CallbackTarget callbackTarget, ProcessorContext context, List<EmulatedCommand> fakeCommands) {
      m_callbackTarget = callbackTarget;
      m_context = context;
      m_fakeCommands = fakeCommands;
   }

   /**
    * Process a provider response using the corresponding response's callbacks.
    * 
    * @param request The computed request at the origin of the response.
    * @param response The provider response to process. Such response can be of any supported response types.
    * @return The processed response.
    */
   public ProcessorResponse processResponse(ProcessorRequest request, Object response) {
      // wrap unsupported responses into an exception response
      if (!(response instanceof ProcessorResponse)) {
         // A null or foreign object is turned into an ExceptionResponse, so the overload below
         // always gets a ProcessorResponse.
         response = new ExceptionResponse(new Exception("Invalid response type: " + (response == null ? "NULL" : response.getClass().getName())));
      }
      
      return processResponse(request, (ProcessorResponse)response);
   }
   
   public ProcessorResponse processResponse(ProcessorRequest request, ProcessorResponse response) {
      // The emulated response ID indexes m_fakeCommands, so ID 2 selects the third command. The
      // request must be an EmulatedRequest. The command is attached before the callbacks read the
      // request.
      if (response instanceof EmulatedResponse) {
         ((EmulatedRequest)request).setCommand(m_fakeCommands.get(((EmulatedResponse)response).getID()));
      }
      
      // process the response in the appropriate calback
      Collection<CommandProcessingResponse> responses = request.getCommandProcessingResponses(response);
      // Each command processing response goes to the intermediate callback in the order the
      // request returns them.
      for (Iterator<CommandProcessingResponse> it = responses.iterator(); it.hasNext();) {
         CommandProcessingResponse cpr = it.next();
         m_callbackTarget.processIntermediate(cpr);
         m_responses.add(response);
      }

      // store received exceptions
      for (Throwable t : request.getExceptions(response)) {
         // Exceptions accumulate over every processed response and are never cleared by this
         // class.
         m_exceptions.add(t);
      }
      
      return response;
   }

   /**
    * Becomes true once any processed response has reported an exception.
    */
   boolean isConnectorException(){
      return !m_exceptions.isEmpty();
   }
   
   Collection<Throwable> getConnectorExceptions(){
      // Returns the live collection, not a copy.
      return m_exceptions;
   }

   void processFinally(List<Pair<ProcessorRequest, ProcessorResponse>> responses) {
      // final processing only happens when no exception was received
      if (m_exceptions.isEmpty()) {
         // The final callback and context registration are skipped entirely when any exception was
         // received. Context info is registered only after the final callback has run.
         m_callbackTarget.processFinally(responses);

         // register contextual information for each wrapped response.
         for(Iterator<Pair<ProcessorRequest, ProcessorResponse>> it = responses.iterator(); it.hasNext();) {
            Pair<ProcessorRequest, ProcessorResponse> reqresp = it.next();
            ProcessorRequest request = reqresp.getOne();
            request.registerContextInfo(m_context);
         }
      }
   }
}
