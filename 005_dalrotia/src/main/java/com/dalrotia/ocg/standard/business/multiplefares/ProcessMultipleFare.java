/*
 * Prices one request against several compliant fare rules at once and returns a single merged
 * result as a DataMap. process validates the input, drops surface itinerary elements, numbers
 * segments, builds one shared itinerary and traveller group, then turns each rule into faring
 * requests that run as concurrent queries. The query results are merged into one trip list, which
 * is converted into the output map with decoding, currency conversion, a cabin-switch warning and
 * the old price. The inherited site, fare and data-map-builder contexts are set at the start of
 * process and read by every instance helper afterwards, so those helpers only work after process
 * has set them. getMiniRuleList and processGetMiniFareRule look up mini fare rules and their
 * descriptions through stored procedures and use none of that state.
 */
package com.dalrotia.ocg.standard.business.multiplefares;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.DataCheckHandler;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.command.minimumconnectingtime.CheckMinimumConnectingTime;
import com.dalrotia.ocg.standard.business.fare.context.FaringContextBuilder;
import com.dalrotia.ocg.standard.business.fare.currency.FareCurrencyConversion;
import com.dalrotia.ocg.standard.business.fare.datacheck.decode.FareResponseDecode;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.init.AirInfoFaringInitImpl;
import com.dalrotia.ocg.standard.business.fare.init.ItineraryFaringInitImpl;
import com.dalrotia.ocg.standard.business.fare.init.TripListFaringInitImpl;
import com.dalrotia.ocg.standard.business.fare.services.FareProgramOutputUpdatingService;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.Highlightable;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.AirInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.factory.RequestFactoryException;
import com.dalrotia.ocg.standard.business.farecommon.fareprogram.FareProgramHandler;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.service.CabinSwitchWarningService;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.FareSiteHelper;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.multiplefares.concurrent.ConcurrentCall;
import com.dalrotia.ocg.standard.business.multiplefares.concurrent.MultipleFaresRequest;
import com.dalrotia.ocg.standard.business.multiplefares.factory.RequestFactoryImpl;
import com.dalrotia.ocg.standard.business.multiplefares.init.TripListMultipleFaresInitImpl;
import com.dalrotia.ocg.standard.business.multiplefares.minirules.MiniRuleSegment;
import com.dalrotia.ocg.standard.business.multiplepricing.todictionary.TripListMultiplePricingDataMapBuilder;
import com.dalrotia.ocg.standard.util.fare.extern.FlowSignatureConverter;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends the common fare Process, whose setters and getters hold the contexts used here; one
 * instance keeps that state, and m_recordId, between the steps of a call to process.
 */
public class ProcessMultipleFare extends com.dalrotia.ocg.standard.business.farecommon.Process {
    private static Logger s_logger                = LoggerFactory.getLogger(ProcessMultipleFare.class);

    /**
     * Pattern used to format the travel date and the booking date passed to the mini-rule stored
     * procedure: year, month, day, then hours, minutes, seconds and milliseconds.
     */
    private static final String STANDARD_SQL_DATE_FORMAT                = "yyyyMMdd HH:mm:ss:SSS";

    /**
     * Returns one row per community whose first column tells whether that community has any mini
     * rules.
     */
    private static String SP_SITECHECKMINIFARERULES            = "PSCheckSiteFareMiniRules";
    /**
     * Looks up the mini rule that matches one segment, taking eight string parameters built in
     * getMiniRuleList.
     */
    private static String SP_SITEGETMINIFARERULES              = "PSGetSiteFareMiniRules";
    /**
     * Looks up a rule's name and text by community, rule code and language.
     */
    private static String SP_SITEGETMINIFARERULEDESCRIPTION    = "PSGetSiteFareMiniRuleDescription";
    private static String RULECODE                             = "RuleCode";
    private static String RULENAME                             = "RuleName";
    private static String TEXTDESCRIPTION                      = "DescriptionText";
    /**
     * Joins the community codes with rules into one parameter, and separates the parts of the
     * origin and destination strings.
     */
    private static char DATABASE_SEPARATOR                     = ',';
    /**
     * First-column value from the check procedure that marks a community as having rules.
     */
    private static String HAS_RULE                             = "1";
    /**
     * Always the last part of the origin and destination strings, after any point, city and
     * country.
     */
    private static String WORLD                                = "WO";

    /**
     * Budget shared by all rules: fillConcurrentCall counts each faring request against it and
     * stops adding queries once ten are reached.
     */
    private static int MAX_NUMBER_OF_FARING_REQUESTS = 10;

