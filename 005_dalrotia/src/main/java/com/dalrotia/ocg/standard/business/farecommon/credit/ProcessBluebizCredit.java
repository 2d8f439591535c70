/*
 * Looks up loyalty credits for flight recommendations and writes them into fare or trip-plan data.
 * Each entry point builds a request with BluebizRetrieveCreditRequestBuilder, sends it through the
 * inherited retrieveCredit, and on success copies the results into the trip price helpers and, for
 * fares, the traveller maps. If anything throws, the error is logged, warning 1240 is recorded,
 * and each recommendation already collected gets -1 as its credit value. Results are matched to
 * recommendations purely by index, so the builder's lists and the response's flights must share
 * one order.
 */
package com.dalrotia.ocg.standard.business.farecommon.credit;

import com.dalrotia.jcp.standard.business.tripplan.ILocalTripPlan;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.credit.CreditFlight;
import com.dalrotia.ocg.standard.access.interfaces.credit.CreditPaxType;
import com.dalrotia.ocg.standard.access.interfaces.credit.RetrieveCreditRequest;
import com.dalrotia.ocg.standard.access.interfaces.credit.RetrieveCreditResponse;
import com.dalrotia.ocg.standard.business.farecommon.credit.access.bluebiz.BluebizRetrieveCreditRequestBuilder;
import com.dalrotia.ocg.standard.business.tripplan.helper.air.IAirProductHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.air.IAirTripPriceHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;

/**
 * A class to process bluebiz credit
 */

public class ProcessBluebizCredit extends ProcessCredit {

	private  BluebizRetrieveCreditRequestBuilder reqBuilder = null;
	
	/**
	 * The key is used by retrieveCredit to choose the credit command factory and the verb handler.
	 */
	public ProcessBluebizCredit() {
		super("BLUEBIZ");
	}

	/**
	 * Method retrieveCreditsFromFare
	 */	
	@Override
	public void retrieveCreditsFromFare(DataMap inDataMap, SiteContext siteContext) {
		
		// Declared outside the try so the catch block can mark the recommendations already
		// collected as unavailable.
		ArrayList dmRecommendations = null;
		ArrayList dmTravellerTypes = null;
		
		try {			
			
			BluebizRetrieveCreditRequestBuilder reqBuilder = 
				new BluebizRetrieveCreditRequestBuilder();
			
			// A null request or one with zero flights means there is nothing to look up; the
			// method returns without adding a warning or changing the data.
			RetrieveCreditRequest request = reqBuilder.buildRequestFromFare(inDataMap, siteContext);			
			
			// No request sent
			if (request == null || request.getNumberOfFlights() == 0)
				return;
			
			// get the recommendation list to populate the results inside			
			dmRecommendations = reqBuilder.getRecommendationList();
			// Both lists come from the builder that produced the request; populateFareResult
			// indexes them by the response's flight and passenger-type positions.
			dmTravellerTypes  = reqBuilder.getTravelerTypeList();
			
			// retrieve credit
			RetrieveCreditResponse response 
					= super.retrieveCredit(request, siteContext);
			
			// An error response becomes a TechnicalException so that the catch block handles it
			// like any other failure.
			if (response.isError()) {
				throw new TechnicalException(
					new Message(0, 
							1240,
							response.getErrorMessage()));
			}
			
			// Populates the result
			populateFareResult(response, dmRecommendations, dmTravellerTypes);
		}
		catch (Exception e) {
			
			// log the error & add a system warning message
			Log.warning(this, "Error during process of retrieveCreditsFromFare ", e);
            
            // The fare path puts the warning in a new ErrorList and maps it into inDataMap, while
            // the PNR path adds it to the caller's list.
            ErrorList errList = new ErrorList();
            errList.add(1240, "I", null, new DataList(), true);
            errList.map(inDataMap, siteContext);
            
			// Runs only if the failure happened after the recommendation list was fetched; earlier
			// failures leave the recommendations unchanged.
			if (dmRecommendations != null && dmRecommendations.size() > 0) {
				unavailableBluebizCreditsFromFare(dmRecommendations);
			}
		}
	}

	/**
	 * Method retrieveCreditsFromPnr
	 */		
	@Override
	public void retrieveCreditsFromPnr(ILocalTripPlan localTripPlan ,
										SiteContext siteContext, ErrorList errors) {
		
		ArrayList dmRecommendations = null;
		ArrayList dmTravellerTypes = null;
		
		try {			
				
			BluebizRetrieveCreditRequestBuilder reqBuilder = 
				new BluebizRetrieveCreditRequestBuilder();
				
			RetrieveCreditRequest request = 
				reqBuilder.buildRequestFromPnr(localTripPlan, siteContext);			
				
			// No request sent
			if (request == null || request.getNumberOfFlights() == 0)
				return;
				
			// get the recommendation list to populate the results inside			
			dmRecommendations = reqBuilder.getRecommendationList();
				
			// retrieve credit
			RetrieveCreditResponse response = super.retrieveCredit(request, siteContext);
					
			if (response.isError()) {
				throw new TechnicalException(
					new Message(0, 
							1240,
							response.getErrorMessage()));
			}
			
			// Populates the result
			populatePnrResult(response, dmRecommendations, errors);		
		}
		catch (Exception e) {
			// log the error & add a system warning message
			Log.warning(this, "Error during process of retrieveCreditsFromFare ", e);					
			// Same warning code and severity as the fare path, but added straight to the caller's
			// errors.
			errors.add(1240, "I", null, new DataList(), true);
		
			if (dmRecommendations != null && dmRecommendations.size() > 0) {
				unavailableBluebizCreditsFromPnr(dmRecommendations);
			}			
		}
	}	

