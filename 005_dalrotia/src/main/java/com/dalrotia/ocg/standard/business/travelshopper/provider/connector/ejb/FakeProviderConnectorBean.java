/*
 * Session bean that answers the connector services with data built by
 * ProviderConnectorAvailabilityOutputGenerator instead of contacting a provider. The first
 * availability call builds a response shaped by the request's target systems. Subsequent and
 * polling calls each get a fresh response with null output and null error list. Lifecycle
 * callbacks only log, and the bean keeps no state of its own.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.standard.business.middleware.response.purchasecondition.MiddlewarePurchaseConditionResponse;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AsynchronousAvailabilityService;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PricingReviewService;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PurchaseConditionService;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean of the fake provider connector; it returns generated availability responses.
 */
public class FakeProviderConnectorBean implements SessionBean, AsynchronousAvailabilityService, PricingReviewService, PurchaseConditionService {
    private static final long serialVersionUID = 1132652943574425225L;

    /**
     * The SiteContext is ignored, and the generator caches its first response in a static field,
     * so every call after the first returns that same object whatever the request holds.
     */
    public MiddlewareAvailabilityResponse processAvailability(AvailabilityInput request, SiteContext context) {
        TravelShopperLog.debug("processAvailability");
        return ProviderConnectorAvailabilityOutputGenerator.generateAvailabilityOutput(request);
    }

    public MiddlewareAvailabilityResponse processSubsequentAvailability(SubsequentAvailabilityInput request, SiteContext context) {
        TravelShopperLog.debug("processSubsequentAvailability");
        // The request is ignored; the no-argument generator gives a new response with null output
        // and null error list each time, so no provider outputs come back.
        return ProviderConnectorAvailabilityOutputGenerator.generateAvailabilityOutput();
    }

    public MiddlewareAvailabilityResponse processAvailabilityPolling(AvailabilityPollingInput request, SiteContext context) {
        TravelShopperLog.debug("processAvailabilityPolling");
        // Same generated response as subsequent availability: polling never returns provider
        // outputs from this bean.
        return ProviderConnectorAvailabilityOutputGenerator.generateAvailabilityOutput();
    }

    public MiddlewarePricingResponse processPricingReview(PricingInput request, SiteContext context) {
        TravelShopperLog.debug("processPricingReview");
        // TODO must generate the pricingOutput
        return null;
    }

    public MiddlewarePurchaseConditionResponse processPurchaseCondition(PurchaseConditionInput request, SiteContext context) {
        TravelShopperLog.debug("processPurchaseCondition");
        // TODO must generate the purchaseConditionOutput
        return null;
    }

    /**
     * @see javax.ejb.SessionBean#ejbActivate()
     */
    public void ejbActivate() {
        // Activation and passivation have nothing to save or restore because the bean has no
        // instance fields; these callbacks exist only to satisfy SessionBean and log.
        TravelShopperLog.debug("ejbActivate");
    }

    /**
     * @see javax.ejb.SessionBean#ejbCreate()
     */
    public void ejbCreate() {
        TravelShopperLog.debug("ejbCreate");
    }

    /**
     * @see javax.ejb.SessionBean#ejbPassivate()
     */
    public void ejbPassivate() {
        TravelShopperLog.debug("ejbPassivate");
    }

    /**
     * @see javax.ejb.SessionBean#ejbRemove()
     */
    public void ejbRemove() {
        TravelShopperLog.debug("ejbRemove");
    }

    /**
     * @see javax.ejb.SessionBean#setSessionContext(javax.ejb.SessionContext)
     */
    public void setSessionContext(SessionContext context) {}
}
