/*
 * Checks that NameUpdateRequestImpl reads its ticket and passenger data through the
 * AutomaticTicketUpdateBusinessRequest it wraps. One static fixture is stubbed once before any
 * test runs: a request holding a single document for an "ADT" passenger with one segment. Every
 * test reads index 0 of that shared instance. Because the mocks and the wrapper are static and
 * built in a BeforeClass method, a test that changed them would affect the others.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.request.access.impl;

import com.dalrotia.ocg.standard.access.implementation.ticketchanger.Passenger;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.AutomaticTicketUpdateBusinessRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.Mockito;

public class TestNameUpdateRequestImpl {
    private static NameUpdateRequestImpl nameUpdateRequestImpl;
    private static AutomaticTicketUpdateBusinessRequest businessRequest = Mockito.mock(AutomaticTicketUpdateBusinessRequest.class);
    private static Document document = Mockito.mock(Document.class);
    private static Passenger passenger = Mockito.mock(Passenger.class);
    private static Segment segment = Mockito.mock(Segment.class);

    @BeforeClass
    public static void initMocks() {
        Mockito.when(businessRequest.getNumberOfDocuments()).thenReturn(1);
        // anyInt makes every index return this one document, so only the count stub above limits
        // how many documents the wrapper sees.
        Mockito.when(businessRequest.getDocumentAt(Mockito.anyInt())).thenReturn(document);
        Mockito.when(document.getDocumentPassengerReferenceTatoo()).thenReturn("1");
        Mockito.when(document.getDocumentPassengerType()).thenReturn("ADT");
        Mockito.when(document.getDocumentNumber()).thenReturn("5268510002112");
        List<Segment> segments = new ArrayList<Segment>();
        segments.add(segment);
        Mockito.when(document.getDocumentSegments()).thenReturn(segments);
        Mockito.when(segment.getTattooNumber()).thenReturn("1");
        // Built last, once every stub is in place, so whatever the wrapper reads from the request
        // sees the stubbed values.
        nameUpdateRequestImpl = new NameUpdateRequestImpl(businessRequest);
    }

    @Test
    public void testGetNumberOfSelectedSegments() {
        Assert.assertEquals(nameUpdateRequestImpl.getNumberOfSelectedSegments(), 1);
    }

    @Test
    public void testGetSelectedSegmentNumberAt() {
        // The segment tattoo is stubbed as the string "1", yet the expected value is the number 1,
        // so the wrapper is expected to turn the tattoo into a number.
        Assert.assertEquals(nameUpdateRequestImpl.getSelectedSegmentNumberAt(0), 1);
    }

    @Test
    public void testGetNumberOfDocuments() {
        Assert.assertEquals(nameUpdateRequestImpl.getNumberOfDocuments(), 1);
    }

    @Test
    public void testGetPaxIndicatorAt() {
        Assert.assertEquals(nameUpdateRequestImpl.getPaxIndicatorAt(0), "ADT");
    }

    @Test
    public void testGetTicketNumberAt() {
        Assert.assertEquals(nameUpdateRequestImpl.getTicketNumberAt(0), "5268510002112");
    }

    @Test
    public void testGetTicketTravellerReferenceAt() {
        Assert.assertEquals(nameUpdateRequestImpl.getTicketTravellerReferenceAt(0), "1");
    }

    @Test
    public void testGetTicketType() {
        // No stub returns "ET", so this expected value comes from the wrapper itself rather than
        // from the mocked document.
        Assert.assertEquals(nameUpdateRequestImpl.getTicketType(0), "ET");
    }

    @Test
    public void testGetRTFOptionAt() {
        Assert.assertEquals(nameUpdateRequestImpl.getRTFOptionWithPassengerTattoo(0), Boolean.FALSE);
    }
}
