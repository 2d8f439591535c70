package com.dalrotia.ocg.standard.business.air.availability.process;

import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.StringBackendCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.XMLToDataMapBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.XML2DMParser;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Orchestrator of the Availability process (A&Ms).
 * 
 */
public class AvailabilityProcessOrchestrator {

    /**
     * A flow step that is identified by its type. Equality compares only the type, so subclasses
     * such as the anonymous MOVE_DOWN equal any Step of the same type.
     */
    public static class Step implements Serializable {

        public static final int STEP_TYPE_NOP                     = 0;
        public static final int STEP_TYPE_INIT                    = 1;

        public static final int STEP_TYPE_MAIN_AVAIL              = 2;
        public static final int STEP_TYPE_MOVE_DOWN               = 3;

        public static final int STEP_TYPE_START_ASYNC_MOVE_DOWN   = 4;

        private int             m_stepType                        = STEP_TYPE_NOP;

        /**
         * Copy constructor.
         * 
         * @param otherStep
         *            reference Step instance
         */
        public Step(Step otherStep) {
            // Copies only the type. Overridden behaviour, such as the move-down check in
            // MOVE_DOWN, is not carried over.
            this(otherStep.getStepType());
        }

        /**
         * Constructor.
         * 
         * @param stepType
         *            type of this Step
         */
        public Step(int stepType) {
            m_stepType = stepType;
        }

        @Override
        public boolean equals(Object other) {
            return other != null && other instanceof Step
                    && ((Step) other).getStepType() == this.getStepType();
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        /**
         * Called by orchestrator before the step starts.
         * 
         * @param orchestrator
         *            Orchestrator that execute step
         * @param concurrentRequest
         *            AirAvailabilityParallelRequest
         */
        public void preProcess(AvailabilityProcessOrchestrator orchestrator,
                AirAvailabilityParallelRequest concurrentRequest) {
        }

        /**
         * Called by orchestrator after the step terminates.
         * 
         * @param orchestrator
         *            Orchestrator that execute step
         * @param concurrentRequest
         *            AirAvailabilityParallelRequest
         */
        public void postProcess(AvailabilityProcessOrchestrator orchestrator,
                AirAvailabilityParallelRequest concurrentRequest) {
        }

        /**
         * Verifies if this Step is allowed to execute as the step type.
         * 
         * @param type
         *            type of step
         * @param concurrentRequest
         *            AirAvailabilityParallelRequest
         * @return true if candidate, false otherwise
         */
        public boolean isAllowedToExecuteAsType(int type,
                AirAvailabilityParallelRequest concurrentRequest) {
            return (getStepType() == type);
        }

        /**
         * @param stepType
         *            The m_stepType to set.
         */
        public void setStepType(int stepType) {
            m_stepType = stepType;
        }

        /**
         * @return Returns the m_stepType.
         */
        public int getStepType() {
            return m_stepType;
        }
    }

    public static final Step   NOP                               = new Step(
                                                                         Step.STEP_TYPE_NOP);

    public static final Step   INIT                              = new Step(
                                                                         Step.STEP_TYPE_INIT);
    public static final Step   MAIN_AVAIL                        = new Step(
                                                                         Step.STEP_TYPE_MAIN_AVAIL);

    /**
     * Accepted only when the request allows at least one move-down. A getMaxMoveDown() of 0 or
     * less refuses the transition.
     */
    public static final Step   MOVE_DOWN                         = new Step(
                                                                         Step.STEP_TYPE_MOVE_DOWN) {
                                                                     public boolean isAllowedToExecuteAsType(
                                                                             int type,
                                                                             AirAvailabilityParallelRequest pRequest) {
                                                                         return super
                                                                                 .isAllowedToExecuteAsType(
                                                                                         type,
                                                                                         pRequest)
                                                                                 && pRequest
                                                                                         .getMaxMoveDown() > 0;
                                                                     }
                                                                 };

    /**
     * Default order of the flow. These Step instances are shared statics, so setStepType on one of
     * them affects every orchestrator.
     */
    public static final Step[] FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS  = new Step[] {
                                                                         INIT,
                                                                         MAIN_AVAIL,
                                                                         MOVE_DOWN };

