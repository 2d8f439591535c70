package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive.deprecated;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.process.ProcessInformation;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.ErrorMapper;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.Aggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityRequestBuilder;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate.TemplateAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive.ProgressiveProcessingException;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Class that manages progressive processing. It keeps track of the aggregators
 * used in the progressive processing.
 */
class ProgressiveTransactionHandler implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * Enum of the different transaction types.
     */
    static class TransactionTypeEnum implements Serializable {

        static final long serialVersionUID = 1L;

        /**
         * equals is not overridden, so comparisons with these constants match only the same
         * instance.
         */
        public static final TransactionTypeEnum AVAILABILITY = new TransactionTypeEnum("AVAILABILITY");
        public static final TransactionTypeEnum POLLING = new TransactionTypeEnum("POLLING");
        public static final TransactionTypeEnum SUBSEQUENT = new TransactionTypeEnum("SUBSEQUENT");

        private String value;

        private TransactionTypeEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value.toLowerCase();
        }
    }

    /**
     * Splitter that creates input split on bounds, a limited number of bounds
     * being submitted at one time.
     */
    class BoundSplitter implements InputSplitter {

        /**
         * Stores original input.
         */
        AvailabilityInput m_originalInput;

        /**
         * Stores how many bounds there are left to split.
         */
        private int boundsLeftToSplit;

        /**
         * Stores a bound index to start the next input split from.
         */
        private byte startFromBound = 0;

        /**
         * Constructor which creates the splitter.
         *
         * @param originalInput Original input for the progressive process.
         */
        BoundSplitter(AvailabilityInput originalInput) {
            m_originalInput = originalInput;
            // The bound count is read once, here, and every getNextInput subtracts the chunk size
            // from it.
            boundsLeftToSplit = m_originalInput.getCommon().getElementsSize();
        }

        /**
         * {@inheritDoc}
         */
        public AvailabilityInput getOriginalInput() {
            return m_originalInput;
        }

        /**
         * {@inheritDoc}
         */
        public boolean hasMoreInputToSplit(TransactionContext transactionContext) {
            // The count can drop below zero after a short final chunk, which is why this tests for
            // greater than zero. With 5 bounds and 2 per request it goes 5, 3, 1, -1, giving three
            // inputs that start at bounds 0, 2 and 4.
            return (boundsLeftToSplit > 0);
        }

        /**
         * {@inheritDoc}
         */
        public AvailabilityInput getNextInput(TransactionContext transactionContext) {
            // get the number of bounds to each request
            int numBoundsInEachRequest = transactionContext.getNumBoundsInEachRequest();
            // build the new input
            AvailabilityInput nextInput = AvailabilityRequestBuilder.buildItineraryNextInput(
                    startFromBound, numBoundsInEachRequest, m_originalInput);
            // update tracking values
            startFromBound += numBoundsInEachRequest;
            // startFromBound is a byte and the compound assignment narrows the sum back to byte,
            // so start indexes stay exact only while they remain below 128. The chunk size is read
            // from the context on every call, so a size changed between calls affects only later
            // chunks.
            boundsLeftToSplit -= numBoundsInEachRequest;
            // return the input
            return nextInput;
        }
    }

    /**
     * Class that manages the transaction details for a single progressive processing.
     */
    class TransactionContext implements Serializable {

        static final long serialVersionUID = 1L;

        /**
         * The type of the current transaction.
         */
        private TransactionTypeEnum m_currentTransactionType;
        /**
         * Ticket of the referenced transaction.
         */
        private Byte m_referencedTicket;
        /**
         * Counts how many transactions have been started so far.
         */
        private byte m_transactionCounter = 0;
        /**
         * Counts how many requests have been made so far within the transaction.
         */
        private byte m_requestsWithinTransactionCounter = 0;
        /**
         * Counts how many global requests have been made so far.
         */
        private byte m_globalRequestCounter = 0;
        /**
         * Store the amount of bounds to be processed for every request.
         */
        private int m_numBoundsInEachRequest = DEFAULT_NUM_BOUNDS_IN_EACH_REQUEST;

        /**
         * Initial index of the transaction counter to start a progressive process.
         */
        private static final byte INITIAL_TRANSACTION_INDEX = 0;
        /**
         * Number of steps to wait from the start of the progressive process before
         * starting to do an asynchronous process.
         */
        private static final int STEP_TO_START_ASYNCH_PROCESSING = 1;
        /**
         * Constant representing number of steps in a progressive transaction.
         */
        private static final int MAX_STEPS_PER_TRANSACTION = 2;

        /**
         * Default number of bounds in each request.
         */
        static final int DEFAULT_NUM_BOUNDS_IN_EACH_REQUEST = 2;

        /**
         * @return True if there has been the maximum number of requests within a
         * single transaction
         */
        public boolean hasReachedMaximumRequestsForTransaction() {
            // The test is strictly greater than, so with the limit of 2 it becomes true only once
            // a third request has been counted within the transaction.
            return m_requestsWithinTransactionCounter > MAX_STEPS_PER_TRANSACTION;
        }

        /**
         * Checks if it is the first transaction being made or not.
         *
         * @returns True if no transactions has been done so far, otherwise false.
         */
        boolean isFirstTransaction() {
            // The counter starts at 0 and only newTransaction raises it, so this is true only
            // before the first transaction begins.
            return (m_transactionCounter == INITIAL_TRANSACTION_INDEX);
        }

        /**
         * Get referenced ticket, used for polling and subsequent transactions.
         *
         * @return Ticket referenced or null if it was not used for the transaction.
         */
        Byte getReferencedTicket() {
            return m_referencedTicket;
        }

        /**
         * @return Current value of the transaction counter
         */
        public byte getTransactionCounter() {
            return m_transactionCounter;
        }

        /**
         * Indicate that we are starting a new transaction.
         * @param transactionType Type of the transaction.
         * @param referencedTicket Ticket that this transaction is referencing or null if none.
         */
        public void newTransaction(TransactionTypeEnum transactionType, Byte referencedTicket) {
            // The per-transaction request count restarts at zero while the transaction counter
            // keeps growing, so the first call makes isFirstTransaction false. The counters are
            // bytes and wrap past 127.
            m_referencedTicket = referencedTicket;
            m_currentTransactionType = transactionType;
            // need to reset the value within each transaction
            m_requestsWithinTransactionCounter = 0;
            m_transactionCounter++;
        }

        /**
         * @return Value of the requests within transaction counter
         */
        public byte getRequestsWithinTransactionCounter() {
            return m_requestsWithinTransactionCounter;
        }

        /**
         * Increment the number of requests we have made within the current transaction.
         */
        public void newRequestWithinTransaction() {
            m_requestsWithinTransactionCounter++;
        }

        /**
         * @return Value of the global request counter
         */
        public byte getGlobalRequestCounter() {
            return m_globalRequestCounter;
        }

        /**
         * Increment the global request counter, tracking how many requests we have made.
         */
        public void newGlobalRequest() {
            // Within this class only needMoreProcessing calls this, and only when it answers true.
            m_globalRequestCounter++;
        }

        /**
         * Sets the amount of bounds to be processed for every request in progressive
         * processing.
         *
         * @param in Amount of bounds.
         */
        public void setNumBoundsInEachRequest(int in) {
            m_numBoundsInEachRequest = in;
        }

        /**
         * Gets the amount of bounds to be processed for every request in progressive
         * processing.
         *
         * @return Amount of bounds.
         */
        public int getNumBoundsInEachRequest() {
            return m_numBoundsInEachRequest;
        }

        /**
         * Gets the value where the process should be asynchronous.
         *
         * @return Value where the process should be asynchronous.
         */
        public int getStepToStartAsynchProcessing() {
            return STEP_TO_START_ASYNCH_PROCESSING;
        }

        /**
         * Gets the maximum number of steps in each progressive transaction.
         *
         * @return Maximum number of steps in each progressive transaction.
         */
        public int getMaxStepsPerTransaction() {
            return MAX_STEPS_PER_TRANSACTION;
        }

        /**
         * Get the current transaction type.
         *
         * @return Current transaction type.
         */
        public TransactionTypeEnum getCurrentTransactionType() {
            return m_currentTransactionType;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String toString() {
            String newLine = System.getProperty("line.separator");
            StringBuffer sb = new StringBuffer("Context info (class " + getClass().getName() + "):");
            sb.append(newLine + "TransactionCounter: " + m_transactionCounter);
            sb.append(newLine + "GlobalRequestCounter: " + m_globalRequestCounter);
            sb.append(newLine + "RequestWithinTransactionCounter: " + m_requestsWithinTransactionCounter);
            sb.append(newLine + "hasReachedMaximumRequestsForTransaction: " +
                    hasReachedMaximumRequestsForTransaction());
            if (m_currentTransactionType != null) {
                sb.append(newLine + "transaction started as type: " + m_currentTransactionType.toString());
            }
            sb.append(newLine);
            return sb.toString();
        }
    }

    /**
     * Class that store the aggregator and an indicator whether it is being used as input
     * in a polling request.
     */
    class AggregatorContext implements Serializable {

        static final long serialVersionUID = 1L;

        /**
         * An aggregator.
         */
        TransactionalAggregator aggregator;
        /**
         * Input given to the aggregator.
         */
        Input input;

        /**
         * Flag to indicate if the aggregator is used in a polling request.
         */
        boolean isUsedInPollingContext;

        /**
         * Flag to indicate whether this is used in a subsequet transaction.
         */
        boolean isUsedInSubsequentContext;

        /**
         * Flag to indicate whether this is used in an asynch processing.
         */
        boolean isUsedInAsynchContext;

        /**
         * True if this aggregator result has already been decoded as the progressive
         * output.
         */
        boolean isFinished;

        /**
         * Creates a new AggregatorContext.
         *
         * @param aggregator Aggregator to be looked up in context.
         * @param input Input given to the aggregator.
         */
        AggregatorContext(TransactionalAggregator aggregator, Input input) {
            // A new context is not put in the ticket map here; storeAggregator does that once a
            // ticket is known.
            this.aggregator = aggregator;
            this.input = input;
        }
    }

    /**
     * Stores the aggregators used in the progressive processing.
     * The key of the map is the ticket, the value is of type AggregatorContext.
     */
    private Map m_aggregators = new LinkedHashMap();

    /**
     * Factory to generate aggregators used in progressive processing.
     */
    private TransactionalAggregatorFactory m_aggregatorFactory;

    private AggregatorContext m_currentAggregatorContext;

    /**
     * Context containing various details for progressive transaction.
     */
    private TransactionContext m_transactionContext;

    /**
     * Splitter used to split the original input into smaller chunks.
     */
    private InputSplitter m_inputSplitter;

    /**
     * Configuration.
     */
    private Configuration m_config;

    /**
     * Number marking which aggregator is responsable by the final response.
     * This number will be incremented on every new transaction.
     */
    private int m_outputAggregatorIndex = -1;

    /**
     * Constant indicating that the ticket should be altered.
     */
    protected static final byte TICKET_ALTERATION = 1;

    /**
     * Constant to hold the name parameter for progressive display.
     */
    private static final String SITE_PROG_DISP_THRESHOLD = "SITE_PROG_DISP_THRESHOLD";

    /**
     * Indicates if the original input provided is completely valid or not.
     */
    private boolean m_inputCompletelyValidated;

    /**
     * Constructor to create an instance of this handler.
     *
     * @param originalInput Original input which requires progressive processing.
     * @param aggregatorFactory Factory to generate the aggregators.
     * @param config Configuration which is passed onto the aggregator.
     */
    ProgressiveTransactionHandler(AvailabilityInput originalInput,
            TransactionalAggregatorFactory aggregatorFactory,
            Configuration config) {

        // set the splitter based on the input type
        m_inputSplitter = new BoundSplitter(originalInput);

        m_aggregatorFactory = aggregatorFactory;
        m_transactionContext = new TransactionContext();

        // The cast below requires config to be a SiteContextConfiguration; any other Configuration
        // fails with ClassCastException.
        m_config = config;

        // store the amount of bounds to be processed in every request
        Integer progrDispThreshold = FareDatabaseHandler.getIntegerParameter(
                ((SiteContextConfiguration) config).getSiteContext(),
                SITE_PROG_DISP_THRESHOLD);

        // A missing parameter, or one below 1, falls back to 2 bounds per request, so every chunk
        // holds at least one bound. A threshold of 3 with 7 bounds gives chunks starting at 0, 3
        // and 6.
        if (progrDispThreshold == null) {
            m_transactionContext.setNumBoundsInEachRequest(
                    TransactionContext.DEFAULT_NUM_BOUNDS_IN_EACH_REQUEST);
        } else {
            int _progrDispThreshold = progrDispThreshold.intValue();
            if (_progrDispThreshold < 1) {
                _progrDispThreshold = TransactionContext.DEFAULT_NUM_BOUNDS_IN_EACH_REQUEST;
            }
            m_transactionContext.setNumBoundsInEachRequest(_progrDispThreshold);
        }
    }

    Configuration getConfiguration() {
        return m_config;
    }

    /**
     * Alters a ticket by incrementing or decrementing the ticket number by 1.
     *
     * @param isRequest indicate if the ticket to be incremented (true) or decremented (false).
     * @param ticket Ticket to be altered.
     * @return The altered ticket.
     */
    byte alterTicket(boolean isRequest, byte ticket) {
        // Byte arithmetic wraps: 127 incremented gives -128, and -128 decremented gives 127.
        return isRequest ? (byte) (ticket + TICKET_ALTERATION) :
            (byte) (ticket - TICKET_ALTERATION);
    }

    /**
     * Indicate that we are getting ready for a new transaction.
     * @param transactionType Type of the transaction.
     * @param referencedTicket Ticket that this transaction is referencing or null if none.
     */
    void newTransaction(TransactionTypeEnum transactionType, Byte referencedTicket) {
        m_outputAggregatorIndex++;
        m_transactionContext.newTransaction(transactionType, referencedTicket);
    }

    /**
     * Get the current transaction type.
     * @return Type of the current transaction.
     */
    TransactionTypeEnum getCurrentTransactionType() {
        return m_transactionContext.getCurrentTransactionType();
    }

    /**
     * Checks if the original input provided is completely valid or not.
     *
     * @return True if it is completely valid, false partially valid.
     */
    boolean isInputCompletelyValidated() {
        return m_inputCompletelyValidated;
    }

    /**
     * Sets the input to be completely validated or not.
     *
     * @param in True if it is completely validated, otherwise false.
     */
    void setInputCompletelyValidated(boolean in) {
        m_inputCompletelyValidated = in;
    }

    /**
     * Check if this is the first transaction of the progressive process.
     *
     * @return True if this is the first transaction, otherwise false.
     */
    boolean isFirstTransaction() {
        return m_transactionContext.isFirstTransaction();
    }

    /**
     * Checks whether the progressive process has started yet or not.
     */
    boolean hasNotStartedProcessing() {
        // This stays true until needMoreProcessing first answers true. isFirstRequest is true only
        // right after that first answer.
        return (m_transactionContext.getGlobalRequestCounter() == 0);
    }

    /**
     * @return True if this is the first request made in the progressive processing.
     * Otherwise returns false.
     */
    boolean isFirstRequest() {
        return (m_transactionContext.getGlobalRequestCounter() == 1);
    }

    /**
     * Let the context know we are about to make a request within a transaction.
     */
    void newRequestWithinTransaction() {
        m_transactionContext.newRequestWithinTransaction();
    }

    /**
     * @return Original AvailabilityInput.
     */
    protected AvailabilityInput getOriginalInput() {
        return (m_inputSplitter != null) ? m_inputSplitter.getOriginalInput() : null;
    }

    /**
     * Checks whether more processing is needed.
     *
     * @return True if more processing is needed, otherwise false.
     */
    boolean needMoreProcessing() {

        // The transaction type is read without a null check, so newTransaction must have been
        // called first.
        TransactionTypeEnum transactionType = m_transactionContext.getCurrentTransactionType();

        // For polling cases, we need to ensure that the 'check' on whether we need more
        // processing looks at the aggregator for the ticket given in the polling input
        boolean comingFromAsynchContextInPollingRequest = false;
        AggregatorContext previousAggContext = m_currentAggregatorContext;
        // For a POLLING transaction this dereferences m_currentAggregatorContext, so getAggregator
        // must have run first. When the current context belongs to a subsequent transaction, the
        // context stored under the referenced ticket is checked instead. A null or unknown ticket
        // leaves no context, so no polling is assumed.
        if (transactionType.equals(TransactionTypeEnum.POLLING) &&
                m_currentAggregatorContext.isUsedInSubsequentContext) {
            previousAggContext = (AggregatorContext)
                    m_aggregators.get(m_transactionContext.getReferencedTicket());
        }
        
        // This counts as coming from asynchronous processing only on the first request of the
        // transaction. In that case the decision rests on pending polling rather than on bounds
        // left to split.
        if ((previousAggContext != null) && (previousAggContext.isUsedInAsynchContext) &&
                (m_transactionContext.m_requestsWithinTransactionCounter == 1)) {
            comingFromAsynchContextInPollingRequest = true;
        }

        // need to check if the aggregator needs polling and whether
        // we have more input to split
        boolean pollingNeeded = ((previousAggContext != null) &&
                (previousAggContext.aggregator != null) &&
                (previousAggContext.aggregator.isPollingNeeded()));
        // A transaction never gets more than two requests. Below that, either the splitter still
        // has bounds (normal path) or polling is pending (asynchronous path).
        boolean needMoreProcessing = (!m_transactionContext.hasReachedMaximumRequestsForTransaction() &&
                ((!comingFromAsynchContextInPollingRequest &&
                (m_inputSplitter.hasMoreInputToSplit(m_transactionContext))) ||
                (comingFromAsynchContextInPollingRequest && pollingNeeded)));

        // No further processing once more than one request was made within the
        // transaction and polling is still needed.
        if (needMoreProcessing && (m_transactionContext.m_requestsWithinTransactionCounter > 1) &&
                pollingNeeded) {
            // After the first request of a transaction, pending polling stops further requests
            // even when bounds remain.
            needMoreProcessing = false;
        }

        // finally if we are planning to make a subsequent call we want to make it and then
        // finish the session even if the aggregator thinks it needs more processing.
        if (transactionType.equals(TransactionTypeEnum.SUBSEQUENT)) {
            // A subsequent transaction gets exactly one request. The answer is true when one
            // request has been counted and false otherwise, whatever was decided above.
            needMoreProcessing = false;
            if (m_transactionContext.m_requestsWithinTransactionCounter == 1) {
                needMoreProcessing = true;
            }
        }

        // The global counter moves only on a true answer. Each true answer counts as one request,
        // so asking twice for one request counts it twice.
        if (needMoreProcessing) {
            m_transactionContext.newGlobalRequest();
            return true;
        }
        return false;
    }

    /**
     * Creates aggregators for the next series of steps in the process and keep
     * track of their state. If input is a polling input then the aggregator would have
     * already been created and is looked up by the ticket of the polling input.
     *
     * @param input Provide input that will be adjusted from the progressive splitter.
     * @return The aggregator for the given input.
     */
    TransactionalAggregator getAggregator(Input input) {
        TransactionalAggregator aggregator = null;
        AggregatorContext aggregatorContext = null;
        if (input instanceof AvailabilityPollingInput) {
            AvailabilityPollingInput pollInput = ((AvailabilityPollingInput) input);
            Byte ticket = pollInput.getTicket();
            // A polling input reuses the context stored under its ticket. A ticket with no stored
            // context fails with NullPointerException on the next line.
            aggregatorContext = (AggregatorContext) m_aggregators.get(ticket);
            aggregatorContext.isUsedInPollingContext = true;
        } else {
            TransactionalAggregator previousAggregator = null;
            TransactionTypeEnum transactionType = m_transactionContext.getCurrentTransactionType();
            // A subsequent transaction starts from a fresh aggregator. Other types pass the
            // current aggregator to the factory as the previous one.
            if (!transactionType.equals(TransactionTypeEnum.SUBSEQUENT)) {
                if (m_currentAggregatorContext != null) {
                    previousAggregator = m_currentAggregatorContext.aggregator;
                }
            }
            aggregator = m_aggregatorFactory.create(
                    previousAggregator, (AvailabilityInput) input);
            // startTransaction runs only for newly created aggregators, never for a context reused
            // by a polling input.
            aggregator.startTransaction();
            aggregatorContext = new AggregatorContext(aggregator, input);
            aggregatorContext.isUsedInSubsequentContext =
                transactionType.equals(TransactionTypeEnum.SUBSEQUENT);
        }

        // This flag is recomputed on every call, including for a reused polling context. A context
        // is asynchronous once past the first transaction or past the first request within it.
        aggregatorContext.isUsedInAsynchContext =
            ((m_transactionContext.getTransactionCounter() > 1) ||
             (m_transactionContext.getRequestsWithinTransactionCounter() > 1));

        // This becomes the context that storeAggregator accepts and that isCurrentStepFinished
        // inspects.
        m_currentAggregatorContext = aggregatorContext;

        return aggregatorContext.aggregator;
    }

    /**
     * Used to get an aggregator for a given ticket.
     *
     * @param ticket The ticket which is expected to have an aggregator already cached.
     * @return TransactionalAggregator for a given ticket.
     */
    TransactionalAggregator getAggregator(Byte ticket) {
        AggregatorContext aggregatorContext = (AggregatorContext) m_aggregators.get(ticket);
        return (aggregatorContext != null) ? aggregatorContext.aggregator : null;
    }

    /**
     * @param ticket Ticket for which the aggregator should be returned.
     * @return The AggregatorContext for the aggregator identified by the ticket.
     */
    AggregatorContext getAggregatorContext(Byte ticket) {
        return (AggregatorContext) m_aggregators.get(ticket);
    }

    /**
     * @return A collection of tickets that were associated with aggregators.
     */
    Collection getAggregatorTickets() {
        // keySet is a live view, so removing from it removes map entries.
        return (m_aggregators != null) ? m_aggregators.keySet() : null;
    }

    /**
     * Stores the ticket to aggregator association. This should be called after
     * getAggregator() has been successfully called; the given aggregator must be the
     * one of the current context.
     *
     * @param aggregator Aggregator this ticket is being associated with.
     * @param ticket Ticket to be associated.
     * @throws ProgressiveProcessingException if the aggregator is not the current one.
     */
    void storeAggregator(Aggregator aggregator, byte ticket)
    throws ProgressiveProcessingException {

        // This is an identity comparison: the aggregator must be the very instance returned by the
        // last getAggregator call.
        if ((m_currentAggregatorContext == null) ||
                ((m_currentAggregatorContext != null) &&
                (m_currentAggregatorContext.aggregator != aggregator))) {
            throw new ProgressiveProcessingException(
                    "Cannot store the aggregator in context for ticket " + ticket);
        }

        Byte ticketKey = Byte.valueOf(ticket);
        AggregatorContext aggregatorContext =
            (AggregatorContext) m_aggregators.get(ticketKey);
        // The first context stored for a ticket stays, and a later one for the same ticket is not
        // stored. The map keeps insertion order, which getOutputAggregator relies on.
        if (aggregatorContext == null) {
            m_aggregators.put(ticketKey, m_currentAggregatorContext);
        }

    }

    /**
     * Retrieves next input in the process. If input is AvailabilityInput, a new one with
     * altered content will be created.
     *
     * @param input The input to alter.
     * @return Altered availability input or an availability polling input.
     */
    Input getNextInput(Input input) {
        // retrieve input from the splitter if either the current input
        // is an availability input or if it is a polling input after the first
        // request within the transaction.
        if ((input instanceof AvailabilityInput) ||
                (((input instanceof AvailabilityPollingInput)) &&
                        (m_transactionContext.m_requestsWithinTransactionCounter > 1))) {
            // Each call advances the splitter. A polling input on the first request of its
            // transaction is returned unchanged.
            input = m_inputSplitter.getNextInput(m_transactionContext);
        }

        return input;
    }

    /**
     * Check whether the current step is finished, i.e. there is no current aggregator
     * or it does not need polling.
     */
    boolean isCurrentStepFinished() {
        // No current context, or one without an aggregator, counts as finished.
        return (m_currentAggregatorContext == null) ||
               ((m_currentAggregatorContext != null) &&
               (m_currentAggregatorContext.aggregator == null)) ? true :
               !m_currentAggregatorContext.aggregator.isPollingNeeded(); 
    }

    /**
     * Checks whether the current step is for the specific ticket.
     */
    boolean isCurrentTransaction(Byte ticket) {
        // The comparison is by identity. A ticket with no entry yields null, so this is also true
        // when there is no current context.
        return (m_aggregators != null) ? 
               (m_currentAggregatorContext == m_aggregators.get(ticket)) : false;
    }


    /**
     * Finalizes aggregation for this transaction on an output aggregator.
     *
     * A ProgressiveProcessingException raised during the processing is not thrown by
     * this method; it is logged and mapped into the error list of the output.
     *
     * @param output Output where the aggregator will finalize aggregation for this step.
     * @return The output that has been given in input with updated content, or with the
     * error mapped into its error list.
     */
    AvailabilityOutput finalizeTransaction(AvailabilityOutput output) {
        try {
            // getOutputAggregator marks the context it returns as finished when it needs no
            // polling. The next transaction therefore moves on to the next matching aggregator in
            // insertion order.
            AggregatorContext aggregatorContext = getOutputAggregator();
            if ((aggregatorContext == null) || (aggregatorContext.aggregator == null)) {
                throw new ProgressiveProcessingException(
                        "Could not find an output aggregator in the progressive process, " +
                        "this is a serious error which needs to be investigated.");
            }

            aggregatorContext.aggregator.finalizeAggregationStep(output, m_config);
                    
            // obtain the input used for this aggregation and attach it to the
            // output as search data

            if (aggregatorContext.input instanceof AvailabilityInput) {
                output.getAvailabilityOutput().setSearchData((AvailabilityInput)
                        aggregatorContext.input);
            }            

            // Transaction might have had polling needed for a given ticket
            setPollingNeeded(output);

            byte ticket = output.getAvailabilityOutput().getTicket();
        
            // Decrement the ticket if this is not the first request, not a subsequent
            // transaction and polling is needed.
            TransactionTypeEnum transactionType = m_transactionContext.getCurrentTransactionType();
            // This count includes the pollable transactions that setPollingNeeded has just added,
            // so it must stay after that call. setPollingNeeded throws when the output ticket has
            // no stored context, and that ends in the error mapping below.
            ProcessInformation processInfo = output.getAvailabilityOutput().getProcessingInformation();
            boolean isPollingNeeded =
                ((processInfo != null) ? processInfo.getPollableTransactionsSize() > 0 : false);
            // The ticket goes down by one only when this is not the first request, not a
            // subsequent transaction, and at least one pollable transaction is listed; ticket 5
            // becomes 4.
            if (!isFirstRequest() && !TransactionTypeEnum.SUBSEQUENT.equals(transactionType) &&
                isPollingNeeded) {
                output.getAvailabilityOutput().setTicket(alterTicket(false, ticket));
            }
            
            // Error 66311 is removed only on this success path. On the catch path the exception is
            // mapped into the error list instead.
            output.getErrorList().remove(66311);

        } catch (ProgressiveProcessingException ex) {
            // Only ProgressiveProcessingException becomes an output error here. Other exceptions
            // propagate, and the finally block still runs.
            if (TravelShopperLog.isErrorEnabled()) {
                String transactionContextInfo = (m_transactionContext != null) ?
                        System.getProperty("line.separator") + m_transactionContext.toString() :
                            "Transaction context is null.";
                TravelShopperLog.error(transactionContextInfo, ex);
            }
            ErrorMapper.map(output, ex);
            return output;
        } finally {
            // drop the subsequent-transaction aggregators that are no longer current
            clearAggregators();
        }
        return output;
    }

    /**
     * If the aggregator for the output ticket needs polling, adds a pollable
     * transaction for each of its pollable transaction references not yet present.
     */
    private void setPollingNeeded(AvailabilityOutput output)
    throws ProgressiveProcessingException {

        com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput availOutput =
                output.getAvailabilityOutput();

        byte tsTicket = availOutput.getTicket();

        AggregatorContext currentAggContext = (AggregatorContext) m_aggregators.get(tsTicket);
        if (currentAggContext == null) {
            throw new ProgressiveProcessingException("Couldnt find an aggregator in context for ticket " +
                    tsTicket);
        } else if (currentAggContext.aggregator == null) {
            throw new ProgressiveProcessingException("The aggregator context for ticket " + tsTicket +
                    " does not contain an aggregator.");
        } else if (currentAggContext.aggregator.isPollingNeeded()) {

            // Only a TemplateAggregator supplies pollable references here. Any other aggregator
            // type that needs polling fails with ClassCastException.
            TemplateAggregator currentAgg = (TemplateAggregator) currentAggContext.aggregator;
            Collection pollableTxRefs = currentAgg.getPollableTxRefs();
            Iterator it = pollableTxRefs.iterator();
            AvailabilityTransactionReference TSRef;

            nextTx:
            while(it.hasNext()) {

                TSRef = (AvailabilityTransactionReference) it.next();

                // Prefix the target system path with the product type of its connector.
                TargetSystemPath systemWithProductType = null;
                try {
                        // The product type is added to the result of shallowClone, not to the
                        // object returned by TSRef.getSystem().
                        systemWithProductType = (TargetSystemPath) TSRef.getSystem().shallowClone();
                        ProductTypeEnum productType =
                                ConnectorManager.getInstance().getProductTypeByConnector(systemWithProductType.getSystemAt(0));
                        systemWithProductType.addSystemAt(0, productType.toString());
                } catch (UnknownConnectorException e) {
                	AssertionFailedHandler.shouldNeverHappen(e);
                }


                ProcessInformation processInfo = availOutput.getProcessingInformation();

                // Processing information is created on first need, so the output always has a
                // place to list pollable transactions.
                if (processInfo == null) {
                    processInfo = new ProcessInformation();
                    availOutput.setProcessingInformation(processInfo);
                }

                Iterator pollableTransIt = processInfo.getPollableTransactionsIterator();
                // A system already listed, including one added earlier in this loop, is skipped by
                // equals. Each product-typed path is therefore listed once.
                while (pollableTransIt.hasNext()) {
                    AvailabilityTransactionPolling transactionPolling = (AvailabilityTransactionPolling)
                            pollableTransIt.next();
                    TargetSystemPath targetSystem = transactionPolling.getSystem();
                    if ((targetSystem != null) && (targetSystem.equals(systemWithProductType))) {
                        // already added
                        continue nextTx;
                    }
                }

                AvailabilityTransactionPolling pollingTransaction = new AvailabilityTransactionPolling();
                processInfo.addPollableTransaction(pollingTransaction);
                pollingTransaction.setSystem(systemWithProductType);
            }
        }
    }

    /**
     * Clear aggregator map.
     */
    private void clearAggregators() {
        if (m_aggregators != null) {
            // Removal goes through the iterator because removing through the map while iterating
            // would throw ConcurrentModificationException. The current context is kept even when
            // it is a subsequent one.
            Iterator it = m_aggregators.keySet().iterator();
            AggregatorContext aggregatorContext;
            while (it.hasNext()) {
                // No value is expected to be null, since storeAggregator stores only the non-null
                // current context.
                aggregatorContext = (AggregatorContext) m_aggregators.get(it.next());
                if ((aggregatorContext.isUsedInSubsequentContext) &&
                        (aggregatorContext != m_currentAggregatorContext)) {
                    // remove subsequent-transaction contexts other than the current one
                    it.remove();
                }
            }
        }
    }

    /**
     * Get the aggregator that is responsible for the value of the response. We iterate
     * through the ordered map records and return the first one that matches.
     *
     * @return An aggregator context from the map, otherwise null.
     */
    private AggregatorContext getOutputAggregator()
    throws ProgressiveProcessingException {
        // iterate through aggregators with an associated ticket and find
        // the first aggregator that matches the output value
        TransactionTypeEnum transactionType = m_transactionContext.getCurrentTransactionType();
        // The first match in insertion order wins. Asynchronous contexts count only from the
        // second transaction on, finished ones never count, and in a subsequent transaction only
        // subsequent contexts count.
        Iterator it = m_aggregators.keySet().iterator();
        AggregatorContext aggregatorContext;
        while (it.hasNext()) {
            aggregatorContext = (AggregatorContext) m_aggregators.get(it.next());
            // if asynch context, then consider only if this is not the first transaction
            // if not finished
            // if subsequent, then only consider subsequent context aggregators
            if (((!aggregatorContext.isUsedInAsynchContext) ||
                 ((aggregatorContext.isUsedInAsynchContext) &&
                 (m_transactionContext.getTransactionCounter() > 1))) &&
                (!aggregatorContext.isFinished) &&
                ((!transactionType.equals(TransactionTypeEnum.SUBSEQUENT)) ||
                 (aggregatorContext.isUsedInSubsequentContext))) {

                // Marking the context finished here makes this lookup stateful. A second call in
                // the same step skips this context and returns the next match. The aggregator is
                // assumed non-null.
                aggregatorContext.isFinished = !aggregatorContext.aggregator.isPollingNeeded();
                return aggregatorContext;
            }
        }
        // no aggregator found
        return null;
    }

    /**
     * Checks whether the request should be asynchronous or not: it is if the transaction
     * is not subsequent and the global request counter is past the step to start
     * asynchronous processing.
     *
     * @return True if the request should be asynchronous, otherwise false.
     */
    boolean processAsynchronous() {
        boolean processAsynch = false;
        if (m_transactionContext != null) {
        	TransactionTypeEnum transactionType = m_transactionContext.getCurrentTransactionType();
            if (transactionType == null ||
                    !transactionType.equals(TransactionTypeEnum.SUBSEQUENT)) {
                // With the step constant at 1, the first request (counter 1) is synchronous and
                // from the second (counter 2) on requests are asynchronous. Subsequent
                // transactions are never asynchronous, and a null type is allowed here.
                processAsynch = (m_transactionContext.getGlobalRequestCounter() >
                m_transactionContext.getStepToStartAsynchProcessing());
            }
        }
        return processAsynch;
    }

    /**
     * Interface defining the signature of the split methods.
     */
    interface InputSplitter extends Serializable {

        /**
         * Retrieves the original input used for the progressive process.
         *
         * @return Bound based availability input.
         */
        AvailabilityInput getOriginalInput();

        /**
         * Check if there is more input to split.
         *
         * @return True if there is more input to split, otherwise false.
         */
        boolean hasMoreInputToSplit(TransactionContext transactionContext);

        /**
         * Get the next input in the process split.
         *
         * @param transactionContext Transaction context used to determine what the next input
         * should be.
         * @return Bound based availability input.
         */
        AvailabilityInput getNextInput(TransactionContext transactionContext);
    }
}
