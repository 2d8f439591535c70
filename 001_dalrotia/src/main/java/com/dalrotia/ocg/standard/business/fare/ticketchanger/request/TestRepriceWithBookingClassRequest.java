/*
 * Exercises RepriceWithBookingClassRequest by initializing it from hand-built DataMap inputs and a
 * PnrInfo, then reading back fare basis counts and values, the RVD option, the ticket type and the
 * arrays m_listOfFareBasis and m_listFareBreakPoint. Because the test shares the request's
 * package, it reads those arrays directly. setUp gives each test a request initialized with an
 * empty input map. Tests that need fare classes rebuild it through initRequest, or through
 * initRequestWithListPricingOptions when they exercise the LIST_PRICING_OPTIONS path.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.request;

import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**  Test cases for the {@link RepriceWithBookingClassRequest} class. */
public class TestRepriceWithBookingClassRequest {

    /**
     * Each entry becomes the PNR_INDEX of one fare basis map in the partial case. For these three
     * values the partial test expects both arrays to have length 4, the largest index, while the
     * non-partial test expects 3, the number of entries.
     */
    static final Integer[] PNR_INDEX = {1, 2, 4};

    /**
     * Replaced by setUp, initRequest, initRequestWithListPricingOptions and, in the RVD test, by
     * direct construction, so each assertion reads the most recently built instance.
     */
    private RepriceWithBookingClassRequest m_repriceWithBookingClassRequest;

    @Before
    public void setUp() throws Exception {
        initRequest(null);
    }
    
    /**
     * A null or empty fareBasis array yields an input map with no FARE_CONTEXT, which is the state
     * setUp leaves for tests that expect no fare basis.
     */
    private void initRequest(String[] fareBasis) {
        m_repriceWithBookingClassRequest = new RepriceWithBookingClassRequest();
        DataMap dmAirPricingInput = createInput(fareBasis);
        PnrInfo pnrInfo = new PnrInfo();
        pnrInfo.setRecordLocator("XXXXXX");
        // The PNR carries a record locator and one ticket document, so every request built here is
        // initialized against a non-empty document list.
        pnrInfo.createListDocument(1);
        Document document = new Document();
        document.setDocumentNumber("1234567890");
        pnrInfo.addDocument(document);
        m_repriceWithBookingClassRequest.initialize(dmAirPricingInput, pnrInfo);
    }
    
    /** 
     * Create the data map corresponding to the following XML:
     * <pre>
     * &lt;Input&gt;
     *   &lt;AirPricingInput&gt;
     *     &lt;FARE_CONTEXT&gt;
     *       &lt;LIST_FARE_CLASS&gt;
     *           &lt;FARE_CLASS&gt;B&lt;/FARE_CLASS&gt;
     *           &lt;FARE_CLASS&gt;B&lt;/FARE_CLASS&gt;
     *           &lt;FARE_CLASS&gt;B&lt;/FARE_CLASS&gt;
     *       &lt;/LIST_FARE_CLASS&gt;
     *     &lt;/FARE_CONTEXT&gt;
     *   &lt;/AirPricingInput&gt;
     * &lt;/Input&gt;
     * </pre>
     */
    private DataMap createInput(String[] fareBasis){
        // The returned map is what initialize receives, so FARE_CONTEXT is placed at its top
        // level.
        DataMap dmAirPricingInput = new DataMap();
        if (fareBasis != null && fareBasis.length > 0) {
            dmAirPricingInput = new DataMap();
            DataMap dmFareContext = new DataMap();
            DataList dlFareClass = new DataList();
            for (int i = 0; i < fareBasis.length; i++) {
                // Null or empty entries are skipped, so an input such as {"A", "", "C"} would
                // produce a LIST_FARE_CLASS of two maps.
                if (fareBasis[i] != null && fareBasis[i].length() > 0) {
                    DataMap fareClass = new DataMap();
                    fareClass.put("FARE_CLASS", fareBasis[i]);
                    dlFareClass.add(fareClass);
                }
            }
            dmFareContext.put("LIST_FARE_CLASS", dlFareClass);
            dmAirPricingInput.put("FARE_CONTEXT", dmFareContext);
        }
        return dmAirPricingInput;
    }
    
    /** Testing of {@link RepriceWithBookingClassRequest#isNoSplitRequested()}. */
    @Test
    public void testIsNoSplitRequested() {
        // Holds even for the empty input from setUp: this request type is expected never to ask
        // for no split.
        Assert.assertTrue("The no split must not be sent with reprice with booking class", !m_repriceWithBookingClassRequest.isNoSplitRequested());
    }