    /** Indicates that there is no step being executed. */
    private static final int   STEP_STATE_TERMINATED             = 0;
    /** Indicates that the current step has began. */
    private static final int   STEP_STATE_EXECUTING              = 1;

    /**
     * Builds the command and runs it at once, returning the parsed DataMap or null.
     */
    public static DataMap createAndExecuteBackendCommand(
            AvailabilityProcessOrchestrator orchestrator, DataMap hostRequest,
            XML2DMParser responseParser) throws ApiException {

        StringBackendCommand backendCommand = orchestrator
                .createBackendCommand(hostRequest,
                        responseParser);
        return orchestrator
                .executeBackendCommand(backendCommand);
    }

    /**
     * True only for a non-null orchestrator that reports itself as deferred. This base class never
     * does.
     */
    public static boolean useOrchestratorToExecuteCommand(
            AvailabilityProcessOrchestrator processOrchestrator) {
        return (processOrchestrator != null && processOrchestrator
                .isDeferredProcess());
    }

    private boolean                     m_stepSucceeded        = false;
    private VerbHandler                 m_verbHandler;
    /**
     * Copied into a per-instance LinkedList, so removing finished steps never touches the shared
     * array. The head of the list is the current step.
     */
    protected final List                m_flow                 = new LinkedList(
                                                                       Arrays
                                                                               .asList(FLOW_DEFAULT_AVAIL_AND_MOVEDOWNS));
    protected AvailabilityProcessContext m_processContext;
    private int                         m_currentStepState     = STEP_STATE_TERMINATED;
    private AirAvailabilityParallelRequest m_airAvailabilityRequest;

    /**
     * Constructor.
     * 
     * @param concurrentRequest
     *            AirAvailabilityParallelRequest
     */
    public AvailabilityProcessOrchestrator(
            AirAvailabilityParallelRequest concurrentRequest) {
        m_airAvailabilityRequest = concurrentRequest;
    }

    /**
     * False when the flow is empty.
     */
    public boolean isCurrentStepAllowed(int nextStepType,
            AirAvailabilityParallelRequest concurrentRequest) {
        Step currentStep = getCurrentStep();
        return (currentStep != null && currentStep.isAllowedToExecuteAsType(
                nextStepType, concurrentRequest));
    }

    /**
     * Begins the current step and runs its pre-process.
     * 
     * @param concurrentRequest
     *            AirAvailabilityParallelRequest
     */
    public void beginCurrentStep(
            AirAvailabilityParallelRequest concurrentRequest) {
        // The success flag is cleared even when no step remains. The state becomes executing only
        // when there is a step.
        setStepSucceeded(false);
        if (getCurrentStep() != null) {
            setCurrentStepState(STEP_STATE_EXECUTING);
            getCurrentStep().preProcess(this, concurrentRequest);
        }
    }

    /**
     * Executes all post-processes of the current step and considers the step as
     * being concluded.
     * 
     * @param success
     *            true if the step at the end of this step was successful, false
     *            otherwise
     * @param concurrentRequest
     *            AirAvailabilityParallelRequest
     */
    public void endStep(boolean success,
            AirAvailabilityParallelRequest concurrentRequest) {
        // The head is removed only if it was begun, so calling this twice, or before any begin,
        // never drops an unstarted step. The success flag is recorded either way.
        if (getCurrentStep() != null && isCurrentStepExecuting()) {
            getCurrentStep().postProcess(this, concurrentRequest);

            getFlow().remove(0);

            setCurrentStepState(STEP_STATE_TERMINATED);
        }
        setStepSucceeded(success);
    }

