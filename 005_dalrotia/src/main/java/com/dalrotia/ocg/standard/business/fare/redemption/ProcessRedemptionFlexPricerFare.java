/*
 * Prices a redemption request on top of the inherited rebooking flex-pricer flow. It builds a fare
 * context, checks the input, and prices a new trip list through the inherited commands and
 * post-processing. It then merges in redemption trips read from REDEMPTION_INFO before service
 * fees, redemption fees and the balance are computed. The priced list and the redemption list
 * share one traveller group. Any exception becomes a status message map rather than being thrown,
 * and the context's verb handler is released in the finally block on every path out of the try.
 */
package com.dalrotia.ocg.standard.business.fare.redemption;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.businessresponse.FareBeanResponse;
import com.dalrotia.ocg.standard.business.fare.currency.FareCurrencyConversion;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.rebooking.ProcessRebookingFlexPricerFare;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.RebookRefundCheckService;
import com.dalrotia.ocg.standard.business.fare.redemption.init.TripListRedemptionInitImpl;
import com.dalrotia.ocg.standard.business.fare.redemption.manager.RedemptionBalanceManager;
import com.dalrotia.ocg.standard.business.fare.redemption.manager.RedemptionFeeManager;
import com.dalrotia.ocg.standard.business.fare.servicefee.InvalidServiceFeeException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.Highlightable;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Redemption;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * Overrides only the entry point and adds the redemption-specific steps, so every other step it
 * calls keeps the rebooking behaviour.
 */
