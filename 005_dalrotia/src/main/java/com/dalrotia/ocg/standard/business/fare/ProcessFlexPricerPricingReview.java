/*
 * Runs a FlexPricer pricing review for a middleware PricingInput. It builds the traveller group
 * from the travellers of the first request, then runs the inherited fare process. That process
 * calls back into the overrides here, which supply a fixed flow signature, no trip-list data map
 * builder, and the prepared traveller group. A successful result's first trip becomes a
 * Recommendation inside a PricingOutput. Errors come back as a middleware error list.
 * m_travellerGroup must be set before super.process runs.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolutionBundle;
import com.dalrotia.ocg.objectmodel.middleware.response.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.TripListConverter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity.TravellerListConverter;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorListAdaptor;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponseImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ProcessFlexPricerPricingReview extends ProcessFare {
    // static logger
    private static Logger s_logger =
            LoggerFactory.getLogger(ProcessFlexPricerPricingReview.class);

    /**
     * Every call returns this one instance, so the flow is always faring, FlexPricer and booking,
     * whatever the request contains.
     */
    private static final FlowSignature s_FlexPricerFaringBasicFlowSignature =
            new FlowSignature(FlowSignature.TRANSACTION_FARING,
                    FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
                    FlowSignature.BOOKING_TYPE_BOOKING, null);

    /**
     * Process the <code>PricingInput</code> object pass in parameters
     * 
     * @param requestDM data map representation of the
     *            <code>PricingInput</code> object
     * @param objectRequest
     * @param siteContext
     * @return the middleware pricing response
     */
    public MiddlewarePricingResponse processPricingReview(DataMap requestDM,
            PricingInput objectRequest, SiteContext siteContext) {
	// Remains null on failure or exception, so the response then carries only errors.
	PricingOutput pricingOutput = null;
        FareBeanResponseInterface fareResponse = null;
        ErrorList errorList = null;

        // Business error handling
        try {
            AdapterContext adapterContext = new AdapterContext(siteContext,
                    null, null);

            // Only the travellers of request index 0 are used. They are assigned before
            // super.process because the createTravellerGroup override returns this field.
            m_travellerGroup =
                TravellerListConverter.createTravellerGroup(objectRequest
                        .getRequestAt(0).getTravellersIterator(), adapterContext);
            m_travellerGroup.generateNames();

            // Standard
            fareResponse = super.process(requestDM, siteContext);

	    // The decode cache and currency format are copied only after process, because the fare
	    // context holds them once faring has run.
	    adapterContext.setEntityDecodeCache(
		  getFareContext().getDecodeCache());

	    adapterContext.setCurrentFormat(getFareContext().
		    getCurrencyFormat());

            errorList = fareResponse.getErrorList();
	    // The error list is taken in every case, but a PricingOutput is built only for a
	    // successful response, whose bean is cast to TripList.
	    if(fareResponse.isSuccess()) {
		pricingOutput = new PricingOutput();
		TripList tripList = (TripList) fareResponse.getBeanResponse();
		adapterContext.setNeedOutputSegmentCreation(true);
		// The last argument is true when the zap-off value is non-zero; for example, a value of 0
		// passes false.
		Recommendation recommendation = TripListConverter.
		    createRecommendation(tripList.getFirstTrip(),
			adapterContext, tripList.getFareCommand(),
			getFareContext().getCurrencyFormat(), 
			tripList.getFareCommandsImplementation().
			    getZapOffValue() != 0 );

		PricingSolutionBundle pricingSolutionBundle= 
		    new PricingSolutionBundle();
		pricingSolutionBundle.addPricingSolution(recommendation);
		pricingOutput.addResponse(pricingSolutionBundle);
	    }
	    
        } catch (Exception exception) {
            // An exception replaces any errors already collected with a single BUSINESS_ERROR
            // message.
            s_logger.error("Runtime exception in process method", exception);
            errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                    "Runtime exception in process method", errorList);
        } 
	
	// The standard error list is converted into the middleware error type that the response
	// carries.
	com.dalrotia.ocg.standard.business.middleware.error.ErrorList 
	outputErrorList =  ErrorListAdaptor.
      	 		convertFromStandardErrorList(errorList);

	return new MiddlewarePricingResponseImpl(pricingOutput, 
	    outputErrorList );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected FlowSignature createFlowSignature(DataMap fareRequest) {
	return s_FlexPricerFaringBasicFlowSignature;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected DataMapBuilderInterface getTripListDataMapBuilder(
	    DataMap fareRequest,SiteContext siteContext, 
	    FlowSignature flowSignature) {
	// No data map builder is supplied; output here comes from the trip list through
	// TripListConverter.
	return null;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected TravellerGroup createTravellerGroup(DataMap fareRequest) 
                                                 throws FareBaseException {
	// Returns the group prepared in processPricingReview instead of reading the request, so it is
	// null unless that method assigned it first.
	return m_travellerGroup;
    }

}
