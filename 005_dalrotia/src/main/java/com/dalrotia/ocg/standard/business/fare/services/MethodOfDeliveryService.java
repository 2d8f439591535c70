package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketType;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPreProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.profileservices.rules.engine.RuleService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Implementation of the Method of Delivery service.
 */
public class MethodOfDeliveryService implements BusinessPreProcessingService {
	/**
	 * Ticket type code picked when the request names none.
	 */
	public static final String ETICKET = "ETCKT";

	/** Fare request Data map */
	private DataMap m_fareRequest;

	/** The rule service factory to create the rule service */
	private RuleServiceFactory m_RuleServiceFactory;

	/**
	 * Constructor.
	 * 
	 * @param fareRequest
	 *            The related fare request data map.
	 */
	public MethodOfDeliveryService(DataMap fareRequest) {
		super();
		m_fareRequest = fareRequest;
	}

	/**
	 * Sets the factory used to create the rule services.
	 * 
	 * @param factory
	 *            the rule service factory
	 */
	public void setRuleServiceFactory(RuleServiceFactory factory) {
		// Must be called before preProcess. Otherwise creating the rule services throws a
		// NullPointerException, which is not wrapped because it happens outside the try.
		m_RuleServiceFactory = factory;
	}

	/**
	 * Business model process.
	 * 
	 * @param tripList
	 *            Related trip list to fill with MOD data information.
	 * @throws InvalidMethodOfDeliveryException
	 *             Exception thrown in case of error while calling MOD module.
	 */
	@Override
	public void preProcess(FareContext fareContext, TripList tripList)
			throws InvalidMethodOfDeliveryException {

		Log.debug(this,
				"MethodOfDeliveryService.process(FareContext context, TripList tripList)");

		SiteContext siteContext = fareContext.getSiteContext();

		RuleService methodOfDeliveryProcess = null;
		RuleService airFilterMod = null;

		TicketType[] ticketTypeArray = null;
		boolean isAward = fareContext.settings().isAwardFlow();
		// Award flows also create the air filter service, which is used only for flexpricer and
		// avail-then-fare initial products.
		if (isAward) {
			methodOfDeliveryProcess = m_RuleServiceFactory
					.createAwardMethodOfDeliveryService();
			airFilterMod = m_RuleServiceFactory
					.createAirFilterMethodOfDeliveryService();
		} else {
			methodOfDeliveryProcess = m_RuleServiceFactory
					.createStandardMethodOfDeliveryService();
		}

		try {
			DataMap outputDataMap = null;

			// Any exception from here on, including a missing flow signature or an unparsable
			// output, is rethrown as InvalidMethodOfDeliveryException.
			if ((FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(fareContext.getFlowSignature().getInitialProduct())
					|| FlowSignature.INITIAL_PRODUCT_AVAIL_THEN_FARE.equals(fareContext
					.getFlowSignature().getInitialProduct()))
					&& isAward) {
				// Calling the engine rule from Air filterMOD
				DataList listItinerary = m_fareRequest.getDataList("LIST_ITINERARY");
				//Applying the filterMOD for each itinerary
				for (Enumeration e = listItinerary.elements(); e
				.hasMoreElements();) {
					DataMap itineraryMap = (DataMap) e.nextElement();
					if (itineraryMap != null) {
						// The filter's return value is discarded. It runs once per non-null
						// itinerary entry.
						airFilterMod.process(siteContext, itineraryMap.getDataMap("ELEMENT"));
					}
				}
			}

			// Process MOD
			outputDataMap = methodOfDeliveryProcess.process(siteContext,
					m_fareRequest);
			ticketTypeArray = parse(outputDataMap);
		} catch (Exception e) {
			throw new InvalidMethodOfDeliveryException(
					"MOD calculation failed ", e);
		}
		
		Itinerary itinerary = tripList.getRequestedItinerary();

		// Get the requested trip / automatically create it if needed
		Trip trip = tripList.getRequestedRecommendation();
		// Prefers the requested recommendation, then the first existing trip. Only an empty trip
		// list gets a new trip built on the requested itinerary.
		if (trip == null) {
			if (!tripList.hasTrip()) {
				trip = new Trip();
				trip.setItinerary(itinerary);
				tripList.addTrip(trip);
			} else {
				trip = tripList.getFirstTrip();
			}
		}

		// Add the ticket types to the list (and set default)
		TicketType ticketTypeToFare = null;
		DataMap fareInputTicketType = m_fareRequest
				.getDataMap("TICKET_TYPE");
		String fareInputTicketTypeCode = null;
		if (fareInputTicketType != null) {
			fareInputTicketTypeCode = fareInputTicketType
					.getString("CODE");
		}
		if (ticketTypeArray != null) {
			for (int i = 0; i < ticketTypeArray.length; i++) {
				TicketType ticketType = ticketTypeArray[i];
				itinerary.addAllowedTicketType(ticketType);

				// Picked only when the trip has no ticket type yet. A type matches on the
				// request's CODE, or on ETCKT when the request gives no code.
				if ((trip.getTicketType() == null)
						&& ((fareInputTicketTypeCode != null && fareInputTicketTypeCode
								.equals(ticketType.getTicketTypeCode())) || (fareInputTicketTypeCode == null && MethodOfDeliveryService.ETICKET
								.equals(ticketType.getTicketTypeCode())))) {
					ticketTypeToFare = ticketType;
				}
				
				//Computing Express TBM Data Here
                if(hasModCode(ticketType,"EXPML")){
                	// Set again for each ticket type carrying EXPML. The values read are the same
                	// each time.
                	float expTbmFeeAmount = FareDatabaseHandler.getFloatParameter(siteContext, "SITE_EXP_TBM_FEE_AMOUNT");
    		    	String expTbmFeeCurr = FareDatabaseHandler.getStringParameter(siteContext, "SITE_EXP_TBM_FEE_CURR");    		    	
    				tripList.setExpressFeeAmount(expTbmFeeAmount);
    				tripList.setExpressFeeCurrency(expTbmFeeCurr);                	
                }			
			}
			if (ticketTypeToFare != null) {
				trip.setTicketType(ticketTypeToFare);
			} else if (ticketTypeArray.length > 0 && trip.getTicketType() == null) {
				// With no match, the first type returned by the rule is used. An empty result, or a
				// trip that already has a ticket type, leaves the trip unchanged.
				trip.setTicketType(ticketTypeArray[0]);
			}
		}
	}

