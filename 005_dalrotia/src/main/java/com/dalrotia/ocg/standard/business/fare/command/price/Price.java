package com.dalrotia.ocg.standard.business.fare.command.price;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.fare.Constants;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.filler.TripListPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.PricingStrategyInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.factory.FareGDSUtil;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FaresToDisplayChecker;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class regroups the common actions for fare's PRICE command.
 *
 */
public class Price extends CommonPricing {

	public Price(FareCommandsCommon fareCommandImplementation, FareContext fareContext, DataMapBuilderContext dataMapBuilderContext) {
		super(fareCommandImplementation, fareContext, dataMapBuilderContext);
	}

	/**
	 * 
	 * Description: Doing a pricing of the entire trip list with the global pricing.
	 * @param input Dictionary input
	 * @param tripList TripList built by the replay fill that represnts the dictionay output
	 * @throws FareBaseException Exception thrown by the repository, dictionary, supplier (GDS) or the system
	 */
	@Override
	public void globalPricing(DataMap input, TripList tripList) throws FareBaseException {
		
		Log.info(this, "globalPricing(DataMap input, TripList tripList)");
		
		m_inputDM = input;

		// build the Price request which is singleton for the entire price process
		PriceRequest priceRequest = new PriceRequest(m_fareCommandImplementation, tripList, false);

		// filler for price request 
		// (NOTE : this filler is a simpleFiller, no filter, no split. the filler may need to be changed for upselling or other custom need)
		TripListPriceRequestFiller priceFiller = new TripListPriceRequestFiller(m_dataMapBuilderContext);

		// call to  perform the pricing for all trips in the trip list
		performPricingProcess(tripList, priceRequest, priceFiller);
		
		// fare to be displayed check
		// NOTE : default tripList is manage by the checker, the split or filter needs to be done atfer this check
		FaresToDisplayChecker faresToDisplayChecker = new FaresToDisplayChecker(m_fareContext.getSiteContext());
		// Checked with removal allowed; any split or filter of the trip list must come after this
		// check.
		faresToDisplayChecker.checkFaresAvailable(tripList,true);
	}
	
	/**
	 * 
	 * Description: Doing a pricing of the trip list on the requested segments.
	 * @param input Dictionary input
	 * @param tripList TripList built by the replay fill that represnts the dictionay output
	 * @param listRequestedSegment list of segment to be price
	 * @throws FareBaseException Exception thrown by the repository, dictionary, supplier (GDS) or the system
	 */
	@Override
	public void partialPricing(DataMap input, TripList tripList, List listRequestedSegment) throws FareBaseException {
		
		Log.info(this, "partialPricing(DataMap input, TripList tripList, List listRequestedSegment)");
		
		// build the Price request which is singleton for the entire price process
		PriceRequest priceRequest = new PriceRequest(m_fareCommandImplementation, tripList, false);
		
		// filler for price request 
		// (NOTE : this filler is a simpleFiller, no filter, no split. the filler may need to be changed for upselling or other custom need)
		TripListPriceRequestFiller priceFiller = new TripListPriceRequestFiller(listRequestedSegment, m_dataMapBuilderContext);

		// call to  perform the pricing for all trips in the trip list
		performPricingProcess(tripList, priceRequest, priceFiller, listRequestedSegment, -1);
	}

	/**
	 * 
	 * Description: Doing a pricing of the trip list on the requested segments.
	 * @param input Dictionary input
	 * @param tripList TripList built by the replay fill that represnts the dictionay output
	 * @param requestedSegmentIndex index of the pricing to be price
	 * @param listRequestedSegment list of segment to be price
	 * @throws FareBaseException Exception thrown by the repository, dictionary, supplier (GDS) or the system
	 */
	@Override
	public void partialPricing(DataMap input, TripList tripList, int requestedSegmentIndex, List listRequestedSegment) throws FareBaseException {
		
		Log.info(this, "partialPricing(DataMap input, TripList tripList, int requestedSegmentIndex, List listRequestedSegment)");
		
		// build the Price request which is singleton for the entire price process
		PriceRequest priceRequest = new PriceRequest(m_fareCommandImplementation, tripList, false);

		// filler for price request 
		// (NOTE : this filler is a simpleFiller, no filter, no split. the filler may need to be changed for upselling or other custom need)
		TripListPriceRequestFiller priceFiller = new TripListPriceRequestFiller(requestedSegmentIndex, listRequestedSegment, m_dataMapBuilderContext);

		// call to  perform the pricing for all trips in the trip list
		performPricingProcess(tripList, priceRequest, priceFiller, listRequestedSegment, requestedSegmentIndex);
	}

