/*
 * Session bean that serves the FareShopper remote calls. Each business method builds a new service
 * implementation for that one call and runs it. Because the bean's methods declare no checked
 * exceptions, each method converts a FareShopperException into an EJBException. The bean has no
 * fields except its logger, so nothing inside the bean links a preprocess call to the later
 * _preprocessed call. The lifecycle callbacks only log.
 */
package com.dalrotia.ocg.standard.business.fareshopper.ejb;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.fareshopper.service.faredetails.FareDetailsServiceImpl;
import com.dalrotia.ocg.standard.business.fareshopper.service.faredisplay.FareDisplayServiceImpl;
import com.dalrotia.ocg.standard.business.fareshopper.service.farerules.FareRulesServiceImpl;
import com.dalrotia.ocg.standard.business.fareshopper.service.itineraryinformativequotation.ItineraryInformativeQuotationServiceImpl;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;

import java.io.Serializable;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/** A Session EJB that implements the FareShopper business interface. This EJB delegates all the business processes to the FareShopper service implementations. */
public class FareShopperBean implements SessionBean {

	private static final long serialVersionUID = 6748340445731095402L;

	/** A (shared) logger to be used within this class. */
	private static Logger s_logger = LoggerFactory.getLogger(FareShopperBean.class);

	/** See javax.ejb.SessionBean#ejbCreate() */
	public void ejbCreate() {
		// Logs only when info level is enabled; creation sets nothing up, because each call builds
		// its own service object.
		if(s_logger.isInfoEnabled()){
			s_logger.info("ejbCreate()");
		}
	}

	/** See javax.ejb.SessionBean#ejbRemove() */
	public void ejbRemove() {
		// There is nothing to release on removal, since no resources are held between calls.
		if(s_logger.isInfoEnabled()){
			s_logger.info("ejbRemove()");
		}
	}

	/** See javax.ejb.SessionBean#ejbActivate() */
	public void ejbActivate() {
		// Activation restores nothing, because passivation stores no state.
		if(s_logger.isInfoEnabled()){
			s_logger.info("ejbActivate()");
		}
	}

	/** See javax.ejb.SessionBean#ejbPassivate() */
	public void ejbPassivate() {
		// There is no conversational state to save before passivation.
		if(s_logger.isInfoEnabled()){
			s_logger.info("ejbPassivate()");
		}
	}

	/** Sets the session context. See javax.ejb.SessionBean#setSessionContext */
	public void setSessionContext(SessionContext p_sessionCtx) {
		// The SessionContext is not kept; no method here uses it.
		if(s_logger.isInfoEnabled()){
			s_logger.info("setSessionContext()");
		}
	}

	/** See FareShopperService#processFareDisplay(FareDisplayInput, SiteContext) */
	public FareDisplayResponse processFareDisplay(FareDisplayInput p_input, SiteContext p_siteContext) {
		try {
			// A new FareDisplayServiceImpl is built for each call, so no service instance is
			// shared between requests.
			return new FareDisplayServiceImpl().processFareDisplay(p_input, p_siteContext);
		} catch (FareShopperException e) {
			// The FareShopperException becomes the cause of the EJBException.
			// FareShopperAbstractDelegate.execute reads it back with getCausedByException and
			// rethrows it unchanged. Runtime exceptions from the service are not caught here and
			// reach the container as they are.
			throw new EJBException(e);
		}
	}

	/** See FareShopperService#preprocessFareDisplay(FareDisplayInput, SiteContext) */
	public PreProcessorResult preprocessFareDisplay(FareDisplayInput p_input, SiteContext p_siteContext) {
		try {
			// The PreProcessorResult goes back to the caller unchanged and is not stored by the
			// bean.
			return new FareDisplayServiceImpl().preprocessFareDisplay(p_input, p_siteContext);
		} catch (FareShopperException e) {
			throw new EJBException(e);
		}
	}

	/** See FareShopperService#processFareDisplay_preprocessed(Serializable, SiteContext) */
	public FareDisplayResponse processFareDisplay_preprocessed(Serializable p_data, SiteContext p_siteContext) {
		try {
			// p_data is handed straight to the service; the bean neither checks nor changes it.
			return new FareDisplayServiceImpl().processFareDisplay_preprocessed(p_data, p_siteContext);
		} catch (FareShopperException e) {
			throw new EJBException(e);
		}
	}

