/*
 * Tests TripMilesPortType by wrapping a verb handler around a recording stub and calling the port
 * type with OC entities. After each call, the test reads the stub's last command name and
 * parameters to check what the port type converted and sent. setUp rebuilds the stub, handler,
 * port type and every fixture entity before each test, so no recorded call leaks between tests.
 * Parameters are checked field by field, by converting back with fromVerbHandlerObject and using
 * compare, or by identity.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.Bound;
import com.dalrotia.ocg.generated.openconnectors.miles.BoundWithSegments;
import com.dalrotia.ocg.generated.openconnectors.miles.TravellerTypeCount;
import com.dalrotia.ocg.standard.access.webservices.openconnectors.miles.OCMilesCalculatorVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.openconnectors.miles.OCMilesStubTest;
import com.dalrotia.ocg.standard.access.webservices.openconnectors.miles.OCMilesVerbHandlerProps;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Calendar;

/**
 * This class tests <code>TripMilesPortType</code> and the translation mechanism by tracking the messages sent to and
 * from the OC <code>OCMilesCalculatorVerbHandler</code>, thanks to its test stub<code>OCMilesStubTest</code>. These
 * message conversion mechanisms are also tested for the 3 OC entities <code>ExternalSystemTravellerTypeCount</code>,
 * <code>ExternalSystemBound</code> and <code>ExternalSystemSegment</code> which are directly bound to this porttype.
 * 
 * @see ExternalSystemTravellerTypeCount
 * @see ExternalSystemBound
 * @see ExternalSystemSegment
 * @see com.dalrotia.ocg.standard.access.interfaces.fare.miles.TripMilesPortType
 * @see com.dalrotia.ocg.standard.access.webservices.openconnectors.miles.OCMilesCalculatorVerbHandler
 * @see com.dalrotia.ocg.standard.access.webservices.openconnectors.miles.OCMilesStubTest
 * 
 */
public class TestTripMilesPortType extends AbstractTestMilesExternalSystemEntity {

    /**
     * The same object is handed to the verb handler's props, so calls made through portType are
     * recorded here.
     */
    private OCMilesStubTest stubTest;

    private VerbHandler vh;

    /**
     * Wraps vh. Every execute call goes through it to the stub.
     */
    private TripMilesPortType portType;

    /**
     * Passed through unchanged. testGetMinimumMiles expects it as parameter 3.
     */
    private String frequentFlyerID = "SDFF92303-2";

    private ExternalSystemTravellerTypeCount[] occounts;

    private ExternalSystemBound[] ocbounds;

    private ExternalSystemBoundWithSegments[] ocboundWithSegments;

    private ExternalSystemEntityFactory entityFactory = new ExternalSystemEntityFactory();

    /**
     * Checked with assertSame, so the port type must pass this exact array instance on.
     */
    private String[] m_externalIds = new String[] { "extId1", "extId2" };

