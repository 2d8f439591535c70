/*
 * Follows the same flow as MasterPricerDelegate but over the local interface. On first use it gets
 * the home from the inherited getEjbHome, casts it to MasterPricerLocalHome and creates a
 * MasterPricerLocal. That object is cached and receives every availability and
 * subsequent-availability request. No RemoteException is declared on this path, yet both methods
 * still catch every exception and rethrow it as a BusinessServiceException tagged "MasterPricer".
 */
package com.dalrotia.ocg.standard.business.masterpricer.ejb;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.farecommon.extern.BusinessServiceException;
import com.dalrotia.ocg.standard.business.masterpricer.MasterPricerServiceInterface;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;

import javax.ejb.CreateException;

/**
 * Local delegate for the MasterPricer
 * 
 */
public class MasterPricerLocalDelegate extends AbstractEjbService implements MasterPricerServiceInterface {

    /**
     * Stays null until creation succeeds, so a failed create is retried on the next request.
     */
    private MasterPricerLocal m_masterPricerEJBLocalObject;

    /**
     * Sets the MasterPricerLocal member only if null.
     * @throws CreateException if create fails
     */
    private void setMasterPricerEJBLocalObject() throws CreateException {
        if (this.m_masterPricerEJBLocalObject == null) {
            MasterPricerLocalHome masterPricerLocalHome = (MasterPricerLocalHome) super.getEjbHome();
            // Runs before each forwarded request, but after one successful create the home lookup
            // and creation are skipped for this delegate instance.
            this.m_masterPricerEJBLocalObject = masterPricerLocalHome.create();
        }
    }

    /**
     * @see MasterPricerServiceInterface
     */
    public MiddlewareAvailabilityResponse processAvailability(AvailabilityInput request, SiteContext siteContext) throws BusinessServiceException {
        MiddlewareAvailabilityResponse response;
        try {
            setMasterPricerEJBLocalObject();
            response = this.m_masterPricerEJBLocalObject.processAvailability(request, siteContext);
        } catch (Exception exc) {
            // Catching Exception also wraps runtime failures, such as a ClassCastException from
            // the home cast, so callers only ever see BusinessServiceException.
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
            response = this.m_masterPricerEJBLocalObject.processSubsequentAvailability(request, siteContext);
        } catch (Exception exc) {
            throw new BusinessServiceException("MasterPricer", exc);
        }
        return response;
    }
}