    /** Testing of {@link RepriceWithBookingClassRequest#getNumberOfFareBasis()}. */
    @Test
    public void testGetNumberOfFareBasis() {
        int numberOfFareBasis = m_repriceWithBookingClassRequest.getNumberOfFareBasis();
        // This first count comes from the request built by setUp, whose input has no FARE_CONTEXT.
        Assert.assertEquals("Without initialization, no fare basis should be present", 0, numberOfFareBasis);
        String[] fareBasis = {"A", "B", "C"};
        // Re-initializing with three non-empty fare classes yields three FARE_CLASS maps, so the
        // count is expected to become 3.
        initRequest(fareBasis);
        numberOfFareBasis = m_repriceWithBookingClassRequest.getNumberOfFareBasis();
        Assert.assertEquals("With initialization, fare basis should be present", 3, numberOfFareBasis);
    }

    /** Testing of {@link RepriceWithBookingClassRequest#getFareBasisAt(int)}. */
    @Test
    public void testGetFareBasisAt() {
        String[] fareBasis = {"A", "B", "C"};
        initRequest(fareBasis);
        // Index i is expected to return fareBasis[i], which shows that the LIST_FARE_CLASS order
        // is kept.
        for(int i = 0; i < fareBasis.length; i++) {
            Assert.assertEquals("Test '"+i+"' : Fare basis expected", fareBasis[i], m_repriceWithBookingClassRequest.getFareBasisAt(i));
        }
    }
    
    /** Testing of {@link RepriceWithBookingClassRequest#isRVDoption()}. */
    @Test
    public void testIsRVDoption() {
        // setUp uses the no-argument constructor, which is expected to behave like an explicit
        // FALSE; only Boolean.TRUE turns the option on.
        Assert.assertTrue("DB set to null:",!m_repriceWithBookingClassRequest.isRVDoption());
        m_repriceWithBookingClassRequest = new RepriceWithBookingClassRequest(Boolean.FALSE);
        Assert.assertTrue("DB set to FALSE:",!m_repriceWithBookingClassRequest.isRVDoption());
        m_repriceWithBookingClassRequest = new RepriceWithBookingClassRequest(Boolean.TRUE);
        Assert.assertTrue("DB set to TRUE:", m_repriceWithBookingClassRequest.isRVDoption());
    }

    @Test
    public void testTicketType() {
        // Neither input sets a ticket type, so both the plain and the indexed getter are expected
        // to return ET.
        Assert.assertEquals(m_repriceWithBookingClassRequest.getTicketType(), "ET");
        Assert.assertEquals(m_repriceWithBookingClassRequest.getTicketType(0), "ET");
    }
    
    /** Testing of {@link RepriceWithBookingClassRequest#isPartialFareBasisOverride(DataList)}. */
    @Test
    public void testIsPartialFareBasisOverride_Null() {
        // A null list must give false, not an exception.
        boolean isPartial = m_repriceWithBookingClassRequest.isPartialFareBasisOverride(null);
        Assert.assertFalse("Should not be true as null input", isPartial);
    }

    /** Testing of {@link RepriceWithBookingClassRequest#isPartialFareBasisOverride(DataList)}. */
    @Test
    public void testIsPartialFareBasisOverride_True() {
        DataList listFareBasis = initListFareBasis(true);
        // Every entry carries PNR_INDEX, so the override is expected to be partial and both arrays
        // are expected to reach length 4 for indices 1, 2 and 4.
        boolean isPartial = m_repriceWithBookingClassRequest.isPartialFareBasisOverride(listFareBasis);
        Assert.assertTrue("Should be true as PNR_INDEX tag is present", isPartial);
        Assert.assertEquals("We should have an array with 5 elements", 4, m_repriceWithBookingClassRequest.m_listOfFareBasis.length);
        Assert.assertEquals("We should have an array with 5 elements", 4,
                m_repriceWithBookingClassRequest.m_listFareBreakPoint.length);
    }

    /** Testing of {@link RepriceWithBookingClassRequest#isPartialFareBasisOverride(DataList)}. */
    @Test
    public void testIsPartialFareBasisOverride_False() {
        DataList listFareBasis = initListFareBasis(false);
        // With no PNR_INDEX, the arrays are expected to be sized by the entry count, 3.
        boolean isPartial = m_repriceWithBookingClassRequest.isPartialFareBasisOverride(listFareBasis);
        Assert.assertFalse("Should be false as PNR_INDEX is not present", isPartial);
        Assert.assertEquals("We should have an array with 3 elements", 3, m_repriceWithBookingClassRequest.m_listOfFareBasis.length);
        Assert
                .assertEquals("We should have an array with 3 elements", 3, m_repriceWithBookingClassRequest.m_listFareBreakPoint.length);
    }
    
    /** Generates test data for the {@link RepriceWithBookingClassRequest#isPartialFareBasisOverride(DataList)}. */
    private DataList initListFareBasis(boolean isPartialInit) {
        // Each map is added to the list before it is filled. The list holds the same reference, so
        // the PNR_INDEX put afterwards is still seen through the list.
        DataList dlFareBasis = new DataList();
        for (int i = 0; i < PNR_INDEX.length; i++) {
            DataMap dmFareBasis = new DataMap();
            dlFareBasis.add(dmFareBasis);
            if (isPartialInit) {
                dmFareBasis.put("PNR_INDEX", PNR_INDEX[i]);
            }
        }
        return dlFareBasis;
    }
    
