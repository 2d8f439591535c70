/*
 * Translates a ticket update request into one JiBX AutomaticUpdate query with a single exchange
 * information. Only the first ticket and the first traveller of the request are used, followed by
 * every selected segment.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air.disruption;

import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.query.AutomaticUpdate;
import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.query.ItemNumber;
import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.query.ItemNumberIdentification;
import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.query.ReferenceInfo;
import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.query.ReferencingDetails;
import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.query.TicketNumber;
import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.query.TicketNumberDetails;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.disruption.AutomaticTicketUpdateRequestInterface;

public class AutomaticTicketUpdateQueryBuilder {

    /**
     * The query carries transaction identifier "1" and one document info holding the ticket number
     * and type. Its reference details are one passenger reference followed by one "S" reference
     * per selected segment.
     */
    public static AutomaticUpdate buildAPIAutomaticTicketUpdateRequest(
        AutomaticTicketUpdateRequestInterface automaticTicketUpdateRequest) {
        AutomaticUpdate automaticUpdate = new AutomaticUpdate();

        com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.query.AutomaticUpdate.ExchangeInformation exchangeInfo = new com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.query.AutomaticUpdate.ExchangeInformation();

        ItemNumberIdentification inIdentification = new ItemNumberIdentification();
        inIdentification.setNumber(Integer.toString(1));// Set a value of one

        ItemNumber itemNumber = new ItemNumber();
        itemNumber.addItemNumberDetail(inIdentification);
        exchangeInfo.setTransactionIdentifier(itemNumber);

        AutomaticUpdate.ExchangeInformation.DocumentInfo documentInfo = new AutomaticUpdate.ExchangeInformation.DocumentInfo();

        TicketNumberDetails ticketNumDetails = new TicketNumberDetails();
        // All hyphens are removed, so "123-4567890123" becomes "1234567890123".
        // getTicketNumberAt(0) must return non-null, or replace throws NullPointerException.
        String ticketNr = automaticTicketUpdateRequest.getTicketNumberAt(0)
                .replace("-", "");
        ticketNumDetails.setNumber(ticketNr);
        ticketNumDetails.setType(automaticTicketUpdateRequest.getTicketType(0));

        TicketNumber ticketNumber = new TicketNumber();
        ticketNumber.setDocumentDetails(ticketNumDetails);

        documentInfo.setDocumentInfo(ticketNumber);
        exchangeInfo.addDocumentInfo(documentInfo);

        ReferenceInfo referenceInfo = new ReferenceInfo();

        // infants are referenced as "PI", all other passengers as "PA"
        ReferencingDetails passengerDetails = new ReferencingDetails();
        // The comparison is case-sensitive, so "inf" is sent as "PA", and getPaxIndicatorAt(0)
        // must not be null.
        passengerDetails.setType(automaticTicketUpdateRequest
                .getPaxIndicatorAt(0).equals("INF") ? "PI" : "PA");
        passengerDetails.setValue(automaticTicketUpdateRequest
                .getTicketTravellerReferenceAt(0));
        referenceInfo.addReferenceDetail(passengerDetails);

        ReferencingDetails segDetails = null;

        // Segment references follow the passenger reference in selection order. For example,
        // selected segments 2 and 3 give S/2 and then S/3. With zero selected segments only the
        // passenger reference is sent.
        for (int i = 0; i < automaticTicketUpdateRequest
                .getNumberOfSelectedSegments(); i++) {
            segDetails = new ReferencingDetails();
            segDetails.setType("S");
            segDetails.setValue(String
                    .valueOf(automaticTicketUpdateRequest
                            .getSelectedSegmentNumberAt(i)));
            referenceInfo.addReferenceDetail(segDetails);
        }
        exchangeInfo.setPassengerSegmentSelection(referenceInfo);
        automaticUpdate.addExchangeInformation(exchangeInfo);
        return automaticUpdate;
    }
}
