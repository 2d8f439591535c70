/*
 * Tests UpsellDownsellCheck against a mock fare context whose site parameters drive the checks.
 * setUp builds a site context with down-sell disabled and with sold-out flight fares, waitlist
 * booking and pending-waitlist authorization all enabled, plus an itinerary sold in cabin F. The
 * priced-cabin test uses these shared fixtures. Each waitlist test may first overwrite site
 * parameters, then builds a new check and its own itinerary of one element, one segment, one cabin
 * and one class of service. It then looks for message 2612 of type "W" in the context's error
 * list.
 */
package com.dalrotia.ocg.standard.business.fare.check;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.junit.Test;

public class TestUpsellDownsellCheck extends ExtendedTestCase {

    private UpsellDownsellCheck upsellDownsellCheck;

    private Itinerary itinerary;

    /**
     * Cabin the shared itinerary is priced in; setUp sets it to B, against the sold cabin F.
     */
    private String pricedCabin;

    private MockFareContext fareContext;

    @Test
    public void testCheckPricedCabinWithSoldCabinException() throws FareBaseException {
        try {
            upsellDownsellCheck.checkPricedCabin(itinerary, pricedCabin);
            fail("An exception is expected to be thrown");
        } catch (SoldCabinException sce) {
            assertEquals("Wrong Exception", sce.getErrorId(), FareMessages.NO_SEATS_IN_CLASS);
            assertEquals("Wrong Error Message", " Message [ DownSell detected but not allowed ]", sce.getMessage());
        }
    }
    /**
     * Non-mixed cabin B with SITE_FARE_SOLD_OUT_FLIGHT switched off: a single class of service
     * with status L is expected to raise the 2612 warning.
     */
    @Test
    public void testFindWaitlistedSegmentsNonMixedCabinWithOneWaitlistedSegment() {
        ((MockSiteContext) fareContext.getSiteContext()).putParameter("SITE_FARE_SOLD_OUT_FLIGHT", new Boolean(false));
        // A new check replaces the one from setUp so it is constructed with the site context as
        // changed just above.
        upsellDownsellCheck = new UpsellDownsellCheck(fareContext);
        Itinerary itinerary = new Itinerary();
        Element elementOne = new Element();
        Segment segmentOne = new Segment();
        Cabin cabin = new Cabin();
        cabin.setCode("B");
        ClassOfService waitlistedRBD = new ClassOfService();
        waitlistedRBD.setStatus("L");
        waitlistedRBD.setRbdCode("U");
        cabin.addClassOfService(waitlistedRBD);
        itinerary.addElement(elementOne);
        elementOne.addSegment(segmentOne);
        segmentOne.addInputCabin(cabin);
        // Arguments are the local itinerary, a priced cabin code equal to the segment's cabin
        // code, and 2 as given; the outcome is read only through the error list.
        upsellDownsellCheck.findWaitlistedSegments(itinerary, "B", 2);
        // isThere matches both the code 2612 and the type W, so an entry of another type would not
        // count.
        assertTrue(fareContext.getErrorList().isThere(2612, "W"));
    }
    /**
     * Same fixture as the previous test except for status "10" instead of L, so no warning is
     * expected.
     */
    @Test
    public void testFindWaitlistedSegmentsNonMixedCabinWithoutWaitlistedSegment() {
        ((MockSiteContext) fareContext.getSiteContext()).putParameter("SITE_FARE_SOLD_OUT_FLIGHT", new Boolean(false));
        upsellDownsellCheck = new UpsellDownsellCheck(fareContext);
        Itinerary itinerary = new Itinerary();
        Element elementOne = new Element();
        Segment segmentOne = new Segment();
        Cabin cabin = new Cabin();
        cabin.setCode("B");
        ClassOfService waitlistedRBD = new ClassOfService();
        waitlistedRBD.setStatus("10");
        waitlistedRBD.setRbdCode("U");
        cabin.addClassOfService(waitlistedRBD);
        itinerary.addElement(elementOne);
        elementOne.addSegment(segmentOne);
        segmentOne.addInputCabin(cabin);
        upsellDownsellCheck.findWaitlistedSegments(itinerary, "B", 2);
        assertFalse(fareContext.getErrorList().isThere(2612, "W"));
    }

