/*
 * Prices an itinerary with the Amadeus provider and merges the results of each distinct shopper
 * request into one response. process walks the input's requests in order. For each one it builds
 * an access request, borrows a verb handler from the CommandContext, executes the access command
 * and releases the handler. ErrorBuilder turns the provider messages into an ErrorList. A business
 * output is built only when that list has no E or F entry and fares came back; warning 26101 may
 * then be added before AppendAggregator merges the step into the response.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationProviderFeatures;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.itineraryinformativequotation.air.ItineraryInformativeQuotationCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.access.Provider;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.aggregate.Aggregator;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.aggregate.AppendAggregator;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.request.access.impl.ItineraryInformativeQuotationProviderFeaturesImpl;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.request.access.impl.ItineraryInformativeQuotationRequestImpl;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.response.error.ErrorBuilder;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.response.objectmodel.builder.ItineraryInformativeQuotationOutputBuilder;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponseImpl;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Amadeus Itinerary Informative Quotation process.
 */
public class AmadeusItineraryInformativeQuotationProcess implements ItineraryInformativeQuotationProcess{

    //Class Variables
	private static final Logger s_logger = LoggerFactory.getLogger(AmadeusItineraryInformativeQuotationProcess.class);
    /**
     * Single instance, created once in the static block and returned by getInstance; the class
     * holds no other state, so callers share it.
     */
    private static AmadeusItineraryInformativeQuotationProcess s_amadeusItineraryInformativeQuotationProcess = null;

    static {
        s_amadeusItineraryInformativeQuotationProcess =  new AmadeusItineraryInformativeQuotationProcess();
    }
    
    /**
     * @return instance
     */
    public static AmadeusItineraryInformativeQuotationProcess getInstance() {
        return s_amadeusItineraryInformativeQuotationProcess;
    }
    
    /**
     * Default constructor.
     */
    private AmadeusItineraryInformativeQuotationProcess() {
        super();
    }

	public ItineraryInformativeQuotationResponse process(ItineraryInformativeQuotationInput request, CommandContext context) throws ApiException, CommandException {
		if (s_logger.isInfoEnabled()) {
			s_logger.info("AmadeusItineraryInformativeQuotationProcess.process");
		}
		// The response is built around this output and error list before any provider call, so an
		// input with no requests gets them back as created.
		ItineraryInformativeQuotationOutput output = new ItineraryInformativeQuotationOutput();
		ErrorList errorList = new ErrorList();
		ItineraryInformativeQuotationResponse response = new ItineraryInformativeQuotationResponseImpl(output, errorList);
		
		Aggregator aggregator = AppendAggregator.getInstance();
		
		// For each input request
		for (Iterator itRequest = request.getRequestsIterator(); itRequest.hasNext();) {
			ItineraryInformativeQuotationCommandImpl accessCommand = new ItineraryInformativeQuotationCommandImpl();
			
			// Each access request pairs the shared core trip input with the next shopper request;
			// the iterator must yield ShopperDistinctRequest objects or the cast throws
			// ClassCastException.
			ItineraryInformativeQuotationRequest accessRequest = new ItineraryInformativeQuotationRequestImpl(request.getCoreTripInput(), (ShopperDistinctRequest) itRequest.next(), context.getDiscountFormats());
			ItineraryInformativeQuotationProviderFeatures providerFeatures = new ItineraryInformativeQuotationProviderFeaturesImpl(context.getSiteContext());
			
			VerbHandler verbHandler = null;
			com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationResponse accessResponse;
			
			// An ApiException passes through unchanged, while a RemoteException is wrapped so
			// callers only see the declared exception types.
			try {
				verbHandler = context.getVerbHandler("AmadeusVerbHandler", AmadeusVerbHandler.getSiteParameters());
			} catch (ApiException e) {
				throw e;
			} catch (RemoteException e) {
				throw new ApiException("Unable to create verb handler", e);
			}

			try {
				// Send the request to the provider
				accessResponse = accessCommand.execute(accessRequest, verbHandler, providerFeatures);
			} catch (CommandException e) {
				throw e;
			} finally {
				// Release runs in finally so the handler is given back even when execute throws; a
				// release failure is ignored so it cannot replace the command's own outcome.
				if (null != verbHandler) {
					try {
						verbHandler.release();
					} catch (Exception exc) {
						//Release Exception
					}
				}
			}
			
			// Create the errors
			ErrorList errors = ErrorBuilder.buildErrorList(accessResponse);
			
			// Create the business response
			ItineraryInformativeQuotationOutput businessResponse = null;
			// Example: two fares with only a W message build an output, but fares plus an E
			// message, or zero fares, leave businessResponse null so only errors reach the
			// aggregator.
			if (isResponseSuccess(errors) && accessResponse.getNumberOfFares() > 0) {
				businessResponse = 
					ItineraryInformativeQuotationOutputBuilder.buildItineraryInformativeQuotationOutput(request, accessResponse, context.getDecodeCache(),
													Provider.AmadeusGDS);
				// Add a specific error if we can detect that the request was modified
				errors = addSpecificError(request, errors, context);
			}
			
			// Runs for every request, including ones without output, so their errors still reach
			// the combined response.
			aggregator.aggregate(response, businessResponse, errors);
		}

		return response;
	}

	/**
	 * @param errors The error list
	 * @return True if no fatal or error
	 */
	private static boolean isResponseSuccess(ErrorList errors) {
		return	(null == errors) ? true : !errors.isThere("E") && !errors.isThere("F");
	}
	
	/**
	 * @param request The input request
	 * @param errors The error list
	 * @param context The command context
	 * @return Modified error list if extended to city
	 */
	private static ErrorList addSpecificError(ItineraryInformativeQuotationInput request, ErrorList errors, CommandContext context) {
		// Only the origin's first location of the first requested element is checked, and the
		// destination's first location only if the origin gives no warning, so at most one 26101
		// is added.
		boolean addRequestExtendedToCityWarning = isRequestExtendedToCityWarning(((RequestedTransportationElement) request.getCoreTripInput().getRequestedElementAt(0)).getFrom().getLocationAt(0), context);
		if (!addRequestExtendedToCityWarning) {
			addRequestExtendedToCityWarning = isRequestExtendedToCityWarning(((RequestedTransportationElement) request.getCoreTripInput().getRequestedElementAt(0)).getTo().getLocationAt(0), context);
		}
		if (addRequestExtendedToCityWarning) {
			// ErrorBuilder returns null when there were no messages, so a list is created before
			// adding the warning.
			if (null == errors) {
				errors = new ErrorList();
			}
			errors.add(26101, "W");
		}
		return errors;
	}
	
	/**
	 * @param location The location to check
	 * @param context The command context
	 * @return True if the request has been extended to the city
	 */
	private static boolean isRequestExtendedToCityWarning(Location location, CommandContext context) {
		// A location typed C is already a city and never warns. Example: a location with code XYZ,
		// city code XYZ, reported as in a multi-airport city returns true; with city code XYW it
		// returns false.
		if (!"C".equals(location.getLocationType())) {
			if ((location.getLocation().getCode()).equals(location.getCity().getCode())) {
				if (context.doesLocationBelongsToMultiAirportCity(location.getLocation().getCode())) {
					return true;
				}
			}
		}
		return false;
	}
}
