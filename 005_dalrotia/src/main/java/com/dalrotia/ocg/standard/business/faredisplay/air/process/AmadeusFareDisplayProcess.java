/*
 * Runs an air fare display request against the Amadeus provider through one shared, eagerly
 * created instance. process walks the distinct shopper requests in the input. For each one it gets
 * a verb handler from the command context, runs the Amadeus access command, releases the handler,
 * and turns the access response into an error list. Only when that list has no "E" or "F" entry
 * does it build a business output and, through addSpecificError and
 * isRequestExtendedToCityWarning, maybe add a "W" entry for a multi-airport city. The result for
 * each request, failed or not, is appended into one response, which is returned at the end.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayCommand;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayProviderFeatures;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.faredisplay.air.FareDisplayCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.access.Provider;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.faredisplay.air.aggregate.Aggregator;
import com.dalrotia.ocg.standard.business.faredisplay.air.aggregate.AppendAggregator;
import com.dalrotia.ocg.standard.business.faredisplay.air.request.access.impl.FareDisplayProviderFeaturesImpl;
import com.dalrotia.ocg.standard.business.faredisplay.air.request.access.impl.FareDisplayRequestImpl;
import com.dalrotia.ocg.standard.business.faredisplay.air.response.error.ErrorBuilder;
import com.dalrotia.ocg.standard.business.faredisplay.air.response.objectmodel.builder.FareDisplayOutputBuilder;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponseImpl;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Fare display process for Amadeus GDS
 */
public class AmadeusFareDisplayProcess implements FareDisplayProcess {

    /**
     * Logger
     */
    private static final Logger s_logger = LoggerFactory.getLogger(AmadeusFareDisplayProcess.class);
    
    /** AmadeusFareDisplayProcess Instance Object */
    private static AmadeusFareDisplayProcess s_amadeusFareDisplayProcessInstance;
    
    static {
        s_amadeusFareDisplayProcessInstance = null;
        // Built during class initialization, which the JVM runs once, so getInstance needs no
        // locking and returns this object from the first call on.
        s_amadeusFareDisplayProcessInstance = new AmadeusFareDisplayProcess();
    }

    /**
     * Method used for retrieve the instance of this class.
     *
     * @return - AmadeusFareDisplayProcess
     */
    public static AmadeusFareDisplayProcess getInstance() {
        // The class has no instance fields, so every caller shares this object without sharing any
        // request state.
        return s_amadeusFareDisplayProcessInstance;
    }
    
    /**
     * Constructs a <code>AmadeusFareDisplayProcess</code> object.
     */
    private AmadeusFareDisplayProcess() {
    }
    
    /**
     * Method used for processing a fare display request.
     * 
     * @param request FareDisplayInput
     * @param context CommandContext
     * @return FareDisplayResponse
     * @throws ApiException API Exception
     * @throws CommandException Command Exception
     */
    public FareDisplayResponse process(FareDisplayInput request,
            CommandContext context) throws ApiException, CommandException {
        
        if (s_logger.isInfoEnabled()) {
            s_logger.info("AmadeusFareDisplayProcess.process");
        }
        // One output and one error list are created per call, and every loop iteration appends
        // into them through the aggregator.
        FareDisplayOutput output = new FareDisplayOutput();
        ErrorList errorList = new ErrorList();
        FareDisplayResponse response = new FareDisplayResponseImpl(output, errorList);

        final Aggregator aggregator = AppendAggregator.getInstance();

        // Each element is cast to ShopperDistinctRequest and paired with the shared core trip
        // input, so one access command runs per element.
        for (Iterator itRequest = request.getRequestsIterator(); itRequest.hasNext();) {
            FareDisplayCommand accessCommand = new FareDisplayCommandImpl();
            FareDisplayRequest accessRequest = new FareDisplayRequestImpl(request.getCoreTripInput(), 
                    (ShopperDistinctRequest)itRequest.next());
            // Provider features are built from the site context and passed to execute alongside
            // the request and handler.
            FareDisplayProviderFeatures providerFeatures = new FareDisplayProviderFeaturesImpl(context.getSiteContext());
            VerbHandler verbHandler = null;
            com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse accessResponse;

            try {
                // The handler is requested by type name with the Amadeus site parameters. A
                // RemoteException is wrapped into an ApiException, while an ApiException passes
                // through unchanged and stops the whole loop.
                verbHandler = context.getVerbHandler("AmadeusVerbHandler", AmadeusVerbHandler.getSiteParameters());
                accessResponse = null;
            } catch (ApiException e) {
                throw e;
            } catch (RemoteException e) {
                throw new ApiException("Unable to create verb handler", e);
            } 

            try {
                accessResponse = accessCommand.execute(accessRequest, verbHandler, providerFeatures);
            } catch (CommandException e) {
                throw e;
            } finally {
                // Release runs in finally, so the handler is given back whether execute returns or
                // throws. A failure during release is caught and dropped, so it cannot replace the
                // command's result or its CommandException.
                if (verbHandler != null) {
                    try {
                        verbHandler.release();
                    } catch (Exception exc) {
                    }
                }
            }
            ErrorList errors = ErrorBuilder.buildErrorList(accessResponse);
            FareDisplayOutput businessResponse = null;
            
            // A null list or one with only non-"E"/"F" entries counts as success. Otherwise
            // businessResponse stays null and only the errors reach the aggregator.
            if (isResponseSuccess(errors)) {
                // The fee global preference is always read from the request at index 0, whichever
                // request this iteration handles. Each link of the chain is checked, and when any
                // one is missing the builder overload without a preference is used.
                if (request != null &&
                        request.getRequestsSize() > 0 &&
                        request.getRequestAt(0) != null &&
                        request.getRequestAt(0).getPreference() != null &&
                        request.getRequestAt(0).getPreference().getPricingOption() != null &&
                        request.getRequestAt(0).getPreference().getPricingOption().getFeePreference() != null &&
                        request.getRequestAt(0).getPreference().getPricingOption().getFeePreference()
                                .getGlobalPreference() != null) {

                    businessResponse = FareDisplayOutputBuilder.buildFareDisplayOutput(
                            accessResponse, context.getDecodeCache(), Provider.AmadeusGDS,
                            request.getRequestAt(0).getPreference().getPricingOption()
                                    .getFeePreference().getGlobalPreference());
                } else {
                    businessResponse = FareDisplayOutputBuilder.buildFareDisplayOutput(
                            accessResponse, context.getDecodeCache(), Provider.AmadeusGDS);
                }
                // The city warning is only considered on the success path, so a failed request
                // never gets it.
                errors = addSpecificError(request, errors, context);
            }

            // Failed requests still contribute their error list here, paired with a null output.
            aggregator.aggregate(response, businessResponse, errors, false);
        }
        // With no requests in the input, the response holds only the empty output and empty error
        // list made above.
        return response;
    }

