/*
 * Wraps a raw fare cache reply as an AffinityProviderResponse. It accepts Content, AirportData or
 * other FareCacheData objects and rejects anything else with a FunctionalException.
 */
package com.dalrotia.ocg.standard.access.connectors.farecache.commands;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderResponse;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.AirportData;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.FareCacheData;

public class FareCacheResponseImpl extends AbstractAffinityResponse implements AffinityProviderResponse {

	private static final long serialVersionUID = 6671602759325784879L;

	/**
	 * The no-argument constructor leaves m_response null.
	 */
	public FareCacheResponseImpl() {
	}
	
	public FareCacheResponseImpl(Object response) throws FunctionalException{
		
		// Content and AirportData are stored unchanged. Any other FareCacheData is reduced to a
		// new Content carrying only its messages. A null response fails every instanceof test and
		// so ends in the exception.
		if (!((response instanceof Content) || (response instanceof AirportData))) {
			if ((response instanceof FareCacheData)) {
				// only the messages of a plain fare cache response are kept
				m_response = new Content();
				m_response.setMessages(((FareCacheData) response).getMessages());
			} else {
				throw new FunctionalException(new Message(2, -1,
						"A response not comming from the Fare Cache Fare " + "Provider cannot be processed. Thus the process is stopped."));
			}
		} else {
			m_response = (FareCacheData) response;
		}
	}
}
