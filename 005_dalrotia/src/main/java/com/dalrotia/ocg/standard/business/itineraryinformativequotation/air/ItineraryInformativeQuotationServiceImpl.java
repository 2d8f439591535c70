/*
 * Prices an itinerary informative quotation by splitting the input per provider, running each
 * provider's process in turn and appending each result into one shared response. A Context built
 * from the site context gives the command context for the provider calls and a decode cache that
 * is decoded once after the loop; the cache's enum dictionary is then set on the output. A failed
 * provider call records a system error and the loop continues, but an unknown provider key aborts
 * the whole request. NO_FARE_FOUND is put first in the error list when a provider answered but no
 * groupings were gathered.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.aggregate.AppendAggregator;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.context.Context;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.decode.ItineraryInformativeQuotationDecoding;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.process.ItineraryInformativeQuotationProcess;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.process.ItineraryInformativeQuotationProcessFactory;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.request.RequestSplitter;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationService;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * InternalSpi implementation
 */
public class ItineraryInformativeQuotationServiceImpl implements
        ItineraryInformativeQuotationService {

	private static Logger s_logger = LoggerFactory.getLogger(ItineraryInformativeQuotationServiceImpl.class);

    /**
     * {@inheritDoc}
     */
    public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation(
            ItineraryInformativeQuotationInput input, SiteContext siteContext)
            throws BaseException {
    	
    	// No filtering happens here: the input goes on as the Serializable request and is cast
    	// back in the preprocessed method, so any other Serializable passed there fails with
    	// ClassCastException.
    	return processItineraryInformativeQuotation_preprocessed(input, siteContext);
    }
    
   
    /**
     * {@inheritDoc}
     */
    public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation_preprocessed(
            Serializable filteredRequest, SiteContext siteContext)
            throws BaseException {
    	// One Context serves every provider, so all calls share its command context and decode
    	// cache.
    	Context context = new Context(siteContext);

        // Keys are provider names used to pick the process, and values are the sub-inputs sent to
        // those processes; providers run in the map's iteration order.
        Map providerRequests = RequestSplitter
                .splitRequest((ItineraryInformativeQuotationInput) filteredRequest);

        ItineraryInformativeQuotationOutput output = new ItineraryInformativeQuotationOutput();
        ErrorList errorList = new ErrorList();
        ItineraryInformativeQuotationResponse globalResponse = new ItineraryInformativeQuotationResponseImpl(
                output, errorList);
        ItineraryInformativeQuotationResponse response = null;
        // Set only when a provider call returns without CommandException; without this flag, an
        // empty result after nothing but failures would also be tagged NO_FARE_FOUND.
        boolean receivedOneCorrectResponse = false;

        Iterator itProviderRequest = providerRequests.entrySet().iterator();
        while (itProviderRequest.hasNext()) {
            Map.Entry providerRequest = (Map.Entry) itProviderRequest.next();

            ItineraryInformativeQuotationProcess providerProcess = ItineraryInformativeQuotationProcessFactory
                    .getItineraryInformativeQuotationProcess((String) providerRequest.getKey());

            // An unknown provider key ends the request with FareSystemException and drops
            // responses already aggregated, whereas a CommandException only records an error.
            if (providerProcess == null) {
                throw new FareSystemException("Unmanaged provider requested: "
                        + (String) providerRequest.getKey());
            }

            try {
                response = providerProcess
                        .process((ItineraryInformativeQuotationInput) providerRequest
                                .getValue(), context.getCommandContext());
                receivedOneCorrectResponse = true;
            } catch (CommandException commandException) {
                // do not aggregate the previous provider's response a second time
                response = null;
            	if(s_logger.isErrorEnabled())
            	{
            		s_logger.error("Got unexpected exception while accessing " + (String) providerRequest.getKey() + " provider.",commandException);
            	}
                // Each failed provider adds one DEFAULT_SYSTEM_ERROR entry, so two failures give
                // two 9102 errors alongside the results of the other providers.
                globalResponse.getErrorList().add(
                        new com.dalrotia.ocg.standard.business.middleware.error.Error(Constants.Errors.DEFAULT_SYSTEM_ERROR),
                        false);
            }

            // Called on every pass, including failed ones, so the aggregator receives null
            // whenever the current provider failed.
            AppendAggregator.getInstance().aggregate(globalResponse, response);

        }// end while

        // Example: with two providers, one fails and the other answers with zero groupings; the
        // flag is true and the count is 0, so NO_FARE_FOUND goes to index 0, ahead of the 9102
        // from the failure.
        if (receivedOneCorrectResponse
                && globalResponse
                        .getItineraryInformativeQuotationOutput()
                        .getPricingProposalGroupingsSize() == 0) {
            globalResponse.getErrorList().add(0,
                    Constants.Errors.NO_FARE_FOUND);
        }

        // Decoding must come before the enum dictionary is read, because the dictionary is taken
        // from the same cache the decoding works on.
        this.decode(context.getDecodeCache(), siteContext);
        output.setEnumDictionary(context.getDecodeCache().getEnumDictionaryRaw());

       return globalResponse;
    }

    /**
     * decoding
     * 
     * @param decodeCache
     *            the decodeCache
     * @param siteContext
     *            the site context
     */
    private void decode(final DecodeCache decodeCache,
            final SiteContext siteContext) {

        ItineraryInformativeQuotationDecoding decoding = new ItineraryInformativeQuotationDecoding(
                decodeCache);

        decoding.decode(siteContext);
    }

}
