/*
 * Client-side adapter that exposes the quotation service over the remote EJB view. The first
 * business call creates the remote bean through the home returned by the inherited lookup and
 * caches it in a field, so later calls on the same delegate reuse one remote reference. Each
 * business method runs in two stages. A failure while obtaining the bean is reported as a
 * BusinessServiceException holding the original error. A failure of the remote call is first
 * unwrapped by createCause, then wrapped in the same exception type.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.ejb;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.standard.business.farecommon.extern.BusinessServiceException;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationService;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;

/**
 * Air ItineraryInformativeQuotation's EJB Framework EJB service locator delegation class.
 * 
 */
public class ItineraryInformativeQuotationDelegate extends AbstractEjbService implements
        ItineraryInformativeQuotationService {

    /**
     * Remote EJBObject instance.
     */
    private ItineraryInformativeQuotation m_EJBObject;

    /**
     * Sets the EJBObject.
     * 
     * @throws CreateException
     * @throws RemoteException
     */
    private void setEJBObject() throws CreateException, RemoteException {
        // The bean is created only while the field is still null; once set, this class never
        // clears it.
        if (m_EJBObject == null) {
            // The inherited home is cast to the remote home type, and any failure here is caught
            // by the lookup stage of the caller.
            m_EJBObject = ((ItineraryInformativeQuotationHome) super.getEjbHome()).create();
        }
    }

    /**
     * @see ItineraryInformativeQuotation#processItineraryInformativeQuotation(ItineraryInformativeQuotationInput, SiteContext)
     */
    public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation(
            final ItineraryInformativeQuotationInput input, final SiteContext siteContext)
            throws BusinessServiceException {
        try {
            setEJBObject();
        } catch (Exception t) {
            // Covers CreateException, RemoteException and any runtime error raised while obtaining
            // the bean.
            throw new BusinessServiceException(
                    "Cannot retrieve a AirItineraryInformativeQuotation EJB: unable to fulfill the ItineraryInformativeQuotation service.",
                    t);
        }

        try {
            return m_EJBObject.processItineraryInformativeQuotation(input, siteContext);
        } catch (Exception t) {
            // Strips the transport wrapper so the business exception carries the underlying error
            // instead.
            Throwable cause = createCause(t);
            throw new BusinessServiceException("A fatal error occured in AirItineraryInformativeQuotation.", cause);
        }
    }

    /**
     * Creates the cause from the exception thrown by the EJB.
     * 
     * @param t the exception.
     * @return the cause.
     */
    private static Throwable createCause(final Exception t) {
        Throwable cause;
        // For a RemoteException the result is its wrapped detail. For an EJBException, such as the
        // one the bean throws around a BaseException, it is the exception it was built with. Any
        // other exception is kept as is.
        if (t instanceof RemoteException) {
            cause = ((RemoteException) t).getCause();
        } else if (t instanceof EJBException) {
            cause = ((EJBException) t).getCausedByException();
        } else {
            cause = t;
        }
        return cause;
    }

    /**
     * @see ItineraryInformativeQuotationLocal#processItineraryInformativeQuotation_preprocessed(Serializable, SiteContext)
     */
    public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation_preprocessed(
            final Serializable serializedInput, final SiteContext site) throws BusinessServiceException {
        try {
            setEJBObject();
        } catch (Exception t) {
            throw new BusinessServiceException(
                    "Cannot retrieve a AirItineraryInformativeQuotation EJB: unable to fulfill the ItineraryInformativeQuotation service.",
                    t);
        }

        try {
            // Same two stages as the plain-input method, for serialized input.
            return m_EJBObject.processItineraryInformativeQuotation_preprocessed(serializedInput, site);
        } catch (Exception t) {
            Throwable cause = createCause(t);
            throw new BusinessServiceException("A fatal error occured in AirItineraryInformativeQuotation.", cause);
        }
    }
}
