/*
 * Turns a name-update request into an AutomaticNameUpdate query with a single exchange block. The
 * block carries a transaction identifier, the first ticket's number and type, and a reference list
 * with the first passenger followed by every selected segment. Each call builds fresh objects and
 * only reads the request.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air;

import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.query.AutomaticNameUpdate;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.query.ItemNumber;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.query.ItemNumberIdentification;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.query.ReferenceInfo;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.query.ReferencingDetails;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.query.TicketNumber;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.query.TicketNumberDetails;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateRequestInterface;

public class NameUpdateQueryBuilder {

    public static AutomaticNameUpdate buildAPINameUpdateRequest(NameUpdateRequestInterface nameUpdateRequest) {

        AutomaticNameUpdate nameUpdate = new AutomaticNameUpdate();

        AutomaticNameUpdate.ExchangeInformation exchangeInfo = new AutomaticNameUpdate.ExchangeInformation();

        ItemNumberIdentification inIdentification = new ItemNumberIdentification();
        // The transaction identifier is always item number "1", matching the single exchange block
        // added below.
        inIdentification.setNumber(Integer.toString(1));

        ItemNumber itemNumber = new ItemNumber();
        itemNumber.addItemNumberDetail(inIdentification);

        exchangeInfo.setTransactionIdentifier(itemNumber);

        AutomaticNameUpdate.ExchangeInformation.DocumentInfo documentInfo =
                new AutomaticNameUpdate.ExchangeInformation.DocumentInfo();

        TicketNumberDetails ticketNumDetails = new TicketNumberDetails();
        // Only index 0 is read and no count is checked first, so the request must hold at least
        // one ticket; hyphens are removed, e.g. "123-4567890123" becomes "1234567890123".
        ticketNumDetails.setNumber(nameUpdateRequest.getTicketNumberAt(0).replace("-", ""));
        ticketNumDetails.setType(nameUpdateRequest.getTicketType(0));

        TicketNumber ticketNumber = new TicketNumber();
        ticketNumber.setDocumentDetails(ticketNumDetails);

        documentInfo.setDocumentInfo(ticketNumber);

        exchangeInfo.addDocumentInfo(documentInfo);

        ReferenceInfo referenceInfo = new ReferenceInfo();
        // Only the first passenger is referenced; exactly "INF" maps to PI, and anything else maps
        // to PA.
        ReferencingDetails passengerDetails = new ReferencingDetails();
        // "PA" is adult and "PI" infant
        passengerDetails.setType(nameUpdateRequest.getPaxIndicatorAt(0).equals("INF") ? "PI" : "PA");
        passengerDetails.setValue(nameUpdateRequest.getTicketTravellerReferenceAt(0));

        referenceInfo.addReferenceDetail(passengerDetails);

        // Segment references follow the passenger reference in request order, so one passenger and
        // segments 2 and 4 give PA, S 2, S 4.
        for (int i = 0; i < nameUpdateRequest.getNumberOfSelectedSegments(); i++) {
            ReferencingDetails segDetails = new ReferencingDetails();

            segDetails.setType("S");
            segDetails.setValue(String.valueOf(nameUpdateRequest.getSelectedSegmentNumberAt(i)));

            referenceInfo.addReferenceDetail(segDetails);
        }
        exchangeInfo.setPassengerSegmentSelection(referenceInfo);

        nameUpdate.addExchangeInformation(exchangeInfo);

        return nameUpdate;
    }
}
