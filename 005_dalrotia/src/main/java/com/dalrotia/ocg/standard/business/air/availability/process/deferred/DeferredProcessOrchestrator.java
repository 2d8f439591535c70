/*
 * Runs an air availability request through an ordered list of steps. For deferred requests, the
 * step list, provider session id and move-down counters come from the request's process context.
 * The constructor swaps the inherited flow for the request's own flow. Static steps then set flags
 * in the configuration data map during init, restore or record the provider context id around each
 * flow-begin step, and cap the number of move downs per transaction. Three predefined flows
 * combine these steps, and backend commands for a cloned session under an Amadeus verb handler are
 * built and executed as 1AXML messages.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.deferred;

import com.dalrotia.ocg.objectmodel.middleware.SessionHandling;
import com.dalrotia.ocg.standard.business.air.availability.process.AvailabilityProcessContext;
import com.dalrotia.ocg.standard.business.air.availability.process.AvailabilityProcessOrchestrator;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.AirAvailabilityDeferredProcessRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.DeferredProcessContext;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.StringBackendCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.DataMapToXMLStringAdapter;
import com.dalrotia.ocg.util.api.adapter.xmlstring.XMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.abstracts.Amadeus1AXMLMessage;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.core.CloneMode;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.XML2DMParser;

import java.util.List;

/**
 * Orchestrator for deferred availability requests with optional move down execution.
 */
public class DeferredProcessOrchestrator extends AvailabilityProcessOrchestrator
{

   /**
    * Move-down step for a standalone deferred move down. Before running, it re-attaches the verb
    * handler to the stored provider context. It runs only when move downs are required. Afterwards
    * it adds this request's move-down limit to the count already executed.
    */
   public static final AvailabilityProcessOrchestrator.Step AVAIL_STEP_DEFERRED_STANDALONE_MD =
         new DeferredFlowBeginStep(AvailabilityProcessOrchestrator.MOVE_DOWN)
         {
            @Override
            public void preProcess(final AvailabilityProcessOrchestrator orchestrator,
                  final AirAvailabilityParallelRequest request)
            {
               assert orchestrator instanceof DeferredProcessOrchestrator;
               assert request instanceof AirAvailabilityDeferredProcessRequest;
               super.preProcess(orchestrator, request);

               AirAvailabilityDeferredProcessRequest defererdRequest = (AirAvailabilityDeferredProcessRequest) request;
               DeferredProcessContext deferredProcessContext = (DeferredProcessContext) defererdRequest
                     .getProcessContext();

               DeferredProcessOrchestrator deferredOrchestrartor = (DeferredProcessOrchestrator) orchestrator;
               // Reuses the DCX session id that an earlier flow-begin step saved in its
               // postProcess, so this move down runs in that provider context.
               deferredOrchestrartor.getVerbHandler().setProviderContextId(deferredProcessContext.getDcxSessionId());

            }

            @Override
            public boolean isAllowedToExecuteAsType(final int type, final AirAvailabilityParallelRequest request)
            {
               // Both the base type check and isMoveDownsRequired must pass, so a request whose
               // limit the init step capped to zero or below is refused here.
               return super.isAllowedToExecuteAsType(type, request) && isMoveDownsRequired(request);
            }

            @Override
            public void postProcess(final AvailabilityProcessOrchestrator orchestrator,
                  final AirAvailabilityParallelRequest request)
            {
               assert orchestrator instanceof DeferredProcessOrchestrator;
               assert request instanceof AirAvailabilityDeferredProcessRequest;
               AirAvailabilityDeferredProcessRequest defererdRequest = (AirAvailabilityDeferredProcessRequest) request;
               DeferredProcessContext deferredProcessContext = (DeferredProcessContext) defererdRequest
                     .getProcessContext();
               // The counter grows by the request's maximum. For example, 10 already executed with
               // a limit of 5 gives 15. This happens before super.postProcess records the session
               // id and marks this step as last executed.
               deferredProcessContext.setNumberOfMoveDownsAlreadyExecuted(deferredProcessContext
                     .getNumberOfMoveDownsAlreadyExecuted()
                     + defererdRequest.getMaxMoveDown());

               super.postProcess(orchestrator, request);
            }

         };

   /**
    * Main availability step whose only deferred behaviour is the inherited postProcess: it records
    * the provider context id and marks itself as the last executed step.
    */
   public static final AvailabilityProcessOrchestrator.Step AVAIL_STEP_MAIN_BEFORE_DEFERRED_MD =
         new DeferredFlowBeginStep(AvailabilityProcessOrchestrator.MAIN_AVAIL);

