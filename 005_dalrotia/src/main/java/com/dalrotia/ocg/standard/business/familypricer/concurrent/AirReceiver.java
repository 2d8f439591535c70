/*
 * Runs an air availability lookup for one queued request and wraps the outcome in a response.
 * process casts the request to AirRequest and passes its DataMap input and site context to a new
 * AirAvailability. It returns an AirResponse that carries either the result map or the exception
 * that was thrown. preProcess and postProcess do nothing.
 */
package com.dalrotia.ocg.standard.business.familypricer.concurrent;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.familypricer.AirAvailability;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class AirReceiver implements Receiver {

    public void preProcess() {
    }

    public void postProcess() {
    }

    public Response process(Request request) {
        // Any other Request type fails here with a ClassCastException before the try block, so
        // that error is thrown to the caller and not recorded in the response.
        AirRequest airRequest = (AirRequest)request;
        DataMap airAvailInputMap = (DataMap)airRequest.getRequest();
        SiteContext siteContext = airRequest.getSiteContext();
        AirAvailability airAvailability = new AirAvailability();
        AirResponse airResponse = new AirResponse();
        DataMap airAvailResult = null;
        // The request is attached before availability runs, so a failed response still
        // identifies the request it belongs to.
        airResponse.setRequest(request);
        try {
            airAvailResult = airAvailability.process(airAvailInputMap, siteContext);
            airResponse.setResponse(airAvailResult);
        } catch (Exception e) {
            Log.error(this, "Air Availability process() problem", e);
            airResponse.setException(e);
        }
        return airResponse;
    }

}
