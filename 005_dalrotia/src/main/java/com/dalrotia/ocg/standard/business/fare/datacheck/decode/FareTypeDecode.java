/*
 * Adds the name of a ticket's fare type. It reads CODE from the ticket's FARE_TYPE sub-map, looks
 * the name up through FareDatabaseHandler, and stores it as NAME in that sub-map. A ticket without
 * FARE_TYPE passes unchanged.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

public class FareTypeDecode implements SimpleDataChecking {

	/**
	 * Constructor.
	 */
	public FareTypeDecode() {
		Log.info(this, "FareTypeDecode()");
	}
	
	@Override
	public boolean doCheck(
		DataMap ticket,
		ErrorList errorList,
		SiteContext siteContext,
		DataMap outputDataMap) {
		Log.info(this, "doCheck(DataMap, ErrorList, SiteContext, DataMap)");
		
		DataMap fareTypeDataMap =
			ticket.getDataMap("FARE_TYPE");
		// With no FARE_TYPE sub-map there is nothing to decode, and the method returns true.
		if (fareTypeDataMap != null) {
			String fareTypeCode = fareTypeDataMap.getString("CODE");
			try {
			    String fareTypeName =
				    FareDatabaseHandler.getFareTypeName(fareTypeCode,siteContext);
			    // The sub-map is fetched again from the ticket; it is the same FARE_TYPE entry
			    // tested above.
			    ticket
				    .getDataMap("FARE_TYPE")
				    .put("NAME", fareTypeName);
			} catch (RemoteException remoteException) {
				// A remote failure and an unknown code both add the same business-error user
				// message, leave NAME unset and return false, so the caller can report the
				// failure.
				ListMessageHandler.addUserMessage(
						CommonMessages.BUSINESS_ERROR,
						"Fare type decode failure!",
						errorList);
					return false;				
			} catch (IdNotFoundException idNotFoundException) {
				ListMessageHandler.addUserMessage(
						CommonMessages.BUSINESS_ERROR,
						"Fare type decode failure!",
						errorList);				
				return false;
			}
		}

		return true;
	}

	/**
	 * Is invoked at the start
	 */
	@Override
	public void startCheck() {
		// Nothing to do
	}

	/**
	 * Is invoked at the end
	 */
	@Override
	public void endCheck() {
		// Nothing to do
	}
}
