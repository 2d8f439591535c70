/*
 * Prices a family-pricer request and returns the outbound response map. process first wraps the
 * input in FareInput, which edits the same map in place, then builds a ModelFacade and request
 * factories from it. It creates one ItineraryPricerManager per trip list and prices them all
 * together through a composite. The fare components are turned into outbound and inbound maps, and
 * both are kept in fields for the two getters. Those getters hold null until process has run, and
 * afterwards reflect only the last call. Each caught failure is turned into a message map by
 * getErrorDataMap and stored in both fields.
 */
package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountRequest;
import com.dalrotia.ocg.standard.business.familypricer.context.FamilyPricerContextBuilder;
import com.dalrotia.ocg.standard.business.familypricer.context.PricerContextException;
import com.dalrotia.ocg.standard.business.familypricer.context.PricerContextImpl;
import com.dalrotia.ocg.standard.business.familypricer.factory.RequestFactoryImpl;
import com.dalrotia.ocg.standard.business.familypricer.model.ModelFacade;
import com.dalrotia.ocg.standard.business.familypricer.model.ModelFacadeException;
import com.dalrotia.ocg.standard.business.familypricer.pricer.FareComponents;
import com.dalrotia.ocg.standard.business.familypricer.pricer.ItineraryPricerManager;
import com.dalrotia.ocg.standard.business.familypricer.pricer.ItineraryPricerManagerComposite;
import com.dalrotia.ocg.standard.business.familypricer.pricer.PricerContextInterface;
import com.dalrotia.ocg.standard.business.familypricer.visitor.ListRbdVisitor;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.factory.RequestFactoryException;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.multiplefares.pricer.PricerException;
import com.dalrotia.ocg.standard.business.multiplefares.pricer.ServerException;
import com.dalrotia.ocg.standard.business.multiplefares.pricer.UnexpectedException;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.Set;

public class FareProcess {
	/**
	 * Site parameter key read once per trip list. When it is true, a journey begin city is chosen
	 * and passed to the trip-list factory; when it is false, that city stays null.
	 */
	private static final String FD_INTERNATIONAL = "SITE_FD_INTERNA";

	protected FareInput m_fareInput;
	/**
	 * Read by getErrorDataMap, so it must be set before anything in process can throw.
	 */
	protected SiteContext m_siteContext;
	protected DataMap m_inBoundOutputDataMap;
	protected DataMap m_outBoundOutputDataMap;

