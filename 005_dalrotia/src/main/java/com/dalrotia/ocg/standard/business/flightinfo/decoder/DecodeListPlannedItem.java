package com.dalrotia.ocg.standard.business.flightinfo.decoder;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.flightinfo.util.LocationDecoder;

/**
 * Used to decode location code.
 *
 */
public class DecodeListPlannedItem extends DataMapCheck {

	/**
	 * Constructor.
	 * 
	 * @param locationDecoder the location decoder to use.
	 */
    public DecodeListPlannedItem(LocationDecoder locationDecoder) {
        
        addCheck(new DecodeCityCode("LOCATION", locationDecoder));
        // Meals form a nested list. Each entry's MEAL code gets a DESCRIPTION field added beside
        // it.
        addCheck(new DataListCheck("LIST_MEAL", new DecodeMealType("MEAL")));
    }       

}
