/*
 * Exercises TripListUnusedTicketFaringDataMapBuilder.build on a one-trip TripList while the
 * per-trip BookedTripTicketChangerFaringDataMapBuilder is replaced by a mock. PowerMock stubs that
 * builder's static getInstanceOf, so any lookup of it during the test yields the mock, whose build
 * returns an empty DataMap. The test checks only that the result holds a TRIP_FARE map containing
 * a LIST_UNUSED_TICKET list, not what they contain.
 */
package com.dalrotia.ocg.standard.business.fare.unusedticket.todictionary;

import com.dalrotia.ocg.standard.business.fare.ticketchanger.todictionary.BookedTripTicketChangerFaringDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PrepareForTest on the booked-trip builder class is what lets PowerMockito.mockStatic intercept
 * its static getInstanceOf.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({ BookedTripTicketChangerFaringDataMapBuilder.class })
public class TestTripListUnusedTicketFaringDataMapBuilder {

    private TripListUnusedTicketFaringDataMapBuilder tripListUnusedTicketFaringDmBuilder;
    
    // Unstubbed Mockito mock, so every context method the builder calls returns the default null,
    // zero or false.
    private final DataMapBuilderContext mockContext = Mockito.mock(DataMapBuilderContext.class);
    
    private final BookedTripTicketChangerFaringDataMapBuilder mockBookedTripTicketChangerBuilder = Mockito.mock(BookedTripTicketChangerFaringDataMapBuilder.class);

    @Before
    public void setUp() {
        // The builder under test is fetched before static mocking starts; only the booked-trip
        // builder's static factory is replaced.
        tripListUnusedTicketFaringDmBuilder = TripListUnusedTicketFaringDataMapBuilder.getInstanceOf();
        // makeMockTripDM runs once here, so every build call on the mock returns that same empty
        // DataMap instance.
        Mockito.when(mockBookedTripTicketChangerBuilder.build(Mockito.any(Trip.class), Mockito.any(DataMapBuilderContext.class)))
                .thenReturn(makeMockTripDM());

        PowerMockito.mockStatic(BookedTripTicketChangerFaringDataMapBuilder.class);
        PowerMockito.when(BookedTripTicketChangerFaringDataMapBuilder.getInstanceOf()).thenReturn(mockBookedTripTicketChangerBuilder);
    }

    @Test
    public void testBuild() {
        TripList tripList = createMockTripList();
        DataMap unusedTicketFaringDm = tripListUnusedTicketFaringDmBuilder.build(tripList, mockContext);
        Assert.assertNotNull(unusedTicketFaringDm);
        DataMap tripFareDm = unusedTicketFaringDm.getDataMap("TRIP_FARE");
        Assert.assertNotNull(tripFareDm);
        DataList unusedTicketListDm = tripFareDm.getDataList("LIST_UNUSED_TICKET");
        Assert.assertNotNull(unusedTicketListDm);
    }

    private TripList createMockTripList() {
        TripList tripList = new TripList();
        Trip trip = new Trip();
        tripList.addTrip(trip);
        return tripList;
    }

    private DataMap makeMockTripDM() {
        return new DataMap();
    }

}
