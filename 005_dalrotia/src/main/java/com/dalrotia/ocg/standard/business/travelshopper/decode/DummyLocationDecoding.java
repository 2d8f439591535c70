/*
 * Answers a location decoding request with no lookup at all: each input entry becomes one decoding
 * whose only possibility is the entry's own location, tagged with that entry's target systems.
 * Decodings are added to the output in input order, and the response carries an empty error list.
 */
package com.dalrotia.ocg.standard.business.travelshopper.decode;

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

/**
 * Location decoding stub implementing {@link LocationDecodingService}: every requested
 * location is returned unchanged as its only possibility, for the requested target systems
 * <p>
 * 
 */
public class DummyLocationDecoding implements LocationDecodingService {
	public LocationDecodingResponse processLocationDecoding(LocationDecodingInput input, SiteContext siteContext) throws Exception {
		LocationDecodingOutput ldOutput = new LocationDecodingOutput();
		Iterator it = input.getLocationsIterator();
		while (it.hasNext()) {
			SystemLocationDecodingInput srInput = (SystemLocationDecodingInput) it.next();
			LocationDecoding ld = new LocationDecoding();
			SystemLocationDecoding res = new SystemLocationDecoding();
			// The requested location is offered as the sole possibility, so each input yields
			// exactly one candidate and never an ambiguous result.
			res.addPossibility(srInput.getLocation());
			ld.addDecoding(res);
			// Every target system of the input entry is attached to the same result; an entry with
			// no systems gives a result listing none.
			for (Iterator itSys = srInput.getTargetSystemsIterator(); itSys.hasNext();) {
				res.addSystem((TargetSystemPath) itSys.next());
			}
			ldOutput.addDecoding(ld);
		}

		// No error is ever added here, so callers always see a successful response.
		return new LocationDecodingResponseImpl(ldOutput, new ErrorList());
	}
}
