package com.dalrotia.ocg.standard.business.flexpricer.concurrent;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FictitiousRecommendationException;
import com.dalrotia.ocg.standard.business.flexpricer.EntityFiller;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.common.ResponseMsgHandler;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.log.Log;

/**
 * Handles response reception and processing, to allow for asynchronous
 * sending and reception.
 */
class ConcurrentProcessResponse implements ProcessResponse {

    /**
     * The entity filler.
     */
    private EntityFiller m_filler = null;

    /**
     * Message handler for the query responses.
     */
    private ResponseMsgHandler m_msgHandler = null;

    /**
     * FlexPricer context.
     */
    private FlexPricerContext m_fpContext = null;
   
    /***************************************************************************
     * CONSTRUCTOR
     ***************************************************************************/

    /**
     * Constructor. Has no effect.
     */
    ConcurrentProcessResponse() {
        /*nothing*/
    }

    /**
     * Creates a response reception and processing object that is private to
     * each ConcurrentCall instance.
     * @param fpContext FlexPricer context.
     * @param entityFiller The filler to be used to process the responses.
     * @param msgHandler The object in charge of collecting messages for the
     * FareEngineResponse. Needed to collect information about failing FP queries.
     */
    ConcurrentProcessResponse(
            FlexPricerContext fpContext,
            EntityFiller entityFiller,
            ResponseMsgHandler msgHandler) {
        // The filler may be null here; process then ignores every response.
        m_filler = entityFiller;
        Log.info(this, "filler used " + (entityFiller != null ? entityFiller.getClass().toString() : "null"));
        m_msgHandler = msgHandler;
        m_fpContext = fpContext;
    }

    /***************************************************************************
     * IMPLEMENTING PROCESS
     ***************************************************************************/

    /**
     * Processes a single response.
     * @param response The response to process.
     */
    public void process(Response response) {
        // Without a filler the response is dropped entirely: no fill and no error message, even
        // when it carries an error id.
        if ( m_filler != null ) {
            Log.info(this, "process(Response response)");
            FPConcurrentResponse resp =
                (FPConcurrentResponse) response;

            // set if the service processing received an exception
            Integer errorId = resp.getErrorId();

            // Same handling as ConcurrentCall.processResponse, except that no empty-panel check
            // follows the fill.
            if (null != errorId) {
                FunctionalException fe = resp.getFunctionalException();
                m_msgHandler.add(errorId, fe, resp);
            } else {
                try {
                    // The request comes back through the response. A response without one fails
                    // here and is reported as FILLER_UNKNOWN_ERROR.
                    CommonFareDrivenRequest fpRequest =
                        (CommonFareDrivenRequest) ((FPConcurrentRequest) response
                                .getRequest())
                                .getRequest();
                    FareDrivenResponse fpResponse =
                        (FareDrivenResponse) response.getResponse();
                    m_filler.updateFromResponse(
                            m_fpContext,
                            fpRequest,
                            fpResponse);
                } catch (FictitiousRecommendationException e) {
                    // Fictitious recommendations are reported without an error log. Other
                    // FareBaseExceptions are logged and reported under their own id.
                    m_msgHandler.add(e.getErrorId(), null, resp);
                } catch (FareBaseException e) {
                    Log.error(m_filler,"exception",e);
                    m_msgHandler.add(e.getErrorId(), null, resp);
                } catch (Exception e) {
                    // Any other failure is logged and mapped to the generic FILLER_UNKNOWN_ERROR,
                    // so no exception leaves process.
                    Log.error(m_filler,"exception",e);
                    m_msgHandler.add(
                            FlexPricerMessages.FILLER_UNKNOWN_ERROR,
                            null,
                            resp);
                }
            }
        }
    }

}
