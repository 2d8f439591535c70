package com.dalrotia.ocg.standard.business.fare.command.officesetup;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.PriceSchemeReferenceOverrideRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.CreatePriceSchemeReferenceOverrideRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.log.Log;

/**
 * <h1>Price Scheme Reference Override Implementation</h1>
 * <p>
 * <h2>Description</h2> This class override the Price Scheme Reference for all Passengers and
 * Flights (Overrride FQT levels)
 * 
 * </p>
 */
public class PriceSchemeReferenceOverrideImpl implements PriceSchemeReferenceOverrideInterface
{
    private static final PriceSchemeReferenceOverrideImpl m_instance =
            new PriceSchemeReferenceOverrideImpl();

    /**
     * Default constructor
     */
    private PriceSchemeReferenceOverrideImpl()
    {
    }

    /**
     * @return An instance of the singleton.
     */
    public static PriceSchemeReferenceOverrideImpl getInstanceOf()
    {
        return m_instance;
    }

    /**
     * Process the given entity
     * 
     * @param entity the entity to process
     * @return {@link CommandStatus#SUCCESS}
     * @throws FareBaseException if the process fails
     * @see com.dalrotia.ocg.standard.business.fare.command.officesetup.PriceSchemeReferenceOverrideInterface#process(com.dalrotia.ocg.standard.business.fare.FareContext,
     *      com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    public CommandStatus process(FareContext fareContext, Entity entity) throws FareBaseException
    {
        Log.info(this, "process(FareContext fareContext, Entity entity)");

        // The caller must pass a TripList; any other entity fails here with a ClassCastException.
        TripList tripList = (TripList) entity;

        CreatePriceSchemeReferenceOverrideRequest createPriceReferenceOverrideRequest =
                new CreatePriceSchemeReferenceOverrideRequest();
        PriceSchemeReferenceOverrideRequestFiller filler =
                PriceSchemeReferenceOverrideRequestFiller.getInstanceOf();

        // The request is filled outside the try, so any exception from filling goes to the caller
        // and is not swallowed like an execution failure.
        filler.fillRequest(fareContext, createPriceReferenceOverrideRequest, tripList);
        // A CommandException from execution or from the update is logged as a warning and not
        // rethrown. The trip list is then not updated from a response.
        try {
            Response response = createPriceReferenceOverrideRequest.execute(fareContext);
            filler.updateFromResponse(fareContext, response, tripList);
        } catch (CommandException e) {
            Log.warning(this, "override Price Scheme Reference (PSR) failed");
        }

        // SUCCESS is returned even when the override failed, so callers cannot tell from the
        // status.
        return CommandStatus.SUCCESS;
    }
}
