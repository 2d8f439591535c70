/*
 * Drives an availability search through a per-instance cache of tickets and request states.
 * processAvailability allocates a ticket and then runs a single step, or a series of steps taken
 * from an orchestrator. Each step registers its commands in the cache, runs each connector's
 * preprocessors (validators and input updaters), dispatches the commands through the context's
 * command processor and collects the responses from the CacheStorer. Validation errors become a
 * ValidationFailedException, and for the caught exception types the cache is asked to free the
 * ticket. processPolling reuses an existing ticket, skips preprocessing and parks its result for a
 * later read; only the cache is serialized.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.core;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.ServiceTransaction;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.preprocess.PreProcessorInterface;
import com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater.InputUpdaterInterface;
import com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater.PreviousTransactionInformation;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.AvailabilityInputValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.CollectionsUtil;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.PreProcessorConfig;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.AsynchronousCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ProcessorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.Cache;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.CacheStorer;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ConnectorPostProcessFatalError;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ConnectorPreProcessFatalError;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ValidationFailedException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CoreProcessor implements Externalizable
{
   private static final long serialVersionUID = 3372879156422008510L;
   
   private static Logger s_logger = LoggerFactory.getLogger(CoreProcessor.class);
   
   /**
    * Passed as cacheTicketDepth, this value makes processAvailability skip cache.clean, so tickets
    * of earlier transactions stay in the cache.
    */
   public static final byte DEPTH_INFINITE = -1;
   
   /**
    * Set only by processPolling and cleared by the getter below; writeExternal does not write it.
    */
   private Result pollingReseult = null;
   
   /**
    * Returns the result of the last polling and clears it.
    */
   public Result getAndResetLastPollingResultForPolicies()
   {
      // Read-then-clear, so a second call with no poll in between returns null.
      Result r = this.pollingReseult;
      this.pollingReseult = null;
      return r;
   }
   
   /**
    * Holds tickets and request states, and is the only state that writeExternal writes.
    */
   private Cache cache = new Cache();
   
   @Override
   public void writeExternal(ObjectOutput out) throws IOException
   {
      // The serialized form is exactly the cache's own external form.
      cache.writeExternal(out);
   }

   @Override
   public void readExternal(ObjectInput in) throws IOException,
         ClassNotFoundException
   {
      // A fresh Cache replaces whatever the field held, so state comes only from the stream.
      this.cache = new Cache();
      this.cache.readExternal(in);
   }


   /**
    * Pairs a transaction's ticket with the command responses gathered for it; both fields are
    * public and can be changed.
    */
   public static class Result
   {
	  public byte ticket;
      public Collection<CommandResponse> commandResponses;
      
      public Result(byte ticket, Collection<CommandResponse> commandResponses)
      {
         this.ticket = ticket;
         this.commandResponses = commandResponses;
      }
   }
   
   /**
    * Process availability by domain of connectors.
    * 
    * @param merger
    *            The merger data for managing retrieved results
    * @param refTicket
    *            The ticket of the previous transaction, or -1 for a first transaction
    * @param cacheTicketDepth
    *            The depth until which the tickets must be cleared from cache
    *            (cf. {@link #DEPTH_INFINITE}
    * @return the set of responses for all commands
    */
   public Result processAvailability(final ProcessContext context, final Collection<ProcessorCommand> commands, final CommandOrchestrator orchestrator, final CoreCallbackTarget callback,
                                     final ResponseMergerCriteria merger, final byte refTicket, final byte cacheTicketDepth
                                    )
   throws ProcessException, ValidationFailedException, ConnectorPreProcessFatalError, ConnectorPostProcessFatalError
   {
      // The ticket is allocated before the try block so that the catch blocks below can release
      // it; on success it is kept and returned in the Result.
      byte ticket = this.cache.allocateTicket();

      if (TravelShopperLog.isDebugEnabled())
      {
         TravelShopperLog.debug("Core Processor: process availability, allocated ticket = " +  ticket);
      }

      try
      {
         Collection<CommandResponse> responses;
         // Starts empty so that, if the orchestrator yields no step at all, the check after the
         // loop passes and an empty result is returned.
         ErrorList errors = new ErrorList();
         if (orchestrator == null)
         {
            // One-time processing
            responses = this.processAvailabilityStep(context, commands, refTicket, ticket, callback, merger);
            // Without an orchestrator all commands form one step, and that step's errors alone
            // decide the outcome.
            errors = getValidationErrors(responses);
         }
         else
         {
            // Orchestrated processing, step by step
            if (TravelShopperLog.isDebugEnabled())
            {
               TravelShopperLog.debug("Orchestrator: " + commands.size() + " commands to process at the beginning.");
            }
            orchestrator.setInitialCommands(commands);
            Collection<CommandResponse> previousCommandResponses = null;
            // Only responses from steps without validation errors are accumulated here.
            responses = new ArrayList<CommandResponse>(commands.size());
            Collection<ProcessorCommand> step;
            // getNextStepCommands first receives null, then the responses of the step just run,
            // including the error-only response of a failed step; a null or empty collection ends
            // the loop.
            while((step = orchestrator.getNextStepCommands(previousCommandResponses, context.getConfiguration())) != null && step.size() > 0) 
            {
               if (TravelShopperLog.isDebugEnabled())
               {
                  TravelShopperLog.debug("Orchestrator step: " + step.size() + " commands to process.");
               }
               previousCommandResponses = processAvailabilityStep(context, step, refTicket, ticket, callback, merger);
               // errors is overwritten on every step, so only the errors of the last step run
               // reach the check after the loop.
               errors = getValidationErrors(previousCommandResponses);
               if(errors.getElementCount() == 0)
               {
                  responses.addAll(previousCommandResponses);
               }
               else
               {
                  // Depending of the orchestrator, this may be allowed.
                  if(!orchestrator.canHandleValidationFailure())
                  {
                     // Stops at the first failed step and leaves errors non-empty, so the
                     // exception below is thrown.
                     break;
                  }
               }
            }
         }
         if (errors.getElementCount() != 0)
         {
            // Example: an orchestrator that tolerates failures runs step 1 with an error and then
            // step 2 without one; errors is empty after step 2, so nothing is thrown and responses
            // hold only step 2's responses.
            throw new ValidationFailedException(errors);
         }

         // core process ends on success
         Result result = new Result(ticket, responses);
         // Reached only when no validation errors remain; the callback runs before the cache is
         // cleaned.
         callback.processFinally(result);
         if (cacheTicketDepth != DEPTH_INFINITE)
         {
            // The cleaning is given the new ticket and the requested depth.
            this.cache.clean(ticket, cacheTicketDepth);
         }
         return result;
         
      }
      // if we get an exceptionally failing process: free the ticket
      // nothing has been done on the cache (barring exceptions) so the tickets
      // are definitively invalid
      catch (ProcessException e)
      {
         // Each catch asks the cache to release the freshly allocated ticket and then rethrows the
         // same exception, so callers see the original failure.
         this.cache.freeTicketIfNothingDone(ticket);
         throw e;
      }
      catch (ValidationFailedException e)
      {
         this.cache.freeTicketIfNothingDone(ticket);
         throw e;
      }
      catch (ConnectorPreProcessFatalError e)
      {
         this.cache.freeTicketIfNothingDone(ticket);
         throw e;
      }

   }   
   
   /**
    * @return responses for the current step. Can contain only one response in case of preProcess error (no commands launched).
    */
   private Collection<CommandResponse> processAvailabilityStep(final ProcessContext context, final Collection<ProcessorCommand> connectorCommands, final byte refTicket, final byte ticket, final CoreCallbackTarget callback,
                                     final ResponseMergerCriteria merger
                                    )
   throws ProcessException, ValidationFailedException, ConnectorPreProcessFatalError, ConnectorPostProcessFatalError
   {
      // a. for each CC, determine the merge needed, register this request state in the caches
      List<ProcessorCommand> commands = new ArrayList<ProcessorCommand>(connectorCommands); 
      // The returned storer is shared by preprocessing, where updaters look up previous
      // transactions through it, and by dispatch, which fills it with responses.
      CacheStorer storer = this.cache.process(commands, ticket, callback, merger, context.getConfiguration(), refTicket);
      
      // b. preprocess queries
      SiteContext siteContext = ((SiteContextConfiguration) context.getConfiguration()).getSiteContext();
      if (TravelShopperLog.isDebugEnabled())
      {         
         TravelShopperLog.debug("Connectors preprocessing...");
      }
      // The start time is read unconditionally but used only in the debug message.
      long start = new Date().getTime();
      
      // Collects validator errors keyed by command ID across all commands of the step.
      Map<Byte, ErrorList> errorMap = new HashMap<Byte, ErrorList>();
      // May replace command requests through updaters before dispatch; it returns false if any
      // validator failed.
      boolean success = preProcess(refTicket, commands, storer, siteContext, errorMap);
      
      if (TravelShopperLog.isDebugEnabled())
      {
         long end = new Date().getTime();
         TravelShopperLog.debug("Connectors preprocessing time: " + (end - start) + "ms."); 
      }
      Collection<CommandResponse> returnValue = null;
      if (!success)
      {
         // When any validator fails, no command is dispatched: the step yields one CommandResponse
         // whose command, response and request state IDs are null and which only carries the error
         // map, later read by getValidationErrors.
         CommandResponse cp = new CommandResponse(null, null, null);
         cp.getErrorHandler().putAll(errorMap);
         returnValue = new ArrayList<CommandResponse>();
         returnValue.add(cp);
      }
      else
      {

         // c. dispatch and process queries
         processCommands(context, storer, commands);
      
         // d. return the result
         returnValue = storer.getCommandResponses();
      }
      return returnValue;
   }
   

   /**
    * Static and free of instance state. storer may be null, in which case updaters get no previous
    * transaction; errorMap is filled in place.
    */
   public static boolean preProcess(final byte refTicket, final List<ProcessorCommand> commands, 
                                    final CacheStorer storer, final SiteContext siteContext,
                                    final Map<Byte, ErrorList> errorMap
                                   )
   throws ConnectorPreProcessFatalError
   {
      
      boolean success = true;
      
      Iterator<ProcessorCommand> it = commands.iterator();
      while (it.hasNext())
      {
         ProcessorCommand c = it.next();
         // An asynchronous command is unwrapped so that the connector command inside it is
         // preprocessed; any other command that is not a connector command is skipped.
         if (c instanceof AsynchronousCommand)
         {
            c = ((AsynchronousCommand) c).getEmbeddedCommand();
         }
         // Is it a connector command?
         if (!(c instanceof ConnectorCommand))
         {
            continue;
         }
         ConnectorCommand command = (ConnectorCommand) c;
         
         // Let's get the preprocessor of the connector.
         String connectorID = command.getProviderConnectorID();
         List<PreProcessorConfig> preProcessors = null;
         try
         {
            // The preprocessors come from the connector's configured availability service. A
            // ConnectorException is passed to AssertionFailedHandler, and the command is then
            // skipped without preprocessing.
            preProcessors = ConnectorManager.getInstance().getProviderConnectorDescriptor(connectorID).getAvailabilityService().getPreProcessors();
         }
         catch (ConnectorException e)
         {
            // It should not be possible to have a failure on that operation.
            AssertionFailedHandler.shouldNeverHappen(CoreProcessor.class, e);
            continue;
         }
         // Let's run the preprocessors of the connector. Any exception they throw is fatal.
         try
         {
            // A null preprocessor list would surface through the catch below as
            // ConnectorPreProcessFatalError.
            Iterator<PreProcessorConfig> preProcessIt = preProcessors.iterator();
            while (preProcessIt.hasNext())
            {
               PreProcessorConfig preProcessorConfig = preProcessIt.next();
               
               boolean preProcessOnlyOnFirst = preProcessorConfig.isOnlyOnFirstTransaction();
               boolean preProcessOnlyOnSubSequent = preProcessorConfig.isOnlyOnSubsequentTransaction();            
               PreProcessorInterface preProcessor = preProcessorConfig.getPreProcessor();
               
               // A refTicket of -1 marks a first transaction; any other value marks a subsequent
               // one.
               boolean thisIsSubsequentTransaction = refTicket != -1;
                
               // Evaluate this condition for an efficient decision :
               // preProcessOnlyOnSubSequent preProcessOnlyOnFirst result
               // F                          F                     run
               // F                          T                     !thisIsSubsequentTransaction
               // T                          F                     thisIsSubsequentTransaction
               // T                          T                     NEVER run!!!
               if ((preProcessOnlyOnSubSequent && !thisIsSubsequentTransaction) || (preProcessOnlyOnFirst && thisIsSubsequentTransaction))
               {
                  // Example: with refTicket 5, a preprocessor flagged only-on-first is skipped;
                  // with refTicket -1, one flagged only-on-subsequent is skipped.
                  continue;
               }
               
               
               // The request is reread for each preprocessor, so it reflects any replacement made
               // by an earlier updater in the list; a request that is not an AvailabilityInput
               // fails the cast and becomes fatal through the catch.
               AvailabilityInput connectorInput = (AvailabilityInput) command.getCommand().getRequest();
               // A preprocessor that implements both interfaces acts as a validator while the
               // command is unvalidated, and otherwise as an updater if the command is not yet
               // updated.
               if (!command.isValidated() && preProcessor instanceof AvailabilityInputValidatorInterface)
               {
                  //A validator: construction of the error object                
                  ErrorList errors = new ErrorList();
                  boolean validationSuccess = ((AvailabilityInputValidatorInterface)preProcessor).validate(connectorInput, errors, siteContext);
                  
                  // Keyed by command ID, so a second failing validator on the same command
                  // replaces the first one's entry.
                  if(!validationSuccess)
                  {
                     // Keeping error in map
                     errorMap.put(command.getID(), errors);   
                  }
                  
                  // A single failed validator fails the whole step, but the loops go on, so every
                  // command's validators still run and record their errors.
                  success &= validationSuccess;
                  
                  // If a validator fails and does not add any error message, log something in the error log.
                  if(!validationSuccess && errors.getElementCount() == 0)
                  {
                     // A failed validation with an empty error list leaves getValidationErrors
                     // nothing to report, so the input is logged as XML instead.
                     s_logger.error("Availability validator '" + preProcessor.getClass().getName() + "' failed with no error added." 
                                    + " Input will be logged for debugging purposes.");
                     s_logger.error("  (...) Unexpected behavior for input: " + EntityToXML.toXML(connectorInput, "AvailabilityInput", false, false));
                  }                  
               }
               else if (!command.isUpdated() && preProcessor instanceof InputUpdaterInterface)
               {
                  // An updater                              
                  AvailabilityInput updatedAvailInput = (AvailabilityInput) connectorInput.deepClone();  
                  // The updater works on a deep clone of the request; previous transaction data is
                  // looked up by refTicket and connector ID only when a storer is given.
                  PreviousTransactionInformation previousTransaction = storer != null
                                                                       ? storer.getPreviousTransactionForConnector(refTicket, connectorID)
                                                                       : null;
                  
                  updatedAvailInput = ((InputUpdaterInterface)preProcessor).updateInput(updatedAvailInput, previousTransaction, siteContext);
                  // Whatever updateInput returns becomes the request the command is dispatched
                  // with, and the one later preprocessors of this command read.
                  command.getCommand().setRequest(updatedAvailInput);
               }                       
            }
         }
         catch (Exception e)
         {
            s_logger.error("Connector '" + connectorID + "' caused an unexpected error during the preprocessing:", e);
            // Any exception from a preprocessor, runtime ones included, aborts the step as fatal,
            // and the errors already collected in errorMap go unused.
            throw new ConnectorPreProcessFatalError(connectorID, e);
         }
      }
      // True only if no validator returned false.
      return success;
   }
   
   /**
    * The polling has a separate process method, that bypasses the
    * preprocessing of the normal process method.
    */
   public void processPolling(final ProcessContext context,
                              final byte ticket,
                              final Collection<ProcessorCommand> commands,
                              final CoreCallbackTarget callback,
                              final ResponseMergerCriteria merger,
                              final Map<Byte, Collection<Integer>> requestStateIDsByCommand
                             ) throws ProcessException 
   {
      if (TravelShopperLog.isDebugEnabled())
      {
         TravelShopperLog.debug("Core Processor: process polling");
      }
      // Works on an existing ticket and the request state IDs already known per command, instead
      // of allocating a new ticket.
      CacheStorer storer = this.cache.processPolling(ticket, callback, merger, requestStateIDsByCommand, context.getConfiguration());
      processCommands(context, storer, commands);
      // Nothing is returned; the result waits in pollingReseult and is replaced by the next poll
      // if it is not read first.
      this.pollingReseult = new Result(ticket, storer.getCommandResponses());
   }
   
   private void processCommands(final ProcessContext context,
                                final CacheStorer storer,
                                final Collection<ProcessorCommand> commands
                               ) throws ProcessException 
         
         
   {

      //    c. dispatch and process queries
      if (TravelShopperLog.isDebugEnabled())
      {
         TravelShopperLog.debug(" -- Run commands on the command processor -- [EXIT CORE PROCESSOR]");
      }
      
      // The command processor receives the storer, which collects the responses; if process
      // throws, storer.clean() is not reached.
      context.getCommandProcessor().process(context.getConfiguration(), commands, storer, true);
      
      if (TravelShopperLog.isDebugEnabled())
      {
         TravelShopperLog.debug(" -- command processor returned responses -- [REENTER CORE PROCESSOR]");
      }
      
      storer.clean();      
   }

   
   
   public Collection<RequestState> getRequestStates(final Collection<Integer> ids, final RequestStateFilter filter)
   {
      // Converts the ID collection to an int array and delegates to the array overload.
      return this.getRequestStates(CollectionsUtil.toIntArray(ids), filter);
   }
   
   public Collection<RequestState> getRequestStates(final int[] ids, final RequestStateFilter filter)
   {
      return this.cache.getRequestStates(ids, filter);
   }
  
   public Collection<RequestState> getRequestStates(final RequestStateFilter filter)
   {
      return this.cache.getRequestStates(filter);
   }
   
   public RequestState getRequestState(final int id)
   {
      return this.cache.getRequestState(id);
   }
   
   public boolean isValidTicket(final byte ticket)
   {
      return this.cache.isValidTicket(ticket);
   }

   
   public void reset()
   {
      this.cache.reset();
   }
   
   /**
    * Builds the transactions used to poll one request state. An unknown ID gives null. A state
    * with neither a response nor backend polling data gives the caller's connectorRef alone.
    * Otherwise the transactions target the state's system path without its first system and carry
    * backend contextual data from the response, from its panels or from the state itself.
    */
   public List<ServiceTransaction> getPollingServiceTransactions(final int requestStateID,
                                                                 final AvailabilityTransactionReference connectorRef
                                                                )
   {
      RequestState state = this.cache.getRequestState(requestStateID);
      List<ServiceTransaction> serviceTransactions = new ArrayList<ServiceTransaction>();
      // The list is created before the null check but is not returned for an unknown ID.
      if (state == null)
      {
         return null;
      }
      
      if (state.getResponse() == null &&
          state.getBackendPollingTransactionContextualData() == null
         )
      {
         // There is nothing to continue from, so the caller's reference is reused as the only
         // transaction.
         serviceTransactions.add(connectorRef);
         return serviceTransactions;
      }
      
      // build ref transaction
      
      // remove first system
      TargetSystemPath sys = null;
      try
      {
         // The path is cloned before its first system is removed, so the state's own path is left
         // intact.
         sys = (TargetSystemPath) state.getTargetedTSSystem().clone();
         sys.removeSystemAt(0);
      }
      catch (CloneNotSupportedException e)
      {
         AssertionFailedHandler.shouldNeverHappen(this, e);
      }
      
      
      // rebuild input
      ProviderAvailabilityInput pai = this.cache.buildProviderAvailabilityInput(state);

      AvailabilityTransactionPolling st = new AvailabilityTransactionPolling();
      st.setSearchData(pai);
      st.setSystem(sys);
      
      if (state.getResponse() != null)
      {
         ProviderAvailabilityResponse response = state.getResponse();
         ProviderAvailabilityOutput providerResponse = response.getProviderAvailabilityOutput();
         // A response without provider output adds nothing, so an empty list is returned.
         if (providerResponse != null)
         {
            
            // global contextual data
            BackendTransactionContextualData globalBackendData = providerResponse.getBackendTransactionContextualData();
            
            st.setBackendTransactionContextualData(globalBackendData);
            
            // panels
            if (providerResponse.getPanelsSize() > 0)
            {
               // Example: two panels, only one of them with backend data, and no global data give
               // one panel transaction; with global data as well, the list holds that panel
               // transaction followed by st.
               Iterator<Panel> it = providerResponse.getPanelsIterator();
               while (it.hasNext())
               {
                  Panel panel = it.next();
                  BackendTransactionContextualData panelBackendData = panel.getBackendTransactionData();
                  if (panelBackendData != null)
                  {
                     AvailabilityTransactionPolling panelPollingTransaction = new AvailabilityTransactionPolling();
                     serviceTransactions.add(panelPollingTransaction);
                     panelPollingTransaction.setSearchData(pai);
                     panelPollingTransaction.setSystem(sys);
                     
                     
                     // A new Panel carries only the element index, so the panel transaction refers
                     // to the panel without copying its content.
                     Panel p = new Panel();
                     p.setElementIndex(panel.getElementIndex());
                     panelPollingTransaction.addPanel(p);
                     panelPollingTransaction.setBackendTransactionContextualData(panel.getBackendTransactionData());
                  }
               }
               
               // global polling transaction is added only if there are backend data to poll
               if (globalBackendData != null)
               {
                  serviceTransactions.add(st);
               }
            }
            
            else
            {
               // Without panels, st is added even when the global backend data is null.
               serviceTransactions.add(st);
            }
         }
      }
      else
      {
         // With no response yet, polling continues from the backend data kept on the request state
         // itself.
         st.setBackendTransactionContextualData(state.getBackendPollingTransactionContextualData());
         serviceTransactions.add(st);
      }
      return serviceTransactions;
   }
   
   /**
    * Rebuilds the provider availability input of a request state.
    */   
   public ProviderAvailabilityInput getProviderAvailabilityInput(final int requestStateID)
   {
      RequestState state = this.cache.getRequestState(requestStateID);
      // The state is passed on without a null check, so an unknown ID reaches
      // buildProviderAvailabilityInput as null.
      return this.cache.buildProviderAvailabilityInput(state);
   }
   
   public void cleanTickets(final Collection<Byte> tickets)
   {
      this.cache.cleanTickets(tickets);
   }
   
   public void debugState()
   {
      this.cache.debugState();
   }
   
   /**
    * Browses command responses and return all validation errors.
    * @return list of all errors present in commandResponses. Never null.
    */
   private ErrorList getValidationErrors(Collection<CommandResponse> commandResponses)
   {
      // Merges every error list from every response's error map into one list, passing the true
      // flag to ErrorList.add unchanged. getErrorHandler creates its map on first use, so this
      // call gives an empty map to each response that had none.
      ErrorList errors = new ErrorList();
      for(Iterator<CommandResponse> itCommandResponse = commandResponses.iterator(); itCommandResponse.hasNext(); )
      {
         CommandResponse commandResponse = itCommandResponse.next();
         Map<Byte, ErrorList> errorHandler = commandResponse.getErrorHandler();
         if(!errorHandler.isEmpty())
         {
            for(Iterator<ErrorList> itErrorList = errorHandler.values().iterator(); itErrorList.hasNext();)
            {
               ErrorList errorList = itErrorList.next();
               errors.add(errorList, true);
            }
         }
      }
      return errors;
   }
}
