/*
 * Checks that TicketRequestFiller.updateFromResponse adds one ticket per TST in a name-update
 * response. A mocked NameUpdateResponseImpl reports two TSTs with ticket numbers, segment
 * references and one passenger, and is appended to an AutomaticTicketUpdateBusinessResponseImpl. A
 * TripList holding one trip with one empty PnrTickets receives the update, and that PnrTickets
 * must end up with two tickets.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.access.implementation.ticketchanger.Passenger;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateResponseInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.TSTInfo;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air.NameUpdateResponseImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.BusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger.AutomaticTicketUpdateBusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger.AutomaticTicketUpdateBusinessResponseImpl;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

public class TestTicketRequestFiller {

    @Test
    public void testTicketRequestFiller() {
        try {
            TicketRequestFiller ticketRequestFiller = new TicketRequestFiller();
            AutomaticTicketUpdateBusinessResponse businessResponse =
                new AutomaticTicketUpdateBusinessResponseImpl();
            NameUpdateResponseInterface nameUpdateResponseImpl =
                Mockito
                    .mock(NameUpdateResponseImpl.class);
            // The TST count of 2 is what the final assertion expects as the ticket count; ticket
            // numbers are stubbed for indexes 0 and 1.
            Mockito.when(nameUpdateResponseImpl.getNumberOfTSTs())
                    .thenReturn(2);

            Mockito.when(nameUpdateResponseImpl.getTicketNumberAt(0))
                    .thenReturn("AWER123");
            Mockito.when(nameUpdateResponseImpl.getTicketNumberAt(1))
                    .thenReturn("AWER124");

            // The same TSTInfo is returned for both indexes, so both TSTs share reference id
            // "1222", segments "333" and "334", and passenger "12".
            TSTInfo tSTInfo = Mockito.mock(TSTInfo.class);
            Mockito.when(tSTInfo.getTSTReferenceID()).thenReturn("1222");
            Mockito.when(tSTInfo.getNumberOfSegmentReferences())
                    .thenReturn(2);
            Mockito.when(tSTInfo.getSegmentReference(0)).thenReturn("333");
            Mockito.when(tSTInfo.getSegmentReference(1)).thenReturn("334");

            Mockito.when(tSTInfo.getNumberOfPassengerReferences())
                    .thenReturn(1);
            Passenger passenger = Mockito.mock(Passenger.class);
            Mockito.when(passenger.getPassengerProviderID()).thenReturn(
                "12");
            Mockito.when(tSTInfo.getPassengerReference(0)).thenReturn(
                passenger);

            Mockito.when(nameUpdateResponseImpl.getTSTInfo(0)).thenReturn(
                tSTInfo);
            Mockito.when(nameUpdateResponseImpl.getTSTInfo(1)).thenReturn(
                tSTInfo);

            // The stubbed access response reaches the filler only through the business response it
            // is appended to here.
            businessResponse
                    .appendAccessResponse(nameUpdateResponseImpl);
            // The trip list needs a traveller group and a trip holding a PnrTickets, because the
            // assertion reads getTripAt(0).getPnrTicketsAt(0).
            TripList entity = new TripList();
            Trip trip = new Trip();
            PnrTickets pnrTickets = new PnrTickets();
            TravellerGroup travellerGroup = new TravellerGroup();
            entity.setTravellerGroup(travellerGroup);
            trip.addPnrTickets(pnrTickets);
            entity.addTrip(trip);
            ticketRequestFiller.updateFromResponse((BusinessResponse) businessResponse,
                entity);
            Assert.assertEquals(2, entity.getTripAt(0).getPnrTicketsAt(0)
                    .getNumberOfTickets());
        } catch (FareBaseException ex) {
            // A FareBaseException from the filler makes the test fail here instead of ending with
            // an error.
            Assert.assertFalse(true);
        }

    }
}
