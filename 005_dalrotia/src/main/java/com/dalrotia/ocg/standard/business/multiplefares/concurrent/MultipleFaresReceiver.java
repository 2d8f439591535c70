/*
 * Handles one multiple-fares request: it builds a MultipleFaresPricer from the sub-requests
 * packaged in the request, runs it, and applies its answers to the request's trip list. It then
 * copies the surviving trips and price info into a MultipleFaresResponse. Failures inside the try
 * block are not thrown out of process; they are stored in the returned response, with
 * PricerException and FareBaseException kept as they are and any other Exception wrapped in a
 * PricerException. Updates run in a fixed order: traveller names, then itinerary prices trip by
 * trip, then a Saturne discount check when the trip list names a Saturne company. The trip list is
 * modified in place.
 */
package com.dalrotia.ocg.standard.business.multiplefares.concurrent;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateSubscriberResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupCreateNameRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupSubscriberRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.TripListPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.ItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.fare.request.CreateFareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.request.CreateSaturneFareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.RetrieveRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.Constants;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.PriceInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FaresToDisplayChecker;
import com.dalrotia.ocg.standard.business.multiplefares.context.MultipleFaresContext;
import com.dalrotia.ocg.standard.business.multiplefares.discount.MultipleFaresCheckSaturneFDApplication;
import com.dalrotia.ocg.standard.business.multiplefares.factory.RequestFactoryImpl;
import com.dalrotia.ocg.standard.business.multiplefares.pricer.MultipleFaresPricer;
import com.dalrotia.ocg.standard.business.multiplefares.pricer.PricerException;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.log.Log;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class MultipleFaresReceiver implements Receiver, Serializable {

	private static final long serialVersionUID = 2396713119607568575L;
	/**
	 * Set from each incoming request and used only to build the pricing context.
	 */
	private SiteContext m_siteContext = null;
	
	/**
	 * MultipleFaresReceiver Constructor
	 */
	public MultipleFaresReceiver() {}

	/**
	 * ConcurrentCall initialized
	 */
	public void preProcess() {
	}
	
	/**
	 *  Executes the Multiple fares Request
	 * @param req
	 * @return response
	 */
	public Response process(Request req) {
		// These casts and lookups run before the try block, so a failure here is thrown out of
		// process rather than stored in the response.
		MultipleFaresConcurrentRequest request = (MultipleFaresConcurrentRequest) req;
		MultipleFaresRequest multipleFaresRequest = (MultipleFaresRequest) request.getRequest();

		RequestFactoryImpl requestFactory = multipleFaresRequest.getRequestFactory();
		
		// Initialize elements used
		List<CreateFareDiscountRequest> listFareDiscountRequest = requestFactory.getListFareDiscountRequest();
		CreateSaturneFareDiscountRequest saturneFareDiscountRequest =  multipleFaresRequest.getSaturneFareDiscountRequest();
		List<ItineraryPricingRequester> listPriceItineraryRequest = multipleFaresRequest.getListPriceItineraryRequest();
		RetrieveRequestImpl retrieveRequest = requestFactory.getRetrieveRequest();
		m_siteContext = multipleFaresRequest.getSiteContext();
		
		MultipleFaresConcurrentResponse concResponse = new MultipleFaresConcurrentResponse();
		// Send back the original request
		concResponse.setRequest(req);
		try {
			MultipleFaresContext conCtxImpl = new MultipleFaresContext(m_siteContext);
			
			// Execute the multiple fares pricing
			MultipleFaresPricer multipleFaresPricer = new MultipleFaresPricer(
					conCtxImpl,
					multipleFaresRequest.getNameRequest(),
					listFareDiscountRequest,
					saturneFareDiscountRequest,
					multipleFaresRequest.getListBundleLongSellRequests(),
					listPriceItineraryRequest,
					retrieveRequest);

			// Must run before processPricerResponses, which reads the name, itinerary and retrieve
			// responses from this pricer.
			multipleFaresPricer.price();

			// Create Response
			MultipleFaresResponse response = processPricerResponses(multipleFaresPricer, multipleFaresRequest);


			concResponse.setResponse(response);

		} catch (PricerException pe) {
			concResponse.setException(pe);
		} catch (FareBaseException fbe) {
			concResponse.setException(fbe);
		} catch (Exception e) {
			// Catch order matters: the two specific types are stored unchanged, and anything else
			// is wrapped so that getException still returns a PricerException.
			concResponse.setException(new PricerException("Exception caught in com.dalrotia.ocg.standard.business.multiplefares.concurrent.MultipleFaresReceiver::process()",e));
		}
		return concResponse;
	}
	
	/**
	 * Returns a MultipleFaresResponse object containing all the priced trips
	 * 
	 * @param pricer
	 * @param request
	 * @return MultipleFaresResponse object
	 * @throws FareBaseException
	 */
	private MultipleFaresResponse processPricerResponses(MultipleFaresPricer pricer, MultipleFaresRequest request) throws FareBaseException {
		MultipleFaresResponse response = new MultipleFaresResponse();
		TripList tripList = request.getTripList();
		FareContext fareContext = request.getFareContext();
		int nbTrips;

		// Update from pricer answer
		updateFromResponse(pricer, tripList, fareContext);
		
		// Check if trip has fares available for illustrative pricing or for
		// booking
		FaresToDisplayChecker faresToDisplayChecker = new FaresToDisplayChecker(
				fareContext.getSiteContext(), request.m_faringRequestData
						.getFareCommandId());
		// Adds an error to fare context and remove this trip.
		faresToDisplayChecker.checkFaresAvailable(tripList, true);

		// Counted only after the availability check, so the response receives just the trips that
		// survived both pricing and that check.
		nbTrips = tripList.getNumberOfTrips();

		for (int tripIndex = 0; tripIndex < nbTrips; tripIndex++) {
			Trip trip;
			trip = tripList.getTripAt(tripIndex);
			response.addTrip(trip);
		}
		// Price info is copied from the trip list as a whole, not per trip.
		Iterator<PriceInfo> tripPriceInfoIterator = tripList.priceInfoIterator();
		while (tripPriceInfoIterator.hasNext()) {
			response.addPriceInfo(tripPriceInfoIterator.next());
		}

		return response;
	}

	/**
	 * Updates objects (TripList, TravellerGroup) from Pricer Response
	 * 
	 * @param pricer
	 * @param tripList
	 * @param fareContext
	 * @throws FareBaseException
	 */
	private void updateFromResponse(MultipleFaresPricer pricer, TripList tripList, FareContext fareContext)
			throws FareBaseException{
		Log.info(this,"updateFromResponse(MultipleFaresPricer pricer, TripList tripList, FareContext fareContext)");
		// Names are updated first; a null name response from the pricer leaves the traveller group
		// unchanged.
		updateFromNameResponse(tripList.getTravellerGroup(), pricer.getNameResponse(), fareContext);
		List<PriceItineraryResponse> listPriceItineraryResponse = pricer.getListPriceItineraryResponse();
		updateFromListPriceItineraryResponse(listPriceItineraryResponse, tripList, fareContext);
		// Saturne fare discount handling
		if (tripList.getSaturneCompany() != null) {
			// Fetched only when a Saturne company is set; a null retrieve response then skips the
			// check.
			RetrieveResponse retrieveResponse = pricer.getRetrieveResponse();
			updateSaturneFromResponse(retrieveResponse, tripList);
		}
	}

	/**
	 * Updates TravellerGroup from NameResponse
	 * 
	 * @param travellerGroup
	 * @param response
	 * @param fareContext
	 * @throws FareBaseException
	 */
	private void updateFromNameResponse(TravellerGroup travellerGroup,
			com.dalrotia.ocg.standard.access.Response response, FareContext fareContext)
			throws FareBaseException{
		Log.info(this,"updateFromNameResponse(TravellerGroup travellerGroup, com.dalrotia.ocg.standard.access.Response response, FareContext fareContext)");
		if (response != null) {
			RequestFiller nameFiller = null;
			if (response instanceof CreateNameElementResponse) {
				nameFiller = TravellerGroupCreateNameRequestFiller.getInstanceOf();
			}
			// Tested after the name-element case, so a response that is both types gets the
			// subscriber filler.
			if (response instanceof CreateSubscriberResponse) {
				nameFiller = TravellerGroupSubscriberRequestFiller.getInstanceOf();
			}
			nameFiller.updateFromResponse(fareContext, response, travellerGroup);
		}
	}

	/**
	 * Updates TripList from ListOfPriceItineraryResponse
	 * 
	 * @param response
	 * @param tripList
	 * @throws FareBaseException
	 */
	private void updateFromListPriceItineraryResponse(List<PriceItineraryResponse> response, TripList tripList,
			FareContext fareContext)
			throws FareBaseException {
		Log.info(this,"updateFromListPriceItineraryResponse(List<PriceItineraryResponse> response, TripList tripList, FareContext fareContext)");
		Trip trip;
		PriceItineraryResponse priceItineraryResponse;
		TripListPriceRequestFiller priceFiller;
		PriceItineraryTripResponse tripListResponse;
		// Both counters advance once per trip visited, removed trips included, so each trip is
		// paired with the response and pricing index at its original position. For example, if
		// trip 0 is dropped, trip 1 still uses response 1 and pricing index 1.
		int tripCount = 0;
		int responseIndex = 0;
		for (Iterator<Trip> tripItor = tripList.tripIterator(); tripItor.hasNext();) {
			try {
				trip = tripItor.next();
				// The response list must hold at least as many entries as there are trips; a
				// shorter list throws IndexOutOfBoundsException, which this catch does not handle.
				tripListResponse = new PriceItineraryTripResponse(response
						.get(responseIndex++));
				priceItineraryResponse = tripListResponse.getPriceItineraryResponse();

				// A trip with no response, or whose response has hasMessage(0, 2) true, is removed
				// without touching the error list.
				if (priceItineraryResponse == null || priceItineraryResponse.hasMessage(0, 2)) {
					// Removing through the iterator keeps the loop valid while it shrinks the trip
					// list.
					tripItor.remove();
				} else {
					// A new filler is built per trip, so one trip's pricing and rule index never
					// carry over to the next.
					priceFiller = new TripListPriceRequestFiller(null);
					priceFiller.setRequestedPricingIndex(tripCount);
					if (trip.getAirInfo() != null) {
						priceFiller.setRequestedRuleIndex(trip.getAirInfo().getRuleIndex());
					}
					priceFiller.setTripToPrice(trip);
					priceFiller.updateFromResponse(fareContext, tripListResponse, tripList);
				}
			} catch (FareBaseException fareBaseException) { 
				// catch the fare exception

                Log.info(this,
                        "FareBaseException in MultipleFaresReceiver.updateFromListPriceItineraryResponse()",
                        fareBaseException);

                // Remove the failed trip
                tripItor.remove();
                // The error handling depends on whether any trip is left after this removal,
                // unvisited trips included.
                ErrorList errorList = fareContext.getErrorList();
                
                // For example, with trips A and B: if A fails, B remains, so the loop continues;
                // if B then fails, the count is 0, so the "W" errors are cleared and the exception
                // propagates up to process, which stores it in the response.
                if (tripList.getNumberOfTrips() <= 0) {
                    // the tripList collection is empty, the process has not succeeded
                    // throw the exception and remove the warnings from the errors list.
                    Log.debug(this,
                            "MultipleFaresReceiver.updateFromListPriceItineraryResponse() - "
                            + "TripList has no Trips to price (all failed): "
                            + "stop the process and re-throw the exception...");
                    Iterator errorIterator = errorList.iterator();
                    com.dalrotia.ocg.framework.error.Error e;
                    while (errorIterator.hasNext()) {
                        e = (com.dalrotia.ocg.framework.error.Error) errorIterator.next();
                        if ("W".equals(e.getType())) {
                            errorIterator.remove();
                        }
                    }
                    throw fareBaseException;
                } else {
                    // remove error NO fare from the error list
                    Log.debug(this,
                            "MultipleFaresReceiver.updateFromListPriceItineraryResponse() - "
                            + "TripList still has Trips to price: add to ErrorList and continue...");
                    // Loops because several NO_FARE entries may be present; all of them are
                    // removed so that a partial success does not report a no-fare error.
                    while (errorList.isThere(Constants.NO_FARE_USER_ERROR_CODE.intValue())) {
                        errorList.remove(Constants.NO_FARE_USER_ERROR_CODE.intValue());
                    }
                }
			}
			// Also reached after a caught failure, so the index stays aligned with responseIndex.
			tripCount++;
		}
	}

	/**
	 * Updates TripList from SaturneResponse
	 * 
	 * @param response
	 * @param tripList
	 */
	private void updateSaturneFromResponse(RetrieveResponse response, TripList tripList) {
		Log.info(this,"updateSaturneFromResponse(RetrieveResponse response, TripList tripList)");
		if (response != null) {
			// Receives the trip list after the price updates, so the check sees only trips that
			// survived pricing.
			MultipleFaresCheckSaturneFDApplication checkSaturneFDApplication = new MultipleFaresCheckSaturneFDApplication(response,tripList);
			checkSaturneFDApplication.check();
		}
	}
	
	/**
	 * ConcurrentCall closure
	 */
	public void postProcess() {
	}
}