	public DataMap process (DataMap inputDataMap, SiteContext siteContext){
		Log.info(this, "process(inputDataMap, siteContext)");		
		// Assigned first so that every catch branch below can build its message map from the site
		// context.
		m_siteContext = siteContext;

		// Create Factory
		try {
			// Create the flow of the request
			FlowSignature flowSignature = new FlowSignature (
					FlowSignature.TRANSACTION_AVAILABILITY, 
					null, 
					FlowSignature.INITIAL_PRODUCT_FAMILYPRICER, 
					FlowSignature.BOOKING_TYPE_BOOKING,						
					null);

			// Passed unchanged to the context builder, which decides how it is applied.
			int timeOutPricerManager = 5;
			FamilyPricerContextBuilder familyPricerContextBuilder;
			familyPricerContextBuilder = new FamilyPricerContextBuilder (
					siteContext, timeOutPricerManager, flowSignature);


			// Declared outside the branches so that it can be solved once at the step below and
			// reused for every trip list and both responses.
			Integer fareCommandIndex = null;
			FareContext fareContext = familyPricerContextBuilder.
			createLightFareContext();

			DataMapBuilderContext dataMapBuilderContext = 
					familyPricerContextBuilder.createDataMapBuilderContext();

			// Initialise traveller information in the input
			// list of traveller of the input.
			m_fareInput = new FareInput(inputDataMap);
			// Built after FareInput, so the model already sees the input without surface elements,
			// with numbered segments and with the primary traveller type set.
			ModelFacade modelFacade = new ModelFacade(fareContext, m_fareInput);
			TravellerGroup travellerGroup = modelFacade.getTravellerGroup();

			// Create factory
			RequestFactoryImpl  requestFactoryForTravellerGroup = 
				new RequestFactoryImpl(
						fareContext, 
						dataMapBuilderContext,						
						travellerGroup);

			// The same set is shared by the composite and by every per-trip-list manager.
			Set discountedPTCSet = modelFacade.getDiscountedTravellerTypeSet();

			// Create NM request
			CreateNameElementRequestInterface NMrequest = 
				requestFactoryForTravellerGroup.newCreateNameElementRequest();

			// Create FD request
			FareDiscountRequest FDrequest = 
				requestFactoryForTravellerGroup.newCreateFareDiscountRequest();


			// The same map object that the caller passed in, already changed by FareInput.
			DataMap input = m_fareInput.getFareInputDataMap();

			DataList listItinerary = input.getDataList("LIST_ITINERARY");
			String cabin = input.getString("CABIN");
			String pos = input.getString("POINT_OF_SALE");
			String pot = input.getString("POINT_OF_TICKETING");
			Boolean restriction = input.getBoolean("RESTRICTION");

			// Solved once from CABIN and RESTRICTION, then used for all trip lists and copied into
			// both responses as FARE_COMMAND.
			fareCommandIndex = 
				FareCommandIndexSolver.getInstanceOf().solve(cabin, restriction);


			//.................................................................
			// Create ItineraryPricerManagerComposite
			// Launch the ItineraryPricerManagerComposite

			ItineraryPricerManagerComposite itineraryPricerManagerComposite = 
				new ItineraryPricerManagerComposite(discountedPTCSet);

			// Each trip list gets its own factory, pricer context and manager; its loop index
			// becomes the manager's index.
			for (int indexTripList = 0; indexTripList < modelFacade.getNumberOfTripList(); indexTripList++) {
				TripList currentTripList = modelFacade.getTripListAt(indexTripList);
				String journeyBeginCityCode = null;
				try{
					// Any exception from this read, not only a missing parameter, lands in the
					// catch below, which falls back to the requested begin city.
					boolean internationalMode = siteContext.getBooleanParameter(FD_INTERNATIONAL);

					if (internationalMode){
						// Check if we are in MODIFIED OB.
						// For MODIFIED OB, the requested end city is the 
						// POS and POT.
						Integer modifiedBound = input.getInteger("MODIFIED_BOUND");
						// MODIFIED_BOUND equal to 1 makes the requested end city the begin city
						// and also the point of sale and ticketing. Because pos and pot are
						// declared outside the loop, this overwrite stays in effect for later trip
						// lists.
						if (modifiedBound != null && modifiedBound.intValue() == 1){
							journeyBeginCityCode = 
								modelFacade.getRequestedEndCityCode();
							pos = journeyBeginCityCode;
							pot = journeyBeginCityCode;
						}
						else {
							journeyBeginCityCode = 
								modelFacade.getRequestedBeginCityCode();

						}							
					}
					
				}
				catch(Exception e){
					// The fallback ignores MODIFIED_BOUND and always takes the requested begin
					// city.
					journeyBeginCityCode = 
						modelFacade.getRequestedBeginCityCode();								
					Log.error(this, "The following site parameter is not defined in database: FD_INTERNA");
				}
								

				// Unlike the traveller-group factory above, this one carries the trip list and
				// city choices. The shared NM and FD requests are injected right after
				// construction.
				RequestFactoryImpl  requestFactoryForTripList = 
					new RequestFactoryImpl(fareContext, 
							dataMapBuilderContext, 
							currentTripList, 
							travellerGroup, 
							listItinerary,
							fareCommandIndex,
							journeyBeginCityCode,
							pos,
							pot);
				requestFactoryForTripList.setCreateNameElementRequest(NMrequest);
				requestFactoryForTripList.setCreateFareDiscountRequest(FDrequest);

				PricerContextInterface priceContext = new PricerContextImpl(siteContext, requestFactoryForTripList);

				// Create the DataMap that is necessary for y-pricer
				ListRbdVisitor listRbdVisitor = new ListRbdVisitor();
				// The visitor walks the trip list and gathers the input map that the itinerary
				// pricer needs; it is read back on the next line.
				currentTripList.format(listRbdVisitor);
				DataMap inputForItineraryPricer = listRbdVisitor.getItineraryPricerInputDataMap();

				ItineraryPricerManager itineraryPricerManager = new ItineraryPricerManager(priceContext, 
						indexTripList, 
						inputForItineraryPricer, 
						discountedPTCSet, 
						modelFacade.getListPriceToReach(currentTripList));
				itineraryPricerManagerComposite.addItineraryPricerManager(itineraryPricerManager);
			}

			// Runs all registered managers. Timeouts and pricer failures from here reach the
			// TimeOutException and PricerException catches.
			itineraryPricerManagerComposite.price();

			FareComponents fareComponents = itineraryPricerManagerComposite.getFareComponents();	    		

			//.................................................................
			// Build the DataMap response

			// Add the result of pricer in model basket.
			if (modelFacade.addFareComponents(fareComponents)){
				// The dictionary output is built only when the facade accepted the fare
				// components.
				modelFacade.toDictionary(dataMapBuilderContext);
			}
			// The pricer does not return any fare
			else {
				// A single NO_FARE map object is stored as both responses and returned at once,
				// skipping the FARE_COMMAND and status steps.
				DataMap noFareDataMap = (new ListMessageDataMap(m_siteContext, ListMessageDataMap.NO_FARE)).getDataMap();
				m_inBoundOutputDataMap = noFareDataMap;
				m_outBoundOutputDataMap = noFareDataMap;
				return noFareDataMap;	    			
			}

			m_outBoundOutputDataMap = modelFacade.getOutboundResponse();
			m_inBoundOutputDataMap = modelFacade.getInboundResponse();

			// The same Integer is written into both responses. A null index is stored as is.
			m_outBoundOutputDataMap.put("FARE_COMMAND", fareCommandIndex);
			m_inBoundOutputDataMap.put("FARE_COMMAND", fareCommandIndex);


			DataList listRecommendation = m_outBoundOutputDataMap.getDataList("LIST_RECOMMENDATION");

			// Each response is judged on its own. One that has an empty or missing recommendation
			// list is replaced by a NO_FARE map, whose TX_STATUS is FAIL, while the other can
			// still be SUCCESS.
			if (listRecommendation != null && listRecommendation.getElementCount() != 0){
				m_outBoundOutputDataMap.put("TX_STATUS", "SUCCESS");
			}
			else {
				m_outBoundOutputDataMap = (new ListMessageDataMap(m_siteContext, ListMessageDataMap.NO_FARE)).getDataMap();
			}

			listRecommendation = m_inBoundOutputDataMap.getDataList("LIST_RECOMMENDATION");

			if (listRecommendation != null && listRecommendation.getElementCount() != 0){
				m_inBoundOutputDataMap.put("TX_STATUS", "SUCCESS");
			}
			else {
				m_inBoundOutputDataMap = (new ListMessageDataMap(m_siteContext, ListMessageDataMap.NO_FARE)).getDataMap();
			}

			//.................................................................
		} catch (RequestFactoryException rfe){
			Log.error(this, "RequestFactoryException:  " + rfe.toString(), rfe);
			DataMap errorDataMap = this.getErrorDataMap(rfe);
			m_inBoundOutputDataMap = errorDataMap;
			m_outBoundOutputDataMap = errorDataMap;
			return errorDataMap;		    	
		} catch (PricerContextException pce){
			Log.error(this, "PricerContextException:  " + pce.toString(), pce);
			DataMap errorDataMap = this.getErrorDataMap(pce);
			m_inBoundOutputDataMap = errorDataMap;
			m_outBoundOutputDataMap = errorDataMap;
			return errorDataMap;		    	
		} catch (ModelFacadeException mfe){
			Log.error(this, "ModelFacadeException:  " + mfe.toString(), mfe);
			DataMap errorDataMap = this.getErrorDataMap(mfe);
			m_inBoundOutputDataMap = errorDataMap;
			m_outBoundOutputDataMap = errorDataMap;
			return errorDataMap;		    	
		} catch(TimeOutException te) {		    	
			Log.error(this, "TimeOut exception");
			DataMap errorDataMap = this.getErrorDataMap(te);
			m_inBoundOutputDataMap = errorDataMap;
			m_outBoundOutputDataMap = errorDataMap;
			return errorDataMap;		    	
		} catch(PricerException pe){		    	
			// Logs the wrapped cause when there is one, otherwise the PricerException itself.
			Log.error(this, "PricerException:  " + (pe.hasInitialException() ? pe.getInitialException() : pe), pe.hasInitialException() ? pe.getInitialException() : pe);
			DataMap errorDataMap = this.getErrorDataMap(pe);
			m_inBoundOutputDataMap = errorDataMap;
			m_outBoundOutputDataMap = errorDataMap;
			return errorDataMap;		    	
		} 



		// Only the outbound map is returned; callers read the inbound result through
		// getInboundResponse.
		return m_outBoundOutputDataMap;
	}

