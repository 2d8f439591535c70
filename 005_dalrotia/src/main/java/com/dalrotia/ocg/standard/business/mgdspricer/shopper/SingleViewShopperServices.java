/*
 * Sends fare display and pricing requests to lower services and hands back their results.
 * processFareDisplay is static: it finds the fare display service by name through the
 * ServiceLocator, runs the request and wraps any failure in a fare-specific exception.
 * processPricing turns a list of pricing inputs into an array and runs them through a new
 * ProcessConcurrentFare. The only shared state is the static logger.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.ProcessConcurrentFare;
import com.dalrotia.ocg.standard.business.fare.concurrent.ConcurrentFareProcessCallException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.faredisplay.air.FareDisplayException;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.standard.business.middleware.service.fare.faredisplay.FareDisplayService;
import com.dalrotia.ocg.util.exceptions.BaseException;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.List;

public class SingleViewShopperServices {

                /** Logger instance */
                private static Logger s_logger = LoggerFactory
                                                .getLogger(SingleViewShopperServices.class);

                /**
                 * Returns the service's output even when the response reports failure; that
                 * failure is only written to the functional log, so callers must check the
                 * returned output themselves. Exceptions are thrown only when the service cannot
                 * be found or the call itself throws.
                 */
                protected static FareDisplayOutput processFareDisplay(
                                                FareDisplayInput fareDisplayInput,
                                                SiteContext siteContext) throws FareTechnicalException, FareDisplayException {

                                                // Each catch block rethrows, so the success check
                                                // below runs only after the service call has
                                                // returned and assigned this variable.
                                                FareDisplayResponse response = null;
                                                try {
                                                                                // The service is found by the name "AirFareDisplay"
                                                                                // and cast; an object of another type under that
                                                                                // name would raise an unchecked ClassCastException,
                                                                                // which neither catch block handles.
                                                                                FareDisplayService service = (FareDisplayService) ServiceLocator
                                                                                                                .locateService("AirFareDisplay");
                                                                                response = service.processFareDisplay(fareDisplayInput,
                                                                                                                siteContext);
                                                } catch (ServiceLocatorException sle) {
                                                                                // A failed lookup becomes a FareTechnicalException
                                                                                // tagged BUSINESS_ERROR, so callers can tell it
                                                                                // apart from a FareDisplayException raised by the
                                                                                // service call.
                                                                                throw new FareTechnicalException(CommonMessages.BUSINESS_ERROR,
                                                                                                                "Failed to retrieve FareDisplayService handle.", sle);
                                                } catch(BaseException be) {
                                                                                // The error is logged here before being wrapped, so
                                                                                // the original stack trace stays in the log even if
                                                                                // a caller drops the new exception.
                                                                                s_logger.error("Failed to process FareDisplay", be);
                                                                                throw new FareDisplayException("BaseException caught executing a fare display request.", be);
                                                }
                                                
                                                // Note that the below statement is never reached if the FareDisplayService call fails above.
                                                if (!response.isSuccess()) {
                                                                                // An unsuccessful response is only reported, not
                                                                                // thrown; the error list goes into the message
                                                                                // through its toString form.
                                                                                FunctionalLogger.log(
                                                                                                                SingleViewShopperServices.class,
                                                                                                                32,
                                                                                                                "SingleView Shopper fare display step",
                                                                                                                -1,
                                                                                                                "A fare display transaction failed with error(s): "
                                                                                                                                                                + response.getErrorList().toString() + ".");
                                                }
                                                return response.getFareDisplayOutput();
                }

                /**
                 * Unlike processFareDisplay this is an instance method. It returns null when the
                 * concurrent call fails, so callers must null-check the array.
                 */
                protected MiddlewarePricingResponse[] processPricing(
                                                List pricingInput, SiteContext siteContext) {
                                // A fresh ProcessConcurrentFare is made on each call, so separate
                                // calls share no pricing state.
                                ProcessConcurrentFare processConcurrentFare = new ProcessConcurrentFare();
                                MiddlewarePricingResponse[] outputs = null;
                                try {
                                                                // The raw list is copied into an array of its own
                                                                // size, so an empty list sends an empty array, and
                                                                // any element that is not a PricingInput makes
                                                                // toArray throw ArrayStoreException.
                                                                outputs = processConcurrentFare
                                                                                                .processPricingReview(
                                                                                                                                                (PricingInput[]) pricingInput
                                                                                                                                                                                .toArray(new PricingInput[pricingInput.size()]),
                                                                                                                siteContext);
                                                                // The count logged is the number of responses
                                                                // returned, which may differ from the number of
                                                                // inputs sent; for example, three inputs returning
                                                                // three responses log " 3 informative pricing
                                                                // requests have been performed".
                                                                FunctionalLogger.log(
                                                                                                SingleViewShopperServices.class,
                                                                                                32,
                                                                                                "SingleView Shopper pricing step",
                                                                                                0,
                                                                                                " " + outputs.length
                                                                                                                                + " informative pricing requests have been performed");
                                } catch (ConcurrentFareProcessCallException e) {
                                                // The exception is logged and not rethrown, so
                                                // outputs keeps its initial null and that null is
                                                // what the method returns.
                                                s_logger.error("Failed to process Pricing", e);
                                }
                                return outputs;
                }

}