    /**
     * The mixed-cabin case with code M keeps setUp's defaults, and one class with status L still
     * gives the warning.
     */
    @Test
    public void testFindWaitlistedSegmentsMixedCabinWithOneWaitlistedSegment() {
        upsellDownsellCheck = new UpsellDownsellCheck(fareContext);
        Itinerary itinerary = new Itinerary();
        Element elementOne = new Element();
        Segment segmentOne = new Segment();
        Cabin cabin = new Cabin();
        cabin.setCode("M");
        ClassOfService waitlistedRBD = new ClassOfService();
        waitlistedRBD.setStatus("L");
        waitlistedRBD.setRbdCode("U");
        cabin.addClassOfService(waitlistedRBD);
        itinerary.addElement(elementOne);
        elementOne.addSegment(segmentOne);
        segmentOne.addInputCabin(cabin);
        upsellDownsellCheck.findWaitlistedSegments(itinerary, "M", 2);
        assertTrue(fareContext.getErrorList().isThere(2612, "W"));
    }
    /**
     * Turning off both SITE_BOOK_ON_WAITLIST and SITE_AUTHORIZE_WL_PENDING suppresses the warning
     * for the same status-L class that raised it in the previous test.
     */
    @Test
    public void testFindWaitlistedSegmentsMixedCabinWithOneWaitlistedSegmentWaitlistDisabled() {
        ((MockSiteContext) fareContext.getSiteContext()).putParameter("SITE_BOOK_ON_WAITLIST", new Boolean(false));
        ((MockSiteContext) fareContext.getSiteContext()).putParameter("SITE_AUTHORIZE_WL_PENDING", new Boolean(false));
        upsellDownsellCheck = new UpsellDownsellCheck(fareContext);
        Itinerary itinerary = new Itinerary();
        Element elementOne = new Element();
        Segment segmentOne = new Segment();
        Cabin cabin = new Cabin();
        cabin.setCode("M");
        ClassOfService waitlistedRBD = new ClassOfService();
        waitlistedRBD.setStatus("L");
        waitlistedRBD.setRbdCode("U");
        cabin.addClassOfService(waitlistedRBD);
        itinerary.addElement(elementOne);
        elementOne.addSegment(segmentOne);
        segmentOne.addInputCabin(cabin);
        upsellDownsellCheck.findWaitlistedSegments(itinerary, "M", 2);
        assertFalse(fareContext.getErrorList().isThere(2612, "W"));
    }
    /**
     * Mixed cabin M with status "10": the defaults stay on, but no warning is expected.
     */
    @Test
    public void testFindWaitlistedSegmentsMixedCabinWithoutWaitlistedSegment() {
        upsellDownsellCheck = new UpsellDownsellCheck(fareContext);
        Itinerary itinerary = new Itinerary();
        Element elementOne = new Element();
        Segment segmentOne = new Segment();
        Cabin cabin = new Cabin();
        cabin.setCode("M");
        ClassOfService waitlistedRBD = new ClassOfService();
        waitlistedRBD.setStatus("10");
        waitlistedRBD.setRbdCode("U");
        cabin.addClassOfService(waitlistedRBD);
        itinerary.addElement(elementOne);
        elementOne.addSegment(segmentOne);
        segmentOne.addInputCabin(cabin);
        upsellDownsellCheck.findWaitlistedSegments(itinerary, "M", 2);
        assertFalse(fareContext.getErrorList().isThere(2612, "W"));
    }

    @Override
    public void setUp() {
        MockSiteContext siteContext = new MockSiteContext("BD2", "GB");
        fareContext = new MockFareContext();
        ErrorList errorList = new ErrorList();
        // Tests read warnings through fareContext.getErrorList(), so this list must be attached
        // before any check runs.
        fareContext.setErrorList(errorList);
        siteContext.putParameter("SITE_PRICE_ALT_CLASS", new Boolean(false));
        siteContext.putParameter("SITE_DOWN_SELL_ALLOWED", new Boolean(false));
        siteContext.putParameter("SITE_FARE_SOLD_OUT_FLIGHT", new Boolean(true));
        siteContext.putParameter("SITE_BOOK_ON_WAITLIST", new Boolean(true));
        siteContext.putParameter("SITE_AUTHORIZE_WL_PENDING", new Boolean(true));
        fareContext.setSiteContext(siteContext);
        errorList = new ErrorList();
        // Built only after the site context is attached to fareContext, so the check sees these
        // parameters.
        upsellDownsellCheck = new UpsellDownsellCheck(fareContext);
        itinerary = new Itinerary();
        buildItinerary(itinerary);
        pricedCabin = "B";

    }

    /**
     * utility method to set the sold cabin of the itinerary for this test .
     * 
     * @param myItinerary Itinerary
     */
    public void buildItinerary(Itinerary myItinerary) {
        // F pairs with pricedCabin B for the priced-cabin test.
        myItinerary.setSoldCabin("F");
    }
}
