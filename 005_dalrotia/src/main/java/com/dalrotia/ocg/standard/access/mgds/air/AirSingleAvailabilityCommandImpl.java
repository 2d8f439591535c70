package com.dalrotia.ocg.standard.access.mgds.air;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.air.AirSingleAvailabilityCommand;
import com.dalrotia.ocg.standard.access.interfaces.air.AirSingleAvailabilityRequest;
import com.dalrotia.ocg.standard.access.interfaces.air.AirSingleAvailabilityResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.air.input.AirSingleAvailabilityRQ;
import com.dalrotia.ocg.standard.access.mgds.air.output.AirSingleAvailabilityResponseImpl;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class implements the AirSingleAvailabilityCommand Interface, and
 * provides the mapping between the xsd (AirSingleAvailabilityRQ) and
 * the AirSingleAvailabilityRequest interface.
 */
public class AirSingleAvailabilityCommandImpl extends PassCommand implements AirSingleAvailabilityCommand
{
    /**
     * This method produces the DataMap that will be passed into the MGDS instance.
     * Only the number in party, departure city and date, and arrival city are mapped.
     */
    @Override
    public DataMap buildRequest(Request request, VerbHandler vHandler) throws FunctionalException
    {
        // A new RQ is built on every call, so no values carry over from an earlier request.
        AirSingleAvailabilityRQ airSingleAvailabilityRQ = new AirSingleAvailabilityRQ();

        // The caller must pass an AirSingleAvailabilityRequest; any other Request type fails here
        // with a ClassCastException.
        AirSingleAvailabilityRequest airSingleAvailabilityRequest =
                (AirSingleAvailabilityRequest)request;

        // The party size is sent as decimal text, e.g. 3 travellers become "3".
        airSingleAvailabilityRQ.setNumberInParty(String.valueOf(airSingleAvailabilityRequest.getNumberOfTravellers()));

        airSingleAvailabilityRQ.setDepartureCity(airSingleAvailabilityRequest.getDeparturePoint());
        airSingleAvailabilityRQ.setDepartureDate(airSingleAvailabilityRequest.getStartDate());

        airSingleAvailabilityRQ.setArrivalCity(airSingleAvailabilityRequest.getArrivalPoint());

        return airSingleAvailabilityRQ.getRQDataMap();
    }

    /**
     * This method provides a command specific execute(..) method .
     * It prevents a cast when only this verb is used (common use case)
     */
    @Override
    public AirSingleAvailabilityResponse execute(
            AirSingleAvailabilityRequest airSingleAvailabilityRequest,
            VerbHandler verbHandler) throws CommandException
    {
        // The cast relies on buildResponse producing an AirSingleAvailabilityResponse for this
        // command.
        return (AirSingleAvailabilityResponse)super.execute(airSingleAvailabilityRequest, verbHandler);
    }

	@Override
	public Response buildResponse(DataMap dataMap, VerbHandler vHandler) throws FunctionalException {
		return new AirSingleAvailabilityResponseImpl(dataMap);
	}
}
