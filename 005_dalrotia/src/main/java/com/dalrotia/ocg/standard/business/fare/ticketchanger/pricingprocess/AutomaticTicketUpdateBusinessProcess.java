/*
 * Sends either an automatic ticket update or a name update to the backend and turns the result
 * into one business response. processRequest picks the path from the request's name-update flag.
 * The automatic path sends the whole request in a single call and throws on failure, while the
 * name-update path sends one document per call and records failures in the fare context error list
 * instead of throwing. Each call takes a verb handler from the fare context and releases it
 * afterwards, whether the call succeeds or fails.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.AutomaticTicketUpdateCommand;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.AutomaticTicketUpdateRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.AutomaticTicketUpdateResponseInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateCommand;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateResponseInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air.AutomaticTicketUpdateCommandImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air.NameUpdateCommandImpl;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.AutomaticTicketUpdateBusinessRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.access.impl.AutomaticTicketUpdateRequestImpl;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.access.impl.NameUpdateRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger.AutomaticTicketUpdateBusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger.AutomaticTicketUpdateBusinessResponseImpl;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.process.BusinessProcess;
import com.dalrotia.ocg.standard.business.farecommon.request.BusinessRequest;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class will create request, and send it to the specific implementation using a command and processing errors
 *
 */
public class AutomaticTicketUpdateBusinessProcess implements BusinessProcess {

    /**
     * Compared with the backend error text by exact String.equals, so any difference in case or
     * spacing means no match and no replacement.
     */
    private static final String ERROR_DOCUMENT_NUMBER = "DOCUMENT NUMBER NOT ELIGIBLE FOR AMADEUS TICKET UPDATE";
    /**
     * Written into the backend error in place of ERROR_DOCUMENT_NUMBER, so the user message built
     * from that error carries this wording.
     */
    private static final String ERROR_NAME_UPDATE_FLOWN = "CANNOT PROCESS NAME UPDATE FOR A PASSENGER WITH FLOWN SEGMENTS";

    @Override
    public AutomaticTicketUpdateBusinessResponse processRequest(BusinessRequest request, FareContext fareContext)
            throws FareTechnicalException, FareFunctionalException {

        // The cast throws ClassCastException for any other BusinessRequest type.
        AutomaticTicketUpdateBusinessRequest businessRequest = (AutomaticTicketUpdateBusinessRequest) request;
        AutomaticTicketUpdateBusinessResponse businessResponse = null;

        if (businessRequest.isNameUpdate()) {
            businessResponse = fetchNameUpdateBusinessResponse(businessRequest, fareContext);
        } else {
            businessResponse = fetchAutomaticUpdateBusinessResponse(businessRequest, fareContext);
        }

        return businessResponse;
    }

    /**
     * Makes one backend call for every document in the request. Any failure leaves as an
     * exception, so no partial business response is ever returned from this path.
     */
    private AutomaticTicketUpdateBusinessResponse fetchAutomaticUpdateBusinessResponse(
            AutomaticTicketUpdateBusinessRequest businessRequest, FareContext fareContext)
        throws FareTechnicalException, FareFunctionalException {
        // Fill the access request from the business request
        AutomaticTicketUpdateRequestInterface accessRequest = new AutomaticTicketUpdateRequestImpl(businessRequest);
        // Create access command
        AutomaticTicketUpdateCommand command = new AutomaticTicketUpdateCommandImpl();
        // Execute access command
        VerbHandler verbHandler = fareContext.getVerbHandler();

        AutomaticTicketUpdateResponseInterface accessResponse = null;
        try {
            accessResponse = command.execute(accessRequest, verbHandler);
        } catch (FunctionalException fex) {
            // For a name update, replace the backend message with the flown segments message
            if (businessRequest.isNameUpdate() && fex.getError().getMessage().equals(ERROR_DOCUMENT_NUMBER)) {
                fex.getError().setMessage(ERROR_NAME_UPDATE_FLOWN);
            }
            // A functional backend error becomes a FareBackendException that keeps the backend
            // error code and message, tagged with event log item 6.
            throw new FareBackendException(FareMessages.ERROR_AUTOMATIC_TICKET_UPDATE,
                    "Automatic Ticket Update transaction is not successful.", fex, new EventLogItem(
                        6, "AUTOMATIC TICKET UPDATE CMD"),
                        Integer.valueOf(fex.getError().getCode()), fex.getError().getMessage());
        } catch (CommandException cex) {
            // A command-level failure becomes a FareTechnicalException, which carries no backend
            // error code.
            throw new FareTechnicalException(FareMessages.ERROR_AUTOMATIC_TICKET_UPDATE,
                    "Automatic Ticket Update transaction is not successful.", cex);
        } finally {
            // Runs after both success and failure. Any exception from release is swallowed, so it
            // cannot replace the exception already being thrown or hide the result.
            if (verbHandler != null) {
                try {
                    verbHandler.release();
                } catch (Exception ex) {

                }
            }
        }
        // Fill the business response with the access response
        AutomaticTicketUpdateBusinessResponse businessResponse = new AutomaticTicketUpdateBusinessResponseImpl();
        // Only reached when execute returned normally, so accessResponse is the backend's answer
        // here.
        businessResponse.appendAccessResponse(accessResponse);
        return businessResponse;
    }