    /**
     * Returns one entry per compliant rule, in the order of LIST_RULE_COMPLIANT; each entry is a
     * list of lists of FaringRequestData, which fillConcurrentCall turns into queries.
     */
    private ArrayList[] computeFaringRequestsFromRules(DataMap fareRequest) throws FareBaseException {
    	DataList listCompliantRules = fareRequest.getDataList("LIST_RULE_COMPLIANT");
    	ComputeMultipleFaringRequests computer = null;
    	// Site parameter passed through to the strategy unchanged.
    	boolean isFarInverseRBD = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_SD_FAR_INVERSE_RBD");
    	DataList listItinerary = fareRequest.getDataList("LIST_ITINERARY");
    	// Exactly two itinerary elements select the strategy with combination; any other count,
    	// including one or three, selects the one without.
    	if (listItinerary.getElementCount() == 2) {
    		computer = new ComputeMultipleFaringRequestsWithCombination();
    	} else {
    		computer = new ComputeMultipleFaringRequestsWithoutCombination();
    	}
		return computer.computeFaringRequests(listItinerary, listCompliantRules, isFarInverseRBD);
    }

    /**
     * Never lets an Exception escape: every failure is turned into a message map with a status, so
     * callers always receive a DataMap.
     */
    public DataMap process(DataMap fareRequest, SiteContext siteContext) { 
        DataMap outputDataMap = null;

        if (s_logger.isInfoEnabled()) {
            s_logger.info("process(DataMap fareRequest, SiteContext siteContext)");
        }

        setSiteContext(siteContext);

        logDataMapInput(fareRequest);

        // CREATION_MODE defaults to 0 when absent and is echoed back on the successful output.
        Integer mode = getCreationMode(fareRequest);
        int creationMode = mode.intValue();
        FlowSignature flowSignature = getFlowSignature(fareRequest);
        // The signature is marked as an old multiple-fare transaction with a schedule initial
        // product, then written back into the request under FLOW_SIGNATURE, replacing what the
        // caller sent.
        flowSignature.setTransactionMode(FlowSignature.TRANSACTION_MODE_OLDMULTIPLEFARE);
        flowSignature.setInitialProduct(FlowSignature.INITIAL_PRODUCT_SCHEDULE);
        fareRequest.put("FLOW_SIGNATURE", flowSignature.toDataMap());

        FareContext fareContext = null;
        try {
            // The fare context and the data-map builder context come from the same builder,
            // creation mode and flow signature; setFareContext must run before any getFareContext
            // call below.
            FaringContextBuilder faringContextBuilder = new FaringContextBuilder(
                    siteContext, creationMode, flowSignature);
            fareContext = faringContextBuilder.createFareContext();
            fareContext.settings().setMultipleFaresEnabled(true);
            setFareContext(fareContext);
            setDataMapBuilderContext(faringContextBuilder.createDataMapBuilderContext());

            // Check datamap input validity
            DataMap checkInputOutputDataMap = checkInput(fareRequest, siteContext);
            // A non-null map means validation failed; returning here still runs the finally block
            // that releases the verb handler, but skips logDataMapOutput.
            if (checkInputOutputDataMap != null) {
                return checkInputOutputDataMap;
            }

            updateInputTravellerList(fareRequest.getDataList("LIST_TRAVELLER"));
            // Surface elements are removed before numbering so SEGMENT_ID runs without gaps over
            // the remaining segments; for example elements holding two and one segments get ids 1,
            // 2 and 3.
            removeSurfaceSegments(fareRequest);
            setSegmentId(fareRequest);
            
            // Updates fare program definitions in place inside LIST_RULE_COMPLIANT, which
            // fillConcurrentCall later reads for each rule; the returned flag decides whether
            // post-processing runs.
            boolean isFareProgramRequested = updateFareProgramData(fareRequest, siteContext);              

            // This group belongs to the merged trip list; each query gets a separate group of its
            // own in fillConcurrentCall.
            TravellerGroup travellerGroup = FareFactory.createTravellerGroup(fareRequest, getFareContext());

            Itinerary commonItinerary = new Itinerary();
            InitInterface itineraryInitImpl = new ItineraryFaringInitImpl(fareRequest);
            commonItinerary.init(itineraryInitImpl, getFareContext());

            CheckMinimumConnectingTime minimumConnectingTime = CheckMinimumConnectingTime.getInstanceOf();
            // Runs on the shared itinerary once, before any query is built.
            minimumConnectingTime.process(getFareContext(), commonItinerary);
                        
            RequestFactoryImpl requestFactory = new RequestFactoryImpl(getFareContext(), commonItinerary, travellerGroup);
            
            ConcurrentCall concurrentCall = new ConcurrentCall();
            // Adds at most MAX_NUMBER_OF_FARING_REQUESTS queries; executeQueries then runs all of
            // them.
            fillConcurrentCall(fareRequest, commonItinerary, requestFactory, concurrentCall);
            concurrentCall.executeQueries();
                                              
            /* Update the TripList with the results of the queries */
            TripList globalTripList = new TripList();
            globalTripList.setRequestedItinerary(commonItinerary);
            InitInterface tripListInitImpl = new TripListMultipleFaresInitImpl(fareRequest);
            // The merged list is initialised with the multiple-fares init, unlike the per-query
            // lists in createTripList.
            globalTripList.init(tripListInitImpl, getFareContext());
            globalTripList.setTravellerGroup(travellerGroup);
            // Copies the results of the executed queries into the merged list.
            concurrentCall.updateTripList(globalTripList);

            if (isFareProgramRequested) {
                checkFareProgramApplication(fareContext, globalTripList);
            }            
            
            // Validating carriers are cleared on every trip before the output map is built from
            // the list.
            removeValidatingCarriersFromTriplist(globalTripList);

            outputDataMap = buildOutputDataMap(fareRequest, globalTripList);
            outputDataMap.put("CREATION_MODE", mode);
            if (flowSignature != null) {
                outputDataMap.put("FLOW_SIGNATURE", flowSignature.toDataMap());
            }

        } catch (FareFunctionalException fareFunctionalException) {
            // Functional errors are logged with the flow signature held by the process and
            // reported to the user as messages.
            FareFunctionalLogger.logFromException(this, getFlowSignature(), fareFunctionalException);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareFunctionalException);
            outputDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
            // For exceptions that point at a segment, the output also names it under FLIGHT.
            if(fareFunctionalException instanceof Highlightable) {
            	outputDataMap.put("FLIGHT", Integer.valueOf(((Highlightable)fareFunctionalException).getHighlightedSegmentId()));
            }
        } catch (FareBaseException fareBaseException) {
            if (s_logger.isErrorEnabled()) {
                s_logger.error("FareBaseException in process method", fareBaseException);
            }
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareBaseException);
            outputDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);

        } catch (Exception exception) {
            // Any other exception becomes a generic business error; its own text is logged but not
            // placed in the user message.
            if (s_logger.isErrorEnabled()) {
                s_logger.error("Runtime exception in process method", exception);
            }
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                    "Runtime exception in process method", errorList);
            outputDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);

        } finally {
            // Runs on every exit path; the null checks cover a builder that failed before the
            // context existed.
            if ((fareContext != null) && (fareContext.getVerbHandler() != null)) {
                fareContext.getVerbHandler().release();
            }
        }

        logDataMapOutput(outputDataMap);
        return outputDataMap;
    }

    /**
     * Walks the rules in order and, within each rule, its lists of faring requests, while counting
     * every request in a list against the budget of ten even though only the first one becomes a
     * query. When a list would overrun the budget, the excess is trimmed from the end of that
     * rule's LIST_PRICE_BY_INPUT. Example: with 8 already counted and a list of 4, 2 remain, so
     * the last 2 price-by-input entries are removed, 2 are counted, the total reaches 10 and the
     * loops stop.
     */
    private void fillConcurrentCall(DataMap fareRequest, Itinerary commonItinerary, RequestFactoryImpl requestFactory, ConcurrentCall concurrentCall) throws FareBaseException, RequestFactoryException {
		List[] tabFaringRequests = computeFaringRequestsFromRules(fareRequest);

		DataList listItinerary = fareRequest.getDataList("LIST_ITINERARY");
		
		int nbTotalFaringRequests = 0;
		
		// The array index doubles as the position in LIST_RULE_COMPLIANT, so the two must stay
		// aligned.
		for (int ruleIndex = 0; (ruleIndex < tabFaringRequests.length) && (nbTotalFaringRequests < MAX_NUMBER_OF_FARING_REQUESTS); ruleIndex++) {
			List<List<FaringRequestData>> ruleFaringCommands = tabFaringRequests[ruleIndex];
			// A rule with no faring requests gets no AirInfo and no query.
			if (!(ruleFaringCommands.isEmpty())) {
				// Create the new airinfo
				AirInfo airInfo = new AirInfo();
				DataMap ruleDataMap = (fareRequest.getDataList("LIST_RULE_COMPLIANT")).getDataMapAt(ruleIndex);
				InitInterface airInfoInitImpl = new AirInfoFaringInitImpl(ruleDataMap);
				airInfo.init(airInfoInitImpl, getFareContext());
				// This AirInfo is shared by every query created for the same rule.
				airInfo.setRuleIndex(ruleIndex);

				Iterator<List<FaringRequestData>> iterRbd = ruleFaringCommands.iterator();
				while (iterRbd.hasNext()) {
					List<FaringRequestData> listFaringCommands = iterRbd.next();
					
					int nbRemainingFaringRequests = MAX_NUMBER_OF_FARING_REQUESTS - nbTotalFaringRequests;
					int nbFaringRequests = listFaringCommands.size();
					if (nbRemainingFaringRequests < nbFaringRequests) {
						// We remove the excess faring commands from the datamap
						DataList priceByInputList = ruleDataMap.getDataList("LIST_PRICE_BY_INPUT");
						for(int indexFaringRequest = nbRemainingFaringRequests; indexFaringRequest < nbFaringRequests; indexFaringRequest++) {
							// Each pass removes the current last element, so the loop drops
							// exactly the excess from the end of the list.
							priceByInputList.removeElementAt(priceByInputList.size() - 1);
						}
						nbFaringRequests = nbRemainingFaringRequests;									
					}					
					// An empty list adds 0 to the total and creates no query.
					nbTotalFaringRequests += nbFaringRequests;

					if (!(listFaringCommands.isEmpty())) {
						// Only the first faring request of the list is used
						FaringRequestData faringRequestData = listFaringCommands.get(0);
						// The queries run in parallel and each writes its pricing on its own group
						TravellerGroup travellerGroup = FareFactory.createTravellerGroup(fareRequest, getFareContext());
						
						// Create the trip list
						TripList tripList = createTripList(fareRequest, travellerGroup, airInfo, commonItinerary);
						// Create the query
						MultipleFaresRequest request = new MultipleFaresRequest(getFareContext(), getDataMapBuilderContext(), getSiteContext(), travellerGroup, requestFactory, commonItinerary,
								tripList, listItinerary,
								FareFactory.isAbonneProcess(fareRequest, getFareContext().getSiteContext()),
								faringRequestData);
						// The query is only queued here; it runs when process calls
						// executeQueries.
						concurrentCall.addQuery(request);
						
						// m_recordId is overwritten on every query, so it keeps the record saved
						// for the last one.
						m_recordId = saveRecord(getFareContext());
					}
					// Leaves the inner loop; the outer loop condition then ends the walk over
					// rules.
					if (nbTotalFaringRequests >= MAX_NUMBER_OF_FARING_REQUESTS) {
						break;
					} 
				}
			}
		} 
	}

	/**
	 * Order matters: the map is built from the trip list, decoded, and then replaced by its
	 * converted copy when conversion returns one. The cabin-switch check must run before the error
	 * list is copied in, since its warning goes into that list, and the old price is compared
	 * against the currency after conversion.
	 */
	private DataMap buildOutputDataMap(DataMap fareRequest, TripList globalTripList) {
        DataMapBuilderContext dataMapBuilderContext = getDataMapBuilderContext();
        dataMapBuilderContext.setCurrencyFormat(getFareContext().getCurrencyFormat());
        TripListDataMapBuilder dataMapBuilder = TripListMultiplePricingDataMapBuilder.getInstanceOf();
        DataMap entityOutputDataMap = dataMapBuilder.build(globalTripList, dataMapBuilderContext);

        FareResponseDecode fare = new FareResponseDecode(fareRequest);
        fare.decode(entityOutputDataMap, getSiteContext());

        FareCurrencyConversion conversionService = FareCurrencyConversion.getInstance();
        DataMap currencyConversionOutputDataMap = conversionService.process(fareRequest, entityOutputDataMap, getSiteContext());
        // A null result means no conversion was made, so the unconverted map is kept.
        if (currencyConversionOutputDataMap != null) {
            /* change the output datamap to the currency converted one, if
             * conversion was made */
            entityOutputDataMap = currencyConversionOutputDataMap;
        }

        // Check cabin switch
        checkCabinSwitch(fareRequest, entityOutputDataMap);

        // Copies every message collected in the fare context, including a cabin-switch warning,
        // into the output with a status.
        ListMessageHandler.addListMessageAndStatusToDataMap(entityOutputDataMap, getFareContext().getErrorList(), getFareContext().getSiteContext());

        addOldPrice(fareRequest, entityOutputDataMap);
        
        return entityOutputDataMap;
	}

	/**
	 * Clears the validating carrier on every trip of the list, in place.
	 */
	private void removeValidatingCarriersFromTriplist(TripList tripList) {
		int nbOfTrips = tripList.getNumberOfTrips();
		for (int tripIdx = 0; tripIdx < nbOfTrips; tripIdx++) {
			Trip trip = tripList.getTripAt(tripIdx);
			trip.setValidatingCarrier(null);
		}
	}

    protected Integer getCreationMode(DataMap fareRequest) {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("getCreationMode(DataMap fareRequest)");
        }
        Integer creationMode = fareRequest.getInteger("CREATION_MODE");
        // A missing CREATION_MODE is treated as mode 0.
        if (creationMode == null) {
            creationMode = Integer.valueOf(0);
        }
        return creationMode;
    }

    /**
     * Never returns null: a signature found in the request has its transaction forced to faring,
     * and otherwise a new faring signature with all other fields null is created.
     */
    protected FlowSignature getFlowSignature(DataMap fareRequest) {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("getFlowSignature(DataMap fareRequest)");
        }
        FlowSignature flowSignature = FlowSignatureConverter.fetchFlowSignature(fareRequest);
        if (flowSignature != null) {
            flowSignature.setTransaction(FlowSignature.TRANSACTION_FARING);
        }
        if (flowSignature == null) {
            flowSignature = new FlowSignature(FlowSignature.TRANSACTION_FARING, null, null, null, null);
        }
        return flowSignature;
    }

    /**
     * Builds the trip list for one query: the shared itinerary, the rule's AirInfo and the query's
     * own traveller group, initialised with the faring init.
     */
    private TripList createTripList(DataMap fareRequest, TravellerGroup travellerGroup, AirInfo airInfo, Itinerary itinerary) throws FareBaseException {
        TripList tripList = new TripList();        
        tripList.setRequestedItinerary(itinerary);
        tripList.setAirInfo(airInfo);
        tripList.setTravellerGroup(travellerGroup);
        InitInterface tripListInitImpl = new TripListFaringInitImpl(fareRequest);
        tripList.init(tripListInitImpl, getFareContext());
        return tripList;
    }

    /**
     * Returns null when the request is valid; otherwise a map with the linked error fields and
     * TX_STATUS set to FAIL, which process returns directly.
     */
    protected DataMap checkInput(DataMap fareRequest, SiteContext siteContext) {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("checkInput(DataMap fareRequest, SiteContext siteContext)");
        }
        ErrorList errorList = new ErrorList();
        if (!DataCheckHandler.checkInput(fareRequest, siteContext, errorList, 
                0)) {
            if (s_logger.isWarnEnabled()) {
                s_logger.warn("Wrong datamap input");
            }
            DataMap output = new DataMap();
            errorList.mapWithLinkedErrorField(output, siteContext);
            output.put("TX_STATUS", "FAIL");
            return output;
        }
        return null;
    }

    /**
     * Removes itinerary elements whose TYPE is S in any case, and removes the element at the same
     * index from each compliant rule's own LIST_ITINERARY so rule and request itineraries stay
     * aligned.
     */
    protected void removeSurfaceSegments(DataMap dataMap) {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("removeSurfaceSegments");
        }
        if ((dataMap != null) && dataMap.isThere("LIST_ITINERARY")) {
            DataList itineraryList = dataMap.getAsDataList("LIST_ITINERARY");
            DataList compliantRulesList = dataMap.getAsDataList("LIST_RULE_COMPLIANT");
            int nbCompliantRules = 0;
            // With no compliant rule list, the count stays 0 and only the request itinerary is
            // trimmed.
            if (compliantRulesList != null) {
                nbCompliantRules = compliantRulesList.getElementCount();
            }
            int indexItinerary = 0;
            // The size is re-read each pass because elements are removed inside the loop.
            while (indexItinerary < itineraryList.getElementCount()) {
                DataMap itineraryElement = itineraryList.getDataMapAt(indexItinerary)
                        .getDataMap("ELEMENT");
                if (itineraryElement.isThere("TYPE")
                        && itineraryElement.getString("TYPE").equalsIgnoreCase("S")) {
                    // The index is not advanced after a removal, since the next element shifts
                    // into this slot; types A, S, S, A lose both S elements and end as A, A.
                    itineraryList.removeElementAt(indexItinerary);
                    for (int indexCompliantRules = 0; indexCompliantRules < nbCompliantRules; indexCompliantRules++) {
                        DataList itineraryListRule = compliantRulesList.getDataMapAt(indexCompliantRules)
                                .getDataList("LIST_ITINERARY");
                        // A rule without its own itinerary list is skipped.
                        if (itineraryListRule != null) {
                            itineraryListRule.removeElementAt(indexItinerary);
                        }
                    }
                } else {
                    // Only non-surface elements advance the index.
                    indexItinerary++;
                }
            }
        }
    }

    /**
     * If the input price currency is the same as the output one, the
     * output trip price is fed with the old price.
     */
    protected void addOldPrice(DataMap fareRequest, DataMap outputData) {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("addOldPrice");
        }

        /* old price */
        DataList listTripPrice = fareRequest.getDataList("LIST_TRIP_PRICE");
        if (listTripPrice == null) {
            return;
        }

        // Only the first input price and, below, the first output price are used; any missing
        // level makes the method return without changes.
        DataMap tripPrice = listTripPrice.getDataMapAt(0);
        if (tripPrice == null) {
            return;
        }
        // AMOUNT may be null and would then be stored as OLD_PRICE as it is.
        Float oldPrice = tripPrice.getFloat("AMOUNT");

        DataMap currency = tripPrice.getDataMap("CURRENCY");
        if (currency == null) {
            return;
        }

        String oldCurrencyCode = currency.getString("CODE");
        if (oldCurrencyCode == null) {
            return;
        }

        /* new price */
        DataMap tripFare = outputData.getDataMap("TRIP_FARE");
        if (tripFare == null) {
            return;
        }

        DataList resultListTripPrice = tripFare.getDataList("LIST_TRIP_PRICE");

        if (resultListTripPrice == null) {
            return;
        }

        DataMap resultTripPrice = resultListTripPrice.getDataMapAt(0);
        if (resultTripPrice == null) {
            return;
        }

        DataMap resultCurrency = resultTripPrice.getDataMap("CURRENCY");
        
        if (resultCurrency == null) {
            return;
        }

        String resultCurrencyCode = resultCurrency.getString("CODE");
        if (resultCurrencyCode == null) {
            return;
        } 

        /* comparison between currency */
        if (oldCurrencyCode.equals(resultCurrencyCode)) {
            resultTripPrice.put("OLD_PRICE",oldPrice);
        }

    }

    /**
     * Cabin switch. This method checks on the cabin fare code and
     * determines if for a segment, the cabin code has changed without RBD
     * change.
     * 
     * @param fareRequest
     * @param outputDataMap
     */
    protected void checkCabinSwitch(DataMap fareRequest, DataMap outputDataMap) {
        // Walks every trip fare, its segment info, cabins and RBDs, asking the service about each
        // RBD, cabin code and segment id.
        CabinSwitchWarningService cabinSwitch = new CabinSwitchWarningService(fareRequest);
        if (outputDataMap != null) {
            // Nothing is checked when the output has no LIST_TRIP_FARE.
            DataList listTripFare = outputDataMap.getAsDataList("LIST_TRIP_FARE");
            if(listTripFare != null){
                Iterator iListTripFare = listTripFare.iterator();
                while (iListTripFare.hasNext()) {
                    DataMap tripFare = (DataMap) iListTripFare.next();
                    DataList listSegmentInfo = tripFare.getAsDataList("LIST_SEGMENT_INFO");
                    Iterator iListSegmentInfo = listSegmentInfo.iterator();
                    while (iListSegmentInfo.hasNext()) {
                        DataMap segmentInfo = (DataMap) iListSegmentInfo.next();
                        // SEGMENT_ID must be present on every segment info, because intValue is
                        // called on it directly.
                        int segID = segmentInfo.getInteger("SEGMENT_ID").intValue();
                        DataList listCabin = segmentInfo.getAsDataList("LIST_CABIN");
                        Iterator iListCabin = listCabin.iterator();
                        while (iListCabin.hasNext()) {
                            DataMap cabinDM = (DataMap) iListCabin.next();
                            String cabinCode = cabinDM.getString("CABIN");
                            DataList listRBD = cabinDM.getAsDataList("LIST_RBD");
                            Iterator iListRBD = listRBD.iterator();
                            while (iListRBD.hasNext()) {
                                DataMap rbdDM = (DataMap) iListRBD.next();
                                String RBD = rbdDM.getString("RBD");
                                /*
                                 * Check if a cabin switch occurred or not.
                                 */
                                if (cabinSwitch.checkCabinSwitch(RBD, cabinCode, segID)) {
                                    ListMessageHandler.addUserMessage(FareMessages.WARNING_CABIN_MAY_BE_OUT_OF_POLICY,
                                            "Cabin switch occurred.", getFareContext().getErrorList());
                                    // Stops at the first switch found, so at most one warning is
                                    // added per call.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Numbers every segment of every itinerary element consecutively from 1 in list order,
     * overwriting any existing SEGMENT_ID.
     */
    protected void setSegmentId(DataMap fareRequest) {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("setSegmentId");
        }
        DataList listItinerary = fareRequest.getDataList("LIST_ITINERARY");
        int segmentId = 1;
        for (int itineraryIndex = 0; itineraryIndex < listItinerary.getElementCount(); itineraryIndex++) {
            DataMap element = ((DataMap) listItinerary.getAt(itineraryIndex)).getDataMap("ELEMENT");
            DataList listSegment = element.getDataList("LIST_SEGMENT");
            for (int segmentIndex = 0; segmentIndex < listSegment.getElementCount(); segmentIndex++) {
                DataMap aSegment = (DataMap) listSegment.getAt(segmentIndex);
                aSegment.put("SEGMENT_ID", Integer.valueOf(segmentId));
                segmentId++;
            }
        }
    }

    /**
     * Get a list of minirules
     * 
     * @param miniRuleSegmentDataSet
     *            Set containing the segments on which is
     *            requested the list of rules
     * @param communityCode
     *            String community code
     * @param languageCode
     *            String language code
     * @return the list of rules
     */
    public static Map getMiniRuleList(Set miniRuleSegmentDataSet,
            String communityCode,String languageCode) throws Exception {
        Map result = new HashMap();
        
        String strBookingDate = null;
        
		// Find code of community with at least one rule
		LinkedList listCommunityCode = FareSiteHelper.getAllValidParentSiteCode(communityCode);
        // The requested community goes first, so it leads the joined list, followed by its valid
        // parents.
        listCommunityCode.addFirst(communityCode);
		List listCommunityCodeWithRule = new ArrayList();
		Iterator iter = listCommunityCode.iterator();
		String communityName = "";
		String param[] = null;
		Result res = null;
		while (iter.hasNext())
		{
			communityName = (String) iter.next();

			// CheckSiteFareMiniRules
			param = new String[] { communityName };
			res = DatabaseHandler.callProcedure(SP_SITECHECKMINIFARERULES,
					param);
			res.beforeFirst();
			// A community is kept only if the procedure returns a row whose first column equals
			// HAS_RULE.
			if (res.next() && HAS_RULE.equals(res.getString(1))) {
				listCommunityCodeWithRule.add(communityName);
			}
		}
				
		if (!listCommunityCodeWithRule.isEmpty()) {
			Iterator iterCommunity = listCommunityCodeWithRule.iterator();
			// The first code seeds the builder so the separator only goes between codes.
			StringBuilder builder = new StringBuilder((String) iterCommunity
					.next());
			while (iterCommunity.hasNext()) {
				builder.append(DATABASE_SEPARATOR).append(
						(String) iterCommunity.next());
			}
			String communityCodeList = builder.toString();

			// load all segment data
			String carrierCode = "";
			String fareBasis = "";
			String strTravelDate = "";
			String origin = "";
			String destination = "";

			Segment locSegment = null;
			MiniRuleSegment locMiniRuleSegmentData = null;

			Iterator iterSegment = miniRuleSegmentDataSet.iterator();

			Location locDeparture = null;
			Location locArrival = null;

			while (iterSegment.hasNext()) {
				ArrayList resultList = new ArrayList();
				// A new formatter is created for each segment.
				SimpleDateFormat sdf = new SimpleDateFormat(
						STANDARD_SQL_DATE_FORMAT);

				locMiniRuleSegmentData = (MiniRuleSegment) iterSegment.next();

				locSegment = locMiniRuleSegmentData.getSegment();

				if (locSegment.getAirlineAttribute() != null) {
					carrierCode = locSegment.getAirlineAttribute().getCode();
				}
				fareBasis = locMiniRuleSegmentData.getFareBasis();
				strTravelDate = sdf.format(locSegment.getDepartureDate());
				locDeparture = locSegment.getDeparture().getFullLocation();
				// The origin joins the departure point, city and country that are not null, each
				// followed by a comma, then WO; with all parts present it reads point, city,
				// country, WO.
				origin = (locSegment.getDeparturePoint()!=null?locSegment.getDeparturePoint()+DATABASE_SEPARATOR:"") + (locDeparture.getCity()!=null?locDeparture.getCity()+DATABASE_SEPARATOR:"") 
				+(locDeparture.getCountry()!=null?locDeparture.getCountry()+DATABASE_SEPARATOR:"")+WORLD;
				
				LocalToGMTDateService gmtDateService = new LocalToGMTDateService(
						false);
				// The booking date is the current time for the departure location, in the SQL date
				// format.
				strBookingDate = sdf.format(gmtDateService
						.getNowInCity(locDeparture.getLocation()));

				locArrival = locSegment.getArrival().getFullLocation();
				destination = (locSegment.getArrivalPoint()!=null?locSegment.getArrivalPoint()+DATABASE_SEPARATOR:"") + (locArrival.getCity()!=null?locArrival.getCity()+DATABASE_SEPARATOR:"")
				+(locArrival.getCountry()!=null?locArrival.getCountry()+DATABASE_SEPARATOR:"")+WORLD;
				// PSGetSiteFareMiniRules
				param = new String[] { communityCodeList, languageCode,
						carrierCode, fareBasis, strTravelDate, strBookingDate,
						origin, destination };
				res = DatabaseHandler.callProcedure(SP_SITEGETMINIFARERULES,
						param);

				res.beforeFirst();
				// Only the first row is used; the stored list holds the rule code, the rule name,
				// and SITECODE and CORESITECODE concatenated without a separator.
				if (res.next()) {
					resultList.add(res.getString(RULECODE));
					resultList.add(res.getString(RULENAME));
					resultList.add(res.getString("SITECODE")
							+ res.getString("CORESITECODE"));
					// Results are keyed by the segment object taken from the input set.
					result.put(locMiniRuleSegmentData, resultList);
				}

			}

		}

        return result;
    }
    /**
     * Get MiniRule Description
     * 
     * @param request DataMap containing the community code, rule code and language code
     */
    public DataMap processGetMiniFareRule(DataMap request,SiteContext siteContext) throws FareSystemException {
         DataMap result=new DataMap();    	
         String ruleCode = request.getString("RULE_CODE");
         String communityCode = request.getString("RULE_COMMUNITY");
         String language = request.getString("LANGUAGE");
         // A blank or missing LANGUAGE falls back to the site language, and to null if that lookup
         // throws RemoteException.
         if(language==null || language.trim().length()==0){
         	try {
				language = siteContext.getLanguageId();
			} catch (RemoteException e) {
				language=null;
			}
         }
         try {         	       	
	         String[] param = { communityCode, ruleCode, language };      
				
			Result res = DatabaseHandler.callProcedure(SP_SITEGETMINIFARERULEDESCRIPTION,
					param);
					res.beforeFirst();
					if (res.next()) {
						result.put("NO_DESCRIPTION", Boolean.FALSE.toString());
						result.put("RULE_CODE", ruleCode);
						result.put("RULE_NAME", res.getString(RULENAME));
						result.put("TEXT_DESCRIPTION", res.getString(TEXTDESCRIPTION));
					} else{
						result.put("NO_DESCRIPTION", Boolean.TRUE.toString());
					}
        } catch (SQLException sqlException) { 
        	// Database errors reach the caller as a FareSystemException.
        	throw new FareSystemException("SQLException thrown while accessing PSGetSiteFareMiniRuleDescription store proc");        	
        }     
        return result;
    }
    
    /**
     * Walks rules, their pricing options and their fare programs, updating each fare program
     * definition map in place through FareProgramHandler.
     */
    private boolean updateFareProgramData(DataMap fareRequest, SiteContext siteContext) {
        boolean atLeastOneFareProgramRequested = false;

        DataList rulesCompliantDL = fareRequest.getAsDataList("LIST_RULE_COMPLIANT");
        if (rulesCompliantDL != null) {
            for (int rcIdx=0;rcIdx<rulesCompliantDL.size();rcIdx++) {
                DataMap rulesCompliantDM = rulesCompliantDL.getDataMapAt(rcIdx);
                DataList pricingOptionsDL = rulesCompliantDM.getAsDataList("LIST_PRICING_OPTIONS");
                if (pricingOptionsDL != null) {
                    for (int poIdx=0;poIdx<pricingOptionsDL.size();poIdx++) {
                        DataMap pricingOptionsDM = pricingOptionsDL.getDataMapAt(poIdx);
                        DataList fareProgramDL = pricingOptionsDM.getAsDataList("LIST_FARE_PROGRAM");
                        if (fareProgramDL != null) {
                            // The flag is set as soon as a pricing option has a LIST_FARE_PROGRAM,
                            // even an empty one.
                            atLeastOneFareProgramRequested = true;
                            for (int fpIdx=0;fpIdx<fareProgramDL.size();fpIdx++) {
                                DataMap fareProgramDM = fareProgramDL.getDataMapAt(fpIdx);
                                FareProgramHandler.updateFareProgramDefinitionDataMap(siteContext, fareProgramDM);
                            }
                        }
                    }
                }
            }
        }

        return atLeastOneFareProgramRequested;
    }            
    
    /**
     * Runs the fare program post-processing on the merged trip list.
     */
    private void checkFareProgramApplication(FareContext context, TripList tripList) throws FareBaseException {
        FareProgramOutputUpdatingService fareProgramService = new FareProgramOutputUpdatingService();
        fareProgramService.postProcess(context, tripList);
    }    

}
