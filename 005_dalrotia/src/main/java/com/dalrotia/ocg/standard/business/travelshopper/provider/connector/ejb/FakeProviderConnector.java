/*
 * Remote EJB interface that joins the availability, pricing review and purchase condition service
 * contracts. Each method repeats the service signature with RemoteException in its throws clause,
 * as EJB remote interfaces require, so that clients calling through the container get transport
 * failures reported that way. References come from FakeProviderConnectorHome.create(), and the
 * calls are served by FakeProviderConnectorBean.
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
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PricingReviewService;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PurchaseConditionService;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the fake provider connector EJB (see FakeProviderConnectorBean).
 */
public interface FakeProviderConnector extends EJBObject, AvailabilityService, PricingReviewService, PurchaseConditionService {
    MiddlewareAvailabilityResponse processAvailability(AvailabilityInput request, SiteContext context) throws RemoteException;

    MiddlewareAvailabilityResponse processSubsequentAvailability(SubsequentAvailabilityInput request, SiteContext context) throws RemoteException;

    /**
     * Polling is declared here next to the synchronous calls, so remote clients can reach the
     * bean's asynchronous polling method through this interface.
     */
    MiddlewareAvailabilityResponse processAvailabilityPolling(AvailabilityPollingInput request, SiteContext context) throws RemoteException;

    MiddlewarePricingResponse processPricingReview(PricingInput request, SiteContext context) throws RemoteException;

    MiddlewarePurchaseConditionResponse processPurchaseCondition(PurchaseConditionInput request,
            SiteContext context) throws RemoteException;
}
