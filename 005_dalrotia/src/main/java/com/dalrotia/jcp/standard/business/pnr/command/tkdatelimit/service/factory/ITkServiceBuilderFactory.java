package com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory;

import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request.AirTKRequest;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request.TKInput;

/**
 * Makes the ticketing time limit service and its inputs.
 */
public interface ITkServiceBuilderFactory
{
    /** @return a ticketing time limit service */
    TKService newTKService();

    /** @return an empty input */
    TKInput newTkInput();

    /** @return an empty trip request */
    AirTKRequest newAirTkRequest();
}
