package com.dalrotia.ocg.standard.business.fareconsolidator.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.otamodel.air.OTA_AirBookRQ;
import com.dalrotia.ocg.otamodel.air.OTA_AirBookRS;
import com.dalrotia.ocg.standard.business.fareconsolidator.service.ProcessBookRequest;
import com.dalrotia.ocg.standard.business.fareconsolidator.service.ProcessPurchaseConditionRequest;
import com.dalrotia.ocg.standard.business.fareconsolidator.service.ProcessSearchRequest;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.response.purchasecondition.MiddlewarePurchaseConditionResponse;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The bean class must implement the bean's business methods. The class must be public, cannot be final or abstract.
 * Public methods for each method on the EJB's remote and/or local interfaces. The return types and parameter types of
 * these methods must match the types in the arguments of corresponding methods in the EJB's remote and/or local
 * interfaces, but the parameter names may be different. The bean class can implement additional methods for internal
 * use.
 */
public class FareConsolidatorBean implements SessionBean {

    /**
     * Allow to perform the search of products in <em>Consolidator Shopper </em>. The processing is managed by the
     * <code>ProcessSearchRequest</code> object.
     * @param request The object containing the {@link AvailabilityInput} request elements.
     * @param siteContext The <code>SiteContext</code> object containing the site context information.
     * @return The <code>MiddlewareAvailabilityResponse</code> containing the Middleware response coming from the
     *         <em>Consolidator Shopper</em>.
     */
    public MiddlewareAvailabilityResponse processAvailability(AvailabilityInput request, SiteContext siteContext) {
        // A new ProcessSearchRequest is created on every call, so no state is carried between
        // requests served by the same bean instance.
        ProcessSearchRequest searchProcess = new ProcessSearchRequest();
        // The processor's response is returned unchanged, and this method adds no error handling
        // or wrapping of its own.
        return searchProcess.processSearchRequest(request, siteContext);
    }

    /**
     * Allows to return an empty response for a subsequent availability request since this call is not applicable for
     * Consolidator Shopper.
     * @param request The {@link SubsequentAvailabilityInput} containing the context information from the previous
     *            availability request and the modified/kept filters.
     * @param siteContext The <code>SiteContext</code> of the user, containing targeted system information.
     * @return An empty <code>MiddlewareAvailabilityResponse</code>.
     */
    public MiddlewareAvailabilityResponse processSubsequentAvailability(SubsequentAvailabilityInput request,
            SiteContext siteContext) {
        // The request and site context are ignored. Every call returns an empty AvailabilityOutput
        // with an empty ErrorList, which a caller sees as no results and no errors rather than as
        // a failure.
        return new MiddlewareAvailabilityResponseImpl(new AvailabilityOutput(), new ErrorList());
    }

    /**
     * Allows to perform the PurchaseCondition request to the <em>Consolidator Shopper</em>. The processing is managed
     * by the <code>ProcessPurchaseConditionRequest</code> object.
     * @param request The {@link PurchaseConditionInput} request containing the information to get the applicable
     *            restrictions.
     * @param siteContext The <code>SiteContext</code> object containing the site context information.
     * @return The <code>MiddlewarePurchaseConditionResponse</code> containing the applicable purchase restrictions.
     */
    public MiddlewarePurchaseConditionResponse processPurchaseCondition(PurchaseConditionInput request,
            SiteContext siteContext) {
        // As with the search, a new processor is created for each call, so nothing from an earlier
        // purchase condition request is reused.
        ProcessPurchaseConditionRequest purchaseConditionProcess = new ProcessPurchaseConditionRequest();
        return purchaseConditionProcess.processPurchaseConditionRequest(request, siteContext);
    }

    /**
     * Allows to perform the Book request to the <em>Consolidator Shopper</em>. The processing is managed by the
     * <code>ProcessBookRequest</code> object.
     * @param bookRequest The object containing the {@link OTA_AirBookRQ} elements.
     * @param siteContext The <code>SiteContext</code> object containing the site context information.
     * @return The <code>OTA_AirBookRS</code> containing the response coming from the <em>Consolidator Shopper</em>.
     */
    public OTA_AirBookRS processBooking(OTA_AirBookRQ bookRequest, SiteContext siteContext) {
        // The remote and local interfaces declare throws Exception, but this method declares no
        // checked exceptions. Any failure from the booking process therefore reaches the container
        // as an unchecked exception.
        ProcessBookRequest bookingProcess = new ProcessBookRequest();
        // The OTA_AirBookRS from the processor is returned as-is, including any errors it carries.
        return bookingProcess.processBookRequest(bookRequest, siteContext);
    }

    /**
     * Need to define so that the container can create a new instance of the EJB.
     */
    public void ejbCreate() {
    }

    /**
     * Called by the container to notify the EJB instance to release all the resources held by the instance. After this
     * method is invoked, the container can call the finalize method on the EJB class.
     */
    public void ejbRemove() {
    }

    /**
     * Called by the container to tell the EJB instance that it is being swapped back from passive store to the memory.
     */
    public void ejbActivate() {
    }

    /**
     * Called by the container on the EJB instance just before it swaps the instance from memory to passive store due to
     * load balancing or paging.
     */
    public void ejbPassivate() {
    }

    /**
     * Set the session context.
     * @param sessionContext The session context.
     */
    public void setSessionContext(SessionContext sessionContext) {
    }
}
