/*
 * Wraps the cryptic screen reply of a cancel-itinerary command as a typed response. Its processing
 * hook adds nothing beyond the base response processing, so no screen parsing or message checks
 * happen here.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * CancelItineraryResponseImpl.
 */
public class CancelItineraryResponseImpl extends EnhancedCrypticResponse implements CancelItineraryResponse {
	
	/**
	 * @param functionalTagName
	 * @param dataMap
	 * @param verbHandler
	 * @throws FunctionalException
	 */
	protected CancelItineraryResponseImpl(String functionalTagName, DataMap dataMap, VerbHandler verbHandler)
			throws FunctionalException {
		super(functionalTagName, dataMap, verbHandler);
		Log.debug(this, "CancelItineraryResponseImpl(tag, dm, verbHandler)");
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse#processCrypticResponse(com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	protected void processCrypticResponse(DataMap dataMap) throws FunctionalException {
		Log.info(this, "processCrypticResponse");
		// Only the inherited processResponse runs. Unlike the other fare responses, no parser
		// reads the screen, so a type-2 message on it does not raise a FunctionalException here.
		super.processResponse(dataMap);
	}
}