	/**
	 * Method to access the verbatim result of the pricer call - outbound itinerary
	 * @return DataMap the output datamap contains the pricing result
	 */
	public DataMap getOutboundResponse() {
		return m_outBoundOutputDataMap;
	}

	/**
	 * Method to access the verbatim result of the pricer call - inbound itinerary
	 * @return DataMap the output datamap contains the pricing result
	 */
	public DataMap getInboundResponse() {
		return m_inBoundOutputDataMap;
	}


	/**
	 * Generate an error DataMap depending on the throwable occurred 
	 *  
	 * @param pricerException the caught exception
	 * @return DataMap the DataMap to return to the TP
	 */
	protected DataMap getErrorDataMap(Exception pricerException) {
		// Unwraps one level for the three wrapper types that carry an initial exception, then
		// classifies the result. For example, a PricerException wrapping a RemoteException gives
		// FACADE_EXCEPTION, and a TimeOutException reaches the final EXCEPTION branch unless it is
		// a subtype of a listed class.
		Exception exception = pricerException;

		if (pricerException instanceof PricerException) {
			if (((PricerException)pricerException).hasInitialException()) {
				exception = (Exception)((PricerException)pricerException).getInitialException();
			}
		} else if (pricerException instanceof ModelFacadeException) {
			if (((ModelFacadeException)pricerException).hasInitialException()) {
				exception = (Exception)((ModelFacadeException)pricerException).getInitialException();
			}
		} else if (pricerException instanceof RequestFactoryException) {
			if (((RequestFactoryException)pricerException).hasInitialException()) {
				exception = (Exception)((RequestFactoryException)pricerException).getInitialException();
			}
		}

		// FACADE_EXCEPTION and PRICER_EXCEPTION share the value 4000 with EXCEPTION, so these
		// branches produce the same message as the final else. Only the SERVER_EXCEPTION branches
		// (4002) give a different id.
		if (exception instanceof RequestFactoryException) {
			return (new ListMessageDataMap(m_siteContext, ListMessageDataMap.FACADE_EXCEPTION)).getDataMap();
		} else if (exception instanceof RemoteException) {
			return (new ListMessageDataMap(m_siteContext, ListMessageDataMap.FACADE_EXCEPTION)).getDataMap();
		} else if (exception instanceof ModelFacadeException) {
			return (new ListMessageDataMap(m_siteContext, ListMessageDataMap.FACADE_EXCEPTION)).getDataMap();
		} else if (exception instanceof ServerException) {
			return (new ListMessageDataMap(m_siteContext, ListMessageDataMap.SERVER_EXCEPTION)).getDataMap();
		} else if (exception instanceof UnexpectedException) {
			return (new ListMessageDataMap(m_siteContext, ListMessageDataMap.SERVER_EXCEPTION)).getDataMap();
		} else if (exception instanceof PricerContextException) {
			return (new ListMessageDataMap(m_siteContext, ListMessageDataMap.PRICER_EXCEPTION)).getDataMap();
		} else if (exception instanceof FunctionalException) {
			return (new ListMessageDataMap(m_siteContext, ListMessageDataMap.SERVER_EXCEPTION)).getDataMap();
		} else {
			return (new ListMessageDataMap(m_siteContext, ListMessageDataMap.EXCEPTION)).getDataMap();
		}
	}


}