    /**
     * Sends the name update one document at a time. The first failure is recorded in the context
     * error list and the failed document number, and nothing is thrown for backend failures.
     */
    private AutomaticTicketUpdateBusinessResponse fetchNameUpdateBusinessResponse(
            AutomaticTicketUpdateBusinessRequest businessRequest, FareContext fareContext)
        throws FareTechnicalException {
        AutomaticTicketUpdateBusinessResponse businessResponse = new AutomaticTicketUpdateBusinessResponseImpl();
        // A copy is needed because each iteration replaces the request's own document list.
        // Iterating over the copy keeps the full original set in its original order.
        List<Document> documentList = new ArrayList<Document>();
        documentList.addAll(businessRequest.getDocumentList());

        for (int index = 0; index < documentList.size(); index++) {

            // Fill the access request from the business request
            List<Document> singleDocList = new ArrayList<Document>();
            singleDocList.add(documentList.get(index));
            // After the method returns, businessRequest holds only the last document that was
            // sent.
            businessRequest.setDocumentList(singleDocList);
            NameUpdateRequestInterface accessRequest = new NameUpdateRequestImpl(businessRequest);
            // Create access command
            NameUpdateCommand command = new NameUpdateCommandImpl();
            // Execute access command
            VerbHandler verbHandler = fareContext.getVerbHandler();

            NameUpdateResponseInterface accessResponse = null;
            try {
                accessResponse = command.execute(accessRequest, verbHandler);
            } catch (FunctionalException fex) {
                // Replace the backend message with the flown segments message
                if (businessRequest.isNameUpdate() && fex.getError().getMessage().equals(ERROR_DOCUMENT_NUMBER)) {
                    // The message is changed on the caught error before the FareBackendException
                    // is built from it. As a result, both the exception text and the user message
                    // show the flown-segments wording.
                    fex.getError().setMessage(ERROR_NAME_UPDATE_FLOWN);
                }
                // Handle the Exception and Build the response.
                ListMessageHandler.addUserMessageFromException(fareContext.getErrorList(), new FareBackendException(
                        FareMessages.ERROR_NAME_UPDATE, "Name Update transaction is not successful.", fex,
                        new EventLogItem(6, "NAME UPDATE CMD"), Integer.valueOf(fex
                        .getError().getCode()), fex.getError().getMessage()));
                // Records the failing document, then break stops the loop. For example, with
                // documents A, B and C where B fails, the response holds A's access response, B is
                // listed as failed, and C is never sent.
                businessResponse.appendFailedDocument(documentList.get(index).getDocumentNumber());
                break;

            } catch (CommandException cex) {
                // Handle the Exception and Build the response.
                ListMessageHandler.addUserMessageFromException(fareContext.getErrorList(), new FareTechnicalException(
                        FareMessages.ERROR_NAME_UPDATE, "Name Update transaction is not successful.", cex));
                businessResponse.appendFailedDocument(documentList.get(index).getDocumentNumber());
                // Command failures follow the same stop rule. The caller learns of the failure
                // only through the error list and the failed document number.
                break;
            } finally {
                // The handler is released on every iteration, including the failing one, because
                // finally runs before break leaves the loop.
                if (verbHandler != null) {
                    try {
                        verbHandler.release();
                    } catch (Exception ex) {

                    }
                }
            }
            // Fill the business response with the access response
            businessResponse.appendAccessResponse(accessResponse);

        }
        // With an empty document list, no call is made and an empty response is returned.
        return businessResponse;
    }
}
