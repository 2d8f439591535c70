/*
 * Runs a fareless request. It builds the fare and data-map contexts from the request, validates
 * the input, builds the trip list with fareless initializers, decodes reference data, checks
 * minimum connecting time on the requested itinerary and returns a FareBeanResponse. Exceptions
 * are turned into an ErrorList instead of propagating, and a response is built on every path. The
 * trip list is null when input checks fail or an exception hits before initialization. The fare
 * context is shared state that each later step reads once it is set, and its verb handler is
 * released when processing ends.
 */
package com.dalrotia.ocg.standard.business.fare.fareless;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.ProcessFare;
import com.dalrotia.ocg.standard.business.fare.businessresponse.FareBeanResponse;
import com.dalrotia.ocg.standard.business.fare.command.minimumconnectingtime.CheckMinimumConnectingTime;
import com.dalrotia.ocg.standard.business.fare.fareless.decode.FareLessDecoding;
import com.dalrotia.ocg.standard.business.fare.fareless.init.ItineraryFareLessInitImpl;
import com.dalrotia.ocg.standard.business.fare.fareless.init.TravellerGroupFareLessInitImpl;
import com.dalrotia.ocg.standard.business.fare.fareless.init.TripListFareLessInitImpl;
import com.dalrotia.ocg.standard.business.fare.todictionary.TripListFaringDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class ProcessFareLess extends ProcessFare
{    
    @Override
    public FareBeanResponseInterface process(DataMap fareRequest, SiteContext siteContext)
    {
        Log.info(this, "process(DataMap fareRequest, SiteContext siteContext)");
        setSiteContext(siteContext);
        logDataMapInput(fareRequest);
        Integer creationMode = 31;
        FareBeanResponse fareObjectResponse = null;
        TripList tripList = null;
        ErrorList errorList = null;
        DataList listTaxExemption = fareRequest.getAsDataList("LIST_TAX_EXEMPTION");
        FlowSignature flowSignature = createFlowSignature(fareRequest);
        // When a signature is produced, it is marked as a faring transaction and written back into
        // the request under FLOW_SIGNATURE before any context is built from that request.
        if (flowSignature != null)
        {
            flowSignature.setTransaction(FlowSignature.TRANSACTION_FARING);
            fareRequest.put("FLOW_SIGNATURE", flowSignature.toDataMap());
        }
        try
        {
            // create the initialize contexts
            ContextBuilderInterface faringContextBuilder = createFaringContextBuilder(fareRequest, siteContext, flowSignature);
            setFareContext(faringContextBuilder.createFareContext());
            // This is the same list object the input check writes into, so validation errors reach
            // the response even when no exception is thrown.
            errorList = getFareContext().getErrorList();
            setDataMapBuilderContext(faringContextBuilder.createDataMapBuilderContext());

            // The record id is saved before input checking, so it exists even for requests that
            // fail validation.
            m_recordId = saveRecord(getFareContext());
            // When the check fails, tripList stays null and the response carries only the recorded
            // errors.
            if (checkInput(fareRequest, siteContext, getFareContext().getErrorList()))
            {
                // initialize the trip
                tripList = initializeEntity(fareRequest);

                // process request
                processValidRequest(fareRequest, tripList);
            }
        }
        catch (FareFunctionalException e)
        {
            // Each fare exception type goes through the same handler, and the list it returns
            // replaces the context's error list in the response.
            errorList = handleFareBaseException(e);
        }
        catch (FareTechnicalException e)
        {
            errorList = handleFareBaseException(e);
        }
        catch (FareBaseException e)
        {
            errorList = handleFareBaseException(e);
        }
        catch (Exception e)
        {
            Log.error(this, "Runtime exception in process method", e);
            // A fresh list is used here, so messages already recorded in the fare context's list
            // are not carried into the response.
            errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Runtime exception in process method", errorList);
        }
        finally
        {
            // The context is null if the exception struck before it was created, so the release is
            // guarded.
            if (getFareContext() != null)
            {
                getFareContext().releaseVerbHandler();
            }
        }

        // Update the data map dictionary
        DataMapBuilderInterface tripListDataMapBuilder = TripListFaringDataMapBuilder.getInstanceOf();

        // A default signature is supplied so the response constructor never receives null when the
        // request produced none.
        if (flowSignature == null)
        {
            flowSignature = new FlowSignature();
        }
        // Reached on every path, including after caught exceptions; listTaxExemption was read from
        // the request before any processing.
        fareObjectResponse = new FareBeanResponse(getDataMapBuilderContext(), tripListDataMapBuilder, errorList, tripList, creationMode, flowSignature, listTaxExemption);
        return fareObjectResponse;
    }

    /**
     * Process the valid request.
     * 
     * @param fareRequest the fare request
     * @param tripList the trip list
     * @throws FareBaseException the fare base exception if triggered
     */
    protected void processValidRequest(DataMap fareRequest, TripList tripList) throws FareBaseException
    {
        Log.info(this, "processValidRequest(DataMap fareRequest, TripList tripList)");

        // Decodes locations, airlines, currencies, equipment, fare types and traveller types
        // against the fare context's decode cache, after the trip list has already been built.
        decode();
       
        // Get the requested itinerary
        Itinerary itinerary = tripList.getRequestedItinerary();

        // Check minimum connecting time
        CheckMinimumConnectingTime minimumConnectingTime = CheckMinimumConnectingTime.getInstanceOf();
        // If this throws, updateDataMapBuilderContext is skipped and process converts the
        // exception into the response's error list.
        minimumConnectingTime.process(getFareContext(), itinerary);

        updateDataMapBuilderContext(tripList);
    }

    /**
     * Initialize the trip fare less entities (trip, non infants, infants).
     * 
     * @param fareRequest the fare request datamap
     * @return a populated entity
     */
    @Override
    protected TripList initializeEntity(DataMap fareRequest) throws FareBaseException
    {
        // Runs before the traveller group is initialized, and that group reads LIST_TRAVELLER from
        // the same request map.
        updateInputTravellerList(fareRequest.getDataList("LIST_TRAVELLER"));

        // initialize traveler group
        TravellerGroup travellerGroup = new TravellerGroup();
        com.dalrotia.ocg.standard.business.farecommon.init.InitInterface travellerGroupInitImpl = new TravellerGroupFareLessInitImpl(fareRequest);
        // The group is fully built, with ids and infants, before the trip list is created around
        // it.
        travellerGroup.init(travellerGroupInitImpl, getFareContext());

        TripList tripList = new TripList();
        // initializeTripList is inherited; this class only overrides the initializer factory
        // methods below.
        initializeTripList(fareRequest, tripList, travellerGroup);

        return tripList;
    }

    @Override
    protected InitInterface getTripListInitImpl(DataMap fareRequest)
    {
        // Returns a new initializer on each call, built on the whole request rather than a
        // sub-map.
        return new TripListFareLessInitImpl(fareRequest);
    }

    @Override
    protected InitInterface getItineraryInitImpl(DataMap fareRequest)
    {
        // Same pattern for the itinerary; ItineraryFareLessInitImpl only runs the shared
        // commonFaringInit.
        return new ItineraryFareLessInitImpl(fareRequest);
    }

    @Override
    protected void decode()
    {
        // A new decoder is made on each call over the fare context's decode cache, so the fare
        // context must already be set, as process does before reaching here.
        FareLessDecoding fareLessDecoding = new FareLessDecoding(this.getFareContext().getDecodeCache());
        fareLessDecoding.decode(getSiteContext());
    }
}
