/*
 * Hands out the ticketing time limit service and fresh input objects through one shared factory
 * instance. The service comes from the object factory's mapping for TKService, so callers still
 * set its date tool before computing. Inputs and trip requests are plain new objects that the
 * caller fills and then passes to that service.
 */
package com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory;

import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request.AirTKRequest;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request.TKInput;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;

/**
 * Factory of the ticketing time limit service; the service implementation is the one that the
 * object factory maps to TKService.
 */
public final class TKServiceFactory implements ITkServiceBuilderFactory
{
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final TKServiceFactory s_instance = new TKServiceFactory();

    private TKServiceFactory()
    {
    }

    /**
     * @return the factory
     */
    public static TKServiceFactory getInstance()
    {
        return s_instance;
    }

    /**
     * @see ITkServiceBuilderFactory#newTKService()
     */
    public TKService newTKService()
    {
        // The object factory decides which implementation is given and whether it is a new one.
        return ObjectFactoryService.instance(TKService.class);
    }

    /**
     * @see ITkServiceBuilderFactory#newTkInput()
     */
    public TKInput newTkInput()
    {
        // A new empty object on each call, so inputs are never shared between computations.
        return new TKInput();
    }

    /**
     * @see ITkServiceBuilderFactory#newAirTkRequest()
     */
    public AirTKRequest newAirTkRequest()
    {
        return new AirTKRequest();
    }
}