	/**
	 * Method populateFareResult
	 * @param response
	 * @param dmRecommendations
	 * @param dmTravellerTypes
	 * @throws TechnicalException
	 */
	private void populateFareResult(RetrieveCreditResponse response, ArrayList dmRecommendations,
									ArrayList dmTravellerTypes) throws TechnicalException {
		
		// The loop is driven by the response's flight count; if the response has more flights than
		// recommendations, get throws, and the caller's catch then overwrites every trip price
		// with -1.
		int nbOfFlight = response.getNumberOfFlights();
		
		// for each flight populate result
		for (int iFlight = 0; iFlight < nbOfFlight; iFlight++) {

			CreditFlight flight = null;
			IAirProductHelper dmRecommendation = null;
			IAirTripPriceHelper dmListTripPrice = null;
			
			flight = response.getFlight(iFlight);			
			dmRecommendation = (IAirProductHelper) dmRecommendations.get(iFlight);

			// Only the first trip price of each recommendation receives the flight total.
			dmListTripPrice = dmRecommendation.getListAirTripPriceHelper()[0];			
			
		
			// add the bluebiz credits to the flight
			dmListTripPrice.setBluebizCredits(new Float(flight.getTotalCredits()));				
			
			int nbOfPaxType = flight.getNbOfPaxTypes();

			// for each pax type populate result
			for (int iPaxType = 0; iPaxType < nbOfPaxType; iPaxType++) {
				
				CreditPaxType paxType = flight.getPaxType(iPaxType);
				
				DataMap dmTravellerType = 
					(DataMap) ((ArrayList) dmTravellerTypes.get(iFlight)).get(iPaxType);
				// The per-passenger value is written to the first LIST_TRAVELLER_PRICE entry and
				// replaces any value already there.
				DataMap dmTravellerPrice = dmTravellerType.getDataList("LIST_TRAVELLER_PRICE").getFirstDataMap();

			    // add bluebiz credit to the pax type
				dmTravellerPrice.put("BLUEBIZ_CREDITS", new Float(paxType.getCredits()));
				
				// get the pax type price
				DataMap dmTravellerTypeprice = 
					dmTravellerType.getDataList("LIST_TRAVELLER_TYPE_PRICE").getFirstDataMap();
				// Unlike the traveller price, the type price accumulates: if it already holds 10
				// and this passenger type reports 5, it becomes 15, so repeated calls on the same
				// data keep adding.
				float fCredits = 0;
				
				// cummulate the bluebiz credits			
				if (dmTravellerTypeprice.isThere("BLUEBIZ_CREDITS")) { 
					fCredits = dmTravellerTypeprice.getFloat("BLUEBIZ_CREDITS"); 
				}
				fCredits = fCredits + paxType.getCredits();
				dmTravellerTypeprice.put("BLUEBIZ_CREDITS", new Float(fCredits));
			}
		}
	}
	
	/**
	 * Method populatePnrResult
	 * @param response
	 * @param dmRecommendations
	 * @param errors
	 * @throws TechnicalException
	 */
	private void populatePnrResult(RetrieveCreditResponse response, 
				ArrayList dmRecommendations, ErrorList errors) throws TechnicalException {
		
		// Here the loop is driven by the recommendation count, and response flight iRec is paired
		// with recommendation iRec.
		for (int iRec = 0; iRec < dmRecommendations.size(); iRec++) {
			
			IAirProductHelper airProductHelper = (IAirProductHelper) dmRecommendations.get(iRec);
			IAirTripPriceHelper dmTripPrice = airProductHelper.getListAirTripPriceHelper()[0];
			
			// retrieve flight
			CreditFlight creditFlight = response.getFlight(iRec);
			
			// add bluebiz credits in overall
			dmTripPrice.setBluebizCredits(new Float(creditFlight.getTotalCredits()));
		}
	}
	
	
	/**
	 * Method unavailableBluebizCreditsFromFare
	 * @param dmRecommendations
	 */
	private void unavailableBluebizCreditsFromFare(ArrayList dmRecommendations) {
		
		// populates the blue credits on the list
		try {		
			for (int iRec = 0; iRec < dmRecommendations.size(); iRec++) {
				
				IAirProductHelper dmRecommendation = 
					(IAirProductHelper) dmRecommendations.get(iRec);
				IAirTripPriceHelper dmListTripPrice = dmRecommendation.getListAirTripPriceHelper()[0];		

				// -1 marks credits that could not be retrieved, which keeps them apart from a real
				// zero.
				dmListTripPrice.setBluebizCredits(new Float(-1.0F));	
			}
			
		}
		catch (Exception ex) {
			// A failure here is only logged, so it never replaces the error that led to this call.
			Log.warning(this, "Error during execution of unavailableBluebizCreditsFromFare ", ex);			
		}
	}
	
	/**
	 * Method unavailableBluebizCreditsFromPnr
	 * @param dmRecommendations
	 */
	private void unavailableBluebizCreditsFromPnr(ArrayList dmRecommendations) {
		
		// populates the blue credits on the list
		try {
			for (int iRec = 0; iRec < dmRecommendations.size(); iRec++) {
				
				IAirProductHelper airProductHelper = (IAirProductHelper) dmRecommendations.get(iRec);
				IAirTripPriceHelper dmTripPrice = airProductHelper.getListAirTripPriceHelper()[0];			
				
				// add bluebiz credits in overall
				dmTripPrice.setBluebizCredits(new Float(-1.0F));
			}
			
		}
		catch (Exception ex) {
			// Logged only, for the same reason as in the fare variant.
			Log.warning(this, "Error during unavailableBluebizCreditsFromPnr ", ex);
		}
	}	
}
