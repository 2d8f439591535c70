package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class holds the different elements that have to be maintained during a
 * transaction over the progressive display, so that they can be kept between
 * different calls. It is Serializable so that it can be stored together with
 * the transaction handler that references it.
 * 
 */
public class ProgressiveStateManager implements Serializable {

    private static final long serialVersionUID = 1L;

    // Key is a Byte which represents the ticket used to identify a stored
    // aggregator
    // Value is an AggregatorContext
    Map aggregators = new LinkedHashMap();

    // Key to the mapping table is a ticket + element index
    // Value to the mapping table is the travelshopper ticket + travelshopper
    // element index
    Map travelShopperKeyMapping = new HashMap();

    /**
     * context of the aggregator currently in use
     */
    AggregatorContext currentAggregatorContext;

    /**
     * Private so that instances come only from Builder.build(), which hands the builder's maps
     * over to the new instance.
     */
    private ProgressiveStateManager() {
    }

    /**
     * Builder Pattern
     */
    public static class Builder {

        /**
         * Insertion order is kept, so iterating the stored aggregator contexts visits them in the
         * order storeAggregator added them.
         */
        private Map aggregators = new LinkedHashMap();

        private Map travelShopperKeyMapping = new HashMap();

        private AggregatorContext currentAggregatorContext;

        /**
         * Sets up the builder for the given input
         * 
         * @param availInput availability input
         * @return this builder
         */
        public Builder panelStateManager(AvailabilityInput availInput) {
            return this;
        }

        /**
         * Build method instantiate the object
         * 
         * @return the panel state manager
         */
        ProgressiveStateManager build() {
            ProgressiveStateManager stateManager = new ProgressiveStateManager();

            // The maps are handed over, not copied, so two builds from one builder would share the
            // same maps.
            stateManager.aggregators = aggregators;
            stateManager.travelShopperKeyMapping = travelShopperKeyMapping;
            stateManager.currentAggregatorContext = currentAggregatorContext;

            return stateManager;
        }
    }

    /**
     * The aggregator and helpful data to restore its state. It can then be
     * stored in the progressive state manager for later re-use during polling
     * calls.
     */
    public static class AggregatorContext implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * ticket under which this context was stored
         */
        byte internalTsTicket;

        TransactionalAggregator aggregator;
        Input input;
        /**
         * Set in ProgressiveTransactionHandler.getAggregator and, once true, not recomputed there.
         */
        boolean isUsedInAsynchContext;
        boolean isUsedInPollingContext;
        boolean isUsedInSubsequentContext;
        /**
         * true if polling is finished for this aggregator; false otherwise */
        boolean isFinished;

        /**
         * Constructor
         * 
         * @param aggregator TransactionalAggregator
         * @param input the input served by the aggregator
         */
        AggregatorContext(TransactionalAggregator aggregator, Input input) {
            // The ticket and the flags keep their defaults (0 and false) until the transaction
            // handler sets them.
            this.aggregator = aggregator;
            this.input = input;
        }
    }

}
