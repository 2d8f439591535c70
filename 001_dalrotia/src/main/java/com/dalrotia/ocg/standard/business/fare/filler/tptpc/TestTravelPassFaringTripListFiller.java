/*
 * Checks that filling a trip list from a travel pass faring response leaves the pass corporate id
 * flag right on its first trip. Each test mocks the response to report neither a fare nor a
 * service fee. It gives the list an empty traveller group and an empty requested itinerary, runs
 * updateFromResponse with a mocked fare context, and then reads the flag from the first trip.
 */
package com.dalrotia.ocg.standard.business.fare.filler.tptpc;

import com.dalrotia.ocg.standard.access.interfaces.travelpass.TravelPassFaringResponse;
import com.dalrotia.ocg.standard.access.webservices.travelpass.TPTPCFaringResponseImpl;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

public class TestTravelPassFaringTripListFiller {
    @Test
    public void testUpdateFromResponseTripListEmpty() throws FareBaseException {
        TravelPassFaringTripListFiller filler = new TravelPassFaringTripListFiller();
        // Mocking the concrete response class makes every unstubbed method return Mockito
        // defaults, and only the two presence checks below are pinned to false.
        TravelPassFaringResponse tptpcFaringResponse = Mockito.mock(TPTPCFaringResponseImpl.class);
        FareContext fareContext = Mockito.mock(FareContext.class);
        Mockito.when(tptpcFaringResponse.hasFareInResponse()).thenReturn(false);
        Mockito.when(tptpcFaringResponse.hasServiceFeeInResponse()).thenReturn(false);
        final TripList tripList = new TripList();
        tripList.setTravellerGroup(new TravellerGroup());
        tripList.setRequestedItinerary(new Itinerary());
        filler.updateFromResponse(fareContext, tptpcFaringResponse, tripList);
        // No trip was added before the call, so this assertion relies on getFirstTrip returning a
        // trip afterwards, with the flag unset.
        Assert.assertEquals(false, tripList.getFirstTrip().isPassCorporateId());
    }

    @Test
    public void testUpdateFromResponseTripList() throws FareBaseException {
        TravelPassFaringTripListFiller filler = new TravelPassFaringTripListFiller();
        TravelPassFaringResponse tptpcFaringResponse = Mockito.mock(TPTPCFaringResponseImpl.class);
        FareContext fareContext = Mockito.mock(FareContext.class);
        Mockito.when(tptpcFaringResponse.hasFareInResponse()).thenReturn(false);
        Mockito.when(tptpcFaringResponse.hasServiceFeeInResponse()).thenReturn(false);
        final TripList tripList = new TripList();
        tripList.setTravellerGroup(new TravellerGroup());
        tripList.setRequestedItinerary(new Itinerary());
        Trip trip = new Trip();
        // The flag is set from the int 1 and must still read as true after filling, so
        // updateFromResponse must not clear it.
        trip.setPassCorporateId(1);
        tripList.addTrip(trip);
        filler.updateFromResponse(fareContext, tptpcFaringResponse, tripList);
        Assert.assertEquals(true, tripList.getFirstTrip().isPassCorporateId());
    }
}