   /**
    * Flow-begin step of type 4 that ends both deferred flows. It is skipped unless the context
    * requires move downs and the request's limit is above zero.
    */
   public static final AvailabilityProcessOrchestrator.Step AVAIL_STEP_START_DEFERRED_MD =
         new DeferredFlowBeginStep(4)
         {
            @Override
            public boolean isAllowedToExecuteAsType(final int type, final AirAvailabilityParallelRequest request)
            {
               return super.isAllowedToExecuteAsType(type, request) && isMoveDownsRequired(request);
            }
         };

   /**
    * Init step for the flow that starts with main availability. On top of the trusted-mode flag
    * set by the base init step, it maps the session handling to login and transactional-DCX flags.
    */
   public static final AvailabilityProcessOrchestrator.Step AVAIL_STEP_INIT_FOR_MAIN_BEFORE_DEFERRED_MD =
         new DeferredFlowContinueInitStep(AvailabilityProcessOrchestrator.INIT)
         {
            @Override
            public void preProcess(final AvailabilityProcessOrchestrator orchestrator,
                  final AirAvailabilityParallelRequest request)
            {
               assert orchestrator instanceof DeferredProcessOrchestrator;
               assert request instanceof AirAvailabilityDeferredProcessRequest;
               // The base init runs first, so SITE_SI_TRUSTED_MODE is already in the configuration
               // data map when the flags below are added.
               super.preProcess(orchestrator, request);

               //check session strategy 
               AirAvailabilityDeferredProcessRequest defererdRequest = (AirAvailabilityDeferredProcessRequest) request;
               DeferredProcessContext deferredProcessContext = (DeferredProcessContext) defererdRequest
                     .getProcessContext();
               DataMap dmApiConfiguration = request.getConfigurationDataMap();

               // Resulting flags: CLONE_EXISTING sets FullORGLogin false and USE_TRANSACTIONAL_DCX
               // true. JOIN_EXISTING only sets USE_TRANSACTIONAL_DCX true. Any other value leaves
               // FullORGLogin untouched and sets USE_TRANSACTIONAL_DCX false.
               SessionHandling sessionHandling = deferredProcessContext.getSessionHandling();
               // CloneExisting => no full ORG login
               if (SessionHandling.CLONE_EXISTING.equals(sessionHandling))
               {
                  dmApiConfiguration.put("FullORGLogin", Boolean.FALSE);
               }
               // equals is called on the constants, so a null session handling yields false rather
               // than an exception.
               boolean needExistingDcx =
                     SessionHandling.JOIN_EXISTING.equals(sessionHandling)
                           || SessionHandling.CLONE_EXISTING.equals(sessionHandling);
               // use the transactional dcx only when joining or cloning an existing session
               dmApiConfiguration.put("USE_TRANSACTIONAL_DCX", needExistingDcx);

            }
         };

   /**
    * Init step for standalone deferred move downs. It turns the transactional DCX off and trims
    * the request's move-down limit to what the per-transaction quota and the overall maximum still
    * allow.
    */
   public static final AvailabilityProcessOrchestrator.Step AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN =
         new DeferredFlowContinueInitStep(AvailabilityProcessOrchestrator.INIT)
         {
            @Override
            public void preProcess(final AvailabilityProcessOrchestrator orchestrator,
                  final AirAvailabilityParallelRequest request)
            {
               assert orchestrator instanceof DeferredProcessOrchestrator;
               assert request instanceof AirAvailabilityDeferredProcessRequest;
               super.preProcess(orchestrator, request);

               DataMap dmApiConfiguration = request.getConfigurationDataMap();

               // standalone deferred move downs do not use the transactional dcx
               dmApiConfiguration.put("USE_TRANSACTIONAL_DCX", Boolean.FALSE);

               AirAvailabilityDeferredProcessRequest defererdRequest = (AirAvailabilityDeferredProcessRequest) request;
               DeferredProcessContext deferredProcessContext = (DeferredProcessContext) defererdRequest
                     .getProcessContext();
               Integer noMDPerTxn = deferredProcessContext.getNumberOfMoveDownsPerAsyncTransaction();
               // A null or non-positive per-transaction quota leaves the request's own max move
               // down unchanged.
               if(noMDPerTxn != null && noMDPerTxn > 0)
               {
                  // limit the move downs of this transaction to the remaining ones
                  Integer maxNoOfMD = deferredProcessContext.getMaxNumberOfMoveDowns();
                  if(maxNoOfMD != null)
                  {
                     // Example: quota 5, maximum 12 and 10 already executed give remaining 2, so
                     // the limit becomes 2. With none executed, remaining is 12, above the quota,
                     // so the limit is 5. Remaining can reach zero or below, which makes
                     // isMoveDownsRequired false for the later steps.
                     int remainingNoOfMD = maxNoOfMD - deferredProcessContext.getNumberOfMoveDownsAlreadyExecuted();
                     if(remainingNoOfMD > noMDPerTxn)
                     {
                        defererdRequest.setMaxMoveDown(noMDPerTxn);
                     }else
                     {
                        defererdRequest.setMaxMoveDown(remainingNoOfMD);
                     }
                  }
                  else
                  {
                     // Without an overall maximum, only the quota bounds this transaction.
                     defererdRequest.setMaxMoveDown(noMDPerTxn);
                  }
               }
            }
         };