	/** See FareShopperService#processItineraryInformativeQuotation(ItineraryInformativeQuotationInput, SiteContext) */
	public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation(ItineraryInformativeQuotationInput p_input, SiteContext p_siteContext) {
		try {
			// Follows the same pattern as fare display, with one fresh
			// ItineraryInformativeQuotationServiceImpl for each call.
			return new ItineraryInformativeQuotationServiceImpl().processItineraryInformativeQuotation(p_input, p_siteContext);
		} catch (FareShopperException e) {
			throw new EJBException(e);
		}
	}

	/** See FareShopperService#preprocessItineraryInformativeQuotation(ItineraryInformativeQuotationInput, SiteContext) */
	public PreProcessorResult preprocessItineraryInformativeQuotation(ItineraryInformativeQuotationInput p_input, SiteContext p_siteContext) {
		try {
			// The preprocess result is only returned here; the bean does not store it for the
			// follow-up call.
			return new ItineraryInformativeQuotationServiceImpl().preprocessItineraryInformativeQuotation(p_input, p_siteContext);
		} catch (FareShopperException e) {
			throw new EJBException(e);
		}
	}

	/** See FareShopperService#processItineraryInformativeQuotation_preprocessed(Serializable, SiteContext) */
	public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation_preprocessed(Serializable p_data, SiteContext p_siteContext) {
		try {
			// The bean keeps nothing from the preprocess call, so only p_data and the site context
			// reach the service.
			return new ItineraryInformativeQuotationServiceImpl().processItineraryInformativeQuotation_preprocessed(p_data, p_siteContext);
		} catch (FareShopperException e) {
			throw new EJBException(e);
		}
	}

	/** See FareShopperService#processFareDetails(FareDetailsInput, SiteContext) */
	public FareDetailsResponse processFareDetails(FareDetailsInput p_input, SiteContext p_siteContext) {
		try {
			// FareDetailsServiceImpl is created for each call, and its failures are wrapped below
			// in the same way.
			return new FareDetailsServiceImpl().processFareDetails(p_input, p_siteContext);
		} catch (FareShopperException e) {
			throw new EJBException(e);
		}
	}

	/** See FareShopperService#preprocessFareDetails(FareDetailsInput, SiteContext) */
	public PreProcessorResult preprocessFareDetails(FareDetailsInput p_input, SiteContext p_siteContext) {
		try {
			// This is the first of the two fare-details steps; the result is returned as is.
			return new FareDetailsServiceImpl().preprocessFareDetails(p_input, p_siteContext);
		} catch (FareShopperException e) {
			throw new EJBException(e);
		}
	}

	/** See FareShopperService#processFareDetails_preprocessed(Serializable, SiteContext) */
	public FareDetailsResponse processFareDetails_preprocessed(Serializable p_data, SiteContext p_siteContext) {
		try {
			// This is the second fare-details step, driven only by the data the caller passes
			// back.
			return new FareDetailsServiceImpl().processFareDetails_preprocessed(p_data, p_siteContext);
		} catch (FareShopperException e) {
			throw new EJBException(e);
		}
	}

	/** See FareShopperService#processFareRules(FareNotesInput, SiteContext) */
	public FareRulesResponse processFareRules(FareNotesInput p_input, SiteContext p_siteContext) {
		try {
			// Fare rules take a FareNotesInput but run through FareRulesServiceImpl.
			return new FareRulesServiceImpl().processFareRules(p_input, p_siteContext);
		} catch (FareShopperException e) {
			throw new EJBException(e);
		}
	}

	/** See FareShopperService#preprocessFareRules(FareNotesInput, SiteContext) */
	public PreProcessorResult preprocessFareRules(FareNotesInput p_input, SiteContext p_siteContext) {
		try {
			// Preprocessing for fare rules works like the other services: a fresh implementation,
			// with the result passed through.
			return new FareRulesServiceImpl().preprocessFareRules(p_input, p_siteContext);
		} catch (FareShopperException e) {
			throw new EJBException(e);
		}
	}

	/** See FareShopperService#processFareRules_preprocessed(Serializable, SiteContext) */
	public FareRulesResponse processFareRules_preprocessed(Serializable p_data, SiteContext p_siteContext) {
		try {
			// This is the last entry point; like the others, it lets only FareShopperException be
			// converted into an EJBException.
			return new FareRulesServiceImpl().processFareRules_preprocessed(p_data, p_siteContext);
		} catch (FareShopperException e) {
			throw new EJBException(e);
		}
	}

}