	/**
	 * Description: Prices the tripList requested on the whole listListAirSegmentDisplayNumber (ie all the segments).
	 * This method is used for split prcing per segment
	 * 
	 * @param input the DM input
	 * @param tripList the tripList
	 * @param listListAirSegmentDisplayNumber the list of list of air segment display number
	 * @param listValidatingCarriers list of validating carrier for each itinerary
	 * @throws FareBaseException an exception in case of a problem
	 */
	@Override
	public void splitPricingPerSegment(DataMap input, TripList tripList, List listListAirSegmentDisplayNumber, List listValidatingCarriers) throws FareBaseException {

		Log.info(this, "splitPricing(DataMap input, TripList tripList, List listListAirSegmentDisplayNumber, List listValidatingCarriers)");
		
		// With no segment groups, one global pricing runs with only the first validating carrier
		// applied.
		if (listListAirSegmentDisplayNumber.isEmpty()) {
			// A NS on all segments is in fact the same as a fare request on a global pricing.
			if (listValidatingCarriers != null) {
				if (listValidatingCarriers.size() > 0) {
					// The carrier is always written into entry 0 of LIST_PRICE_BY_INPUT.
					updateRequestWithValidatingCarrier(input, (String)listValidatingCarriers.get(0), 0);
				}
			}
			globalPricing(input, tripList);
		} else {	
			// Find the number of elements requested (itinerary for a normal globalPricing OR elements of an itinerary for a stop-over/open-jaw
			int numberOfElementsInItinerary = listListAirSegmentDisplayNumber.size();
			for (int i = 0; i < numberOfElementsInItinerary; i++) {
				if (listValidatingCarriers != null) {
					if (listValidatingCarriers.size() > i) {
						// Entry 0 is overwritten before each group, so carrier i applies to group
						// i; with fewer carriers than groups, the last carrier written stays.
						updateRequestWithValidatingCarrier(input, (String)listValidatingCarriers.get(i), 0);
					}
				}
				// Each group must be an ArrayList of segment display numbers.
				ArrayList listAirSegmentDisplayNumber =  (ArrayList)listListAirSegmentDisplayNumber.get(i);
				partialPricing(input, tripList, listAirSegmentDisplayNumber);
			}
		}
	}
	
	/**
	 * 
	 * Description: should not be called for a global pricing
	 * @throws UnsupportedOperationException
	 */
	@Override
	public void splitPricingPerPassenger(DataMap request, TripList tripList) throws FareBaseException {
		// Always throws, whatever the input.
		throw new UnsupportedOperationException("No split pricing per passenger with global pricing");
	}
	
