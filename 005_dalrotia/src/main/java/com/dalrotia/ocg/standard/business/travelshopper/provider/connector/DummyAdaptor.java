/*
 * Wraps a connector and forwards every availability, polling, subsequent availability, pricing
 * review and purchase condition call to it, returning the wrapped connector's response untouched.
 * Each method casts the stored adaptee to the interface of the call it forwards. The wrapped
 * object must therefore implement each interface whose method is actually called. A call whose
 * interface it lacks fails with a ClassCastException at that call, not when the adaptor is built.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.standard.business.middleware.response.purchasecondition.MiddlewarePurchaseConditionResponse;

/** This Adaptor does not change the response values returned by the connector */
public class DummyAdaptor extends Adaptor implements AsynchronousAvailabilityService, PricingReviewService, PurchaseConditionService
{
    /**
     * Package-private, so only classes in this package can build one. The argument is typed
     * Connector but is kept in the untyped adaptee field, so nothing here checks it against the
     * service interfaces.
     */
    DummyAdaptor(final Connector adaptee)
    {
        // Stores the connector in m_adaptee, which every forwarding method below reads and casts.
        super(adaptee);
    }

    /*
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService#processAvailability(com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput, com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    @Override
    public MiddlewareAvailabilityResponse processAvailability( final AvailabilityInput request, final SiteContext context ) throws Exception
    {
        // An adaptee that implements AsynchronousAvailabilityService also passes this cast, since
        // that interface extends AvailabilityService. Request and context go through unchanged and
        // any exception propagates.
        return ((AvailabilityService)m_adaptee).processAvailability( request, context );
    }

    /*
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AsynchronousAvailabilityService#processAvailabilityPolling(com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput, com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    @Override
    public MiddlewareAvailabilityResponse processAvailabilityPolling( final AvailabilityPollingInput request, final SiteContext context ) throws Exception
    {
        // Needs the stronger asynchronous type; an adaptee offering only plain availability throws
        // ClassCastException here.
        return ((AsynchronousAvailabilityService)m_adaptee).processAvailabilityPolling( request, context );
    }

    /*
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService#processSubsequentAvailability(com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput, com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    @Override
    public MiddlewareAvailabilityResponse processSubsequentAvailability( final SubsequentAvailabilityInput request, final SiteContext context ) throws Exception
    {
        // Same cast as processAvailability, so any AvailabilityService adaptee is accepted.
        return ((AvailabilityService)m_adaptee).processSubsequentAvailability( request, context );
    }

    /*
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PricingReviewService#processPricingReview(com.dalrotia.ocg.objectmodel.middleware.request.PricingInput, com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    @Override
    public MiddlewarePricingResponse processPricingReview( final PricingInput request, final SiteContext context ) throws Exception
    {
        // Throws ClassCastException if the adaptee does not implement PricingReviewService.
        return ((PricingReviewService)m_adaptee).processPricingReview( request, context );
    }

    /*
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PurchaseConditionService#processPurchaseCondition(com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput, com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    @Override
    public MiddlewarePurchaseConditionResponse processPurchaseCondition( final PurchaseConditionInput request, final SiteContext context ) throws Exception
    {
        // Throws ClassCastException if the adaptee does not implement PurchaseConditionService.
        return ((PurchaseConditionService)m_adaptee).processPurchaseCondition( request, context );
    }
}
