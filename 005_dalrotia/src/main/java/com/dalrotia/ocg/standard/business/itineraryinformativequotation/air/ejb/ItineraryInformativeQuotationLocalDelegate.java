/*
 * In-process counterpart of the remote delegate. On first use it obtains the bean's local view
 * from the local home, caches it, and forwards both quotation methods to it. A failure while
 * obtaining the bean and a BaseException from the call are both rethrown as
 * BusinessServiceException. Unlike the remote delegate, the caught exception becomes the cause
 * unchanged, with no unwrapping step.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.ejb;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.standard.business.farecommon.extern.BusinessServiceException;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationService;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;

import javax.ejb.CreateException;

/**
 * Air ItineraryInformativeQuotation's EJB Framework EJB local service locator delegation class.
 * 
 */
public class ItineraryInformativeQuotationLocalDelegate extends AbstractEjbService implements
        ItineraryInformativeQuotationService {

    /**
     * Local EJBObject instance.
     */
    private ItineraryInformativeQuotationLocal m_EJBLocalObject;

    /**
     * Sets the EJBLocalObject.
     * 
     * @throws CreateException
     */
    private void setEJBLocalObject() throws CreateException {
        // The bean is created once per delegate, reused by both methods and never cleared in this
        // class.
        if (m_EJBLocalObject == null) {
            // The inherited home must be a local home; otherwise the cast fails and is reported
            // through the lookup catch.
            m_EJBLocalObject = ((ItineraryInformativeQuotationLocalHome) super.getEjbHome()).create();
        }
    }

    /**
     * @see ItineraryInformativeQuotationService#processItineraryInformativeQuotation(ItineraryInformativeQuotationInput, SiteContext)
     */
    public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation(
            final ItineraryInformativeQuotationInput input, final SiteContext siteContext)
            throws BusinessServiceException {
        try {
            setEJBLocalObject();
        } catch (Exception t) {
            // Any exception from the lookup stage, checked or unchecked, becomes a business
            // exception with the original as cause.
            throw new BusinessServiceException(
                    "Cannot retrieve a AirItineraryInformativeQuotation EJB: unable to fulfill the ItineraryInformativeQuotation service.",
                    t);
        }

        try {
            // Only BaseException is converted here; any other runtime exception from the local
            // bean reaches the caller unchanged.
            return m_EJBLocalObject.processItineraryInformativeQuotation(input, siteContext);
        } catch (BaseException e) {
            throw new BusinessServiceException("A fatal error occured in AirItineraryInformativeQuotation.", e);
        }
    }

    /**
     * @see ItineraryInformativeQuotationLocal#processItineraryInformativeQuotation_preprocessed(Serializable, SiteContext)
     */
    public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation_preprocessed(
            final Serializable serializedInput, final SiteContext site) throws BusinessServiceException {
        try {
            setEJBLocalObject();
        } catch (Exception t) {
            throw new BusinessServiceException(
                    "Cannot retrieve a AirItineraryInformativeQuotation EJB: unable to fulfill the ItineraryInformativeQuotation service.",
                    t);
        }

        try {
            // Same two-stage forwarding, for input that is already serialized.
            return m_EJBLocalObject.processItineraryInformativeQuotation_preprocessed(serializedInput, site);
        } catch (BaseException e) {
            throw new BusinessServiceException("A fatal error occured in AirItineraryInformativeQuotation.", e);
        }
    }
}
