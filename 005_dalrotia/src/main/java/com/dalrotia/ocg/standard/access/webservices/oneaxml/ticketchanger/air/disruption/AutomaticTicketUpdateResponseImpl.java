/*
 * Wraps an automatic ticket update reply as a response with one TST and one ticket number per
 * exchange information. They are kept in two parallel lists, so the same index addresses both. The
 * constructor either fills the lists from a successful reply or throws a FunctionalException built
 * from the reply's error group, so a constructed instance always has both lists and reports
 * success. Ticket type and traveller reference are not read from the reply and come back null.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air.disruption;

import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.reply.AutomaticUpdateReply;
import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.reply.ErrorGroup;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.TSTInfo;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.disruption.AutomaticTicketUpdateRespInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLResponse;

import java.util.ArrayList;
import java.util.List;

public class AutomaticTicketUpdateResponseImpl extends OneAXMLResponse
        implements AutomaticTicketUpdateRespInterface {

    private static final long serialVersionUID = 2310045596798428264L;

    /**
     * This list runs parallel to listTicketNumber: entry i of each comes from exchange information
     * i.
     */
    private List<TSTInfo> listTstInfo;

    private List<String> listTicketNumber;

    private boolean isTSTCreationSuccess;

    public AutomaticTicketUpdateResponseImpl(
            AutomaticUpdateReply automaticUpdateReply)
            throws FunctionalException {

        // Success needs a non-null reply, at least one exchange information and no error group;
        // otherwise the constructor throws.
        isTSTCreationSuccess = automaticUpdateReply != null
                && automaticUpdateReply.sizeExchangeInformations() != 0
                && automaticUpdateReply.getError() == null;

        if (isTSTCreationSuccess) {
            listTstInfo = new ArrayList<TSTInfo>();
            listTicketNumber = new ArrayList<String>();

            for (com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.reply.AutomaticUpdateReply.ExchangeInformation exchangeInformation : automaticUpdateReply
                    .getExchangeInformations()) {
                listTstInfo.add(new TSTInfoImpl(exchangeInformation));
                // Only document info 0 of each exchange information supplies the ticket number.
                // For example, a reply with two exchange informations yields two TSTs and two
                // ticket numbers at indexes 0 and 1.
                listTicketNumber.add(exchangeInformation.getDocumentInfo(0)
                        .getDocumentInfo().getDocumentDetails().getNumber()
                        .toString());
            }
        } else
            throwFunctionalException(automaticUpdateReply);
    }

    @Override
    public boolean isTSTManipulationSuccessful() {
        return isTSTCreationSuccess;
    }

    @Override
    public int getNumberOfTSTs() {
        // The list is never null here, because a failing reply makes the constructor throw before
        // the object exists.
        return listTstInfo.size();
    }

    @Override
    public TSTInfo getTSTInfo(int index) {
        return listTstInfo.get(index);
    }

    public String getTicketType(int index) {
        return null;
    }

    public int getNumberOfDocuments() {
        return listTicketNumber.size();
    }

    @Override
    public String getTicketNumberAt(int index) {
        return listTicketNumber.get(index);
    }

    public String getTicketTravellerReferenceAt(int index) {
        return null;
    }

    /**
     * Always throws. With an error group, the error code is parsed as an integer, which throws
     * NumberFormatException if it is not decimal, and the free texts become the message text.
     * Without an error group, the fixed code 4000 is used.
     */
    private void throwFunctionalException(
            AutomaticUpdateReply autoamticUpdateReply)
            throws FunctionalException {
        String error;
        String freeText = null;
        if (autoamticUpdateReply != null
                && autoamticUpdateReply.getError() != null) {

            ErrorGroup backendErrors = autoamticUpdateReply.getError();
            error = backendErrors.getErrorOrWarningCodeDetails()
                    .getErrorDetails().getErrorCode();

            if (backendErrors.getErrorWarningDescription().getFreeTextDetails() != null) {
                StringBuffer msgBuffer = new StringBuffer();

                // A newline goes only between entries, so three free texts give two newlines and
                // no trailing one.
                for (int index = 0; index < backendErrors
                        .getErrorWarningDescription().sizeFreeTexts(); index++) {
                    msgBuffer.append(backendErrors.getErrorWarningDescription()
                            .getFreeText(index));
                    if (index < backendErrors.getErrorWarningDescription()
                            .sizeFreeTexts() - 1) {
                        msgBuffer.append('\n');
                    }
                }
                freeText = msgBuffer.toString();
            }

            Message message = new Message(2, Integer
                    .parseInt(error), freeText);
            throw new FunctionalException(message);

        } else {
            throw new FunctionalException(new Message(2, 4000,
                    "Functional Backend Error raised, no application error details provided."));
        }
    }

}
