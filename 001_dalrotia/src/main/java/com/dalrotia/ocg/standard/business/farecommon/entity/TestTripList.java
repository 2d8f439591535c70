/*
 * Tests two things on TripList: how setFareHostCommandDataList turns the cryptic commands of a
 * PriceItineraryTripResponse into entries keyed FARE_HOST_COMMAND, and which trip getFirstTrip
 * returns. The trips are Mockito mocks, so their flight-group calls record nothing.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.access.interfaces.fare.MultiplePriceItineraryResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

public class TestTripList
{

    @Test
    public void testSetFareHostCommandDataList()
    {

        TripList trip = new TripList();
        PriceItineraryTripResponse tripListResponse = null;

        // A null response gives an empty list, not null, since size is called on the result.
        trip.setFareHostCommandDataList(tripListResponse);
        Assert.assertEquals(0, trip.getFareHostCommandDataList().size());

        tripListResponse = new PriceItineraryTripResponse((MultiplePriceItineraryResponse) null);
        trip.setFareHostCommandDataList(tripListResponse);
        Assert.assertEquals(0, trip.getFareHostCommandDataList().size());

        String fareHostCommand = "FXP/R,UP,SYD.SYD/A2,3-SHBB1Y/A4,5-MHBB1Y/S2,3,4,5";
        tripListResponse.addCrypticCommand(fareHostCommand);
        // Each call appends to the existing list rather than replacing it, so the count grows 1,
        // 2, 3 over three calls with the same single command.
        trip.setFareHostCommandDataList(tripListResponse);
        Assert.assertEquals(1, trip.getFareHostCommandDataList().size());
        Assert.assertEquals(fareHostCommand, trip.getFareHostCommandDataList().getDataMapAt(0).getString("FARE_HOST_COMMAND"));

        trip.setFareOptions(null);
        trip.setFareHostCommandDataList(tripListResponse);
        Assert.assertEquals(2, trip.getFareHostCommandDataList().size());
        Assert.assertEquals(fareHostCommand, trip.getFareHostCommandDataList().getDataMapAt(1).getString("FARE_HOST_COMMAND"));

        FareOptions fareOptions = Mockito.mock(FareOptions.class);
        Mockito.when(fareOptions.isPricingWithPTCPerSegmentRequested()).thenReturn(true);
        // When the fare options report PTC-per-segment pricing, the stored command gets a leading
        // asterisk; null options leave it unchanged.
        trip.setFareOptions(fareOptions);

        trip.setFareHostCommandDataList(tripListResponse);
        Assert.assertEquals(3, trip.getFareHostCommandDataList().size());
        Assert.assertEquals("*" + fareHostCommand, trip.getFareHostCommandDataList().getDataMapAt(2).getString("FARE_HOST_COMMAND"));
    }

    @Test
    public void testGetFirstTrip()
    {
        TripList tripList1 = new TripList();
        Trip tripMockA = Mockito.mock(Trip.class);
        RecommendationFlightGroup fg = Mockito.mock(RecommendationFlightGroup.class);
        tripMockA.createFlightGroups(0);
        tripMockA.addFlightGroup(fg);
        // A trip added with addPricingSolution is expected ahead of one added later with addTrip,
        // and an empty list returns null.
        tripList1.addPricingSolution(tripMockA);

        Trip tripMockB = Mockito.mock(Trip.class);
        tripList1.addTrip(tripMockB);

        Assert.assertEquals(tripMockA, tripList1.getFirstTrip());

        TripList tripList2 = new TripList();
        Assert.assertEquals(null, tripList2.getFirstTrip());

        TripList tripList3 = new TripList();
        RecommendationFlightGroup fgB = Mockito.mock(RecommendationFlightGroup.class);
        tripMockB.createFlightGroups(0);
        tripMockB.addFlightGroup(fgB);
        tripList3.addTrip(tripMockB);

        Assert.assertEquals(tripMockB, tripList3.getFirstTrip());
    }

}
