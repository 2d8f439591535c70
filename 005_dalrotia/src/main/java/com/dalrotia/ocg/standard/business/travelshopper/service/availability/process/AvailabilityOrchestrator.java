package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.travelshopper.AvailabilityProposalEntry;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.Aggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.CommandBuilder.Response;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase.SpecialCase;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityValidator;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ConnectorPreProcessFatalError;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ValidationFailedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * An orchestrator must allow to:
 * 
 * <li>Inform the orchestrator that a new Availability transaction is starting</li> <li>Transmit the {@link Configuration}</li> <li>Special caluse with commands</li> <li>retrieve the first
 * {@link Input} of the transaction</li> <li>Transmit a {@link Aggregator} prepared with the right {@linkplain AvailabilityOutput} and
 * {@linkplain CommandBuilder CommandBuilder}</li>
 * <li>Retrieve a {@link SmartSearchAvailabilityOrchestratorStrategy} to customise the {@link AvailabilityOutput} data</li> <li>Ask the orchestrator to post process the output when every results
 * has been processed</li>
 */
public interface AvailabilityOrchestrator extends Serializable
{
   /**
    * Tells the caller whether short-listed proposals need a retrieve. Once the proposals have been
    * converted, it also holds their references.
    */
   static class ShortListRetrieveProposalsContext
   {
      public boolean retrieveRequired = false;
      public boolean proposalsReferencesConverted = false;
      public List<AvailabilityProposalReference> convertedShortListedProposalsReferences = null;

      /**
       * Returns the defaults: no retrieve needed, nothing converted, and the reference list left
       * null.
       */
      public static ShortListRetrieveProposalsContext createNoRetrieveContext()
      {
         return new ShortListRetrieveProposalsContext();
      }
   }

   /**
    * Gives the orchestrator the information that it must initialize to process a new transaction (Like clean cached data related to transaction aspects)
    * 
    * @param input The first client input
    * @param config The configuration meant to resolve the specialCases
    * @param commandSpecialCases the {@link SpecialCase}s specified along the request
    */
   void initializeAvailabilityTransaction(Input input, Configuration config, Serializable[] commandSpecialCases);

   /**
    * This method is called to allow the {@link AvailabilityOrchestrator} to finalize the transaction in every case: <li>At the end of a complete transaction <li>At the occurrence of an exception.
    * <br/>
    * This method has to be called after the {@link #initializeAvailabilityTransaction(Input, Configuration, Serializable[]) last call of the transaction}
    * <p>
    * This method also possibly creates an AvailabilityOutput in the case of an exception, so {@linkplain #getAvailabilityOutput()} will be different 
    * before and after this method is called.
    * <p>
    * @param previousOutput the Output received later in the transaction. It is ok to pass null to ask the OC to create one from scratch.
    * Note that this Output should have been obtained thanks to {@linkplain #getAvailabilityOutput}
    * @return the Output that should be returned to the client. This Output is not anymore a potential subject to modifications. 
    */
   AvailabilityOutput finalizeAvailabilityTransaction(AvailabilityOutput previousOutput);

   /**
    * @return the first AvailabilityOutput to pass (wiht transaction-specific traces and data)
    */
   AvailabilityOutput getAvailabilityOutput();

   /**
    * @return <code>true</code> while there is a next input to calculate
    */
   boolean hasNextInput();

   /**
    * @return the next {@link AvailabilityInput} to calculate
    */
   Input nextInput();

   /**
    * Receives the short-listed proposal entries. The meaning of the boolean result is left to each
    * implementation.
    */
   boolean shortListAvailabilityProposals(Collection<AvailabilityProposalEntry> any);

   ShortListRetrieveProposalsContext getRetrieveProposalsContext();

   /**
    * Called once to allow the orchestrator to update the first client Input (and possibly internal caches) to support his specific task, as well as to update the empty AvailabilityOutput to be
    * used from then.
    * 
    * @param output to intilialize
    * @param input client Input to update with specific map entries
    */
   void initializeOutput(Input input, AvailabilityOutput output);

   /**
    * @return the aggregator that suits the orchestration strategy, which aggregator relies itself on an {@link AvailabilityOutput} built by the {@link AvailabilityOrchestrator}
    */
   TransactionalAggregator getAggregator(Input input, AvailabilityOutput output);

   /**
    * Response is the type whose emulationsByConnector map AvailabilityCallback.updateEmulations
    * copies. A failure is signalled by one of three exceptions: validation failure, fatal
    * connector pre-processing, or processing failure.
    */
   void prepareConnectorsRequests(Input input, Aggregator aggregator, Response response) throws ValidationFailedException, ConnectorPreProcessFatalError, ProcessException;

   /**
    * Used to decide if the orchestrator should return a response or some errors are warranted
    */
   void finalizeOutput(Aggregator aggregator, AvailabilityOutput response);

   /**
    * @param input to handle
    */
   void failedRequest(Input input, AvailabilityOutput output);

   /**
    * @param specialCases
    * @return the extended command
    */
   Serializable customCall(Serializable[] specialCases, Configuration config);

   /**
    * @return the special case treatment associated to the given input
    */
   SpecialCase getSpecialCase(AvailabilityInput input, Configuration config);

   /**
    * Supplies the strategy used for cleaning tickets in orchestrated transactions.
    */
   OrchestratedTicketCleaningStrategy getOrchestratedTicketCleaningStrategy();

   /**
    * specifies if this kind of call needs to call the Early Validation
    * 
    * @param input the client Input from which the decision to early-validate needs to take place
    * @return <code>true</code> if this call needs Early Validation, <code>false</code> else
    */
   boolean doEarlyValidation(Input input);

   /**
    * Returns the validator for the given input under the given configuration.
    */
   AvailabilityValidator getAvailabilityInputValidator(AvailabilityInput input, Configuration config);

   /**
    * Takes both the full input and the input for the current leg, and returns the search data
    * built from them.
    */
   AvailabilityInput getSearchData(AvailabilityInput input, AvailabilityInput inputForCurrentLeg);

   /**
    * Keyed by a ticket byte, the same kind of ticket AvailabilityCallback is built with.
    */
   AvailabilityInput getSubsequentOriginalInput(byte currentTicket);

   /**
    * Returns the strategy used to customise the AvailabilityOutput data.
    */
   SmartSearchAvailabilityOrchestratorStrategy getSmartSearchStrategy();
}
