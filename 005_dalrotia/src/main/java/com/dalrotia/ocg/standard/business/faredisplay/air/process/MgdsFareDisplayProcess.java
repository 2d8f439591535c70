/*
 * Runs an air fare display request against a merged GDS, using Galileo by default and Sabre when
 * the site's faring GDS is "1W". process picks the verb handler type, API parameters and provider
 * once from the site context. It then loops over the distinct shopper requests: for each, it gets
 * a handler, runs the MGDS access command, releases the handler and builds an error list. A
 * business output is built only when that list has no "E" or "F" entry. Every per-request result
 * is appended into one response through the shared aggregator.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayRequest;
import com.dalrotia.ocg.standard.access.mgds.fare.FareDisplayCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.access.Provider;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.farecommon.factory.FareGDSUtil;
import com.dalrotia.ocg.standard.business.faredisplay.air.aggregate.Aggregator;
import com.dalrotia.ocg.standard.business.faredisplay.air.aggregate.AppendAggregator;
import com.dalrotia.ocg.standard.business.faredisplay.air.request.access.impl.FareDisplayRequestImpl;
import com.dalrotia.ocg.standard.business.faredisplay.air.response.error.ErrorBuilder;
import com.dalrotia.ocg.standard.business.faredisplay.air.response.objectmodel.builder.FareDisplayOutputBuilder;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponseImpl;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.GalileoVerbHandler;
import com.dalrotia.ocg.util.api.SabreVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Fare Display process for Galileo & Sabre
 */
public class MgdsFareDisplayProcess implements FareDisplayProcess {
    
    /**
     * Constructs a <code>MgdsFareDisplayProcess</code> object.
     */
    private MgdsFareDisplayProcess() {
    }

    /** Logger */
    private static final Logger s_logger = 
        LoggerFactory.getLogger(MgdsFareDisplayProcess.class);

    /** Mgds Fare Display Process Instance Object */
    private static volatile MgdsFareDisplayProcess s_mgdsFareDisplayProcessInstance = null;

    /**
     * Method used for getting the instance object.
     * 
     * @return MgdsFareDisplayProcess
     */
    public static MgdsFareDisplayProcess getInstance() {
        // The instance is created on the first call and cached in the volatile field for later
        // calls. The class has no instance fields, so any instance behaves the same.
        if (s_mgdsFareDisplayProcessInstance != null) {
            return s_mgdsFareDisplayProcessInstance;
        }
        s_mgdsFareDisplayProcessInstance = new MgdsFareDisplayProcess();
        
        return s_mgdsFareDisplayProcessInstance;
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
    public FareDisplayResponse process(FareDisplayInput request, CommandContext context)
            throws ApiException, CommandException {

        if (s_logger.isInfoEnabled()) {
            s_logger.info("MgdsFareDisplayProcess.process(...)");
        }
        
        //Default is not custom GDS (Merged GDS)
        boolean isCustomGDS = false;
        // Get GDS used for that scenario
        String GDSUsed = FareGDSUtil.getGDSForFaringProcess(context.getSiteContext(), isCustomGDS);
        
        //As default is Galileo use it
        String verbHandlerType = "GalileoVerbHandler";
        String[] apiParameters = GalileoVerbHandler.APIPARAMETERS;
        Provider provider = Provider.GalileoGDS;
        
        // Only the exact value "1W" switches to the Sabre handler and provider. Any other value,
        // null included, keeps the Galileo defaults set just above.
        if ("1W".equals(GDSUsed)) {
            verbHandlerType = "SabreVerbHandler";
            apiParameters = SabreVerbHandler.APIPARAMETERS;
            provider = Provider.SabreGDS;
        }

        final Aggregator aggregator = AppendAggregator.getInstance();

        FareDisplayOutput output = new FareDisplayOutput();
        ErrorList errorList = new ErrorList();
        FareDisplayResponse response = new FareDisplayResponseImpl(output, errorList);

        // Each element is cast to ShopperDistinctRequest and combined with the shared core trip
        // input, so one access command runs per element.
        for (Iterator itRequest = request.getRequestsIterator(); itRequest.hasNext();) {
            FareDisplayCommandImpl accessCommand = new FareDisplayCommandImpl();
            FareDisplayRequest accessRequest = new FareDisplayRequestImpl(request.getCoreTripInput(),
                    (ShopperDistinctRequest) itRequest.next());
            VerbHandler verbHandler = null;
            com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse accessResponse;

            try {
                // The handler type and parameters chosen before the loop are reused for every
                // request. A RemoteException is wrapped into an ApiException that stops the loop.
                verbHandler = context.getVerbHandler(verbHandlerType, apiParameters);
                accessResponse = null;
            } catch (ApiException e) {
                throw e;
            } catch (RemoteException e) {
                throw new ApiException("Unable to create verb handler", e);
            }

            try {
                // This execute takes only the request and handler; no provider features object is
                // built on this path.
                accessResponse = accessCommand.execute(accessRequest, verbHandler);
            } catch (CommandException e) {
                throw e;
            } finally {
                // Release runs in finally so the handler is given back even when execute throws. A
                // release failure is logged at error level and not rethrown, so it cannot mask the
                // command's outcome.
                if (verbHandler != null) {
                    try {
                        verbHandler.release();
                    } catch (Exception exc) {
                        if (s_logger.isErrorEnabled()) {
                            s_logger.error("Unable to release verb handler"+ exc);
                        }
                    }
                }
            }

            ErrorList errors = ErrorBuilder.buildErrorList(accessResponse);
            FareDisplayOutput businessResponse = null;

            // Unlike the Amadeus path, no multi-airport city warning is added after a successful
            // build.
            if (isResponseSuccess(errors)) {
                businessResponse = FareDisplayOutputBuilder.buildFareDisplayOutput(
                        accessResponse, context.getDecodeCache(), provider);
            }
            // A failed request still passes its errors here with a null output, so its problems
            // appear in the combined response.
            aggregator.aggregate(response, businessResponse, errors, false);
        }
        // With an empty request list, the response holds only the empty output and empty error
        // list created before the loop.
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
        // A null list counts as success, and only severities "E" and "F" mark a failure.
        return null == errors ? true : !errors.isThere("E") && !errors.isThere("F");
    }

}