	/**
	 * This methods trigger the pricing for each trips in the TripList (each Trip is pricing but not all the trips are price at the same time)
	 * 
	 * @param tripList TripList representing the price response
	 * @param priceRequest the price request
	 * @param allowToRemove whether a Trip that failed to be priced is removed from the TripList
	 * @param backupIteration whether this is a backup iteration
	 *  
	 * @throws FareBaseException Exception thrown by the repository, dictionary, supplier (GDS) or the system
	 */
	public void priceTrips(TripList tripList, PriceRequest priceRequest, boolean allowToRemove, boolean backupIteration) throws FareBaseException {

		// Counts every trip visited, skipped or not, so the index given to the filler is the
		// trip's position at the time it is reached.
		int tripCount = 0;

		boolean skipThisFaring = false;

		Iterator	tripIterator = tripList.tripIterator();
		while (tripIterator.hasNext()) {
			Trip trip = (Trip)tripIterator.next();

			// The skip flag is only recomputed on backup passes; on the first pass it stays false
			// and every trip is priced.
			if (backupIteration) {
				
				// On a backup pass, pass-corporate and unrestricted trips are not priced again and
				// keep the result of the earlier pass.
				if (trip.isPassCorporateId() || trip.isUnrestrictedFare()) {
					// no particular restriction has been found for this private fare, we should skip its faring
					skipThisFaring = true;
				} else {
					skipThisFaring = false;
				}
			}
			
			if (!skipThisFaring) {
				try {
					
					// filler for price request 
					// (NOTE : this filler is a simpleFiller, no filter, no split. the filler may need to be changed for upselling or other custom need)
					TripListPriceRequestFiller priceFiller = new TripListPriceRequestFiller(m_dataMapBuilderContext);
	
					// we set the requested index in response : to build request on the calling trip
					priceFiller.setRequestedPricingIndex(tripCount);
					// set the ruleIndex to be able to update request data FARE_TYPE_OF_FARE and MAX_CABIN_FOR_FXX of the dictionary fill
					if (trip.getAirInfo() != null) {
						priceFiller.setRequestedRuleIndex(trip.getAirInfo().getRuleIndex());
					}
	
					// set the tripToPricing to be in parametre of building request and replay
					priceFiller.setTripToPrice(trip);
	
					// Prices only the trip set on the filler, with no segment list and the same -1
					// index the list-only partialPricing passes.
					performPricingProcess(tripList, priceRequest, priceFiller, null, -1);
	
					// hybrid carrier priced from GDF on a pricing transaction: perform the pricing a second time
					if (m_fareContext.getFlowSignature().getInitialProduct() != null && tripList.getFareOptions().isHybridCarrier() && !m_fareContext.getFlowSignature().containsFeature(11) && 
							!m_fareContext.getFlowSignature().containsFeature(28) && m_fareContext.getFlowSignature().getInitialProduct().intValue() != 2 &&
							m_fareContext.getFlowSignature().getTransaction() != null && m_fareContext.getFlowSignature().getTransaction().intValue() == 1
							&& "GDF".equals(tripList.getPricingSource())) {
						// Under these flow conditions the same trip is priced a second time with
						// the same request and filler.
						performPricingProcess(tripList, priceRequest, priceFiller, null, -1);
					}
				} catch (FareBaseException fareBaseException) {
					
					Log.info(this, "FareBaseException in Price.multiplePricing()", fareBaseException);					
					// With removal off, a failed trip stays in the list so it can still be
					// returned if no backup pass finds a restricted fare.
					if (allowToRemove) {
						// we remove the Trip that failed to be priced because the Business Logic of Price is to return Trip that were correctly priced
						tripIterator.remove();
					}

					ErrorList errorList;
					errorList = m_fareContext.getErrorList();

					// The check runs after the possible removal; when removal is off the count
					// never drops, so a single failure does not stop the process here.
					if (tripList.getNumberOfTrips() <= 0) {
						// if it was the last Trip to price and it failed, the process has to stop => the Business Error has to be re-thrown

						Log.debug(this, "Price.multiplePricing() - TripList has no Trips to price (all failed): stop the process and re-throw the exception...");

						// removing "already warning present in the error list"
						Iterator it = errorList.iterator();
						// Warnings are stripped before the rethrow so the failed response carries
						// no W entries next to the error.
						while (it.hasNext()) {
							com.dalrotia.ocg.framework.error.Error e = (com.dalrotia.ocg.framework.error.Error) it.next();
							if ("W".equals(e.getType())) {
								it.remove();
							}
						}

						throw fareBaseException;
					}
					Log.debug(this, "Price.multiplePricing() - TripList still has Trips to price: add to ErrorList and continue...");
					// remove the no fare errors
					while (errorList.isThere(Constants.NO_FARE_USER_ERROR_CODE.intValue())) {
						errorList.remove(Constants.NO_FARE_USER_ERROR_CODE.intValue());
					}

					//Return error for faring invocation C, in case of fare verification use-case
					FlowSignature flowSignature = m_fareContext.getFlowSignature();
					Integer transaction = flowSignature.getTransaction();
					Integer transaction_mode = flowSignature.getTransactionMode();

					// In the fare verification faring flow, one failed trip aborts the whole
					// process even if other trips priced; the null checks keep equals from running
					// on a missing value.
					if ((transaction != null && transaction_mode != null) &&
							(transaction.equals(FlowSignature.TRANSACTION_FARING)) &&
							(transaction_mode.equals(FlowSignature.TRANSACTION_MODE_FAREVERIFICATION))) {

						Log.debug(this, "Price.multiplePricing() - Fare Verification flow: if the fare verification fails for one of the 2 bound of a RT we stop the flow stop the process and re-throw the exception...");

						// removing "already warning present in the error list"
						Iterator it = errorList.iterator();
						while (it.hasNext()) {
							com.dalrotia.ocg.framework.error.Error e = (com.dalrotia.ocg.framework.error.Error) it.next();
							if ("W".equals(e.getType())) {
								it.remove();
							}
						}
						throw fareBaseException;
					}
				}
			}
			tripCount++;
		}
	}

