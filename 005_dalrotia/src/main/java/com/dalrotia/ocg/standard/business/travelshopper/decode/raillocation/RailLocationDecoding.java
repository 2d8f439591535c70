/*
 * Passes each requested location through unchanged as its own only decoding, keeping the target
 * systems it was asked for, and returns an empty error list. When the site parameter
 * SITE_PL_COMPANY_TYPE equals CORPORATION, ignoring case, locations whose type code is missing or
 * is neither R nor T are dropped and get no decoding.
 */
package com.dalrotia.ocg.standard.business.travelshopper.decode.raillocation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.LocationDecodingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput;
import com.dalrotia.ocg.objectmodel.middleware.response.LocationDecoding;
import com.dalrotia.ocg.objectmodel.middleware.response.LocationDecodingOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.SystemLocationDecoding;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.locationdecoding.LocationDecodingResponse;
import com.dalrotia.ocg.standard.business.middleware.response.locationdecoding.LocationDecodingResponseImpl;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.LocationDecodingService;

import java.util.Iterator;

public class RailLocationDecoding implements LocationDecodingService {

    public LocationDecodingResponse processLocationDecoding(LocationDecodingInput request, SiteContext siteContext)
            throws Exception {

        // Filtering stays off when the parameter is absent or holds any other value; calling
        // equalsIgnoreCase on the constant returns false for a null parameter instead of throwing.
        boolean filter = false;
        String type = siteContext.getStringParameter("SITE_PL_COMPANY_TYPE");
        if ("CORPORATION".equalsIgnoreCase(type)) {
            filter = true;
        }

        LocationDecodingOutput output = new LocationDecodingOutput();

        Iterator it = request.getLocationsIterator();
        // Rejected entries are removed through this iterator, so they disappear from the request
        // itself as well as being left out of the output.
        while (it.hasNext()) {
            SystemLocationDecodingInput systemLocation = (SystemLocationDecodingInput) it.next();
            // Stays null when the location or its type is missing; with filtering on, a null type
            // counts as rejected.
            String locationType = null;
            if ((systemLocation.getLocation() != null) && (systemLocation.getLocation().getLocationType() != null)) {
                locationType = systemLocation.getLocation().getLocationType().getCode();
            }
            // Check input location type
            if (filter && (!filter || (locationType == null) || (!locationType.equals("R") && !locationType.equals("T")))) {
                // The coming location has must be a train station or a train station group. In this case, it is not.
                // System location is ignored (just removing it from input is enough).
                it.remove();
            } else {
                // Each kept input yields one LocationDecoding holding one SystemLocationDecoding
                // whose single possibility is the input location itself, so no lookup is done.
                LocationDecoding decoding = new LocationDecoding();
                SystemLocationDecoding systemDecoding = new SystemLocationDecoding();
                systemDecoding.addPossibility(systemLocation.getLocation());
                decoding.addDecoding(systemDecoding);
                Iterator itSys = systemLocation.getTargetSystemsIterator();
                while (itSys.hasNext()) {
                    systemDecoding.addSystem((TargetSystemPath) itSys.next());
                }
                output.addDecoding(decoding);
            }
        }

        // No errors are ever reported here; a dropped location simply has no entry in the output.
        return new LocationDecodingResponseImpl(output, new ErrorList());
    }
}
