/*
 * Holds one TravelShopperProcess per bean instance and forwards each travel-shopping request to
 * it, so the bean carries conversational state between calls. Calls that take a Configuration
 * (availability, orchestrator call, providers lookup) create the process on first use; polling,
 * subsequent availability, pricing review, purchase conditions, element detail, proposal retrieval
 * and short-listing instead answer with an output holding an error when no process exists yet. The
 * availability, polling and subsequent-availability calls time their work and, only when debug
 * logging is on, log the elapsed milliseconds, the serialized size of the process and the outcome
 * of a serialization test. ejbRemove releases the process and drops the reference.
 */
package com.dalrotia.ocg.standard.business.travelshopper.ejb;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ElementDetailInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.RetrieveAvailabilityProposalsInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ShortListAvailabilityProposalsInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.DebugUtil;
import com.dalrotia.ocg.standard.business.travelshopper.service.TravelShopperProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.TravelShopperProcessImpl;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityOrchestratorInitializationParameters;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestratorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.ElementDetailOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PurchaseConditionOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.RetrieveAvailabilityProposalsOutput;

import java.io.Serializable;
import java.util.Date;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class TravelShopperBean implements SessionBean {

    private static final long serialVersionUID = 3047202274071415235L;
    private static Logger s_logger = LoggerFactory.getLogger(TravelShopperBean.class);

    /**
     * Owned instance of the TravelShopperProcess class
     */
    private TravelShopperProcess m_process;

    /**
     * Creates the process only when none exists; once it is set, later Configuration arguments are
     * ignored, so the first configured call fixes the configuration until ejbRemove clears the
     * process.
     */
    private void initiate(Configuration context) {
        if (m_process == null) {
            m_process = new TravelShopperProcessImpl(context);
        }
    }

    public AvailabilityOutput processAvailability(AvailabilityInput input,
            AvailabilityOrchestratorFactory orchestratorFactory,
            AvailabilityOrchestratorInitializationParameters orchestratorParameters, Configuration context) {
        // Called before the start stamp, so building the process on a first call is not counted in
        // the logged time.
        initiate(context);
        // Wall-clock millisecond stamps taken around the process call; for example a start of 1000
        // and an end of 1250 log "250ms".
        long start = new Date().getTime();
        AvailabilityOutput output = m_process.processAvailability(input, orchestratorFactory, orchestratorParameters);
        long end = new Date().getTime();
        if (TravelShopperLog.isDebugEnabled()) {
            TravelShopperLog.debug("Basic Availability Processing time: " + (end - start) + "ms");

            // Measured after the call, so the figure includes whatever state this availability run
            // added to the process; the whole block runs only when debug output would be written.
            TravelShopperLog.debug("Context size: " + DebugUtil.getSerializationSize(m_process) + " bytes.");
            // The cast below holds because m_process is only ever assigned a
            // TravelShopperProcessImpl in this class.
            TravelShopperLog.debug(" --- CONTEXT SIZE DETAILS ---");
            ((TravelShopperProcessImpl) m_process).debugContextSize();

            TravelShopperLog.debug(" --- CONTEXT SERIALIZATION TEST ---");
            // testSerialization returns null on success and a message otherwise, which selects
            // which of the two lines below is logged.
            String result = DebugUtil.testSerialization(m_process);
            if (result == null) {
                TravelShopperLog.debug("Serialization test succeed.");
            } else {
                TravelShopperLog.debug("Serialization test failed: " + result);
            }
        }
        return output;
    }

    /**
     * Creates the process if needed, then hands the raw parameter array straight to it and returns
     * its result unchanged, with no timing or debug output.
     */
    public Serializable callAvailabilityOrchestrator(Serializable[] parameters, Configuration context) {
        initiate(context);
        return m_process.callAvailabilityOrchestrator(parameters);
    }

    /**
     * No initiate here: polling needs a process left by an earlier configured call, and without
     * one it returns a fresh output whose error list holds a mapped TravelShopperException rather
     * than throwing.
     */
    public AvailabilityOutput processAvailabilityPolling(AvailabilityPollingInput request) {
        if (m_process == null) {
            AvailabilityOutput output = new AvailabilityOutput();
            output.getErrorList().add(
                    new TravelShopperException(
                            "You cannot process a polling request without having previously processed an availability successfully")
                            .map(), true);
            return output;
        }
        long start = new Date().getTime();
        AvailabilityOutput output = m_process.processAvailabilityPolling(request);
        long end = new Date().getTime();
        if (TravelShopperLog.isDebugEnabled()) {
            TravelShopperLog.debug("Basic Availability Polling Processing time: " + (end - start) + "ms");
            TravelShopperLog.debug("Context size: " + DebugUtil.getSerializationSize(m_process) + " bytes.");
            TravelShopperLog.debug(" --- CONTEXT SIZE DETAILS ---");
            ((TravelShopperProcessImpl) m_process).debugContextSize();

            TravelShopperLog.debug(" --- CONTEXT SERIALIZATION TEST ---");
            String result = DebugUtil.testSerialization(m_process);
            if (result == null) {
                TravelShopperLog.debug("Serialization test succeed.");
            } else {
                TravelShopperLog.debug("Serialization test failed: " + result);
            }
        }
        return output;
    }

    /**
     * Same guard as polling; when a process exists the call is timed and logged like
     * processAvailability, under the subsequent-availability label.
     */
    public AvailabilityOutput processSubsequentAvailability(SubsequentAvailabilityInput request) {
        if (m_process == null) {
            AvailabilityOutput output = new AvailabilityOutput();
            output.getErrorList().add(
                    new TravelShopperException(
                            "You cannot process a subsequent availability request without having previously processed an availability successfully")
                            .map(), true);
            return output;
        }
        long start = new Date().getTime();
        AvailabilityOutput output = m_process.processSubsequentAvailability(request);
        long end = new Date().getTime();
        if (TravelShopperLog.isDebugEnabled()) {
            TravelShopperLog.debug("Basic Subsequent Availability Processing time: " + (end - start) + "ms");
            TravelShopperLog.debug("Context size: " + DebugUtil.getSerializationSize(m_process) + " bytes.");
            TravelShopperLog.debug(" --- CONTEXT SIZE DETAILS ---");
            ((TravelShopperProcessImpl) m_process).debugContextSize();

            TravelShopperLog.debug(" --- CONTEXT SERIALIZATION TEST ---");
            String result = DebugUtil.testSerialization(m_process);
            if (result == null) {
                TravelShopperLog.debug("Serialization test succeed.");
            } else {
                TravelShopperLog.debug("Serialization test failed: " + result);
            }
        }
        return output;
    }

    public AvailabilityProvidersLookupOutput processAvailabilityProvidersLookup(AvailabilityProvidersLookupInput request,
            Configuration context) {
        // Unlike the other follow-up calls, this one creates the process itself, so it can be the
        // first call made on a new bean.
        initiate(context);
        if (m_process == null) {
            AvailabilityProvidersLookupOutput output = new AvailabilityProvidersLookupOutput();
            output.getErrorList().add(
                    new TravelShopperException("You cannot process an availability providers lookup request").map(), true);
            return output;
        }
        return m_process.processAvailabilityProvidersLookup(request);
    }

    /**
     * Guarded follow-up call: forwards to the process only when one exists; otherwise returns a
     * new PricingReviewOutput carrying the error, with no timing or debug logging.
     */
    public PricingReviewOutput processPricingReview(PricingReviewInput request) {
        if (m_process == null) {
            PricingReviewOutput output = new PricingReviewOutput();
            output.getErrorList().add(
                    new TravelShopperException(
                            "You cannot process a pricing review request without having previously processed an availability successfully")
                            .map(), true);
            return output;
        }
        return m_process.processPricingReview(request);
    }

    /**
     * Same guard as pricing review, answering with a PurchaseConditionOutput that holds the error
     * when no process exists.
     */
    public PurchaseConditionOutput processPurchaseCondition(PurchaseConditionInput request) {
        if (m_process == null) {
            PurchaseConditionOutput output = new PurchaseConditionOutput();
            output.getErrorList().add(
                    new TravelShopperException(
                            "You cannot process a purchase conditions request without having previously processed an availability successfully")
                            .map(), true);
            return output;
        }
        return m_process.processPurchaseCondition(request);
    }

    /**
     * Same guard pattern; without a process the caller gets an ElementDetailOutput with the error
     * and nothing is forwarded.
     */
    public ElementDetailOutput processElementDetail(ElementDetailInput request) {
        if (m_process == null) {
            ElementDetailOutput output = new ElementDetailOutput();
            output.getErrorList().add(
                    new TravelShopperException(
                            "You cannot process an element detail request without having previously processed an availability successfully")
                            .map(), true);
            return output;
        }
        return m_process.processElementDetail(request);
    }

    /**
     * Same guard pattern; proposals can only be retrieved from a process created by an earlier
     * configured call.
     */
    public RetrieveAvailabilityProposalsOutput processRetrieveAvailabilityProposals(RetrieveAvailabilityProposalsInput request) {
        if (m_process == null) {
            RetrieveAvailabilityProposalsOutput output = new RetrieveAvailabilityProposalsOutput();
            output
                    .getErrorList()
                    .add(
                            new TravelShopperException(
                                    "You cannot process an retrieve availability proposals request without having previously processed an availability successfully")
                                    .map(), true);
            return output;
        }
        return m_process.processRetrieveAvailabilityProposals(request);
    }

    /**
     * Same guard pattern, but the result type is AvailabilityOutput, the same as the availability
     * calls, and it is returned without timing or debug logging.
     */
    public AvailabilityOutput processShortListAvailabilityProposals(ShortListAvailabilityProposalsInput request) {
        if (m_process == null) {
            AvailabilityOutput output = new AvailabilityOutput();
            output
                    .getErrorList()
                    .add(
                            new TravelShopperException(
                                    "You cannot process an availability proposals short-listing request without having previously processed an availability successfully")
                                    .map(), true);
            return output;
        }
        return m_process.processShortListAvailabilityProposals(request);
    }

    /**
     * The context is not kept; nothing in this bean reads it.
     */
    public void setSessionContext(SessionContext context) {
    }

    /**
     * Does no work on purpose of the call itself; returning normally is the whole answer.
     */
    public void isAlive() {
    }

    /**
     * Only logs; the process is created lazily by the first configured call, not here.
     */
    public void ejbCreate() {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("ejbCreate");
        }
    }

    public void ejbRemove() {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("ejbRemove");
        }

        // The process gets its release call before the reference is dropped; setting it to null
        // makes later guarded calls answer with the missing-availability error.
        if (m_process != null) {
            m_process.release();
            m_process = null;
        }
    }

    /**
     * Only logs; m_process is not rebuilt here, it comes back with the rest of the bean state.
     */
    public void ejbActivate() {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("ejbActivate");
        }
    }

    /**
     * Only logs; m_process is left in place, so it stays part of the bean state the container
     * keeps while the bean is passivated.
     */
    public void ejbPassivate() {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("ejbPassivate");
        }
    }
}
