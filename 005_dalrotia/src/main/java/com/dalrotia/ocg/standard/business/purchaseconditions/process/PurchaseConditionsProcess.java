package com.dalrotia.ocg.standard.business.purchaseconditions.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farenotes.FareNotesMessages;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsRequest;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsResponse;
import com.dalrotia.ocg.standard.business.purchaseconditions.retriever.PurchaseConditionsRetrieverFactory;
import com.dalrotia.ocg.standard.business.purchaseconditions.retriever.PurchaseConditionsRetrieverFactoryImpl;
import com.dalrotia.ocg.standard.business.purchaseconditions.retriever.RulesRetriever;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

/**
 * The PurchaseConditionsProcess class handles the process of PurchaseConditions
 * Requests in the middleware.
 * 
 */

public class PurchaseConditionsProcess {

    /** class logger */
    private static Logger s_logger = LoggerFactory
            .getLogger(PurchaseConditionsProcess.class);

    /** The site context. */
    private SiteContext m_siteContext;

    /**
     * The Pricing Context strategy
     */
    private PurchaseConditionsPricingContextStrategy m_pricingContextStrategy;

    /**
     * The Rules Retriever for use in the process
     */
    private RulesRetriever m_rulesRetriever;

    /**
     * Initializes all parameters and get all data on the Purchase Conditions 
     * Request.
     * 
     * @param purchaseConditionsRequest
     *            the purchase conditions request
     * @param siteContext
     *            the site context
     */
    private void initialize(PurchaseConditionsRequest purchaseConditionsRequest,
            SiteContext siteContext) {
        // These fields hold per-call state, so one instance must not serve concurrent requests.
        m_siteContext = siteContext;

        // The request must already hold its request data, because the factory inspects it here.
        PurchaseConditionsStrategyFactory factory = PurchaseConditionsStrategyFactory
                .getInstance(purchaseConditionsRequest,
                        m_siteContext);
        
        m_pricingContextStrategy = factory.getPricingContextStrategy();
    }

    /**
     * The process on the request.
     * 
     * @param purchaseConditionsRequest
     *            the purchase conditions request
     * @param siteContext
     *            the site context
     * @return the purchase conditions response
     */
    public PurchaseConditionsResponse process(
            PurchaseConditionsRequest purchaseConditionsRequest,
            SiteContext siteContext) {

        // This call is outside the try, so its failures reach the caller and closeConfiguration is
        // not run for them.
        initialize(purchaseConditionsRequest, siteContext);

        DataMap responseData = null;

        try {
            // Ask the pricing context strategy to prepare the retriever for
            // creating pricing context
            PricingContextInitializer pricingContextInit = m_pricingContextStrategy
                    .preparePricingContextCreation();

            // Use those values to obtain a Retriever
            PurchaseConditionsRetrieverFactory retrieverFactory = PurchaseConditionsRetrieverFactoryImpl
                    .getInstance();

            // The retriever is built before the pricing context exists and receives the strategy
            // itself.
            m_rulesRetriever = retrieverFactory.getRulesRetriever(
                    pricingContextInit, purchaseConditionsRequest,
                    m_pricingContextStrategy);

            // Then create the pricing context in the best way depending on the
            // request
            boolean pricingContextOk = m_pricingContextStrategy
                    .createPricingContext();

            // A false result is a failure without an exception. The strategy's error list may be
            // null, and the helper then substitutes a default business error.
            if (!pricingContextOk) {
                FunctionalLogger.log(this, 6, "Faring", -1,
                        " Fare notes: failed to reprice the PNR (FXX failed)! ");
                // If the pricing context creation failed, get the errors from
                // the strategy
                ErrorList errorList = m_pricingContextStrategy.getErrors();
                responseData = getBusinessErrorMessageAndStatusAsDataMap(
                        m_siteContext,
                        "Faring failure through ProcessNotes!", errorList);

            } else {
                // Let the strategy update the retriever
                m_pricingContextStrategy.updateRulesRetriever(m_rulesRetriever);

                // Now decode the pricing proposal (if necessary)
                m_rulesRetriever.decode();

                // Retrieve the corresponding rules
                responseData = m_rulesRetriever.retrieveConditions();
            }

        } catch (FareFunctionalException fareFunctionalException) {
            // Catch clauses are tried in order, so the specific exception types must stay above
            // the final catch of Exception.
            FareFunctionalLogger.logFromException(this, null,
                    fareFunctionalException);

            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList,
                    fareFunctionalException);

            responseData = ListMessageHandler.computeListMessageWithStatus(
                    errorList, m_siteContext);

        } catch (FareBaseException fareBaseException) {
            if (s_logger.isErrorEnabled()) {
                s_logger.error("FareBaseException in process method",
                        fareBaseException);
            }

            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList,
                    fareBaseException);

            responseData = ListMessageHandler.computeListMessageWithStatus(
                    errorList, m_siteContext);

        } catch (FunctionalException functionnalException) {
            responseData = handleException(functionnalException,
                    FareNotesMessages.FARE_NOTES_FAILURE,
                    "FunctionalException exception in ProcessFareNotes");

        } catch (CommandException commandException) {
            responseData = handleException(commandException,
                    CommonMessages.BUSINESS_ERROR,
                    "Command exception in ProcessFareNotes");

        } catch (Exception e) {
            // This catch-all turns any other failure in the try into a BUSINESS_ERROR response
            // instead of throwing.
            if (s_logger.isErrorEnabled()) {
                s_logger.error("Runtime exception in process method", e);
            }

            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                    "Runtime exception in process method", errorList);

            responseData = ListMessageHandler.computeListMessageWithStatus(
                    errorList, m_siteContext);

        } finally {
            // Runs on every path once initialize has succeeded, whether the try ended normally or
            // by a caught exception.
            m_pricingContextStrategy.closeConfiguration();
        }

        PurchaseConditionsResponse response = new PurchaseConditionsResponse();
        response.setResponseData(responseData);

        if (s_logger.isInfoEnabled()) {
            s_logger.info("PurchaseConditionsProcess.process() : successfully finished");
            // The full response is rendered to text only when info logging is enabled.
            if(null != responseData) {
                s_logger.info("PurchaseConditionsProcess.process() : response data : " + responseData.toString());
            }
        }
        return response;
    }

    /**
     * Post-handling of exceptions.
     * 
     * @param exception
     *            the exception that occured.
     * @param internalErrorId
     *            the identifier of the error.
     * @param message
     *            the message corresponding to the error.
     * @return the list message from the ListMessageHandler in the case of an
     *         error
     */
    protected DataMap handleException(Throwable exception,
            Integer internalErrorId, String message) {

        ErrorList errorList = null;
        return ListMessageHandler.computeListMessageWithStatus(errorList,
                m_siteContext);
    }

    /**
     * returns the errorList as a dataMap.
     * 
     * @param siteContext
     *            the site context
     * @param errorList
     *            The error list
     * @param defaultMessageToLog
     *            The message to log in case where the errorList is null
     * @return the dataMap that contain the user's message and the status
     */
    protected DataMap getBusinessErrorMessageAndStatusAsDataMap(
            SiteContext siteContext, String defaultMessageToLog,
            ErrorList errorList) {

        // if there is no list.
        if (null == errorList) {
            // The default message is used only when no error list was supplied.
            errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                    defaultMessageToLog, errorList);
        }
        return ListMessageHandler.computeListMessageWithStatus(
                errorList, siteContext);
    }

}