	/**
	 * This methods trigger the pricing for each trips in the TripList (each Trip is pricing but not all the trips are price at the same time)
	 * It manages the backup process and FXD mecanism
	 * 
	 * @param request dictionary request envelope
	 * @param tripList TripList representing the price response
	 *  
	 * @throws FareBaseException Exception thrown by the repository, dictionary, supplier (GDS) or the system
	 */
	@Override
	public void multiplePricing(DataMap request, TripList tripList) throws FareBaseException {
		
		Log.info(this, "multiplePricing(DataMap input, TripList tripList)");
		
		boolean faringRequestNeeded = true;

		PriceRequest priceRequest = new PriceRequest(m_fareCommandImplementation, tripList, false);

		// Decided once before the passes, from the first LIST_PRICE_BY_INPUT entry only.
		if (needsToChangeByUpgradeRule(request, tripList)) {
			priceRequest.setNeedUpdateFaringCommand(true);
		}

		m_inputDM = request;

		// numProcess runs from 0 up to maxBackup, so there are at most maxBackup + 1 passes. With
		// 3 backup sets, passes 0 to 3 run, and restriction sets 0, 1 and 2 are applied after
		// passes 0, 1 and 2.
		int maxBackup = Constants.BACKUP_RESTRICTIONS.length;
		int nbTpc = 0;
		DataList listPriceByInput;
		boolean unrestrictedFares = false;
		boolean travelPassCorporateFares = false;
		boolean restrictedFares = false;
		boolean passcorporateActive ;

		//loop on trip
		int nbRequest = request.getAsDataList("LIST_PRICE_BY_INPUT").size();
		// Trip i is read for input entry i, so the trip list must hold at least as many trips as
		// LIST_PRICE_BY_INPUT has entries.
		for (int numTrip = 0; numTrip<nbRequest; numTrip++) {
			Trip trip = tripList.getTripAt(numTrip);

			// These flags are computed once from the first classification and are not refreshed
			// between backup passes.
			if (trip.isUnrestrictedFare() && !trip.isPassCorporateId()) {
				unrestrictedFares = true;
			}
			if (trip.isRestrictedFare() && !trip.isPassCorporateId()) {
				restrictedFares = true;
			}
			if (trip.isPassCorporateId()) {
				nbTpc++;
				travelPassCorporateFares = true;
			}
		}

		//loop for BACKUP process
		int numProcess = 0;

		// *FXD-FXL* and else : do faring
		while (faringRequestNeeded) {
			listPriceByInput = request.getAsDataList("LIST_PRICE_BY_INPUT");

			boolean allowToRemove = true;

			/*
			 * if only unrestricted fare (including FXD fare) is found, this means that there will backup so we don't allow the removement of the trip from tripList in priceTrip() method.
			 * This allows to save failed unrestricted trip, and return them in case if no other (restrictedd) fare is found
			 */
			if (unrestrictedFares && (numProcess != maxBackup) && !isBackupNeverApplies()) {
				// Removal is held back only while backup steps remain and the GDS allows backup;
				// on the last step failed trips are removed.
				allowToRemove = false;
			}

			// to avoid back up process for backup process data maps FARE_ID 0 or fare without passcorporate
			priceTrips(tripList, priceRequest, allowToRemove, numProcess >0 );

			// In a fake pricing flow there is exactly one pass and no fare availability check.
			if (! m_fareContext.settings().isFakePricingFlow()) {

				// fare to be displayed check PNR view don't price regarding unrestricted fares
				FaresToDisplayChecker faresToDisplayChecker = new FaresToDisplayChecker(m_fareContext.getSiteContext());
				// a new faring with backup restrictions is needed while backup steps remain for unrestricted fares
				faringRequestNeeded = faresToDisplayChecker.checkFaresAvailable(tripList, allowToRemove)
						&& numProcess != maxBackup && unrestrictedFares;
				// Another pass runs only if the checker accepts, steps remain and unrestricted
				// fares were found, so without unrestricted fares there is a single pass.
				if (faringRequestNeeded) {
					//loop on trip and avoid to replace input request for trip that is already good
					for(int numPriceByInput=0; numPriceByInput< listPriceByInput.size(); numPriceByInput++){

						//create variable
						DataMap priceByInput = listPriceByInput.getDataMapAt(numPriceByInput);
						passcorporateActive = false;

						//check if PassCorporate id is present and active
						if (priceByInput.isThere("PASS_CORPORATE_ID")) {
							// A PASS_CORPORATE_ID above zero marks the entry as active; such
							// entries keep their request unchanged.
							Integer pbi = priceByInput.getInteger("PASS_CORPORATE_ID");
							if (pbi.intValue() > 0) {
								passcorporateActive = true;
							}
						} 

						//replace parameter 
						if ((passcorporateActive == false) && priceByInput.isThere("FARE_ID")) {

							//check if fare id is =0
							if (priceByInput.getInteger("FARE_ID").intValue()==0) {

								//check if fare parameter is there
								if (!priceByInput.isThere("LIST_FARE_PARAMETER")) {//if no restriction: add restriction
									// A FARE_ID 0 entry with no restrictions gets the restriction
									// set of the current backup step.
									priceByInput.put("LIST_FARE_PARAMETER", returnBackupRestrictions(numProcess));

								} else {

									//fare parameter is present: need to check value of FARE_PARAMETER
									DataList listFareParameter = priceByInput.getAsDataList("LIST_FARE_PARAMETER");
									// Only the first fare parameter is looked at: PARAMETER_ID "0"
									// keeps the list, any other value is replaced by this step's
									// set.
									DataMap fareParameter = listFareParameter.getFirstDataMap();

									if (!fareParameter.getString("PARAMETER_ID").equals("0")){// if restriction IS no 0 :  need to ADD a restriction (replace)
										priceByInput.put("LIST_FARE_PARAMETER", returnBackupRestrictions(numProcess));
									}
								}
							}
						}
					}
					//avoid NPE
					int nbResponse = tripList.getNumberOfTrips();

					// Trips that are neither unrestricted nor pass-corporate get fresh tickets and
					// an empty amount so the next pass starts from a clean state.
					for (int numTrip = 0; numTrip<nbResponse; numTrip++) {

						Trip trip = tripList.getTripAt(numTrip);

						if (! trip.isUnrestrictedFare() && ! trip.isPassCorporateId()) {
							//for all other trips create new PnrPriceTickets
							trip.createPnrTickets(1);

							//reset Amount
							Amount emptyAmount = new Amount();
							trip.setAmount(emptyAmount);
						}

					}
				}

			} else {
				faringRequestNeeded= false;
			}
			// Advances on every pass, so the next restriction set is used on the following pass.
			numProcess++;
		}
	}


