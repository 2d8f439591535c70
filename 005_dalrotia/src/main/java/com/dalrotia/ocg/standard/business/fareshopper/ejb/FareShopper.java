/*
 * Declares the remote contract that clients call on the FareShopper session bean. It exposes four
 * fare services: fare display, itinerary informative quotation, fare details and fare rules. Each
 * comes in three forms: a one-step process call, a preprocess call that returns a
 * PreProcessorResult, and a _preprocessed call that takes Serializable data instead of the typed
 * input. Every method declares RemoteException, as an EJB remote interface requires.
 */
package com.dalrotia.ocg.standard.business.fareshopper.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/** Remote interface of the FareShopper EJB. */
public interface FareShopper extends EJBObject {

	/**
	 * One-step form: the typed input and the site context go to the bean, which runs the whole
	 * fare display and returns the response.
	 */
	FareDisplayResponse processFareDisplay(FareDisplayInput p_input, SiteContext p_siteContext) throws RemoteException;
	
	/**
	 * First step of the two-step form; what the result holds is decided by the service
	 * implementation behind the bean.
	 */
	PreProcessorResult preprocessFareDisplay(FareDisplayInput p_input, SiteContext p_siteContext) throws RemoteException;

	/**
	 * Second step: it takes Serializable data rather than a FareDisplayInput, so the caller
	 * supplies the data the service continues from.
	 */
	FareDisplayResponse processFareDisplay_preprocessed(Serializable p_data, SiteContext p_siteContext) throws RemoteException;

	ItineraryInformativeQuotationResponse processItineraryInformativeQuotation(ItineraryInformativeQuotationInput p_input, SiteContext p_siteContext) throws RemoteException;
	
	PreProcessorResult preprocessItineraryInformativeQuotation(ItineraryInformativeQuotationInput p_input, SiteContext p_siteContext) throws RemoteException;
	
	ItineraryInformativeQuotationResponse processItineraryInformativeQuotation_preprocessed(Serializable p_data, SiteContext p_siteContext) throws RemoteException;

	FareDetailsResponse processFareDetails(FareDetailsInput p_input, SiteContext p_siteContext) throws RemoteException;
	
	PreProcessorResult preprocessFareDetails(FareDetailsInput p_input, SiteContext p_siteContext) throws RemoteException;

	FareDetailsResponse processFareDetails_preprocessed(Serializable p_data, SiteContext p_siteContext) throws RemoteException;

	/**
	 * Fare rules take a FareNotesInput, unlike the other three services, whose input type matches
	 * the service name.
	 */
	FareRulesResponse processFareRules(FareNotesInput p_input, SiteContext p_siteContext) throws RemoteException;
	
	PreProcessorResult preprocessFareRules(FareNotesInput p_input, SiteContext p_siteContext) throws RemoteException;

	FareRulesResponse processFareRules_preprocessed(Serializable p_data, SiteContext p_siteContext) throws RemoteException;

}