   /**
    * Deferred flow: the session-aware init, then main availability, then the move-down start step,
    * which runs only if move downs are required.
    */
   public static final AvailabilityProcessOrchestrator.Step[] FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START =
         {DeferredProcessOrchestrator.AVAIL_STEP_INIT_FOR_MAIN_BEFORE_DEFERRED_MD,
               DeferredProcessOrchestrator.AVAIL_STEP_MAIN_BEFORE_DEFERRED_MD,
               DeferredProcessOrchestrator.AVAIL_STEP_START_DEFERRED_MD};

   /**
    * Flow made only of the base INIT and MAIN_AVAIL steps, so none of the deferred pre- or
    * post-processing defined here runs.
    */
   public static final AvailabilityProcessOrchestrator.Step[] FLOW_MAIN_AVAIL_ONLY =
         {AvailabilityProcessOrchestrator.INIT, AvailabilityProcessOrchestrator.MAIN_AVAIL};

   /**
    * Deferred flow for move downs without main availability: init with the per-transaction limit,
    * the standalone move down in the stored provider context, then the move-down start step.
    */
   public static final AvailabilityProcessOrchestrator.Step[] FLOW_DEFERRED_STANDALONE_MOVE_DOWN_ONLY =
         {DeferredProcessOrchestrator.AVAIL_STEP_INIT_FOR_DEFERRED_MOVEDOWN,
               DeferredProcessOrchestrator.AVAIL_STEP_DEFERRED_STANDALONE_MD,
               DeferredProcessOrchestrator.AVAIL_STEP_START_DEFERRED_MD};

   /**
    * Indicates that deferred process will be executed.
    */
   protected boolean m_deferredProcess;

   /**
    * Step class as base for deferred availability request steps that are either the first step of deferred requests or
    * that are executed as continuations (e.g., start move downs).
    */
   public static class DeferredFlowBeginStep extends AvailabilityProcessOrchestrator.Step
   {

      public DeferredFlowBeginStep(final int stepType)
      {
         super(stepType);
      }

      public DeferredFlowBeginStep(final AvailabilityProcessOrchestrator.Step otherStep)
      {
         super(otherStep);
      }

      /**
       * The cast selects the Step overload; without it the call would resolve to this same
       * constructor.
       */
      public DeferredFlowBeginStep(final DeferredFlowBeginStep otherStep)
      {
         this((AvailabilityProcessOrchestrator.Step)otherStep);
      }

      /**
       * Saves the verb handler's current provider context id into the process context and makes
       * this step the orchestrator's last executed step, both before the base post-processing.
       */
      @Override
      public void postProcess(final AvailabilityProcessOrchestrator orchestrator,
            final AirAvailabilityParallelRequest request)
      {
         // The asserts only document the expected types; with assertions disabled, the casts below
         // throw ClassCastException for other types.
         assert orchestrator instanceof DeferredProcessOrchestrator;
         assert request instanceof AirAvailabilityDeferredProcessRequest;

         DeferredProcessOrchestrator deferredOrchestrartor = (DeferredProcessOrchestrator) orchestrator;
         AirAvailabilityDeferredProcessRequest deferredRequest = (AirAvailabilityDeferredProcessRequest) request;
         DeferredProcessContext processContext = (DeferredProcessContext) deferredRequest.getProcessContext();
         // remember provider context
         processContext.setDcxSessionId(deferredOrchestrartor.getVerbHandler().getProviderContextId());

         // remember this step as the last executed one
         deferredOrchestrartor.setLastStepExecuted(this);

         super.postProcess(orchestrator, request);
      }

