/*
 * Presents a Fare_RepricePNR reply as a booked itinerary pricing response. The constructor stores
 * the correlation id and the reply, then at once turns the reply's application error into a
 * message, so the messages are complete as soon as the object exists. Tickets are not copied:
 * getNumberOfTickets counts the reply's fare lists, and getTicket wraps one of them on each call
 * with the shared correlation id.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ApplicationErrorDetail;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ErrorGroup;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageAccessGenericError;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLResponse;

/**
 * The TSTs repriced by a Fare_RepricePNR reply, one ticket per fare list, and its error or warning.
 */
public class BackendRePriceResponseImpl extends OneAXMLResponse implements PriceBookedItineraryResponse {

    private static final long serialVersionUID = 1L;

    /** The repricing errors the reservation system reports, at index code minus 3001. */
    private static final AccessGenericFareError[] s_repricingErrors = {
        AccessGenericFareError.INCONSISTENCY_DETECTED,
        AccessGenericFareError.INVALID_TST_AIR_NUMBER,
        AccessGenericFareError.REPRICING_IS_NOT_ALLOWED_FOR_MANUAL_CREATED_TST,
        AccessGenericFareError.REPRICING_IS_NOT_ALLOWED_FOR_ATC_TST,
        AccessGenericFareError.TST_DOES_NOT_CONTAIN_PRICING_OPTIONS };

    /**
     * This is the code of the first entry of s_repricingErrors; entry i gets 3001 + i, so the
     * third entry gets 3003. The order of the array therefore fixes every code, and inserting an
     * entry renumbers all the entries after it.
     */
    private static final int FIRST_REPRICING_ERROR_CODE = 3001;

    private String m_correlationId;
    private RepricePNRReply m_apiResponse;

    /**
     * @param correlationId
     *            the id shared by the tickets of this reply
     * @param apiResponse
     *            the reply
     */
    public BackendRePriceResponseImpl(String correlationId, RepricePNRReply apiResponse) {
        // Both fields must be set before initErrorMessages runs, because it reads the reply.
        m_correlationId = correlationId;
        m_apiResponse = apiResponse;
        initErrorMessages();
    }

    @Override
    public int getNumberOfTickets() {
        return m_apiResponse.getFareLists().size();
    }

    @Override
    public TicketInterface getTicket(int index) {
        // A new ticket object is made on each call, and the index follows the order of the reply's
        // fare lists.
        return new TicketForBackendRePrice(m_correlationId, m_apiResponse.getFareList(index));
    }

    /**
     * Adds the error of the reply, if any: category "EC" is an error (type 2), "WEC" a warning
     * (type 1), any other an information (type 0).
     */
    void initErrorMessages() {
        ErrorGroup error = m_apiResponse.getApplicationError();
        // A reply with no error group, or with a group that has no code details, adds no message.
        if (error == null || error.getErrorOrWarningCodeDetails() == null) {
            return;
        }
        ApplicationErrorDetail detail = error.getErrorOrWarningCodeDetails().getErrorDetails();
        int type = 0;
        if ("EC".equals(detail.getErrorCategory())) {
            type = 2;
        }
        else if ("WEC".equals(detail.getErrorCategory())) {
            type = 1;
        }
        String text = null;
        // Only the first free-text line becomes the message text; without a description the text
        // is null.
        if (error.getErrorWarningDescription() != null) {
            text = error.getErrorWarningDescription().getFreeText(0);
        }
        // The reply's error code must be numeric, because Integer.parseInt throws
        // NumberFormatException otherwise.
        addErrorMessage(type, Integer.parseInt(detail.getErrorCode()), text);
    }

    /**
     * Adds a message; a text naming a known repricing error gives that error and its code.
     *
     * @param type
     *            the message type
     * @param code
     *            the code, used when the text names no repricing error
     * @param message
     *            the text
     */
    void addErrorMessage(int type, int code, String message) {
        for (int i = 0; i < s_repricingErrors.length; i++) {
            // Matching is on the exact text. A message equal to the toString of the fifth entry
            // gets that error with code 3005 in place of the reply's own code.
            if (s_repricingErrors[i].toString().equals(message)) {
                addMessage(new MessageAccessGenericError(s_repricingErrors[i], type,
                        FIRST_REPRICING_ERROR_CODE + i, message));
                return;
            }
        }
        // Any other text, including null, keeps the reply's code in a plain message.
        addMessage(new Message(type, code, message));
    }
}