	/**
	 * 
	 * Description: Check if the restrictions will need any change represented by DOM and TYP
	 * @param request dictionary input
	 * @param tripList TripList
	 * @return boolean - returned value depends if restrictions have need to change
	 */
	protected boolean needsToChangeByUpgradeRule(DataMap request, TripList tripList) {

		// Only the first LIST_PRICE_BY_INPUT entry is checked for upgrade restrictions.
		DataMap priceByInput = request.getAsDataList("LIST_PRICE_BY_INPUT").getDataMapAt(0);


		// Abonnes requests do not handle upgrades
		boolean isAbonne = FareFactory.isAbonneProcess(request, m_fareContext.getSiteContext());
		if (isAbonne) {
			
			return false;
		}
		//no MAX_CABIN_FOR_FXX in LIST_PRICE_BY_INPUT
		if (!priceByInput.isThere("MAX_CABIN_FOR_FXX")) {

			return false;
		}

		boolean needsChange = false;

		if (priceByInput.isThere("FARE_COMMAND_ID")) {

			Integer fareCommandID = priceByInput.getInteger("FARE_COMMAND_ID");

			//check FARE_COMMAND_ID :FXD only
			if (fareCommandID.intValue() == 0) {

				//get requested itinerary
				Itinerary itinerary = tripList.getRequestedItinerary();


				DataMap maxCabin = priceByInput.getDataMap("MAX_CABIN_FOR_FXX");

				//trigger function based on LIST_BOUND's presence or not and return the result
				if (maxCabin.isThere("LIST_BOUND") ) {
					needsChange = needsToChangeByRBD(itinerary, maxCabin);
				} else {
					needsChange = needsToChangeByCabin(itinerary, maxCabin);
				}
			}
		}
		return needsChange;
	}