      /**
       * Checks whether move downs are required or if all currently available offers shall be returned.
       */
      protected boolean isMoveDownsRequired(final AirAvailabilityParallelRequest request)
      {
         // Assumes a deferred request; the cast fails for any other request type.
         AirAvailabilityDeferredProcessRequest defererdRequest = (AirAvailabilityDeferredProcessRequest) request;
         DeferredProcessContext deferredProcessContext = (DeferredProcessContext) defererdRequest.getProcessContext();
         // Requires both the context flag and a positive request limit, so a limit capped to 0
         // disables the step even when the context asks for move downs.
         return deferredProcessContext.isMoveDownsRequired() && request.getMaxMoveDown() > 0;
      }
   }

   /**
    * Step class for deferred availability request steps that initialize the configuration and reactivate the provider
    * context after execution.
    */
   public static class DeferredFlowContinueInitStep extends AvailabilityProcessOrchestrator.Step
   {

      public DeferredFlowContinueInitStep(final int stepType)
      {
         super(stepType);
      }

      public DeferredFlowContinueInitStep(final AvailabilityProcessOrchestrator.Step otherStep)
      {
         super(otherStep);
      }

      /**
       * Sets SITE_SI_TRUSTED_MODE to true unless the session is cloned. It reads the session
       * handling from the orchestrator's process context, not from the request parameter.
       */
      @Override
      public void preProcess(final AvailabilityProcessOrchestrator orchestrator,
            final AirAvailabilityParallelRequest request)
      {
         assert orchestrator instanceof DeferredProcessOrchestrator;
         super.preProcess(orchestrator, request);

         DeferredProcessOrchestrator deferredOrchestrator = (DeferredProcessOrchestrator) orchestrator;

         DataMap dmApiConfiguration = request.getConfigurationDataMap();
         dmApiConfiguration.put("SITE_SI_TRUSTED_MODE", !SessionHandling.CLONE_EXISTING
               .equals(((DeferredProcessContext) deferredOrchestrator.getProcessContext()).getSessionHandling()));

      }

      @Override
      public void postProcess(final AvailabilityProcessOrchestrator orchestrator,
            final AirAvailabilityParallelRequest request)
      {
         super.postProcess(orchestrator, request);

         // activate again
         orchestrator.getVerbHandler().activateProviderContext();

      }

   }


   /**
    * Last step executed.
    */
   private AvailabilityProcessOrchestrator.Step m_lastStepExecuted = AvailabilityProcessOrchestrator.NOP;

   /**
    * Standard constructor, the request determines whether corresponding message is a deferred message or not.
    */
   public DeferredProcessOrchestrator(final AirAvailabilityParallelRequest request)
   {
      super(request);
      // m_deferredProcess is decided once, here, from the request's runtime type.
      setDeferredProcess(request instanceof AirAvailabilityDeferredProcessRequest);

      if (isDeferredProcess())
      {
         AirAvailabilityDeferredProcessRequest deferredRequest = (AirAvailabilityDeferredProcessRequest) request;
         // replace the flow by the one of the deferred request
         m_flow.clear();
         // For deferred requests, the flow left in m_flow is discarded and replaced by the
         // request's own list.
         List unmodifiableFlow = deferredRequest.getFlowToExecute();
         // A null flow from the request leaves m_flow empty.
         if (null != unmodifiableFlow)
         {
            m_flow.addAll(unmodifiableFlow);
         }
      }

   }

   /**
    * Use a 1AXML backend command when an existing session is cloned in a deferred process with an Amadeus verb
    * handler, the default backend command otherwise.
    *
    * @param request the request
    * @param parser the DCX XML parser needed to create the backend command
    * @return the corresponding backend command
    */
   @Override
   public StringBackendCommand createBackendCommand(final DataMap request, final XML2DMParser parser)
         throws ApiException
   {
      // Only a deferred process that clones an existing session under an Amadeus verb handler
      // takes the 1AXML path; every other case uses the base command.
      StringBackendCommand command = null;
      if (isDeferredProcess()
            && SessionHandling.CLONE_EXISTING.equals(((DeferredProcessContext) getProcessContext()).getSessionHandling())
         && getVerbHandler() instanceof AmadeusVerbHandler)
      {
         // build 1AXML command
         DataMap requestBody = request.getDataMap("PoweredAir_MultiAvailability");
         // The body found under PoweredAir_MultiAvailability is re-wrapped under
         // Air_MultiAvailability in a fresh data map, and the 1AXML service is looked up by the
         // PoweredAir_MultiAvailability name.
         DataMap oneAXMLRequest = VerbHandler.buildDataMap();
         oneAXMLRequest.put("Air_MultiAvailability", requestBody);
         Service commandService =
               Directory.get1AXMLServiceByAPIv2requestName("PoweredAir_MultiAvailability");
         // executeBackendCommand later casts this adapter back to DataMapToXMLStringAdapter to
         // read the response.
         XMLStringAdapter adapter = new DataMapToXMLStringAdapter(oneAXMLRequest, parser);
         command =
               new Amadeus1AXMLCommand(((AmadeusVerbHandler) getVerbHandler()).get1AXMLTarget(), adapter, commandService);
      }
      else
      {
         command = super.createBackendCommand(request, parser);
      }
      return command;
   }

