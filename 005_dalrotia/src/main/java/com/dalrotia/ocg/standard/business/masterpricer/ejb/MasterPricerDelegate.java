/*
 * Client-side proxy that implements MasterPricerServiceInterface over the remote MasterPricer
 * bean. On first use it gets the home through the inherited getEjbHome, creates the remote object
 * and keeps it in a field. It then forwards each availability or subsequent-availability request
 * to that object. Any exception raised by the lookup, the creation or the remote call reaches the
 * caller wrapped in a BusinessServiceException tagged "MasterPricer".
 */
package com.dalrotia.ocg.standard.business.masterpricer.ejb;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.farecommon.extern.BusinessServiceException;
import com.dalrotia.ocg.standard.business.masterpricer.MasterPricerServiceInterface;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * Remote delegate object for the MasterPricer
 * 
 */
public class MasterPricerDelegate extends AbstractEjbService implements MasterPricerServiceInterface {

    /**
     * Null until the first successful create, then reused by every later call on this delegate.
     */
    private MasterPricer m_masterPricerEJBObject;

    /**
     * Sets the MasterPricer member only if null.
     * @throws CreateException if create fails
     * @throws RemoteException if the remote call fails
     */
    private void setMasterPricerEJBLocalObject() throws CreateException, RemoteException {
        if (this.m_masterPricerEJBObject == null) {
            // The cast requires getEjbHome to return a MasterPricerHome; any other type throws
            // ClassCastException, which the calling method wraps.
            MasterPricerHome masterPricerHome = (MasterPricerHome) super.getEjbHome();
            // If create throws, the field stays null, so the next request retries both the home
            // lookup and the creation.
            this.m_masterPricerEJBObject = masterPricerHome.create();
        }
    }

    /**
     * @see MasterPricerServiceInterface
     */
    public MiddlewareAvailabilityResponse processAvailability(AvailabilityInput request, SiteContext siteContext) throws BusinessServiceException {
        MiddlewareAvailabilityResponse response;
        try {
            setMasterPricerEJBLocalObject();
            response = this.m_masterPricerEJBObject.processAvailability(request, siteContext);
        } catch (Exception exc) {
            // Catching Exception means checked CreateException and RemoteException, as well as
            // runtime failures, all reach the caller as the same wrapped exception type.
            throw new BusinessServiceException("MasterPricer", exc);
        }
        return response;
    }

    /**
     * @see MasterPricerServiceInterface
     */
    public MiddlewareAvailabilityResponse processSubsequentAvailability(SubsequentAvailabilityInput request, SiteContext siteContext) throws BusinessServiceException {
        MiddlewareAvailabilityResponse response;
        try {
            setMasterPricerEJBLocalObject();
            response = this.m_masterPricerEJBObject.processSubsequentAvailability(request, siteContext);
        } catch (Exception exc) {
            throw new BusinessServiceException("MasterPricer", exc);
        }
        return response;
    }
}
