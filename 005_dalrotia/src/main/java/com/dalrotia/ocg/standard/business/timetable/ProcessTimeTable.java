package com.dalrotia.ocg.standard.business.timetable;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityHome;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

/**
 * Fills in default site and language, adapts the request, calls the availability component, and
 * adapts its response.
 */
public class ProcessTimeTable {
    /**
     * Name of the component to search for the flights.
     */
    private static final String AIRAVAILABILITY_COMPONENT_NAME =
        "com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability";

	/**
	 * Perform the mapping (and the processing)
	 * @param request the request to process
	 * @param errorList a ErrorList where to save the errors
	 * @param ctx the site context
	 * @return the response, perhaps with some error
	 * @throws RemoteException if there is trouble with the remote component
	 */
	public DataMap process(DataMap request, ErrorList errorList, SiteContext ctx)
		throws RemoteException {
        // Default site and language
        try {
            // Writes the defaults into the caller's request map. If the context lookup fails,
            // processing continues without them.
            if (!request.isThere(Tags.SITE_CODE)) {
            	request.put(Tags.SITE_CODE, ctx.getSiteId());
            }
            if (!request.isThere(Tags.LANGUAGE_CODE)) {
            	request.put(Tags.LANGUAGE_CODE, ctx.getLanguageId());
            }
        } catch (RemoteException re) {
            Log.warning(this, "Couldn't get site or language code from context",
                    re);
        }

        DataMap outDataMap = null;

        // Adapt the request.
        AdaptRequest m_requestAdaptator = new AdaptRequest(ctx);
        DataMap dmAdaptedRequest = m_requestAdaptator.doAdapt(request);

		// Search for flights
        AirAvailability AAComponent = getAirAvailabilityComponent();
        try {
			outDataMap = AAComponent.processAvailability(dmAdaptedRequest, ctx);
        } catch (RemoteException re) {
        	// Wrapped so callers see which step failed.
        	throw new RemoteException("Problem while calling air component", re);
        }

        // A null or empty availability response is treated as a failure, not as "no flights".
        if(outDataMap == null || outDataMap.isEmpty()) {
            throw new
                RemoteException("Air component couldn't process timetable request");
        }

        // Adapt the response
        AdaptResponse m_responseAdaptator = new AdaptResponse(ctx);
        // The response adaptor receives the original request, not the adapted one.
        return m_responseAdaptator.doAdapt(request, outDataMap, errorList);
	}

	/**
	 * Find and access the airAvailability component.
	 * @return the airAvailability component.
	 * @throws RemoteException if something bad occured
	 */
    private AirAvailability getAirAvailabilityComponent()
            throws RemoteException {
        // A fresh component is looked up and created on every call. Any lookup, narrowing or
        // creation failure surfaces as a RemoteException.
        AirAvailability airComponent = null;
        try {
            Context context = com.dalrotia.ocg.util.naming.
            	Context.getInitialContext();
            Object obj = context.lookup(AIRAVAILABILITY_COMPONENT_NAME);
            AirAvailabilityHome home = (AirAvailabilityHome) PortableRemoteObject.
                narrow(obj, AirAvailabilityHome.class);
            airComponent = (AirAvailability) PortableRemoteObject.
                narrow(home.create(), AirAvailability.class);
        } catch (Exception e) {
            throw new RemoteException("Couldn't get air component", e);
        }
        return airComponent;
    }
}
