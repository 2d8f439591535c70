/*
 * Wraps the ticket reference reply map and turns its error blocks into message text. Blocks of
 * type elementErrorInformation are read here, and every other error type goes to the parent's
 * decoding.
 */
package com.dalrotia.ocg.standard.access.powered.fare.ticketreference;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.AbstractPoweredDataMapResponseImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TicketReferenceResponseImpl extends AbstractPoweredDataMapResponseImpl implements TicketReferenceResponse {

    private static final Logger s_logger = LoggerFactory.getLogger(TicketReferenceResponseImpl.class);

    public TicketReferenceResponseImpl(DataMap dataMap) throws FunctionalException {
        super(dataMap);
    }

    /**
     *
     * @param errorDmType
     * @param dmError
     * @return error message
     */
    protected String decodeResponse(String errorDmType, DataMap dmError) {
        String message = null;
        // Dispatch is by the exact error block type name.
        if ("elementErrorInformation".equals(errorDmType)) {
            message = decodeElementErrorInformation(dmError);
        } else {
            message = super.decodeResponse(errorDmType, dmError);
        }
        return message;
    }

    /**
     * @param dmError
     * @return error message
     */
    private String decodeElementErrorInformation(DataMap dmError) {
        String apiError = null;
        // Both errorInformation and elementErrorText must be present, otherwise null is returned
        // and nothing is logged.
        if (dmError != null && dmError.isThere("errorInformation") && dmError.isThere("elementErrorText")) {
            DataMap dmElementErrorText = dmError.getDataMap("elementErrorText");
            if (dmElementErrorText.isThere("text")) {
                // Surrounding spaces are trimmed, so a text of "  INVALID  " is returned and
                // logged as "INVALID".
                apiError = dmElementErrorText.getString("text").trim();
                s_logger.error("API error : " + apiError);
            }
        }
        return apiError;
    }
}
