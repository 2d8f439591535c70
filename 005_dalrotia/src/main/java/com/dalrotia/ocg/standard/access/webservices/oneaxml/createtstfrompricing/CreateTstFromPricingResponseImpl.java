/*
 * Wraps a Ticket_CreateTSTFromPricing reply for the ticket interface. The constructor turns the
 * reply's application error, if it has one, into a single message. The getters then read the TSTs
 * and their passengers straight from the reply by index, and a null reply counts as having no TST
 * and as unsuccessful.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.createtstfrompricing;

import com.dalrotia.jcp.access.oneaxml.ticket.CreateTSTFromPricingReply;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.ReferencingDetailsTypeI;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLResponse;

import java.util.List;

/**
 * The TSTs created by a Ticket_CreateTSTFromPricing reply, or its error as a message of type 2.
 */
public class CreateTstFromPricingResponseImpl extends OneAXMLResponse implements ICreateTstFromPricingResponse {

    private static final long serialVersionUID = 1L;

    private CreateTSTFromPricingReply m_apiResponse;

    public CreateTstFromPricingResponseImpl(CreateTSTFromPricingReply apiResponse) {
        m_apiResponse = apiResponse;
        // This runs once at construction, so the error message is present before any caller reads
        // messages.
        initErrorMessages();
    }

    /**
     * The error code is the numeric code of the reply (-1 when missing); the free texts are
     * joined with new lines.
     */
    private void initErrorMessages() {
        // A null reply, or a reply without an application error, adds no message.
        if (m_apiResponse == null || m_apiResponse.getApplicationError() == null) {
            return;
        }
        CreateTSTFromPricingReply.ApplicationError error = m_apiResponse.getApplicationError();
        StringBuilder text = new StringBuilder();
        if (error.getErrorText() != null) {
            // Example: the free texts "Fare not found" and "Check PNR" become those two lines
            // joined by one new line. Without error text, the message text is empty.
            for (String line : error.getErrorText().getFreeTexts()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        }
        int code = -1;
        if (error.getApplicationErrorInfo() != null && error.getApplicationErrorInfo().getApplicationErrorDetail() != null
                && error.getApplicationErrorInfo().getApplicationErrorDetail().getApplicationErrorCode() != null) {
            // Integer.parseInt throws NumberFormatException when the code is not a plain integer,
            // so a non-numeric code makes the constructor fail.
            code = Integer.parseInt(error.getApplicationErrorInfo().getApplicationErrorDetail().getApplicationErrorCode());
        }
        addMessage(new Message(2, code, text.toString()));
    }

    @Override
    public boolean isTSTManipulationSuccessful() {
        // Success means only that a reply exists and has no application error; the number of TSTs
        // is not checked.
        return m_apiResponse != null && m_apiResponse.getApplicationError() == null;
    }

    @Override
    public int getNumberOfTSTs() {
        return m_apiResponse == null ? 0 : m_apiResponse.getTstLists().size();
    }

    /**
     * @return the number of the TST at the index, or null
     */
    public Integer getTSTUniqueReferenceID(int tstIndex) {
        CreateTSTFromPricingReply.TstList tst = m_apiResponse.getTstList(tstIndex);
        // A TST without a tstReference gives null, which getTSTReferenceID passes on instead of a
        // string.
        return tst.getTstReference() != null ? tst.getTstReference().getUniqueReference() : null;
    }

    @Override
    public String getTSTReferenceID(int tstIndex) {
        Integer id = getTSTUniqueReferenceID(tstIndex);
        return id != null ? id.toString() : null;
    }

    private List<ReferencingDetailsTypeI> getPassengers(int tstIndex) {
        CreateTSTFromPricingReply.TstList tst = m_apiResponse.getTstList(tstIndex);
        // Returns null when the TST has no passenger information; getNumberOfPassengerReferences
        // turns that into 0.
        return tst.getPaxInformation() != null ? tst.getPaxInformation().getRefDetails() : null;
    }

    @Override
    public int getNumberOfPassengerReferences(int tstIndex) {
        List<ReferencingDetailsTypeI> passengers = getPassengers(tstIndex);
        return passengers != null ? passengers.size() : 0;
    }

    @Override
    public String getPassengerProviderID(int tstIndex, int paxIndex) {
        Integer number = getPassengers(tstIndex).get(paxIndex).getRefNumber();
        // The passenger number is returned as its decimal string, for example 2 as "2"; a missing
        // number gives null.
        return number != null ? number.toString() : null;
    }

    /**
     * @return the reference qualifier of the passenger ("PA" adult, "PI" infant)
     */
    @Override
    public String getPassengerType(int tstIndex, int paxIndex) {
        return getPassengers(tstIndex).get(paxIndex).getRefQualifier();
    }
}
