/*
 * TravelPass faring result: fares by passenger and type position, an optional service fee, and
 * flags for validation and for what the response contains.
 */
package com.dalrotia.ocg.standard.access.interfaces.travelpass;

import com.dalrotia.ocg.standard.access.Response;

public interface TravelPassFaringResponse extends Response {

	TravelPassFare getFare(int passengerPosition, int typePosition);

	TPTPCServiceFee getServiceFee();

	boolean isTPTPCValidationSuccessFul();

	boolean hasFareInResponse();

	boolean hasServiceFeeInResponse();

}
