/*
 * Computes fares for a rebooking request and returns them as a data map inside a FareBeanResponse.
 * process tags the flow signature as faring, builds the fare and data-map-builder contexts,
 * pre-processes the request and validates it against the fare context's error list. A valid
 * request goes to processValidRequestAndBuildOutputDataMap, which fills a TripList in order:
 * services, commands, fees, output building, currency conversion and credits. Any failure returns
 * only a message list instead. The fare context is the state every step shares, and its verb
 * handler is released when the call ends.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.businessresponse.FareBeanResponse;
import com.dalrotia.ocg.standard.business.fare.command.price.Price;
import com.dalrotia.ocg.standard.business.fare.command.price.Pricing;
import com.dalrotia.ocg.standard.business.fare.currency.FareCurrencyConversion;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.feemanagement.MarkupDiscountManager;
import com.dalrotia.ocg.standard.business.fare.services.NullifyInfantPriceService;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.Highlightable;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.credit.ProcessCredit;
import com.dalrotia.ocg.standard.business.farecommon.credit.factory.ProcessCreditFactory;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 * Process fare for rebooking class.
 */
public class ProcessFareForRebooking extends ProcessFare {
    /**
     * Process
     * 
     * @param fareRequest
     *            as a data map
     * @param siteContext
     *            the given site context
     * @return the fare bean response
     */
    @Override
    public FareBeanResponseInterface process(DataMap fareRequest,
	    SiteContext siteContext) {

	Log.info(this, "process(DataMap fareRequest, SiteContext siteContext)");
	setSiteContext(siteContext);
	logDataMapInput(fareRequest);
	DataMap outputDataMap = null;
	// Filled only on the valid-input path; the caller gets the output data map, never this object
	// directly.
	TripList tripList = null; // fare bean

	// Initialize factoring flow signature from framework object
	FlowSignature flowSignature = createFlowSignature(fareRequest);
	// A null signature adds nothing to the request and reaches the context builder as null.
	if (flowSignature != null) {
	    flowSignature.setTransaction(FlowSignature.TRANSACTION_FARING);
	    // Stored in the request as a data map so that later steps reading the request see the
	    // faring transaction.
	    fareRequest.put("FLOW_SIGNATURE", flowSignature
		    .toDataMap());
	}
	try {
	    // __________________ Context creation ___________________________

	    ContextBuilderInterface faringContextBuilder = createFaringContextBuilder(
		    fareRequest, siteContext, flowSignature);
	    // The fare context must be set before checkInput, because it supplies the error list that
	    // validation fills.
	    setFareContext(faringContextBuilder.createFareContext());
	    setDataMapBuilderContext(faringContextBuilder.
		    createDataMapBuilderContext());

	    // __________________ Pre process fare request __________________
	    preProcessDataMapIn(fareRequest, siteContext, flowSignature);

	    // ____________________Check syntaxic data validity _____________
	    // populate the error list fare context

	    if (checkInput(fareRequest, siteContext, getFareContext()
		    .getErrorList())) {

		tripList = new TripList();
		outputDataMap = processValidRequestAndBuildOutputDataMap(
			fareRequest, tripList);
	    } else {
		// invalid input: only the error list is returned
		outputDataMap = ListMessageHandler
			.computeListMessageWithStatus(getFareContext()
				.getErrorList(), getFareContext()
				.getSiteContext());
	    }
	} catch (FareFunctionalException fareFunctionalException) {
	    // Functional errors mean the input was wrong, so no trip list is returned, only the
	    // messages built from the exception.
	    ErrorList errorList = handleFareBaseException(fareFunctionalException);
	    // input not correct --> no tripList in return expected
	    outputDataMap = ListMessageHandler.computeListMessageWithStatus(
		    errorList, m_siteContext);

	    // Highlightable exceptions also return their highlighted segment id under FLIGHT, so the
	    // caller can point at the segment concerned.
	    if (fareFunctionalException instanceof Highlightable) {
		// Specific treatment, add but with 'FLIGHT'
		outputDataMap.put("FLIGHT",
			((Highlightable) fareFunctionalException)
				.getHighlightedSegmentId());
	    }
	} catch (FareTechnicalException fareTechnicalException) {
	    ErrorList errorList = handleFareBaseException(fareTechnicalException);
	    outputDataMap = ListMessageHandler.computeListMessageWithStatus(
		    errorList, m_siteContext);
	} catch (FareBaseException fareBaseException) {
	    ErrorList errorList = handleFareBaseException(fareBaseException);
	    outputDataMap = ListMessageHandler.computeListMessageWithStatus(
		    errorList, m_siteContext);
	} catch (Exception exception) {
	    // Any other exception is logged with its stack trace, and the caller receives only a
	    // generic BUSINESS_ERROR message.
	    Log.error(this, "Runtime exception in process method", exception);
	    ErrorList errorList = new ErrorList();
	    ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
		    "Runtime exception in process method", errorList);
	    outputDataMap = ListMessageHandler.computeListMessageWithStatus(
		    errorList, m_siteContext);

	} finally {
	    // Releases the verb handler if a fare context was created
	    if (getFareContext() != null) {
		// The null check covers exceptions thrown before the fare context was created; the finally
		// block releases the handler on success as well.
		getFareContext().releaseVerbHandler();
	    }
	}
	logDataMapOutput(outputDataMap);

