/*
 * Builds availability responses for the fake connector bean. The request-based variant adds one
 * empty ProviderAvailabilityOutput for each target system of each sub-request. It stores the
 * result in the public static connectorResponse, and later calls return that object unchanged. The
 * no-argument variant makes a new response with null output and null error list on every call.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ejb;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;

public abstract class ProviderConnectorAvailabilityOutputGenerator {

	public static int nbRecoGroup = 60;
	public static int nbBounds = 2;
	public static int nbElementsByBound = 5;
	public static int[] nbSegmentsAverage = { 20, 75, 5 };
	public static int nbTravellers = 3;
	
	/**
	 * Static, so one cached response is shared by every caller in the class loader; setting it
	 * back to null makes the next request-based call rebuild it from its request.
	 */
	public static MiddlewareAvailabilityResponse connectorResponse = null;

	/**
	 * Builds one empty provider output per target system of each request. The first response is cached and returned
	 * for every later call.
	 */
	public static MiddlewareAvailabilityResponse generateAvailabilityOutput( AvailabilityInput request  ) {
		
		if (connectorResponse!=null) {
			return connectorResponse;
		}
		
		// Example: two sub-requests with 2 and 1 target systems give 3 empty provider outputs in
		// sub-request order; zero sub-requests give an output with no responses, which is still
		// cached.
		int nbRequests = request.getRequestsSize();
		AvailabilityOutput connectorOutput = new AvailabilityOutput();
		for (int i=0; i<nbRequests; i++) {
			for( int j=0; j<request.getRequestAt(i).getTargetSystemsSize(); j++ ) {
				ProviderAvailabilityOutput providerOutput = new ProviderAvailabilityOutput();
				connectorOutput.addResponse(providerOutput);
			}
		}
		connectorResponse = new MiddlewareAvailabilityResponseImpl(connectorOutput, new ErrorList());
		return connectorResponse;
	}

	public static MiddlewareAvailabilityResponse generateAvailabilityOutput() {
		// Not cached: each call builds a separate response object.
		return new MiddlewareAvailabilityResponseImpl( null, null );
	}
}