    /**
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    public void setUp() throws Exception {
        // The base fixture is set up first, so the compare helper can rely on it.
        super.setUp();
        // The order matters: the stub must exist before the handler is built on it, and the
        // handler before the port type wraps it.
        stubTest = new OCMilesStubTest();
        vh = createVerbHandler(stubTest);
        portType = new TripMilesPortType(vh);

        // creating OC entities
        ocbounds = new ExternalSystemBound[2];
        // Bound indexes 0 and 1 make an outbound and a return trip. Their dates use the current
        // time.
        ocbounds[0] = entityFactory.createBound(0, "CDG", "NCE", Calendar.getInstance());
        ocbounds[1] = entityFactory.createBound(1, "NCE", "CDG", Calendar.getInstance());

        occounts = new ExternalSystemTravellerTypeCount[2];
        // Two traveller types: 3 adults (ADT) and 2 children (CHD).
        occounts[0] = entityFactory.createTravellerTypeCount("ADT", 3);
        occounts[1] = entityFactory.createTravellerTypeCount("CHD", 2);

        Calendar outDate1 = Calendar.getInstance();
        // Calendar months start at zero, so 8 means September. This set call does not reset
        // seconds or milliseconds, so those keep the time taken by getInstance.
        outDate1.set(2007, 8, 6, 0, 0);
        Calendar outDate2 = Calendar.getInstance();
        // Same day at 12:00, so the second outbound segment comes after the first.
        outDate2.set(2007, 8, 6, 12, 0);
        // The outbound trip is NCE to LYS to CDG, with segment indexes 0 and 1. Each segment uses
        // the same date for departure and arrival.
        ExternalSystemSegment[] outboundSegments =
                new ExternalSystemSegment[] {
                        entityFactory.createSegment(0,
                                "NCE",
                                "LYS",
                                outDate1,
                                outDate1,
                                "QFD",
                                "QFD",
                                "Y",
                                "QF123",
                                false,
                                0),
                        entityFactory.createSegment(1,
                                "LYS",
                                "CDG",
                                outDate2,
                                outDate2,
                                "QFD",
                                "QFD",
                                "Y",
                                "QF123",
                                false,
                                0) };

        Calendar inDate = Calendar.getInstance();
        // Month 9 is October.
        inDate.set(2007, 9, 12, 0, 0);
        // The return trip is one segment, CDG to NCE, with index 2, which continues the outbound
        // numbering.
        ExternalSystemSegment[] inboundSegments =
                new ExternalSystemSegment[] {
                        entityFactory.createSegment(2,
                                "CDG",
                                "NCE",
                                inDate,
                                inDate,
                                "QFD",
                                "QFD",
                                "X",
                                "QF506",
                                false,
                                0) };

        // Two bounds in trip order: outbound with two segments, then inbound with one.
        ocboundWithSegments =
                new ExternalSystemBoundWithSegments[] {
                        entityFactory.createBoundWithSegments(outboundSegments),
                        entityFactory.createBoundWithSegments(inboundSegments) };

    }

    /* ************************************************************************************************************* */
    /* Tests other than exceptional cases */
    /* ************************************************************************************************************* */
    /**
     * This test checks that <code>executeGetMinimumMilesByFareFamily</code> converts the OC entities (fare families,
     * <code>ExternalSystemBound</code>, <code>ExternalSystemTravellerTypeCount</code>, frequent flyer ID and external
     * IDs) into the parameters received by the <code>OCMilesCalculatorVerbHandler</code> stub.
     * 
     * @see ExternalSystemTravellerTypeCount
     * @see com.dalrotia.ocg.standard.access.webservices.openconnectors.miles.OCMilesCalculatorVerbHandler
     * 
     */
    public void testGetMinimumMiles() throws Exception {
        String[] fareFamilies = { "FFEco", "FFBus" };

        // Goes through the real port type and verb handler. Only the stub at the end records the
        // command.
        portType.executeGetMinimumMilesByFareFamily(fareFamilies, ocbounds, occounts, frequentFlyerID, m_externalIds);

        assertEquals(stubTest.getLastCommand(), "getMinimumMilesForFareFamily");
        // Five entities go in, and the stub must receive exactly five parameters in the same
        // order.
        assertEquals(stubTest.getLastParameters().length, 5);

        String[] fareFamiliesParam = (String[]) stubTest.getLastParameters()[0];
        // Arrays.equals compares element by element, so a copied array also passes.
        assertTrue(Arrays.equals(fareFamiliesParam, fareFamilies));

        Bound[] bounds = (Bound[]) stubTest.getLastParameters()[1];
        // Compares the airports of each converted Bound with the OC bound at the same index.
        for (int i = 0; i < bounds.length; i++) {
            assertEquals(bounds[i].getDepartureAirport(), ocbounds[i].getDepartureAirport());
            assertEquals(bounds[i].getArrivalAirport(), ocbounds[i].getArrivalAirport());
        }

        // Parameter 2 holds the converted counts. Each must keep the same type and count as its OC
        // source, for example ADT with 3.
        TravellerTypeCount[] counts = (TravellerTypeCount[]) stubTest.getLastParameters()[2];
        for (int i = 0; i < counts.length; i++) {
            assertEquals(counts[i].getTravellerCount(), occounts[i].getTravellerCount());
            assertEquals(counts[i].getTravellerType(), occounts[i].getTravellerType());
        }

        // Checks String frequentFlyerID
        assertEquals(stubTest.getLastParameters()[3], frequentFlyerID);

        // Identity check: the external IDs must reach the stub as the same array, not as a copy.
        assertSame(m_externalIds, stubTest.getLastParameters()[4]);
    }

