/*
 * Serves every shopper request by passing it, with one ProcessContext built from the
 * Configuration, to the processor for that request type. Each process method first calls
 * checkAuthorization, then catches any Exception and returns an otherwise empty output of the
 * matching type carrying the mapped error, so callers get an output instead of an exception.
 * callAvailabilityOrchestrator skips both the check and the catch. release drops the shared
 * context; debugContextSize is the only method that guards against it being gone.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service;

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
import com.dalrotia.ocg.standard.business.middleware.response.shopper.ShopperOutput;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityOrchestratorInitializationParameters;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestratorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availabilityproviderslookup.AvailabilityProvidersLookupProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.elementdetail.ElementDetailProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview.PricingReviewProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.purchasecondition.PurchaseConditionProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.ElementDetailOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PurchaseConditionOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.RetrieveAvailabilityProposalsOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.retrieveproposals.RetrieveAvailabilityProposalsProcess;

import java.io.Serializable;

public class TravelShopperProcessImpl implements TravelShopperProcess {
    private static final long serialVersionUID = -4630836244346474816L;

    /**
     * Static, so it is not part of the serialized state of an instance.
     */
    private static Logger s_logger = LoggerFactory.getLogger(TravelShopperProcessImpl.class);

    /**
     * Shared by every request on this instance; null after release.
     */
    private ProcessContext m_context;

    public TravelShopperProcessImpl(Configuration configuration) {
        m_context = new ProcessContext(configuration);
    }

    public AvailabilityOutput processAvailability(final AvailabilityInput input, AvailabilityOrchestratorFactory orchestratorFactory, AvailabilityOrchestratorInitializationParameters orchestratorParameters) {
        try {
            checkAuthorization();
            // Any exception from the processor, including the authorization check, is caught
            // below.
            return AvailabilityProcessor.process(m_context, input, orchestratorFactory, orchestratorParameters);
        }
        catch (Exception e) {
            // The cast holds because generateErrorOutput returns the very object it was given.
            return (AvailabilityOutput) generateErrorOutput(e, new AvailabilityOutput());
        }
    }

    /**
     * No try/catch here, so exceptions from the orchestrator reach the caller.
     */
    public Serializable callAvailabilityOrchestrator(Serializable[] parameters) {
        return AvailabilityProcessor.callOrchestrator(m_context, parameters);
    }


    public AvailabilityOutput processSubsequentAvailability(final SubsequentAvailabilityInput input) {
        try {
            checkAuthorization();
            // The overload of AvailabilityProcessor.process is chosen by the static input type;
            // polling and short-list requests use their own overloads.
            return AvailabilityProcessor.process(m_context, input);
        }
        catch (Exception e) {
            return (AvailabilityOutput) generateErrorOutput(e, new AvailabilityOutput());
        }
    }

    public AvailabilityOutput processAvailabilityPolling(final AvailabilityPollingInput input) {
        try {
            checkAuthorization();
            return AvailabilityProcessor.process(m_context, input);
        }
        catch (Exception e) {
            return (AvailabilityOutput) generateErrorOutput(e, new AvailabilityOutput());
        }
    }

    public AvailabilityProvidersLookupOutput processAvailabilityProvidersLookup(final AvailabilityProvidersLookupInput request) {
        try {
            checkAuthorization();
            // A new process object per call; only the context persists between requests.
            return new AvailabilityProvidersLookupProcess().process(m_context, request);
        }
        catch (Exception e) {
            return (AvailabilityProvidersLookupOutput) generateErrorOutput(e, new AvailabilityProvidersLookupOutput());
        }
    }

    public PricingReviewOutput processPricingReview(final PricingReviewInput request) {
        try {
            checkAuthorization();
            return new PricingReviewProcess().process(m_context, request);
        }
        catch (Exception e) {
            return (PricingReviewOutput) generateErrorOutput(e, new PricingReviewOutput());
        }
    }

    public PurchaseConditionOutput processPurchaseCondition(final PurchaseConditionInput request) {
        try {
            checkAuthorization();
            return new PurchaseConditionProcess().process(m_context, request);
        }
        catch (Exception e) {
            return (PurchaseConditionOutput) generateErrorOutput(e, new PurchaseConditionOutput());
        }
    }

    public ElementDetailOutput processElementDetail(final ElementDetailInput request) {
        try {
            checkAuthorization();
            return new ElementDetailProcess().process(m_context, request);
        }
        catch (Exception e) {
            return (ElementDetailOutput) generateErrorOutput(e, new ElementDetailOutput());
        }
    }

    public RetrieveAvailabilityProposalsOutput processRetrieveAvailabilityProposals(final RetrieveAvailabilityProposalsInput request) {
        try {
            checkAuthorization();
            return new RetrieveAvailabilityProposalsProcess().process(m_context, request);
        }
        catch (Exception e) {
            return (RetrieveAvailabilityProposalsOutput) generateErrorOutput(e, new RetrieveAvailabilityProposalsOutput());
        }
    }

    public AvailabilityOutput processShortListAvailabilityProposals(final ShortListAvailabilityProposalsInput request) {
        try {
            checkAuthorization();
            return AvailabilityProcessor.process(m_context, request);
        }
        catch (Exception e) {
            return (AvailabilityOutput) generateErrorOutput(e, new AvailabilityOutput());
        }
    }

    /**
     * The body is empty, so this never throws and no request is refused at this point.
     */
    private void checkAuthorization() throws TravelShopperException {
    }

    /**
     * Wraps any other exception in a TravelShopperException, adds its mapped error to the
     * response's error list, and logs it unless it is a FareDrivenNotAllowedException. For
     * example, a NullPointerException is wrapped, added and logged with its stack trace.
     */
    private ShopperOutput generateErrorOutput(Exception e, ShopperOutput response) {
        TravelShopperException tse;
        if (e instanceof TravelShopperException) {
            tse = (TravelShopperException) e;
        }
        else {
            tse = new TravelShopperException(e);
        }
        response.getErrorList().add(tse.map(), true);
        // The test is on the original exception, so a refused fare-driven search is reported to
        // the client without being logged.
        if (!(e instanceof FareDrivenNotAllowedException)) {
        	if (s_logger.isErrorEnabled())
        		{
        		s_logger.error(e.getMessage(), e);
        		}
        }
        return response;
    }

    /**
     * The context is released before it is dropped, so its resources are freed first.
     */
    public void release() {
        m_context.release();
        m_context = null;
    }

    /**
     * Not part of the interface, so callers need the concrete type; the null guard makes it
     * harmless after release.
     */
    public void debugContextSize() {
        if (m_context != null)
            m_context.debugContextSize();
    }
}