   @Override
   public DataMap executeBackendCommand(final StringBackendCommand command) throws ApiException
   {
      DataMap response = null;
      // A null command yields a null response without any backend call.
      if (null != command)
      {
         // Stateful clone mode is set only when the current step's type is 2, the process is
         // deferred and cloning an existing session, and the command is a 1AXML message.
         boolean deferredProcessStart = 2 == (getCurrentStep().getStepType());
         if (isDeferredProcess())
         {
            DeferredProcessContext processContext = (DeferredProcessContext) getProcessContext();
            if (deferredProcessStart
                  && SessionHandling.CLONE_EXISTING.equals(processContext.getSessionHandling())
                  && command instanceof Amadeus1AXMLMessage)
            {
               ((Amadeus1AXMLMessage) command).setCloneMode(CloneMode.STATEFUL);
            }
         }

         // Every 1AXML message is executed directly here; all other commands go to the base
         // implementation.
         if (command instanceof Amadeus1AXMLMessage)
         {
            command.execute();
            // The cast relies on the adapter being a DataMapToXMLStringAdapter, as
            // createBackendCommand builds it.
            response = ((DataMapToXMLStringAdapter) ((Amadeus1AXMLMessage) command).getAdapter()).getDataMapResponse();
         }
         else
         {
            response = super.executeBackendCommand(command);
         }
      }
      return response;
   }

   /**
    * Move downs without main availability are allowed if the step to begin the flow is allowed to execute as a
    * move down step.
    *
    * @param request the current request
    * @return true if it is allowed to begin move downs and false otherwise
    */
   @Override
   public boolean isMoveDownsWithoutMainAvailabilityAllowed(final AirAvailabilityParallelRequest request)
   {
      boolean allowed = false;
      if (isDeferredProcess())
      {
         AirAvailabilityDeferredProcessRequest deferredRequest = (AirAvailabilityDeferredProcessRequest) request;
         // Asks the deferred request's first flow step whether it may run as type 3. For the
         // standalone move-down step, that check also includes isMoveDownsRequired.
         AvailabilityProcessOrchestrator.Step stepTobegin =
               (AvailabilityProcessOrchestrator.Step) deferredRequest.getStepToBeginFlow();
         allowed = stepTobegin.isAllowedToExecuteAsType(3, request);
      }
      else
      {
         allowed = super.isMoveDownsWithoutMainAvailabilityAllowed(request);
      }
      return allowed;
   }

   /**
    * Sets the indicator for a deferred process.
    */
   public void setDeferredProcess(final boolean deferredProcess)
   {
      // Set by the constructor from the request type; every deferred-only branch in this class
      // tests it through isDeferredProcess.
      m_deferredProcess = deferredProcess;
   }

   /**
    * Returns the indicator for deferred availability process.
    */
   @Override
   public boolean isDeferredProcess()
   {
      return m_deferredProcess;
   }

   /**
    * Sets the special step that is currently running as last one.
    */
   public void setLastStepExecuted(final AvailabilityProcessOrchestrator.Step lastStepExecuted)
   {
      // Called by each DeferredFlowBeginStep in its postProcess; m_lastStepExecuted holds NOP
      // until a begin step has finished.
      m_lastStepExecuted = lastStepExecuted;
   }

   /**
    * Returns the special step that is currently running as last one.
    */
   public AvailabilityProcessOrchestrator.Step getLastStepExecuted()
   {
      return m_lastStepExecuted;
   }

   /**
    * Casts the orchestrator's request, so it works only for deferred requests. The steps and
    * branches here read session handling, session id and move-down counters through it.
    */
   public AvailabilityProcessContext getProcessContext()
   {
      AirAvailabilityDeferredProcessRequest deferredRequest =
            (AirAvailabilityDeferredProcessRequest) getAirAvailabilityRequest();
      return deferredRequest.getProcessContext();
   }

}
