package com.dalrotia.ocg.standard.business.flightinfo.decoder;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.flightinfo.util.LocationDecoder;

/**
 * Used to decode location code.
 *
 */
public class DecodeListOperationalItem extends DataMapCheck {

	/**
	 * Constructor.
	 * 
	 * @param locationDecoder the location decoder to use.
	 */
    public DecodeListOperationalItem(LocationDecoder locationDecoder) {
        
        // LOCATION and TIME_LOCATION are decoded independently, and either may be absent without
        // failing.
        addCheck(new DecodeCityCode("LOCATION", locationDecoder));
        addCheck(new DecodeCityCode("TIME_LOCATION", locationDecoder));
    }
}
