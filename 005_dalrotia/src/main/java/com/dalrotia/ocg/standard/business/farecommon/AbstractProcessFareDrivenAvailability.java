package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.masterpricer.MasterPricerMessages;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;

import java.util.MissingResourceException;

/**
 * This class represents minimum requirements related to process fare driven availability.
 * 
 * It allows to encapsulate the abstract processing, surrounded by try - catch FareBaseException and with minimalistic
 * log treatment.
 * 
 */
public abstract class AbstractProcessFareDrivenAvailability {

    private static final Logger s_logger = LoggerFactory.getLogger(AbstractProcessFareDrivenAvailability.class);

    /**
     * Asks for Classes that implements this, the flow signature that will be logged event of error.
     * 
     * @return the flow signature
     */
    protected abstract FlowSignature getFlowSignature();

    /**
     * Does the processing (abstract)
     * 
     * @param request
     *            The request
     * @param siteContext
     *            The request siteContext
     * @param errorList
     *            the errorList (already created). May contain errors.
     * @return the availability response
     * @throws FareBaseException
     */
    protected abstract MiddlewareAvailabilityResponse doAvailability(Input request,
            SiteContext siteContext, ErrorList errorList) throws FareBaseException;

    /**
     * The main (abstract) method that handles calls of the abstract doAvailability surrounded by try - catch
     * FareBaseException, ensures that FareBaseException's errorIds are correctly handled and log errors with
     * "Process.logFareBaseException" method
     * 
     * @param request
     *            The request
     * @param siteContext
     *            The request siteContext
     * @return the availability response, with the consolidated errors if any occurred
     */
    public final MiddlewareAvailabilityResponse processAvailability(Input request,
            SiteContext siteContext) {

        // A fresh list for each call. doAvailability may already add errors to it, and any entry
        // makes the result a rebuilt, consolidated response.
        ErrorList errorList = new ErrorList();
        MiddlewareAvailabilityResponse availabilityResponse = null;

        try {
            // If this throws, availabilityResponse stays null, so a consolidated response carries
            // no output, only the errors.
            availabilityResponse = doAvailability(request, siteContext, errorList);

        } catch (FareBaseException fareBaseExc) {

            Process.logFareBaseException(this, s_logger, fareBaseExc, getFlowSignature());

            // errorId management
            Error error = createErrorFromFareBaseException(fareBaseExc);
            errorList.add(error, false);

        } catch (MissingResourceException exc) {

            // A missing resource is only logged and adds no error. Unless doAvailability had
            // already added errors, the method then returns null.
            FareFunctionalLogger.log(this, getFlowSignature(), 21, "Availability",
                    -1, "Decoding exception: " + exc.getMessage());

        } catch (Exception exc) {

            // Any other exception reaches the caller only as the generic
            // CommonMessages.BUSINESS_ERROR.
            s_logger.error("Got exception: " + exc.getMessage(), exc);

            Error error = createErrorFromFareErrorId(CommonMessages.BUSINESS_ERROR);
            errorList.add(error, false);

        } finally {
            s_logger.info("End of FareDriven availability process.");
        }

        // With no errors, the subclass response is returned unchanged, and it may be null.
        // Otherwise a new response is built from its output plus every collected error.
        return (errorList.getElementCount() == 0) ? availabilityResponse : createResponseWithConsolidatedErrors(
                availabilityResponse, errorList);
    }

    /**
     * Detects FareBaseExceptions and returns the corresponding OCG error (with ETV number)
     * 
     * @param fareBaseException
     *            : the exception that requires a transformation in an OCG Error
     * @return com.dalrotia.ocg.standard.business.middleware.error.Error
     */
    protected Error createErrorFromFareBaseException(FareBaseException fareBaseException) {

        // Every FareTechnicalException maps to MasterPricerMessages.API_APPLICATION_ERROR whatever
        // its own id. Other FareBaseExceptions keep their error id.
        Integer fareErrorId = (fareBaseException instanceof FareTechnicalException) ? MasterPricerMessages.API_APPLICATION_ERROR
                : fareBaseException.getErrorId();

        return createErrorFromFareErrorId(fareErrorId);
    }

    protected Error createErrorFromFareErrorId(Integer fareErrorId) {

        // The internal fare error id is turned into the user error code that the returned Error
        // carries.
        int errorIdETV = ListMessageHandler.getUserErrorCode(fareErrorId);

        return new Error(errorIdETV);
    }

    /**
     * Builds a new response holding the output of the given response (if any) and the given errors.
     */
    public static MiddlewareAvailabilityResponse createResponseWithConsolidatedErrors(
            MiddlewareAvailabilityResponse simpleResponse, ErrorList highLevelErrors) {

        // A null response, as after an exception, gives a consolidated response with null output
        // and only the errors.
        AvailabilityOutput masterPricerOutObject = (simpleResponse == null) ? null : simpleResponse
                .getAvailabilityOutput();

        return new MiddlewareAvailabilityResponseImpl(
                masterPricerOutObject, highLevelErrors);
    }

}
