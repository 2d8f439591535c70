/*
 * Puts the value stored under RECORD_LOCATOR in the trip list's process input data into a PNR
 * retrieve request. Reading the response changes nothing.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.PNRRetrieveRequestImpl;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

/**
 * This class fills a PNR retrieve request with the record locator of the trip list
 *
 */
public class PNRRetrieveRequestFiller extends RequestFiller
{

    public void fillRequest(FareContext fareContext, Request request, Entity entity)
    {
        // The request must be a PNRRetrieveRequestImpl and the entity a TripList; any other type
        // throws ClassCastException.
        PNRRetrieveRequestImpl retrieveRequest = (PNRRetrieveRequestImpl) request;
        TripList tripList = (TripList) entity;
        retrieveRequest.setRecordLocator(tripList.getProcessInputDataMap().getString("RECORD_LOCATOR"));
        
    }

    /**
     * Nothing from the response is copied back into the trip list.
     */
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity)
    {
    }

}