public class ProcessRedemptionFlexPricerFare extends ProcessRebookingFlexPricerFare
{
    /**
     * Steps run in a fixed order: the context must exist before input checks, commands must run
     * before fees, and fees must run before the balance and output are built.
     */
    @Override
    public FareBeanResponseInterface process(DataMap fareRequest, SiteContext siteContext)
    {
        Log.info(this, "process(DataMap fareRequest, SiteContext siteContext)");
        setSiteContext(siteContext);
        logDataMapInput(fareRequest);
        // Set either by buildOutput or by one of the catch blocks before it is logged and wrapped
        // at the end.
        DataMap fareOutput = null;
        String recordId = "";
        TripList tripList = null;
        FlowSignature flowSignature = createFlowSignature(fareRequest);
        // A null signature skips this step but is still passed to the context builder. Otherwise
        // the transaction is set to faring, and its map form is written back into the request
        // under FLOW_SIGNATURE.
        if (flowSignature != null)
        {
            flowSignature.setTransaction(FlowSignature.TRANSACTION_FARING);
            fareRequest.put("FLOW_SIGNATURE", flowSignature.toDataMap());
        }
        try
        {
            // Both contexts must be set here because checkInput writes its errors into
            // getFareContext().getErrorList().
            ContextBuilderInterface faringContextBuilder = createFaringContextBuilder(fareRequest, siteContext, flowSignature);
            setFareContext(faringContextBuilder.createFareContext());
            setDataMapBuilderContext(faringContextBuilder.createDataMapBuilderContext());
            // Check functional input
            if (!checkInput(fareRequest, siteContext, getFareContext().getErrorList()))
            {
                // This early return sits inside the try, so the finally block still releases the
                // verb handler, but logDataMapOutput is not reached on this path.
                return new FareBeanResponse(ListMessageHandler.computeListMessageWithStatus(getFareContext().getErrorList(),
                    siteContext));
            }
            // Record currently active services
            enlistServices(fareRequest);
            // Save original LIST_ITINERARY
            DataList listItinerary = fareRequest.getDataList("LIST_ITINERARY");
            updateInputTravellerList(fareRequest.getDataList("LIST_TRAVELLER"));
            // Create TravellerGroup from fareRequest
            TravellerGroup travellerGroup = FareFactory.createTravellerGroup(fareRequest, getFareContext());
            // Trip list with redemption DETAILS
            DataMap redemptionInfoDataMap = fareRequest.getDataMap("REDEMPTION_INFO");
            // Built from REDEMPTION_INFO with the same traveller group as the priced trips. If
            // that map has no LIST_REDEMPTION, the list stays empty.
            TripList redemptionTripList = createRedemptionTripList(redemptionInfoDataMap, travellerGroup);
            // Create the new trip list
            tripList = new TripList();
            // Fills the new, empty trip list from the request before any command runs against it.
            initializeTripList(fareRequest, tripList, travellerGroup);
            // Process Service Command
            processCommands(fareRequest, tripList, getConsolidatedItinerary(tripList), null, null);
            // Runs after the commands so that it sees the trips they produced.
            applyPostProcessingServices(tripList);
            // The list is updated only when a recommendation was actually requested.
            if (tripList.getRequestedRecommendation() != null)
            {
                // Update TripList according to list recommendation
                updateTripList(tripList);
            }
            // Add redemption trip list
            addRedemptionsToCurrentTripList(tripList, redemptionTripList);
            // Runs after the merge, so the service-fee step already sees the redemptions and the
            // redemption on each trip.
            processServiceFee(tripList);
            // Process Redemption fee
            processRedemptionFee(tripList);
            // Receives both lists, the priced one and the one built only from redemption data.
            RedemptionBalanceManager redemptionBalanceManager = new RedemptionBalanceManager(getFareContext());
            redemptionBalanceManager.process(tripList, redemptionTripList);
            // E-Vouchers allocation
            if (getFareContext().settings().isEVoucherFlow()
                && FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_FP_PRICE_TO_REACH_FQ"))
            {
                // Runs only when the context is in e-voucher flow and the site parameter
                // SITE_FP_PRICE_TO_REACH_FQ is true. If either is false, no allocation happens.
                new RebookRefundCheckService().postProcess(getFareContext(), tripList);
            }
            decode();
            Trip trip = tripList.getFirstTrip();
            // Attaches the LIST_ITINERARY read before pricing to the first trip, so the untouched
            // request list is what gets copied.
            trip.setItineraryDataListForCopy(listItinerary);
            // built output and return
            fareOutput = buildOutput(tripList);
            // Special process for currency conversion
            FareCurrencyConversion conversionService = FareCurrencyConversion.getInstance();
            DataMap currencyConversionOutputDataMap = conversionService.process(fareRequest, fareOutput, siteContext);
            // The converted map replaces the output only when the conversion returns one. A null
            // result keeps the output from buildOutput.
            if (currencyConversionOutputDataMap != null)
            {
                fareOutput = currencyConversionOutputDataMap;
            }
            // Copy data from fare input to fare output
            updateFareOutputFromFareInput(fareOutput, fareRequest);
        }
        catch (FareFunctionalException fareFunctionalException)
        {
            // Functional errors go through the functional logger instead of Log.error, and their
            // user message is taken from the exception.
            FareFunctionalLogger.logFromException(this, getFlowSignature(), fareFunctionalException);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareFunctionalException);
            fareOutput = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
            if (fareFunctionalException instanceof Highlightable)
            {
                // For a Highlightable exception, the failing segment id is also returned under
                // FLIGHT.
                fareOutput.put("FLIGHT", ((Highlightable) fareFunctionalException).getHighlightedSegmentId());
            }
        }
        catch (FareBaseException fareBaseException)
        {
            Log.error(this, "FareBaseException in process method", fareBaseException);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fareBaseException);
            fareOutput = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        }
        catch (Exception exception)
        {
            Log.error(this, "Runtime exception in process method", exception);
            ErrorList errorList = new ErrorList();
            // Unexpected exceptions show a generic BUSINESS_ERROR message, and the exception text
            // stays only in the log.
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Runtime exception in process method", errorList);
            fareOutput = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        }
        finally
        {
            // Guards against a context that was never set, for example when building the context
            // builder itself threw.
            if (getFareContext() != null)
            {
                getFareContext().releaseVerbHandler();
            }
        }
        logDataMapOutput(fareOutput);
        return new FareBeanResponse(fareOutput);
    }

    /**
     * The traveller group has to be set before init, because TripListRedemptionInitImpl reads it
     * back from the trip list.
     */
    private TripList createRedemptionTripList(DataMap redemptionDataMap, TravellerGroup travellerGroup) throws FareBaseException
    {
        TripList redemptionTripList = new TripList();
        redemptionTripList.setTravellerGroup(travellerGroup);
        InitInterface tripListInitImpl = new TripListRedemptionInitImpl(redemptionDataMap);
        redemptionTripList.init(tripListInitImpl, getFareContext());
        return redemptionTripList;
    }

    /**
     * Protected, so a subclass can replace how redemption fees are applied to the whole trip list.
     */
    protected void processRedemptionFee(TripList tripList) throws InvalidServiceFeeException
    {
        RedemptionFeeManager redemptionFeeManager = new RedemptionFeeManager(getFareContext(), tripList);
        redemptionFeeManager.process();
    }

    /**
     * Copies every redemption object into the priced list. It then gives every priced trip the
     * redemption of the redemption list's first trip, overwriting what each trip had. For example,
     * with entries R1 and R2 and three priced trips, the list gains R1 and R2 and all three trips
     * get R1. An empty redemption list adds nothing and changes no trip.
     */
    private void addRedemptionsToCurrentTripList(TripList tripList, TripList redemptionTripList)
    {
        Iterator iter = redemptionTripList.redemptionIterator();
        while (iter.hasNext())
        {
            Redemption redemption = (Redemption) iter.next();
            tripList.addRedemption(redemption);
        }
        Trip redemptionTrip = redemptionTripList.getFirstTrip();
        // No first trip means no redemption entries were read, so the priced trips keep their
        // current redemption.
        if (redemptionTrip != null)
        {
            Redemption redemptionEntityFromTrip = redemptionTrip.getRedemption();
            Iterator tripIterator = tripList.tripIterator();
            while (tripIterator.hasNext())
            {
                Trip trip = (Trip) tripIterator.next();
                trip.setRedemption(redemptionEntityFromTrip);
            }
        }
    }
}
