/*
 * Same factory contract as the powered.air variant, but each call returns a new command from the
 * mgds access package, so the factory in use decides which implementation callers receive.
 */
package com.dalrotia.ocg.standard.business.flightinfo.factory;

import com.dalrotia.ocg.framework.factory.MultiThreadModel;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationCommand;
import com.dalrotia.ocg.standard.access.mgds.flightinfo.FlightInformationCommandImpl;

public class FlightInformationCommandFactoryMgdsImpl implements FlightInformationCommandFactory, MultiThreadModel
{
    @Override
    public FlightInformationCommand newFlightInformationCommand()
    {
        return new FlightInformationCommandImpl();
    }
}
