/*
 * Sends involuntary repricing requests through the disruption automatic ticket update command, one
 * document at a time, and gathers the results into one business response. processRequest casts the
 * request and hands it to process. Before each call, process narrows the request's document list
 * to a single document. A backend or command failure is recorded in the fare context error list
 * together with the failed document number, and processing stops there instead of throwing.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.disruption.AutomaticTicketUpdateCommand;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.disruption.AutomaticTicketUpdateRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.disruption.AutomaticTicketUpdateRespInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air.disruption.AutomaticTicketUpdateCommandImpl;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.AutomaticTicketUpdateBusinessRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.access.impl.disruption.InvoluntaryRepriceRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.BusinessResponse;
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
 * The InvoluntaryRepricingBusinessProcess will create request, and send it to the specific implementation using a
 * command and processing errors..
 */

public class InvoluntaryRepricingBusinessProcess implements BusinessProcess {

    @Override
    public BusinessResponse processRequest(BusinessRequest request, FareContext fareContext) throws FareBaseException {

        // The cast throws ClassCastException if the request is not an
        // AutomaticTicketUpdateBusinessRequest.
        AutomaticTicketUpdateBusinessRequest businessRequest = (AutomaticTicketUpdateBusinessRequest) request;
        AutomaticTicketUpdateBusinessResponse businessResponse = null;
        businessResponse = process(businessRequest, fareContext);
        return businessResponse;
    }

    /**
     * This method will internally create the business response and request and send it to the access and process the
     * errors. Processing stops at the first failed document.
     *
     * @param businessRequest
     *            the business request
     * @param fareContext
     *            the FareContext
     * @return the business response
     * @throws FareTechnicalException
     *             the fare technical exception
     */
    private AutomaticTicketUpdateBusinessResponse process(AutomaticTicketUpdateBusinessRequest businessRequest,
            FareContext fareContext) throws FareTechnicalException {
        AutomaticTicketUpdateBusinessResponse businessResponse = new AutomaticTicketUpdateBusinessResponseImpl();
        // Works from a copy because each iteration replaces the request's own document list with a
        // single-element list.
        List<Document> documentList = new ArrayList<Document>();
        documentList.addAll(businessRequest.getDocumentList());

        for (int index = 0; index < documentList.size(); index++) {
            // Fill the access request from the business request
            List<Document> singleDocList = new ArrayList<Document>();
            singleDocList.add(documentList.get(index));
            // After the method returns, businessRequest holds only the last document that was
            // sent.
            businessRequest.setDocumentList(singleDocList);
            AutomaticTicketUpdateRequestInterface accessRequest = new InvoluntaryRepriceRequestImpl(businessRequest);
            // Create access command
            AutomaticTicketUpdateCommand command = new AutomaticTicketUpdateCommandImpl();
            // Execute access command
            VerbHandler verbHandler = fareContext.getVerbHandler();
            AutomaticTicketUpdateRespInterface accessResponse = null;
            try {
                accessResponse = command.execute(accessRequest, verbHandler);
            } catch (FunctionalException fex) {
                // Handle the Exception and Build the response.
                ListMessageHandler.addUserMessageFromException(fareContext.getErrorList(), new FareBackendException(
                        FareMessages.ERROR_AUTOMATIC_TICKET_UPDATE,
                        "Automatic Ticket Update transaction is not successful.", fex, new EventLogItem(
                            6,
                            "AUTOMATIC TICKET UPDATE CMD"), Integer.valueOf(fex.getError().getCode()), fex.getError()
                        .getMessage()));
                // Records the failing document, then break stops the loop. For example, with
                // documents A, B and C where B fails, the response holds A's access response, B is
                // listed as failed, and C is never sent.
                businessResponse.appendFailedDocument(documentList.get(index).getDocumentNumber());
                break;

            } catch (CommandException cex) {
                // A command-level failure is added as a FareTechnicalException user message with
                // no backend error code, and it follows the same stop rule.
                ListMessageHandler.addUserMessageFromException(fareContext.getErrorList(), new FareTechnicalException(
                        FareMessages.ERROR_AUTOMATIC_TICKET_UPDATE,
                        "Automatic Ticket Update transaction is not successful.", cex));
                businessResponse.appendFailedDocument(documentList.get(index).getDocumentNumber());
                break;
            }
            // Only reached when execute returned normally. Access responses are appended in
            // document order.
            businessResponse.appendAccessResponse(accessResponse);
        }
        // With an empty document list, no call is made and an empty response is returned. Neither
        // catch lets an exception leave this method.
        return businessResponse;
    }
}