	return new FareBeanResponse(outputDataMap);
    }

    /**
     * Rejects complex international requests while inverted pricing is
     * enabled.
     * 
     * @param tripList
     * @param settings
     * @param fareContext
     * @throws FareInvalidConfigException
     */
    private void checkConfig(TripList tripList, Settings settings,
	    FareContext fareContext) throws FareInvalidConfigException {
	// The requested itinerary must have a non-null trip type; a null here would throw
	// NullPointerException.
	String tripType = tripList.getRequestedItinerary().getTripType();

	// The trip type matches case-insensitively: "m" with international mode and inverted pricing
	// both on throws, while "C" with inverted pricing off passes.
	if((tripType.equalsIgnoreCase("M") || tripType.equalsIgnoreCase("C")) 
	      && settings.isUseInternationalMode()
	      && settings.isUseInvertedPricing()) {
	    
	    throw new FareInvalidConfigException(
		 "Complex international booking-for-rebooking faring requested "
	        +"without disabling the inverted pricing mechanism", 
		 new EventLogItem(7, "INVALID CONFIG"));
	}
    }

    /**
     * Process valid request and build output data map.
     * 
     * @param fareRequest
     *            the fare request
     * @param tripList
     *            the trip list
     * @return the data map
     * @throws FareBaseException
     *             the fare base exception
     * 
     */
    protected DataMap processValidRequestAndBuildOutputDataMap(
            DataMap fareRequest, TripList tripList) throws FareBaseException,
            KeyNotFoundException, RemoteException {
        Log
                .info(
                        this,
                        "processValidRequest(DataMap fareRequest, SiteContext siteContext, ErrorList errorList, TripList tripList, DataMapBuilderInterface tripListDataMapBuilder)");
        SiteContext siteContext = getFareContext().getSiteContext();
        // Services are registered first so the pre- and post-processing steps below have something
        // to apply.
        enlistServices(fareRequest);
        // 1)Update List traveller :calculate enhanced discount card
        // class if needed.
        updateInputTravellerList(fareRequest.getDataList("LIST_TRAVELLER"));


	// Add itemId in list itinerary
	DataList listItinerary = fareRequest.getDataList("LIST_ITINERARY");
	// Item ids are added before the traveller group and trip list are built, and this same
	// enriched list is attached to the first trip later.
	setItemId(listItinerary);
        // 2)Create traveller group
        TravellerGroup travellerGroup = FareFactory.createTravellerGroup(
                fareRequest, getFareContext());

        // Add traveller group, itinerary, recommendation and vendor
        // preferences in trip list object.
        initializeTripList(fareRequest, tripList, travellerGroup);

	// Runs after initializeTripList because it reads the requested itinerary, and before any
	// command so a rejected configuration prices nothing.
	checkConfig(tripList, getSettings(), getFareContext());

        // ____________fare/rule commands___________________
        if (tripList.getFareCommandsImplementation()
                .isPriceOnlyPaxOnDomesticItinerary()) {
            // One instance is registered as both a pre- and a post-processing service, so any
            // state it keeps carries across the fare commands.
            NullifyInfantPriceService infantNoPrice = 
        	new NullifyInfantPriceService();
            addPreProcessingService(infantNoPrice);
            addPostProcessingService(infantNoPrice);
        }
        // Stays null when markup or discount is not allowed; the fee step below checks for this.
        MarkupDiscountManager feeManager = null;
        if (isMarkupDiscountAllowed(fareRequest, tripList)) {
            feeManager = new MarkupDiscountManager(getFareContext());
        }
        // apply pre processing services
        applyPreProcessingServices(tripList);
        Itinerary itinerary = tripList.getRequestedItinerary();
        // Execute commands provided by the component factory
        processCommands(fareRequest, tripList, itinerary,
                null, feeManager);

	// apply post processing services
	applyPostProcessingServices(tripList);

	// many recommendations case
	Integer singleModifiedBound = fareRequest.getInteger("MODIFIED_BOUND");
	// The trip list is updated only when MODIFIED_BOUND is absent and a requested recommendation
	// exists; for example, MODIFIED_BOUND = 1 skips it.
	if(singleModifiedBound == null 
                && tripList.getRequestedRecommendation() != null ) {
	    updateTripList(tripList);
	}

	// Service fees are processed before markup or discount fees are applied.
	processServiceFee(tripList);

        if ((feeManager != null) && tripList.hasApplicableFee()) {
            // Markup or discount is applied only if a manager was created and the trip list
            // reports an applicable fee.
            feeManager.applyFee(tripList);
        }

        // Decoding happens before the trip list is turned into a data map.
        decode();
        Trip trip = tripList.getFirstTrip();
        trip.setItineraryDataListForCopy(listItinerary);
        // 4) Translate trip list into Data Map
        DataMap outputDataMap = buildOutputWithoutListMsg(tripList);
        // 5) Process the currency conversion
        FareCurrencyConversion conversionService = 
	    FareCurrencyConversion.getInstance();
        // The currency service may return null, in which case the unconverted output is kept.
        DataMap currencyConversionOutputDataMap = conversionService.process(
                fareRequest, outputDataMap, siteContext);
        if (currencyConversionOutputDataMap != null) {
            outputDataMap = currencyConversionOutputDataMap;
        }
        // This runs after the output map is built, so it acts on the request and trip list rather
        // than on the converted map.
        if (mustCompareOldAndNewPrice(fareRequest, tripList)) {
            compareOldAndNewPrice(fareRequest, tripList, false);
        }
        // 6) Process retrieval of credits from fare
        if (ProcessCredit.isAllowBluebizCredits(siteContext)) {
            // Get fare credit info from output data map if any
            ProcessCredit creditProcess = new ProcessCreditFactory()
                    .newProcessBluebizCredit();
            // Credits are read from the output map after currency conversion, so they see the
            // converted figures.
            creditProcess.retrieveCreditsFromFare(outputDataMap, siteContext);
        }

        // Messages are added last so that warnings collected in the error list during every step
        // above appear in the output.
        ListMessageHandler.addListMessageAndStatusToDataMap(outputDataMap,
                getFareContext().getErrorList(), getFareContext().
                getSiteContext());
        updateFareOutputFromFareInput(outputDataMap, fareRequest);
        return outputDataMap;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected Pricing price(DataMap request,
	    TripList tripList, Integer singleModifiedBound) 
	                               throws FareBaseException {
	Log.info(this, "price(DataMap request, TripList tripList, " 
	    + "Integer singleModifiedBound)");
	// In international mode the price is completed in full by Price, and singleModifiedBound is
	// ignored; otherwise the inherited pricing handles it.
	Pricing pricingImpl = new Price(tripList.getFareCommandsImplementation(),
		getFareContext(), getDataMapBuilderContext());
	
	if(getSettings().isUseInternationalMode()) {
	    
	    pricingImpl.completePricing(request, tripList);
	    return pricingImpl;
	} else {
	    return super.price(request, tripList, singleModifiedBound);
	}
    }
    

    /**
     * Add itemId in list itinerary
     * @param listItinerary
     */
    private void setItemId(DataList listItinerary) {
	Log.info(this, "setItemId(DataList listItinerary)");
	for(int itineraryIndex = 0; 
	    itineraryIndex < listItinerary.getElementCount(); 
	    itineraryIndex++) {
	    
	    // Each itinerary entry must be a DataMap holding an ELEMENT map; with three entries, their
	    // ITEM_ID values become 0, 1 and 2.
	    DataMap element = 
		((DataMap) listItinerary.getAt(itineraryIndex)).
		getDataMap("ELEMENT");
	    
	    element.put("ITEM_ID", Integer.valueOf(itineraryIndex));
	}
    }
}
