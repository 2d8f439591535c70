/*
 * Decodes a flight-information response. It resolves the airline code, and checks each item of the
 * comment, planned and operational lists with its own map check, which decodes city codes.
 */
package com.dalrotia.ocg.standard.business.flightinfo.decoder;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.flightinfo.util.LocationDecoder;

/**
 * Used to decode airline code and city code in informations giving in query result.
 *
 */
public class DecodeFlightInformationResponse extends DataMapCheck {

    /**
     * Constructor
     */
    public DecodeFlightInformationResponse() {
        
        // A single LocationDecoder is shared by all three item checks.
        LocationDecoder locationDecoder = new LocationDecoder();
        
        addCheck(new DecodeAirlineCode("AIRLINE"));
        addCheck(new DataListCheck("LIST_COMMENT", new DecodeListCommentItem(locationDecoder)));
        addCheck(new DataListCheck("LIST_PLANNED", new DecodeListPlannedItem(locationDecoder)));
        addCheck(new DataListCheck("LIST_OPERATIONAL", new DecodeListOperationalItem(locationDecoder)));
    }
}
