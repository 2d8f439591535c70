package com.dalrotia.ocg.standard.business.faredisplay.air;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.faredisplay.air.aggregate.AppendAggregator;
import com.dalrotia.ocg.standard.business.faredisplay.air.context.Context;
import com.dalrotia.ocg.standard.business.faredisplay.air.decode.FareDisplayDecoding;
import com.dalrotia.ocg.standard.business.faredisplay.air.process.FareDisplayProcess;
import com.dalrotia.ocg.standard.business.faredisplay.air.process.FareDisplayProcessFactory;
import com.dalrotia.ocg.standard.business.faredisplay.air.request.RequestSplitter;
import com.dalrotia.ocg.standard.business.faredisplay.air.request.preprocess.PreProcessorImpl;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.service.fare.faredisplay.FareDisplayService;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * This is the implementation of the FareDisplay service.
 */
public class FareDisplayServiceImpl implements FareDisplayService {
    /**
     * Service logger.
     */
    private static Logger s_logger = LoggerFactory.getLogger(FareDisplayServiceImpl.class);

    /**
     * {@inheritDoc} This service is multi-provider. Therefore a {@link RequestSplitter} is used to split the incoming
     * request, in order to send them to appropriate providers.
     * 
     */
    @Override
    public FareDisplayResponse processFareDisplay(final FareDisplayInput request, final SiteContext siteContext)
            throws BaseException {

        // Delegates to the preprocessed variant. The pre-processing step runs there, so both entry
        // points follow the same path.
        return processFareDisplay_preprocessed(request, siteContext);
    }

    /**
     * {@inheritDoc} This service is multi-provider. Therefore a {@link RequestSplitter} is used to split the incoming
     * request, in order to send them to appropriate providers.
     * 
     */
    @Override
    public FareDisplayResponse processFareDisplay_preprocessed(final Serializable request, final SiteContext siteContext)
            throws BaseException {

        // One context per call. It holds the command context, the pre-process context and the
        // decode cache shared by all provider requests.
        final Context context = new Context(siteContext);

        // Pre process
        PreProcessorImpl.getInstance().process((FareDisplayInput) request, context.getPreProcessContext());

        // Split the request, in order to dispatch it to each provider.
        final RequestSplitter requestSplitter = new RequestSplitter(context.getCommandContext());
        // Keys are provider codes, values are the per-provider FareDisplayInput. An empty map
        // means no provider is called, and NO_FARE_FOUND is then reported.
        final Map providerRequests = requestSplitter.splitRequest((FareDisplayInput) request);
        final FareDisplayOutput output = new FareDisplayOutput();
        final ErrorList errorList = new ErrorList();
        final FareDisplayResponse globalResponse = new FareDisplayResponseImpl(output, errorList);
        FareDisplayResponse response = null;

        // Process each provider request and aggregate its response
        final Iterator itProviderRequest = providerRequests.entrySet().iterator();
        while( itProviderRequest.hasNext() ) {
            final Map.Entry providerRequest = (Map.Entry) itProviderRequest.next();

            FareDisplayProcess providerProcess = FareDisplayProcessFactory.getFareDisplayProcess((String) providerRequest
                    .getKey());

            // An unknown provider code aborts the whole request, even if earlier providers have
            // already answered.
            if( providerProcess == null ) {
                throw new FareSystemException("Unmanaged provider requested: " + providerRequest.getKey());
            }

            // Reset so that a provider that fails does not aggregate the previous provider's
            // response a second time.
            response = null;
            try {
                response = providerProcess.process((FareDisplayInput) providerRequest.getValue(), context.getCommandContext());
            } catch (final CommandException commandException) {
                if( s_logger.isErrorEnabled() ) {
                    s_logger.error("Got unexpected exception while accessing " + providerRequest.getKey() + " provider.",
                            commandException);
                }
                // A provider failure is turned into DEFAULT_SYSTEM_ERROR, and the loop goes on
                // with the remaining providers.
                globalResponse.getErrorList().add(
                        new com.dalrotia.ocg.standard.business.middleware.error.Error(Constants.Errors.DEFAULT_SYSTEM_ERROR),
                        false);
            }
            // A null response is ignored by the aggregator. Finalization runs only after the
            // last provider, even when that provider failed.
            AppendAggregator.getInstance().aggregate(globalResponse, response, false);
        }
        AppendAggregator.getInstance().aggregate(globalResponse, null, null, true);

        // This is reached whenever no provider returned a pricing proposal grouping, including
        // when every provider failed.
        if( globalResponse.getFareDisplayOutput().getPricingProposalGroupingsSize() == 0 ) {
            globalResponse.getErrorList().add(0, Constants.Errors.NO_FARE_FOUND);
        }


        // Decode
        decode(context.getDecodeCache(), siteContext);

        // The output is the object wrapped by globalResponse, so the dictionary reaches the caller
        // through it.
        output.setEnumDictionary(context.getDecodeCache().getEnumDictionaryRaw());
        return globalResponse;
    }


    /**
     * Decode the Service input: it rely on the DecodeCache to update input with decoded information.
     * 
     * @param decodeCache
     *            The built {@link DecodeCache}.
     * @param siteContext
     *            The siteContext.
     */
    private void decode(final DecodeCache decodeCache, final SiteContext siteContext) {
        final FareDisplayDecoding decoding = new FareDisplayDecoding(decodeCache);
        decoding.decode(siteContext);
    }
}