    /** Testing of {@link RepriceWithBookingClassRequest#initListFareBreakPoint(int)}. */
    @Test
    public void testInitListFareBreakPoint() {
        // initListFareBreakPoint is expected to allocate an array of exactly the given length.
        m_repriceWithBookingClassRequest.initListFareBreakPoint(3);
        Assert.assertNotNull(m_repriceWithBookingClassRequest.m_listFareBreakPoint);
        Assert.assertEquals(3, m_repriceWithBookingClassRequest.m_listFareBreakPoint.length);
    }
    
    /** Testing of {@link RepriceWithBookingClassRequest#initListFareBasis(int)}. */
    @Test
    public void testInitListFareBasis() {
        // initListFareBasis is expected to allocate an array of exactly the given length.
        m_repriceWithBookingClassRequest.initListFareBasis(3);
        Assert.assertNotNull(m_repriceWithBookingClassRequest.m_listOfFareBasis);
        Assert.assertEquals(3, m_repriceWithBookingClassRequest.m_listOfFareBasis.length);
    }
    
    /**
     * Checks that the fare classes of the pricing options are dropped only when faring by fare class is disabled.
     */
    @Test
    public void testNoFareBasisAddedIfFaringByFareClassFalse() {
        // fare classes if we should add them
        String[] fareBasis = { "FAKEFARE1", "FAKEFARE2" };
        // --------------------------------------------
        // testing for faring by fare class null 
        Boolean faringByFareClassNeeded = null;
        // With no FARING_BY_FARECLASS_NEEDED entry, both fare classes are expected to be kept.
        initRequestWithListPricingOptions(faringByFareClassNeeded, fareBasis);
        Assert.assertNotNull(m_repriceWithBookingClassRequest.m_listOfFareBasis);
        Assert.assertEquals(2, m_repriceWithBookingClassRequest.m_listOfFareBasis.length);

        // --------------------------------------------
        // testing for faring by fare class false
        faringByFareClassNeeded = Boolean.FALSE;
        // An explicit FALSE is expected to drop the fare classes entirely, leaving the array null
        // rather than empty.
        initRequestWithListPricingOptions(faringByFareClassNeeded, fareBasis);
        Assert.assertTrue(m_repriceWithBookingClassRequest.m_listOfFareBasis == null);
        
        // --------------------------------------------
        // testing for faring by fare class true
        faringByFareClassNeeded = Boolean.TRUE;
        // TRUE is expected to keep both fare classes, just as the null case does.
        initRequestWithListPricingOptions(faringByFareClassNeeded, fareBasis);
        Assert.assertNotNull(m_repriceWithBookingClassRequest.m_listOfFareBasis);
        Assert.assertEquals(2, m_repriceWithBookingClassRequest.m_listOfFareBasis.length);
    }
    
    private void initRequestWithListPricingOptions(Boolean faringByFareClassNeeded, String[] fareBasis) {
        // A new request is built on every call, so the array checked by each case cannot carry
        // over from the previous one.
        m_repriceWithBookingClassRequest = new RepriceWithBookingClassRequest();
        DataMap dmAirPricingInput = new DataMap();
        //only the FARING_BY_FARECLASS_NEEDED tag should matter
        dmAirPricingInput.put("LIST_PRICING_OPTIONS", createListPricingOptions(faringByFareClassNeeded, fareBasis));
        // No PnrInfo is passed, so these cases depend only on the pricing options.
        m_repriceWithBookingClassRequest.initialize(dmAirPricingInput, null);
    }
    
    private DataList createListPricingOptions(Boolean faringByFareClassNeeded, String[] fareBasis){
        DataList listPricingOptions = new DataList();
        DataMap pricingOptionsDM = new DataMap();
        // A null flag leaves the key out entirely, so the null case tests a missing entry rather
        // than a stored null value.
        if (faringByFareClassNeeded != null) {
            pricingOptionsDM.put("FARING_BY_FARECLASS_NEEDED", faringByFareClassNeeded);
        }
        if (fareBasis != null && fareBasis.length > 0) {
            DataList dlFareClass = new DataList();
            for (int i = 0; i < fareBasis.length; i++) {
                // As in createInput, null or empty fare classes are skipped.
                if (fareBasis[i] != null && fareBasis[i].length() > 0) {
                    DataMap fareClass = new DataMap();
                    fareClass.put("FARE_CLASS", fareBasis[i]);
                    dlFareClass.add(fareClass);
                }
            }
            pricingOptionsDM.put("LIST_FARE_CLASS", dlFareClass);
        }
        // The request receives exactly one pricing options map, holding the flag and the fare
        // classes together.
        listPricingOptions.add(pricingOptionsDM);
        return listPricingOptions;
    }
}