    /**
     * This test checks the conversion mechanism of the <code>ExternalSystemBoundWithSegments</code> entity/message. Its
     * principle is close to others conversion tests e.g.
     * {@link TestTripMilesPortType#testGetMinimumMiles()}.
     * 
     * @see ExternalSystemBoundWithSegments
     * @see ExternalSystemTravellerTypeCount
     * @see com.dalrotia.ocg.standard.access.webservices.openconnectors.miles.OCMilesCalculatorVerbHandler
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.miles.TripMilesPortType
     */
    public void testGetTripMiles() throws Exception {
        // Nine arguments are passed, but the stub must receive seven parameters. The bounds and
        // counts arrive at indexes 0 and 1.
        portType.executeGetTripMiles(ocboundWithSegments,
                occounts,
                frequentFlyerID,
                "OFFID",
                Calendar.getInstance(),
                new String[] {},
                m_externalIds,
                true,
                "ADT");

        assertEquals(stubTest.getLastCommand(), "getTripMiles");
        assertEquals(stubTest.getLastParameters().length, 7);

        // Checks BoundWithSegments
        assertBoundsEquivalence(ocboundWithSegments, (BoundWithSegments[]) stubTest.getLastParameters()[0]);

        // Checks TravellerTypeCount
        assertTravellerTypesCountEquivalence(occounts, (TravellerTypeCount[]) stubTest.getLastParameters()[1]);
    }

    /**
     * Converts each generated bound back into a new OC entity with fromVerbHandlerObject, then
     * compares it with compare to the OC bound at the same index. This way both sides of the
     * comparison have the same type. Reflective exceptions propagate and fail the test.
     */
    private void assertBoundsEquivalence(ExternalSystemBoundWithSegments[] ocBounds, BoundWithSegments[] bounds)
            throws IllegalAccessException, InvocationTargetException {
        for (int i = 0; i < bounds.length; i++) {
            ExternalSystemBoundWithSegments ocBound = new ExternalSystemBoundWithSegments();
            ocBound.fromVerbHandlerObject(bounds[i]);
            assertTrue(compare(ocBound, ocBounds[i]));
        }

    }

    /**
     * Same approach as assertBoundsEquivalence, applied to traveller type counts: each generated
     * count is turned back into an OC entity and compared by index.
     */
    private void assertTravellerTypesCountEquivalence(ExternalSystemTravellerTypeCount[] ocTravellerTypeCounts,
            TravellerTypeCount[] travellerTypeCounts) throws IllegalAccessException, InvocationTargetException {
        for (int i = 0; i < travellerTypeCounts.length; i++) {
            ExternalSystemTravellerTypeCount ocTravellerTypeCount = new ExternalSystemTravellerTypeCount();
            ocTravellerTypeCount.fromVerbHandlerObject(travellerTypeCounts[i]);
            assertTrue(compare(ocTravellerTypeCount, ocTravellerTypeCounts[i]));
        }
    }

    /**
     * Puts the handler in local test mode with the given stub, then creates it from the props data
     * map. The stub the test later queries is this same object.
     */
    private OCMilesCalculatorVerbHandler createVerbHandler(OCMilesStubTest stub) throws BadClassInitException {
        OCMilesVerbHandlerProps props = new OCMilesVerbHandlerProps();
        props.setLocalTestMode(true);
        props.setStub(stub);
        return OCMilesCalculatorVerbHandler.create(props.toDataMap());
    }

}