	/**
	 * Parse the service's output data map into ticket types.
	 * 
	 * @param outputDataMap
	 *            The service's given ouput data map.
	 * @return the parsed ticket types
	 */
	private TicketType[] parse(DataMap outputDataMap) {

		Vector v = new Vector();
		DataList listTicketType = outputDataMap
				.getDataList("LIST_TICKET_TYPE");
		TicketType ticketType;
		DataMap ticketTypeDataMap;
		// Keeps the rule's order, so index 0 in the result is the rule's first ticket type.
		for (Iterator i = listTicketType.iterator(); i.hasNext();) {
			ticketTypeDataMap = (DataMap) i.next();
			ticketType = new TicketType(ticketTypeDataMap
					.getString("CODE"));

			ticketType.addMod(ticketTypeDataMap
					.getAsDataList("LIST_MOD"));

			v.add(ticketType);
		}

		// Finally revert to array
		return (TicketType[]) v
				.toArray(new TicketType[v.size()]);
	}

	/**
	 * Method that Checks if the Method of delivery is present for the
	 * TicketType.
	 * 
	 * @param ticketType
	 *            - Ticket Type
	 * @param modCode
	 *            - Method of Delivery Code
	 * @return true if Method of Delivery is present for Ticket Type.
	 */
	private boolean hasModCode(TicketType ticketType, String modCode) {
		List listMod = ticketType.getListMod();
		// A ticket type without a MOD list has no codes.
		return listMod != null && listMod.contains(modCode);
	}

}
