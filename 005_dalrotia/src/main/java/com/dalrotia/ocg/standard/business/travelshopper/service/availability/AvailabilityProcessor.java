package com.dalrotia.ocg.standard.business.travelshopper.service.availability;

import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ShortListAvailabilityProposalsInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestratorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.OrchestratedAvailabilityProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.NoPollingException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.NoSubsequentAllowedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.io.Serializable;

/**
 * <p>
 * <code>AvailabilityProcessor</code> is a <code>static</code> entity devoted to the
 * processing of an availability-related request within the travel shopper.
 * </p>
 */
public abstract class AvailabilityProcessor {

    /**
     * process an availability request containing the user's query and the process context<br>
     * create a new availability process if none exists yet and process the availability, using the orchestrator specified
     * in the <code>AvailabilityOrchestratorFactory</code> object<br>
     * 
     * @param context the process context
     * @param input availability input entity for first processing
     * @param orchestratorFactory availability orchestrator factory
     * @param orchestratorParameters the orchestrator initialization parameters
     * @return an availability response to the specified request
     */
    public static AvailabilityOutput process(ProcessContext context, AvailabilityInput input,
            AvailabilityOrchestratorFactory orchestratorFactory,
            AvailabilityOrchestratorInitializationParameters orchestratorParameters) {

        OrchestratedAvailabilityProcess process;
        // The process is created on the first request and stored in the context, so later calls on
        // the same context reuse it and its state.
        if (context.getAvailability() == null) {
            process = new OrchestratedAvailabilityProcess();
            context.setAvailability(process);
        } else {
            // Any process already in the context is assumed to be an
            // OrchestratedAvailabilityProcess; any other type throws ClassCastException here.
            process = (OrchestratedAvailabilityProcess) context.getAvailability();
        }
        return process.process(context, input, orchestratorFactory, orchestratorParameters);
    }

    /**
     * call the orchestrator of the current availability process with the given parameters<br>
     * 
     * @param context the process context
     * @param parameters parameters to be transmitted to the orchestrator
     * @return the orchestrator's result, or <code>null</code> if there is no availability process
     */
    public static Serializable callOrchestrator(ProcessContext context, Serializable[] parameters) {
        // With no process yet, null is returned and nothing is created, unlike the process call
        // above.
        if (context.getAvailability() == null) {
            return null;
        }
        return ((OrchestratedAvailabilityProcess) context.getAvailability()).callOrchestrator(context, parameters);
    }

    /**
     * process an availability polling operation
     * 
     * @param context the traceability context
     * @param polling the input polling data
     * @return an availability response to the specified request
     */
    public static AvailabilityOutput process(ProcessContext context, AvailabilityPollingInput polling) {
        return processAvailabilityPolling(context, polling);
    }

    /**
     * process a subsequent availability operation
     * 
     * @param context the traceability context
     * @param subsequent the subsequent availability operation
     * @return an Availability response to the specified request
     */
    public static AvailabilityOutput process(ProcessContext context, SubsequentAvailabilityInput subsequent) {
        return processSubsequentAvailability(context, subsequent);
    }

    /**
     * process a subsequent availability operation on a specific shortlist of journeys
     * 
     * @param context the traceability context
     * @param shortListSubsequentInput the subsequent availability operation
     * @return an Availability response to the specified request
     */
    public static AvailabilityOutput process(ProcessContext context, ShortListAvailabilityProposalsInput shortListSubsequentInput) {
        return processShortListAvailabilityProposals(context, shortListSubsequentInput);
    }

    /**
     * private method : process an availability polling operation
     * 
     * @param context the traceability context
     * @param polling the input polling data
     * @return an availability response to the specified request
     */
    private static AvailabilityOutput processAvailabilityPolling(
            ProcessContext context, AvailabilityPollingInput polling) {
        // Polling needs a process started by an earlier availability request; without one, the
        // caller gets an output carrying the error instead of an exception.
        if (context.getAvailability() == null) {
            AvailabilityOutput output = new AvailabilityOutput();
            output.getErrorList().add(new NoPollingException().map(), true);
            return output;
        }
        return context.getAvailability().polling(context, polling);
    }

    /**
     * private method : process a subsequent availability operation
     * 
     * @param context the traceability context
     * @param subsequent the subsequent availability operation
     * @return an Availability response to the specified request
     */
    private static AvailabilityOutput processSubsequentAvailability(
            ProcessContext context, SubsequentAvailabilityInput subsequent) {
        // A subsequent request also needs an existing process and is answered with an error output
        // when there is none.
        if (context.getAvailability() == null) {
            AvailabilityOutput output = new AvailabilityOutput();
            output.getErrorList().add(new NoSubsequentAllowedException().map(), true);
            return output;
        }
        return context.getAvailability().processSubsequent(context, subsequent);
    }
    
    /**
     * private method : process a subsequent availability operation on a specific shortlist of journeys
     * 
     * @param context the traceability context
     * @param shortListSubsequentInput the subsequent availability operation
     * @return an Availability response to the specified request
     */
    private static AvailabilityOutput processShortListAvailabilityProposals(
            ProcessContext context, ShortListAvailabilityProposalsInput shortListSubsequentInput) {
        // Short-list requests report the same NoSubsequentAllowedException as plain subsequent
        // requests when no process exists.
        if (context.getAvailability() == null) {
            AvailabilityOutput output = new AvailabilityOutput();
            output.getErrorList().add(new NoSubsequentAllowedException().map(), true);
            return output;
        }
        return context.getAvailability().processShortListAvailabilityProposals(context, shortListSubsequentInput);
    }

}
