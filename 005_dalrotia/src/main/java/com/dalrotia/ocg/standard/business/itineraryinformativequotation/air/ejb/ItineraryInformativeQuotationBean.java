/*
 * Session bean behind both the remote and the local views of the air itinerary informative
 * quotation. Each business call builds a fresh service implementation, passes the input and site
 * context straight through and returns its response. The bean holds no per-call state, so its
 * lifecycle callbacks only write info log lines. Any BaseException from the service is rethrown
 * wrapped in an EJBException.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.ejb;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.ItineraryInformativeQuotationServiceImpl;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Air ItineraryInformativeQuotation's EJB Framework EJB Bean class.
 * 
 */
public class ItineraryInformativeQuotationBean implements SessionBean {

    /**
     * Add a serial version UID.
     */
    private static final long serialVersionUID = -5365448467433632417L;

    /**
     * enable logging.
     */
    private static Logger s_logger = LoggerFactory.getLogger(ItineraryInformativeQuotationBean.class);

    /**
     * Only logs the call.
     */
    public void ejbCreate() {
        // The guard skips the log call when info level is off; every lifecycle callback below
        // follows the same pattern.
        if (s_logger.isInfoEnabled()) {
            s_logger.info("ejbCreate()");
        }
    }

    /**
     * Only logs the call.
     */
    public void ejbRemove() {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("ejbRemove()");
        }
    }

    /**
     * Only logs the call.
     */
    public void ejbActivate() {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("ejbActivate()");
        }
    }

    /**
     * Only logs the call.
     */
    public void ejbPassivate() {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("ejbPassivate()");
        }
    }

    /**
     * Only logs the call.
     */
    public void setSessionContext(final SessionContext sessionContext) {
        // The session context is not stored, so nothing in this bean depends on it.
        if (s_logger.isInfoEnabled()) {
            s_logger.info("setSessionContext()");
        }
    }

    /**
     * @see ItineraryInformativeQuotation#processItineraryInformativeQuotation(ItineraryInformativeQuotationInput, SiteContext)
     */
    public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation(
            final ItineraryInformativeQuotationInput input, final SiteContext siteContext) {
        try {
            // A new service instance per call means requests share no data through the bean.
            return new ItineraryInformativeQuotationServiceImpl().processItineraryInformativeQuotation(input,
                    siteContext);
        } catch (BaseException e) {
            // EJBException is unchecked, so this method needs no throws clause, and the remote
            // delegate reads the original BaseException back with getCausedByException.
            throw new EJBException(e);
        }
    }

    /**
     * @see ItineraryInformativeQuotationLocal#processItineraryInformativeQuotation_preprocessed(Serializable, SiteContext)
     */
    public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation_preprocessed(
            final Serializable serializedInput, final SiteContext siteContext) {
        try {
            // Same pass-through as the plain-input method, for input that is already serialized.
            return new ItineraryInformativeQuotationServiceImpl().processItineraryInformativeQuotation_preprocessed(
                    serializedInput, siteContext);
        } catch (BaseException e) {
            throw new EJBException(e);
        }
    }

}
