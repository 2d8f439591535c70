package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.ejb;

import com.dalrotia.ocg.standard.business.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationService;

import javax.ejb.EJBLocalObject;

/**
 * Air ItineraryInformativeQuotation's EJB Framework EJB Local entry point interface.
 * 
 */
public interface ItineraryInformativeQuotationLocal extends EJBLocalObject, ItineraryInformativeQuotationService {

}