	/**
	 * 
	 * Description: Check if the cabins used by the trip are those allowed by the restrictions (by LIST_BOUND)
	 * The format used is AF RBD_A / KL AB : only RBD first pair must respect restrictions
	 * DataMap MAX_CABIN_FOR_FXX = new DataMap();
	 * MAX_CABIN_FOR_FXX.put("LIST_BOUND", listAirlineBound);
	 * listAirlineBound is a DataList of 1 or 2 DataList that represent the airlines couples on inbound or outbound trip:
	 * DataList listBound = new DataList();
	 * DataMap airBound = new DataMap();
	 * airBound.put("AIRLINE_CODE","AF");
	 * airBound.put("FLIGHT_NUMBER","1234");
	 * airBound.put("BOUND", "I");
	 * listRBD = new DataList();
	 * DataMap rbd = new DataMap();rbd.put("RBD","A");listRBD.add(rbd);
	 * ....for each possible RBD
	 * airBound.put("LIST_RBD",listRBD);
	 * listBound.add(airBound);
	 *  
	 * @param itinerary Itinerary inside PNR to be tested
	 * @param maxCabin dictionary input's MAX_CABIN_FOR_FXX DataMap
	 * @return boolean - returned value depends if restrictions allow the RBD to be used
	 */
	protected boolean needsToChangeByRBD(Itinerary itinerary, DataMap maxCabin) {
		DataList listBound = maxCabin.getAsDataList("LIST_BOUND");

		for (int numElement = 0 ; numElement < itinerary.size() ; numElement ++) {
			//get element
			Element element = itinerary.getElement(numElement);

			//loop on each segment of the element
			for (int numSegment = 0 ; numSegment < element.getNumberOfSegments(); numSegment++) {
				//get information from segment
				Segment segment = element.getSegment(numSegment);
				// Only the first input cabin and its first class of service are compared for each
				// segment.
				Cabin cabin =segment.getInputCabinAt(0);
				String RbdUsed = cabin.getClassOfServiceAt(0).getRbdCode();
				String airline = segment.getAirline();
				boolean RbdFound = false;

				//case of configuration that are already with LIST_BOUND
				if (listBound.size() == 2) {
					// Add flight number for comparison with each itinerary element
					// (especially useful on stop over TP for different itinerary element to match exactly)
					String flightNumber = segment.getFlightNumber();

					//loop on bound
					boolean vendorFound = false;
					Iterator iteratorBound = listBound.iterator();
					while (iteratorBound.hasNext() && ! vendorFound) {
						DataList listVendor = (DataList) iteratorBound.next();

						//loop on vendors
						Iterator iteratorVendor = listVendor.iterator();
						while (iteratorVendor.hasNext() && ! vendorFound) {
							DataMap vendor = (DataMap) iteratorVendor.next();
							String vendorCode = vendor.getString("AIRLINE_CODE");
							String vendorFlightNumber = vendor.getString("FLIGHT_NUMBER");

							if (airline.equals(vendorCode) && flightNumber.equals(vendorFlightNumber)) {

								String bound = vendor.getString("BOUND");

								if ( 
										(( numElement == 0) && (bound.equals("O"))) ||
										(( numElement == 1) && (bound.equals("I")))
								) {
									vendorFound = true;

									DataList listRBDAllowed = vendor.getDataList("LIST_RBD");

									//check if actual RBD is inside the current found listRBD
									for (int numRbdAllowed = 0; numRbdAllowed < listRBDAllowed.size() && !RbdFound; numRbdAllowed++) {

										if (RbdUsed.equals(listRBDAllowed.getDataMapAt(numRbdAllowed).getString("RBD"))) {
											RbdFound = true;
										}
									}
									//RBD is not present inside allowed RBD
									if (!RbdFound) {
										// Returns on the first segment whose RBD is not allowed; a
										// segment with no matching vendor does not trigger a
										// change.
										return true;
									}
								}
							}
						}
					}
				} else {
					//UPSELLING : Need to use control on RBD only on first pair of RBD (on RT and OW)

					if (listBound.size() == 1) {
						// With a single bound, the first vendor with the same airline decides; any
						// bound count other than 1 or 2 returns false on the first segment.
						DataList listVendor = listBound.getDataListAt(0);


						//loop on vendors
						boolean vendorFound = false;
						Iterator iteratorVendor = listVendor.iterator();
						while (iteratorVendor.hasNext() && ! vendorFound) {
							DataMap vendor = (DataMap) iteratorVendor.next();
							String vendorCode = vendor.getString("AIRLINE_CODE");

							if (airline.equals(vendorCode)) {
								vendorFound = true;

								DataList listRBDAllowed = vendor.getDataList("LIST_RBD");

								//check if actual RBD is inside the current found listRBD
								for (int numRbdAllowed = 0; numRbdAllowed < listRBDAllowed.size() && !RbdFound; numRbdAllowed++) {

									if (RbdUsed.equals(listRBDAllowed.getDataMapAt(numRbdAllowed).getString("RBD"))) {
										RbdFound = true;
									}
								}
								//RBD is not present inside allowed RBD
								if (!RbdFound) {
									return true;
								}
							}
						}
					} else {
						// error on size: restriction are neither 2 DataList or one DataList
						// so ill formatted input
						return false;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 
	 * Description: Check if the cabins used by the trip are those allowed by the restrictions (by cabins)
	 * Here we find the cabins in a flat DataList.
	 * The cabins used on all segments must be in the allowed list
	 * DataMap MAX_CABIN_FOR_FXX = new DataMap();
	 * DataList listCabin = new DataList();listCabin.add("C");...
	 * MAX_CABIN_FOR_FXX.put("LIST_CABIN", listCabin);
	 * 
	 * @param itinerary Itinerary inside PNR to be tested
	 * @param maxCabin dictionary input's MAX_CABIN_FOR_FXX DataMap
	 * @return boolean - returned value depends if restrictions allow the cabin to be used
	 */
	protected boolean needsToChangeByCabin(Itinerary itinerary, DataMap maxCabin) {
		DataList listCabinAllowed = maxCabin.getDataList("LIST_CABIN");

		if (listCabinAllowed != null) {
			//if X is found, nothing to do
			if (listCabinAllowed.contains("X")) {
				// An X in the allowed cabins means no change is needed whatever cabins are used.
				return false;
			}
		}

		//loop on element
		for (int numElement = 0 ; numElement < itinerary.size() ; numElement ++) {
			Element element = itinerary.getElement(numElement);

			//loop segments
			for (int numSegment = 0 ; numSegment < element.getNumberOfSegments(); numSegment++) {
				Segment segment = element.getSegment(numSegment);
				// Only the first input cabin of each segment is compared; one segment outside the
				// allowed list is enough to report a change.
				Cabin cabinUsed = segment.getInputCabinAt(0);

				//search cabin (C, W, Y ...) inside the listCabin (let input and substitution cabins))
				if (listCabinAllowed != null && ! listCabinAllowed.contains(cabinUsed.getCode())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 *Constructs a DataList of DataMap of FareParameter from the backup step value
	 */
	public DataList returnBackupRestrictions(int backupStep) {

		DataList listFareParameter = new DataList();
		// backupStep must be below BACKUP_RESTRICTIONS.length; each string becomes one
		// PARAMETER_ID entry, in array order, in a new list.
		String [] listParameters = Constants.BACKUP_RESTRICTIONS[backupStep];

		//loop on array to add PARAMETER_ID 
		for(int numParam = 0; numParam<listParameters.length; numParam++){
			DataMap fareParameter = new DataMap();
			fareParameter.put("PARAMETER_ID", listParameters[numParam]);
			listFareParameter.add(fareParameter);
		}
		return listFareParameter;
	}

	private boolean isBackupNeverApplies() {
		String GDSUsed = FareGDSUtil.getGDSForFaringProcess(m_fareContext.getSiteContext(), false);
		// With no GDS or with 1A, backup never applies, so failed trips are removed on every pass.
		if (GDSUsed==null || "1A".equals(GDSUsed)) {
			return true;
		}

		return false;
	}

	/**
	 * Description: Replace or add validating carrier in the request
	 * 
	 * @param inputDM dictionary input
	 * @param validatingCarrier validating to add in the request
	 * @param priceByInputIdx index of the price by input to update
	 */
	protected void updateRequestWithValidatingCarrier(DataMap inputDM, String validatingCarrier, int priceByInputIdx) {
		DataList listPriceByInput = inputDM.getAsDataList("LIST_PRICE_BY_INPUT");
		if (listPriceByInput != null) {
			if (listPriceByInput.size() > priceByInputIdx) {
				// The value NO_VALIDATING_CARRIER, in any case, removes the carrier; a missing
				// list or out-of-range index leaves the request untouched.
				if ("NO_VALIDATING_CARRIER".equalsIgnoreCase(validatingCarrier)) {
					// remove any validating carrier from the request
					listPriceByInput.getDataMapAt(priceByInputIdx).remove("VALIDATING_CARRIER");
				} else {
					// set the validating carrier in the request
					listPriceByInput.getDataMapAt(priceByInputIdx).put("VALIDATING_CARRIER", validatingCarrier);
				}
			}
		}
	}

	@Override
	protected void initializePriceRequestFareCommandsAndOptions(TripList tripList, PriceRequest priceRequest, boolean isBackupCommand) throws FareFunctionalException, FareTechnicalException {
		// The base initialization runs before the request initializes its own commands and
		// options.
		super.initializePriceRequestFareCommandsAndOptions(tripList, priceRequest, isBackupCommand);
		priceRequest.initializeFareCommandsAndOptions(m_fareContext, false, isBackupCommand);
	}

	@Override
	protected PricingStrategyInterface getPricingStrategyInterface(TripList tripList, List<Traveller> listTraveller, boolean isPartialPricing)
			throws FareFunctionalException {
		return m_pricingStrategyFactory.getPricingStrategy(m_fareContext, tripList, m_dataMapBuilderContext.getFlowSignature(),
				m_fareCommandImplementation, false, listTraveller, isPartialPricing);
	}
}
