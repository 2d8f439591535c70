package com.dalrotia.ocg.standard.business.flightinfo.decoder;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.flightinfo.util.LocationDecoder;

/**
 * Used to decode location code.
 *
 */
public class DecodeListCommentItem extends DataMapCheck {

	/**
	 * Constructor.
	 * 
	 * @param locationDecoder the location decoder to use.
	 */
    public DecodeListCommentItem(LocationDecoder locationDecoder) {
        
        // Both ends of a comment item are optional. Each code present is replaced by its decoded
        // block.
        addCheck(new DecodeCityCode("B_LOCATION", locationDecoder));
        addCheck(new DecodeCityCode("E_LOCATION", locationDecoder));
    }
}
