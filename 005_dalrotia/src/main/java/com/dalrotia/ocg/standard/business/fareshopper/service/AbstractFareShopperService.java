package com.dalrotia.ocg.standard.business.fareshopper.service;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperBusinessException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperLog;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.service.ServiceCommand;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.BusinessComponent;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.Connector;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.ConnectorManager;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.ConnectorService;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions.CannotInstantiateException;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions.InvalidConfigurationException;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ProcessException;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ShopperProcessor;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ShopperProcessorCallBack;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class implements the generic ways of processing operations for the
 * FareShopper services.
 * 
 */
public abstract class AbstractFareShopperService {

    /**
     * A wrapper object storing the output being built and the requests to send
     * to the connectors after pre-processing.
     * <p>
     * Children of this class provide the method getCurrentInput.
     */
    protected static abstract class AbstractPreProcessingResult implements Serializable {
        /**
         * Mandatory serial version UID.
         */
        private static final long serialVersionUID = -2175855722605201599L;

        /**
         * The output being built (errors & meta).
         */
        private Output output;

        /**
         * The requests ready to be sent to the connectors.
         */
        protected HashMap connectorRequests;

        /**
         * Constructor.
         * 
         * @param output
         *            see {@link #output};
         */
        public AbstractPreProcessingResult(Output output) {
            this.output = output;
        }

        /**
         * Gets the current {@link Input} being processed.
         * @return the current Input
         */
        public abstract Input getCurrentInput();

        /**
         * Gets the current {@link Output}.
         * @return the Output object
         * @see #output
         */
        public Output getOutput() {
            return output;
        }
    }

    /**
     * It should return the service managed by this implementation.
     * 
     * @return  the fare shopper service
     */
    protected abstract Service.Descriptor getService();

    /**
     * It should return the command for this service
     * 
     * @return  the command for the service
     */
    protected abstract ServiceCommand getCommand();

    /**
     * Runs the pre-processor of each connector on its request and merges the
     * pre-processed requests and the errors. The merged requests are stored in
     * the <code>connectorRequests</code> field of <code>preprocessResult</code>.
     * 
     * @param connectorRequests
     *            The requests to pre-process, by connector ID
     * @param siteContext
     *            The site context
     * @param preprocessResult
     *            The pre-processing result receiving the merged requests
     * @return The pre-processing result with the merged errors
     * @throws FareShopperBusinessException
     *             If a pre-processor fails or is not well configured
     */
    protected PreProcessorResult preprocessConnectorRequests(HashMap connectorRequests, SiteContext siteContext,
        AbstractPreProcessingResult preprocessResult) throws FareShopperBusinessException {

        // Merge all structures returned by services
        ValidationMerger merger = new ValidationMerger();
        // Entries are visited in HashMap order, so pre-processors run in no fixed order across
        // connectors.
        Iterator it = connectorRequests.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String connectorID = (String) entry.getKey();
            Serializable input = (Serializable) entry.getValue();

            try {
                // Any lookup failure aborts the whole pre-processing; no partial result is
                // returned for the connectors already handled.
                Connector connector = ConnectorManager.getInstance().getConnector(connectorID);
                BusinessComponent bc = connector.getBusinessComponent(getService());
                ConnectorService service = bc.getService(getService());
                Service.PreProcessor preprocessor = service.createPreProcessor();

                // If no pre-processor, add input as is
                if (preprocessor == null) {
                    // Merging with an empty error list still records this connector's request;
                    // skipping the merge would drop the connector from the requests sent later.
                    merger.merge(connectorID, input, new ErrorList());
                    continue;
                }

                try {
                    // The time is measured even when debug logging is off; only the log line is
                    // conditional.
                    long start = System.currentTimeMillis();
                    PreProcessorResult result = getCommand().preprocess(preprocessor, input, siteContext);
                    long stop = System.currentTimeMillis();
                    if (FareShopperLog.isDebugEnabled()) {
                        FareShopperLog.debug(connectorID + " preprocessing took " + (stop - start) + "ms");
                    }
                    // The pre-processed value replaces the original input stored for this
                    // connector.
                    merger.merge(connectorID, result.preprocessed, result.errors);
                } catch (BaseException e) {
                    // One failing pre-processor stops the loop, and the requests merged so far are
                    // discarded.
                    throw new FareShopperBusinessException("Pre-processor for connector '" + connectorID
                        + "' thrown an exception.", e, preprocessResult.getCurrentInput());
                }
            } catch (InvalidConfigurationException e) {
                throw new FareShopperBusinessException(
                    "A configuration issue occured while pre-processing the requests.", e,
                    preprocessResult.getCurrentInput());
            } catch (CannotInstantiateException e) {
                throw new FareShopperBusinessException(
                    "A pre-processor is not well configured and cannot be instantiated by FareShopper.", e,
                    preprocessResult.getCurrentInput());
            } catch (Service.Descriptor.WrongClassException e) {
                throw new FareShopperBusinessException("A pre-processor does not implement the valid interface.", e,
                    preprocessResult.getCurrentInput());

            }
        }

        // This is assigned only after every connector succeeded. On an exception, preprocessResult
        // keeps its previous connectorRequests.
        preprocessResult.connectorRequests = merger.getConnectorRequests();
        // Pre-processor errors do not throw here. They are only returned, so the caller must
        // inspect them before sending requests.
        return new PreProcessorResult(preprocessResult, merger.getErrors());
    }

    /**
     * This method builds the service requests to send to the connectors.
     * 
     * @param preprocessResult
     *            The previous operation step, holding the connector requests.
     * @param siteContext
     *            The site context to provide to the connectors.
     * @return The built service requests.
     */
    protected List buildServiceRequests(AbstractPreProcessingResult preprocessResult, SiteContext siteContext) {
        // Build the requests
        List requests = new ArrayList(preprocessResult.connectorRequests.size());

        // Precondition: connectorRequests must have been set by preprocessConnectorRequests, since
        // the field starts as null. One request is built per connector, in HashMap order.
        Iterator it = preprocessResult.connectorRequests.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String connectorID = (String) entry.getKey();
            Serializable input = (Serializable) entry.getValue();
            ServiceRequest request = new ServiceRequest(connectorID, getService().name(), getCommand(), input,
                siteContext);
            requests.add(request);
        }

        return requests;
    }

    /**
     * This method processes the service requests that have been built.
     * 
     * @param requests
     *            The requests to process.
     * @param merger
     *            The callback receiving the responses.
     * @param preprocessResult
     *            The pre-processing result, used to report the current input on errors.
     * @throws FareShopperBusinessException
     *             If any problem occured
     */
    protected void processServiceRequests(List requests, ShopperProcessorCallBack merger,
        AbstractPreProcessingResult preprocessResult) throws FareShopperBusinessException {

        try {
            // Process the requests
            ShopperProcessor processor = new ShopperProcessor("FareShopper");
            // FareShopperConfiguration disables parallel processing, so the requests run one after
            // another.
            processor.process(new FareShopperConfiguration(), requests, merger, false);
        } catch (ProcessException e) {
            // The processing failure is rewrapped with the current input so the business exception
            // reports which request failed.
            throw new FareShopperBusinessException(e, preprocessResult.getCurrentInput());
        }
    }
}