    /**
     * Executes orchestrator as a state machine. Ends the executing step
     * (performing its post processes), then validates if the requested step
     * type is allowed for the new current step and, if so, performs the pre
     * processes of the new current step.
     * 
     * @param previousSuccess
     *            last step success
     * @param nextStepType
     *            type of the step to transition to
     * @param concurrentRequest
     *            AirAvailabilityParallelRequest
     * @return true if the transition to the requested step type is possible
     */
    public boolean transitionToStep(boolean previousSuccess, int nextStepType,
            AirAvailabilityParallelRequest concurrentRequest) {
        // The step must end first so that the check applies to the next step. With flow [INIT,
        // MAIN_AVAIL, MOVE_DOWN] and INIT running, asking for STEP_TYPE_MAIN_AVAIL drops INIT and
        // begins MAIN_AVAIL. Asking for STEP_TYPE_MOVE_DOWN instead returns false and leaves
        // MAIN_AVAIL at the head, not begun.
        endStep(previousSuccess, concurrentRequest);

        boolean transitionPossible = isCurrentStepAllowed(nextStepType,
                concurrentRequest);
        if (transitionPossible) {
            beginCurrentStep(concurrentRequest);
        }
        return transitionPossible;
    }

    /**
     * Creates {@link StringBackendCommand} and initializes it with the given
     * parser and the host request.
     * 
     * @param hostRequest
     *            request DataMap
     * @param responseParser
     *            XML2DMParser
     * @return a {@link StringBackendCommand} initialized
     * @throws ApiException
     *             if fails
     */
    public StringBackendCommand createBackendCommand(DataMap hostRequest,
            XML2DMParser responseParser) throws ApiException {
        return new XMLToDataMapBackendCommand(getVerbHandler(), hostRequest,
                responseParser);
    }

    /**
     * Executes the backend command.
     * 
     * @param backendCommand
     *            reference to {@link StringBackendCommand}
     * @return the DataMap response of the host if any
     * @throws ApiException
     *             if fails
     */
    public DataMap executeBackendCommand(StringBackendCommand backendCommand)
            throws ApiException {
        // Stays null when there is no command or the command is not an XMLToDataMapBackendCommand.
        DataMap response = null;
        if (backendCommand != null) {
            backendCommand.execute();
            if (backendCommand instanceof XMLToDataMapBackendCommand) {
                response = ((XMLToDataMapBackendCommand) backendCommand)
                        .getDataMapResponse();
            }
        }
        return response;
    }

    public boolean isDeferredProcess() {
        return false;
    }

    /**
     * Returns the live list, so callers that change it change the flow.
     */
    public List getFlow() {
        return m_flow;
    }

    public VerbHandler getVerbHandler() {
        return m_verbHandler;
    }

    public void setVerbHandler(VerbHandler verbHandler) {
        m_verbHandler = verbHandler;
    }

    /**
     * Retrieves the {@link Step} at first place in the flow.
     * 
     * @return the current Step
     */
    public Step getCurrentStep() {
        List flow = getFlow();
        Step firstStep = null;
        if (flow != null && !flow.isEmpty()) {
            firstStep = (Step) flow.get(0);
        }
        return firstStep;
    }

    public boolean isStepSucceeded() {
        return m_stepSucceeded;
    }

    public void setStepSucceeded(boolean stepSucceeded) {
        m_stepSucceeded = stepSucceeded;
    }

    /**
     * The base orchestrator never allows move-downs without a main availability.
     */
    public boolean isMoveDownsWithoutMainAvailabilityAllowed(
            AirAvailabilityParallelRequest concurrentRequest) {
        return false;
    }

    protected int getCurrentStepState() {
        return m_currentStepState;
    }

    protected void setCurrentStepState(int currentStepState) {
        m_currentStepState = currentStepState;
    }

    /**
     * Verifies if current step state is {@link #STEP_STATE_EXECUTING}.
     * 
     * @return true if current step state is {@link #STEP_STATE_EXECUTING},
     *         false otherwise
     */
    private boolean isCurrentStepExecuting() {
        return getCurrentStepState() == STEP_STATE_EXECUTING;
    }

    /**
     * @param airAvailabilityRequest
     *            The m_airAvailabilityRequest to set.
     */
    public void setAirAvailabilityRequest(
            AirAvailabilityParallelRequest airAvailabilityRequest) {
        m_airAvailabilityRequest = airAvailabilityRequest;
    }

    /**
     * @return Returns the m_airAvailabilityRequest.
     */
    public AirAvailabilityParallelRequest getAirAvailabilityRequest() {
        return m_airAvailabilityRequest;
    }
}
