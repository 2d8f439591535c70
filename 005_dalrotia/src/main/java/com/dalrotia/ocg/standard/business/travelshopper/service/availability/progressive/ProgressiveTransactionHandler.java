package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.BackendAccessMethodEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalGrouping;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.ErrorMapper;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.Aggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This object centralizes all the information that needs to be shared between
 * different requests (different TS calls) during a progressive display
 * transaction.
 * 
 */
class ProgressiveTransactionHandler implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * This class enumerates all the different kinds of transactions that can
     * occur in availability progressive: <li>availability request <li>
     * subsequent request <li>polling request (from connector) <li> polling
     * request (from travelshopper)
     */
    static class TransactionTypeEnum implements Serializable {

        static final long serialVersionUID = 1L;

        public static final TransactionTypeEnum AVAILABILITY = new TransactionTypeEnum(
                "AVAILABILITY");

        public static final TransactionTypeEnum POLLING_CONNECTOR = new TransactionTypeEnum(
                "POLLING_CONNECTOR");

        public static final TransactionTypeEnum POLLING_TRAVELSHOPER = new TransactionTypeEnum(
                "POLLING_TRAVELSHOPER");

        public static final TransactionTypeEnum SUBSEQUENT = new TransactionTypeEnum(
                "SUBSEQUENT");

        private String value;

        /**
         * Private Constructor
         * 
         * @param value String
         */
        private TransactionTypeEnum(String value) {
            this.value = value;
        }

        /** {@inheritDoc} */
        @Override
        public String toString() {
            // Lower-cased for log output, e.g. POLLING_CONNECTOR prints as "polling_connector" in
            // TransactionContext.toString.
            return this.value.toLowerCase();
        }

    }

    /**
     * Ticket of the latest update for each panel, keyed by panel element
     * index. Its content is preserved from one transaction to another.
     */
    private Map<Byte, Byte> m_latestPanelTicket = new HashMap<Byte, Byte>();

    private TransactionalAggregatorFactory m_aggregatorFactory;

    private TransactionContext m_transactionContext;

    private InputSplitter m_inputSplitter;

    private PollingSplitter m_pollingInputSplitter;

    private InputSplitter m_subsequentInputSplitter;

    private Input m_currentInput;

    private Configuration m_config;

    /**
     * Index of the output aggregator, increased on each new transaction
     */
    private int m_outputAggregatorIndex = -1;

    /** Site param SITE_PROG_DISP_THRESHOLD */
    private static final String SITE_PROG_DISP_THRESHOLD = "SITE_PROG_DISP_THRESHOLD";

    // Initializing the logger for the class.
    private static Logger s_logger = LoggerFactory
            .getLogger(ProgressiveTransactionHandler.class);

    /**
     * Constructor
     * 
     * @param originalInput
     *            original input
     * @param aggregatorFactory
     *            aggregator factory
     * @param config
     *            Traveshopper config
     */
    ProgressiveTransactionHandler(AvailabilityInput originalInput,
            TransactionalAggregatorFactory aggregatorFactory,
            Configuration config) {

        // set a unique id for each element
        CoreAvailabilityInput core = originalInput.getCommon();
        int n = core.getElementsSize();
        for (int i = 0; i < n; ++i) {
            RequestedTransportationElement reqElement = (RequestedTransportationElement) (core
                    .getElementAt(i));
            // Ids are element positions cast to byte, so they are distinct only for the first 256
            // elements; position 128 becomes -128 and position 256 becomes 0 again.
            reqElement.setId((byte) i);
        }

        m_progressiveStateManager = new ProgressiveStateManager.Builder()
                .panelStateManager(originalInput).build();
        // Availability transactions reuse this one bound splitter for the whole handler; polling
        // and subsequent splitters are recreated in newTransaction.
        m_inputSplitter = new BoundSplitter(originalInput);
        m_aggregatorFactory = aggregatorFactory;
        m_transactionContext = new TransactionContext();
        // The configuration must be a SiteContextConfiguration, because the site parameter lookup
        // below casts it.
        m_config = config;
        // get site parameter
        Integer progrDispThreshold = FareDatabaseHandler.getIntegerParameter(
                ((SiteContextConfiguration) config).getSiteContext(),
                SITE_PROG_DISP_THRESHOLD);
        // A missing site parameter falls back to the default of 2 bounds per request.
        if (progrDispThreshold == null) {
            m_transactionContext
                    .setNumBoundsInEachRequest(TransactionContext.DEFAULT_NUM_BOUNDS_IN_EACH_REQUEST);
        } else {
            // Zero or negative values also fall back to the default: 0 gives 2, while 3 stays 3.
            if (progrDispThreshold < 1) {
                progrDispThreshold = TransactionContext.DEFAULT_NUM_BOUNDS_IN_EACH_REQUEST;
            }
            m_transactionContext.setNumBoundsInEachRequest(progrDispThreshold);
        }
    }

    /**
     * Helper method to start a transaction of "transactionType" type.
     * 
     * @param transactionType
     *            TransactionTypeEnum
     * @param input
     *            requested input
     * @param referencedTicket
     *            ticket referenced
     */
    void newTransaction(TransactionTypeEnum transactionType, Input input,
            Byte referencedTicket) {
        // Starts at -1, so the first transaction gets index 0.
        m_outputAggregatorIndex++;
        // Stores the referenced ticket and restarts the per-transaction request counter at 0.
        m_transactionContext.newTransaction(transactionType, referencedTicket);

        // The input must match the type: AvailabilityPollingInput for POLLING_TRAVELSHOPER and
        // SubsequentAvailabilityInput for SUBSEQUENT. AVAILABILITY and POLLING_CONNECTOR keep the
        // splitters they already have.
        if (TransactionTypeEnum.POLLING_TRAVELSHOPER.equals(transactionType)) {
            /*
             * We will have to create a new Polling Splitter in order to keep
             * consistency between the Inputs that will be produced by this
             * fresh new polling transaction
             */
            m_pollingInputSplitter = new PollingSplitter(
                    (AvailabilityPollingInput) input,
                    this.m_progressiveStateManager.travelShopperKeyMapping);
        } else if (TransactionTypeEnum.SUBSEQUENT.equals(transactionType)) {
            /*
             * We will have to create a new Subsequent Splitter in order to keep
             * consistency between the Inputs that will be produced by this
             * fresh new subsequent transaction
             */
            m_subsequentInputSplitter = new SubsequentInputSplitter(
                    (SubsequentAvailabilityInput) input,
                    this.m_progressiveStateManager.travelShopperKeyMapping);
        }
    }

    /**
     * @return the configuration
     */
    Configuration getConfiguration() {
        return m_config;
    }

    /**
     * @return the currentTransactionType
     */
    TransactionTypeEnum getCurrentTransactionType() {
        return m_transactionContext.getCurrentTransactionType();
    }

    /**
     * @return true if processing has not started yet
     */
    boolean hasNotStartedProcessing() {
        // Check if the global trans counter is equal to 0 which means
        // it is the first request.
        return m_transactionContext.getGlobalRequestCounter() == 0;
    }

    /**
     * To call when a new request in the transaction is to be issued
     */
    void newRequestWithinTransaction() {
        m_transactionContext.newRequestWithinTransaction();
    }

    /**
     * @return the latestPanelTicket
     */
    Map<Byte, Byte> getLatestPanelTicket() {
        return m_latestPanelTicket;
    }

    /**
     * @return Returns the original input to this handler
     */
    AvailabilityInput getOriginalInput() {
        return (m_inputSplitter != null ? (AvailabilityInput) m_inputSplitter
                .getOriginalInput() : null);
    }

    /**
     * @return Returns the current input which is being processed
     */
    Input getCurrentInput() {
        return m_currentInput;
    }

    /**
     * Asks the splitter of the current transaction type whether input is left. POLLING_CONNECTOR,
     * or no type set yet, always answers true. Each true answer also counts a global request, so
     * call this exactly once per request.
     */
    boolean needMoreProcessing() {

        boolean needMoreProcessing = true;
        TransactionTypeEnum transactionType = this.m_transactionContext
                .getCurrentTransactionType();

        if (TransactionTypeEnum.AVAILABILITY.equals(transactionType)) {
            // Check if another request should be sent
            if (!m_inputSplitter.hasMoreInputToSplit(m_transactionContext)) {
                // No input left to process
                needMoreProcessing = false;
            }
        } else if (TransactionTypeEnum.POLLING_TRAVELSHOPER
                .equals(transactionType)) {
            // Check if another request should be sent
            if (!m_pollingInputSplitter.hasMoreInputToSplit(m_transactionContext)) {
                // No input left to process
                needMoreProcessing = false;
            }
        } else if (TransactionTypeEnum.SUBSEQUENT.equals(transactionType)) {
            // Check if another request should be sent
            if (!m_subsequentInputSplitter
                    .hasMoreInputToSplit(m_transactionContext)) {
                // No input left to process
                needMoreProcessing = false;
            }
        }

        /*
         * Recording that we started a new request.
         */
        if (needMoreProcessing) {
            // Counted only when a request will really be issued, so hasNotStartedProcessing stays
            // true until the first true answer.
            m_transactionContext.newGlobalRequest();
        }

        return needMoreProcessing;
    }

    /**
     * Gets the aggregator responsible for serving the specified input. To call
     * before getNextInput.
     * 
     * @param input
     *            Input
     * @return the next aggregator to be returned
     */
    TransactionalAggregator getAggregator(Input input) {
        ProgressiveStateManager.AggregatorContext aggregatorContext = null;

        TransactionTypeEnum transactionType = this.m_transactionContext
                .getCurrentTransactionType();
        // Check the type of the incoming request, if it is a polling request
        if (input instanceof AvailabilityPollingInput) {
            // The polling ticket must have been stored earlier through storeAggregator; the
            // looked-up context is used without a null check.
            AvailabilityPollingInput pollInput = (AvailabilityPollingInput) input;
            Byte ticket = pollInput.getTicket();
            aggregatorContext = (ProgressiveStateManager.AggregatorContext) this.m_progressiveStateManager.aggregators
                    .get(ticket);
            // The aggregator was used in polling context
            aggregatorContext.isUsedInPollingContext = true;
        } else {
            // A fresh context is built on every non-polling call, even when the aggregator is
            // reused. It enters the aggregators map only through storeAggregator.
            TransactionalAggregator aggregator = getAggregator(input,
                    transactionType);
            /*
             * An aggregator can either be new or retrieved, we start its
             * transaction regardless
             */
            aggregator.startTransaction();
            aggregatorContext = new ProgressiveStateManager.AggregatorContext(aggregator, input);
            aggregatorContext.isUsedInSubsequentContext = TransactionTypeEnum.SUBSEQUENT
                    .equals(transactionType);
        }

        // processAsynchronous is true only from the second request within the transaction. Once
        // the flag is true it is kept, even for a stored polling context.
        if (!aggregatorContext.isUsedInAsynchContext
                && TransactionTypeEnum.AVAILABILITY.equals(transactionType)) {
            // Only availability requests can be processed asynchronously.
            aggregatorContext.isUsedInAsynchContext = this.m_transactionContext
                    .processAsynchronous();
        }

        // Save the aggregator context so that it can be returned later
        this.m_progressiveStateManager.currentAggregatorContext = aggregatorContext;

        return aggregatorContext.aggregator;
    }

    /**
     * Gets the aggregator
     * 
     * @param input
     *            Input
     * @param transactionType
     *            {@link TransactionTypeEnum}
     * @return TransactionalAggregator
     */
    private TransactionalAggregator getAggregator(Input input,
            TransactionTypeEnum transactionType) {

        TransactionalAggregator oldAggregator = null;
        TransactionalAggregator aggregator = null;
        // Read before any lookup, because both branches below depend on whether a current context
        // existed on entry.
        boolean hasCurrentAggContextSet = this.m_progressiveStateManager.currentAggregatorContext != null;

        // Check if there's already one or not
        if (doNotCreateNewAggregator(input, transactionType)) {
            // The aggregator stored under the referenced ticket is preferred over the current one.
            Byte refTicket = this.m_transactionContext.getReferencedTicket();
            if (refTicket != null) {
                aggregator = getAggregator(refTicket);
            }
            // doNotCreateNewAggregator already required a current context holding an aggregator,
            // so this fallback never leaves the result null.
            if (aggregator == null && hasCurrentAggContextSet) {
                aggregator = this.m_progressiveStateManager.currentAggregatorContext.aggregator;
            }
        } else {
            // Reached when there is no current aggregator, or for a subsequent request with direct
            // access; the input must then be an AvailabilityInput.
            oldAggregator = getOldAggregator(transactionType,
                    hasCurrentAggContextSet);
            aggregator = m_aggregatorFactory.create(oldAggregator,
                    (AvailabilityInput) input);
        }

        return aggregator;
    }

    /**
     * Return old aggregator
     * 
     * @param transactionType
     *            {@link TransactionTypeEnum}
     * @param hasCurrentAggContextSet
     *            boolean
     * @return TransactionalAggregator
     */
    private TransactionalAggregator getOldAggregator(
            TransactionTypeEnum transactionType, boolean hasCurrentAggContextSet) {
        TransactionalAggregator oldAggregator = null;
        // Only non-subsequent transactions pass the current aggregator on to the factory; a
        // subsequent one starts from null.
        if (!TransactionTypeEnum.SUBSEQUENT.equals(transactionType)
                && hasCurrentAggContextSet) {
            // subsequents are an exceptional case, we create/use
            // an aggregator that is independent from the previous
            // aggregator
            oldAggregator = this.m_progressiveStateManager.currentAggregatorContext.aggregator;
        }
        return oldAggregator;

    }

    /**
     * Method return true if no need to create a new aggregator
     * 
     * @param input
     *            Input obejct
     * @param transactionType
     *            {@link TransactionTypeEnum}
     * @return boolean
     */
    private boolean doNotCreateNewAggregator(Input input,
            TransactionTypeEnum transactionType) {
        // True if any product preference asks for DIRECT backend access.
        boolean isDirectAccess = false;
        // we check for direct access
        if (input instanceof AvailabilityInput) {
            AvailabilityInput availInput = (AvailabilityInput) input;
            for (Iterator it = availInput.getRequestsIterator(); it.hasNext();) {
                ProductPreference productPreference = (ProductPreference) (it.next());

                if (BackendAccessMethodEnum.DIRECT.equals(productPreference
                        .getBackendAccessMethod())) {
                    isDirectAccess = true;
                }
            }
        }

        // Reuse whenever a current aggregator exists, except for a subsequent request with direct
        // access. SUBSEQUENT plus DIRECT creates a new aggregator, SUBSEQUENT without DIRECT
        // reuses the current one, and the first call always creates one.
        return ((!TransactionTypeEnum.SUBSEQUENT.equals(transactionType) || !isDirectAccess)
                && this.m_progressiveStateManager.currentAggregatorContext != null && this.m_progressiveStateManager.currentAggregatorContext.aggregator != null);
    }

    /**
     * Gets the aggregator stored under the specified ticket.
     * 
     * @param ticket
     *            Byte
     * @return the stored aggregator, or null if there is none
     */
    TransactionalAggregator getAggregator(Byte ticket) {
        // Look for the aggregator based in the specified ticket
        ProgressiveStateManager.AggregatorContext aggregatorContext = (ProgressiveStateManager.AggregatorContext) this.m_progressiveStateManager.aggregators
                .get(ticket);
        return (aggregatorContext != null ? aggregatorContext.aggregator : null);
    }

    /**
     * Stores the specified aggregator reachable via the specified ticket for
     * re-use during polling stage. The ticket should be the same as the Ticket
     * in resposne output
     * 
     * @param aggregator
     *            Aggregator
     * @param ticket
     *            the ticket of the aggregator to be stored
     * @throws ProgressiveProcessingException
     *             an exception
     */
    void storeAggregator(Aggregator aggregator, byte ticket)
            throws ProgressiveProcessingException {

        // Passes only if there is a current context and it holds this very aggregator instance,
        // compared by reference.
        boolean b = this.m_progressiveStateManager.currentAggregatorContext != null
                && (this.m_progressiveStateManager.currentAggregatorContext == null || this.m_progressiveStateManager.currentAggregatorContext.aggregator == aggregator);

        if (b) {
            // Create the key with the ticket (unique id)
            Byte ticketKey = new Byte(ticket);

            // Saving the internal ticket
            this.m_progressiveStateManager.currentAggregatorContext.internalTsTicket = ticket;

            // Check if the aggregator is already in the collection
            ProgressiveStateManager.AggregatorContext aggregatorContext = (ProgressiveStateManager.AggregatorContext) this.m_progressiveStateManager.aggregators
                    .get(ticketKey);
            // The first context stored under a ticket stays; a later one with the same ticket is
            // not put.
            if (aggregatorContext == null) {
                this.m_progressiveStateManager.aggregators.put(ticketKey,
                        this.m_progressiveStateManager.currentAggregatorContext);
            }
        } else {
            /*
             * The given aggregator is not the one of the current aggregator
             * context, or there is no current context.
             */
            throw new ProgressiveProcessingException(
                    "Cannot store the aggregator in context for ticket "
                            + ticket);
        }
    }

    /**
     * Gets the next input to be sent to the backend, taken from the splitter
     * of the current transaction type.
     * 
     * @param input
     *            Input
     * @return the next input that needs to be processed
     */
    Input getNextInput(Input input) {

        // For POLLING_CONNECTOR none of the branches applies, so the given input is returned and
        // recorded unchanged.
        if (TransactionTypeEnum.AVAILABILITY
                .equals(this.m_transactionContext.currentTransactionType)) {
            // While the request counter is 0 or 1 the configured bound count is used; from the
            // second request on, each request carries STEP_TO_START_ASYNCH_PROCESSING (1) bound.
            // With a threshold of 3: 3 bounds first, then 1 per request.
            input = m_inputSplitter
                    .getNextInput(this.m_transactionContext
                            .processAsynchronous() ? TransactionContext.STEP_TO_START_ASYNCH_PROCESSING
                            : this.m_transactionContext
                                    .getNumBoundsInEachRequest());
        } else if (TransactionTypeEnum.POLLING_TRAVELSHOPER
                .equals(this.m_transactionContext.currentTransactionType)) {
            // Polling and subsequent splitters always get a count of 1.
            input = m_pollingInputSplitter
                    .getNextInput(TransactionContext.STEP_TO_START_ASYNCH_PROCESSING);
        } else if (TransactionTypeEnum.SUBSEQUENT
                .equals(this.m_transactionContext.currentTransactionType)) {
            input = m_subsequentInputSplitter
                    .getNextInput(TransactionContext.STEP_TO_START_ASYNCH_PROCESSING);
        }
        m_currentInput = input;
        return input;
    }

    /**
     * Finalize the processing of the ProgressiveTransaction. This method should
     * be called only when there are no more calls to be outposted to the
     * aggregator(s).
     */
    AvailabilityOutput finalizeTransaction(AvailabilityOutput output) {

        TransactionFinalizer transFinalizer = new TransactionFinalizer();
        try {

            output = transFinalizer.finalizeTransaction(output,
                    this.getOriginalInput(), this.m_progressiveStateManager,
                    this.m_transactionContext, m_config);

            // Runs only when the finalizer succeeded, so on error the latest panel tickets stay as
            // they were.
            refreshLatestPanelTicket(output);
        } catch (ProgressiveProcessingException ex) {

            if (TravelShopperLog.isErrorEnabled()) {
                String transactionContextInfo = m_transactionContext != null ? System.getProperty("line.separator")
                        + m_transactionContext.toString()
                        : "Transaction context is null.";
                TravelShopperLog.error(transactionContextInfo, ex);
            }
            // The finalizer's result was never assigned, so the error is mapped onto the output
            // that was passed in.
            ErrorMapper.map(output, ex);

            return output;
        } finally {
            /*
             * Drop the aggregator contexts that no longer hold an aggregator.
             */
            clearAggregators();
        }
        return output;
    }

    /**
     * Records, for each panel of the output, the ticket of its latest update.
     * 
     * @param output
     *            {@link AvailabilityOutput}
     */
    private void refreshLatestPanelTicket(AvailabilityOutput output) {
        com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput availOutput = output
                .getAvailabilityOutput();

        // Without an availability output no panel ticket is recorded.
        if (availOutput == null) {
            return;
        }

        Byte ticket = availOutput.getTicket();
        // Only panels nested in product availability groupings are visited; other groupings are
        // skipped.
        for (Iterator it = availOutput.getProposalGroupingsIterator(); it
                .hasNext();) {

            AvailabilityProposalGrouping grouping = (AvailabilityProposalGrouping) it
                    .next();
            if (grouping instanceof ProductAvailability) {
                ProductAvailability prodAvail = (ProductAvailability) grouping;
                for (Iterator panelIt = prodAvail
                        .getProposalGroupingsIterator(); panelIt.hasNext();) {

                    AvailabilityProposalGrouping subGrouping = (AvailabilityProposalGrouping) panelIt
                            .next();
                    if (subGrouping instanceof Panel) {

                        Panel panel = (Panel) subGrouping;
                        Byte panelIndex = panel.getElementIndex();
                        Byte lastTicket = m_latestPanelTicket.get(panelIndex);
                        // Keyed by panel element index; each panel found keeps only the ticket of
                        // this latest response.
                        if (!ticket.equals(lastTicket)) {
                            m_latestPanelTicket.put(panelIndex, ticket);
                        }
                    }
                }
            }
        }
    }

    /**
     * Remove all the non persisted aggregators from the collection.
     */
    private void clearAggregators() {
        // Check if the collection exits
        if (m_progressiveStateManager.aggregators != null) {
            // Entries are removed through Iterator.remove, so the map can change while it is being
            // iterated.
            for (Iterator it = this.m_progressiveStateManager.aggregators
                    .entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) (it.next());
                ProgressiveStateManager.AggregatorContext aggregatorContext = (ProgressiveStateManager.AggregatorContext) entry
                        .getValue();

                // AggrContext isn't persisted
                if (aggregatorContext.aggregator == null) {
                    // Remove it from the context (global) aggregator's
                    // collection
                    it.remove();
                }
            }
        }
    }

    /** Panel state manager */
    private ProgressiveStateManager m_progressiveStateManager;
}