    /**
     * Determine if current user request is a success regarding to the list of errors/warnings
     * associated to the request processing (only errors and fatal errors are considered).
     *
     * @param errors
     * application errors list to inspect
     * @return true if no error or fatal error to declare
     */
    private static boolean isResponseSuccess(ErrorList errors) {
        // Only severities "E" and "F" block success; warnings such as the "W" added by
        // addSpecificError do not.
        return (null == errors) ? true
                : !errors.isThere("E")
                        && !errors.isThere("F");
    }

    /**
     * Add specific error message to current list of error.
     *
     * @param request
     * current command inputs
     * @param errors
     * current list of error
     * @param context
     * current command context
     * @return added specific list of error to current list of error (may be null)
     */
    private static ErrorList addSpecificError(FareDisplayInput request,
            ErrorList errors, CommandContext context) {
        // Only requested element 0 is checked, and it must be a RequestedTransportationElement or
        // the cast throws. The first location of its origin is tested first.
        boolean addRequestExtendedToCityWarning = isRequestExtendedToCityWarning(
                ((RequestedTransportationElement) request.getCoreTripInput()
                        .getRequestedElementAt(0)).getFrom().getLocationAt(0), context);

        // The destination is tested only when the origin did not qualify, so at most one warning
        // is added per call even when both ends qualify.
        if (!addRequestExtendedToCityWarning) {
            addRequestExtendedToCityWarning = isRequestExtendedToCityWarning( 
                    ((RequestedTransportationElement) request.getCoreTripInput()
                            .getRequestedElementAt(0)).getTo().getLocationAt(0), context);
        }

        if (addRequestExtendedToCityWarning) {
            // A null list is replaced by a new one, so the returned list is non-null whenever the
            // warning is added.
            if (null == errors) {
                errors = new ErrorList();
            }

            // Added with severity "W", which isResponseSuccess ignores, so it is reported without
            // turning the request into a failure.
            errors.add(26101,
                    "W");
        }

        return errors;
    }

    /**
     * Determine if a location is a multi-airport city and must be treated 
     * as request extended to city.
     *
     * @param location
     * @param context Command Context
     * @return true if city is a multi-airport city
     */
    private static boolean isRequestExtendedToCityWarning(
            Location location, CommandContext context) {
        // All three must hold. Example: a location of type "A" with code "ABC" whose city code is
        // also "ABC" returns true if the context lists "ABC" as part of a multi-airport city. The
        // same location with type "C", or with city code "ABD", returns false.
        return (!"C".equals(location
                .getLocationType()))
                && (location.getLocation().getCode()
                        .equals(location.getCity().getCode()))
                && (context.doesLocationBelongsToMultiAirportCity(location
                        .getLocation().getCode()));
    }

}
