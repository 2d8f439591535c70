/*
 * Request filler for repricing a confirmed PNR. Its request filling only writes a log line and its
 * response update does nothing, so neither the request nor the entity is changed. The single
 * shared instance is reached through getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.util.log.Log;

/**
 *  Fill the request to reprice confirmed PNR 
 */
public class PnrInfoConfirmedPnrRepricingRequestFiller extends RequestFiller
{
    
    /** only one instance of this class. */
    private static final PnrInfoConfirmedPnrRepricingRequestFiller m_instance = new PnrInfoConfirmedPnrRepricingRequestFiller();

    /**
     * The constructor is protected, not private, so subclasses can create their own instances
     * beside the shared one.
     */
    protected PnrInfoConfirmedPnrRepricingRequestFiller()
    {
    }

    /**
     * return the instance of the PnrInfo confirmed repricing filler.
     * 
     * @return PnrInfoConfirmedPnrRepricingRequestFiller instance
     */
    public static PnrInfoConfirmedPnrRepricingRequestFiller getInstanceOf()
    {
        // The instance is created eagerly at class load.
        return m_instance;
    }

    @Override
    public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException
    {
        // Only logs the call; nothing is added to the request.
        Log.info(this, "fillRequest(FareContext fareContext, Request request, Entity entity)");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity) 
    {
    }
}
