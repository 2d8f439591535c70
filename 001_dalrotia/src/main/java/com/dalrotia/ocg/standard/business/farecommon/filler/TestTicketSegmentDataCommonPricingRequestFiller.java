/*
 * Tests the ticket-segment pricing request filler through its mock subclass, with each test
 * calling one filler method and then checking a field of the shared ticket segment data. setUp
 * runs before each test and builds fresh state: a fare context in flex pricer flow, a segment with
 * id 0 and a single input cabin "M", ticket segment data holding that segment and one corporate
 * code, and a Mockito SiteContext. The updateFromResponse tests swap in their own Mockito
 * TripListResponse. Its getters are stubbed with anyInt, so every index the filler asks for gets
 * the same value.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import static org.mockito.Matchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.access.MockTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestTicketSegmentDataCommonPricingRequestFiller {

    /**
     * Rebuilt by setUp before every test, so no test sees another's changes.
     */
    private MockTicketSegmentDataCommonPricingRequestFiller         m_mockTicketSegmentDataCommonPricingRequestFiller;
    private TicketSegmentData                                       m_mockTicketSegmentData;
    private Segment                                                 m_mockSegment;
    private MockTripListResponse                                    m_mockTripListResponse;
    private MockFareContext                                         m_mockFareContext;
    private String                                                  fakeBackEndCabin;
    private String                                                  fakeCorporateCode;

    @Before
    public void setUp() throws Exception {
        m_mockTicketSegmentDataCommonPricingRequestFiller = new MockTicketSegmentDataCommonPricingRequestFiller();
        m_mockFareContext = new MockFareContext();
        m_mockTicketSegmentData = new TicketSegmentData();
        m_mockTripListResponse = new MockTripListResponse();

        // Create a MockSegment and add a cabin to the segment container
        // here, the cabin is "M"
        fakeBackEndCabin = "M";
        // The cabin code is kept in a field so testSetSegmentCabin can compare the filled cabin
        // against the same "M".
        Cabin cabin = new Cabin(this.fakeBackEndCabin);
        this.m_mockSegment = new Segment();
        this.m_mockSegment.addInputCabin(cabin);
        // Id 0 matches the coupon reference value 0 stubbed in
        // testUpdateFromResponseWithFareFamily.
        this.m_mockSegment.setId(0);

        // add a corpID to the mockTicketSegment
        this.fakeCorporateCode = "PEP50";
        List<String> corporateIds = new ArrayList<String>();
        corporateIds.add(this.fakeCorporateCode);
        // One-element list, so testSetCorporateId can read the code back at index 0.
        m_mockTicketSegmentData.setCorporateId(corporateIds);

        // Add the segment to the mockTicketSegmentData
        this.m_mockTicketSegmentData.setSegment(this.m_mockSegment);

        // For flex pricer filling
        this.m_mockFareContext.setFlowSignature(new FlowSignature());
        this.m_mockFareContext.setSettings(new Settings());
        // Flex pricer flow is switched on after the Settings object is attached, since settings()
        // returns the instance set just above.
        this.m_mockFareContext.settings().setFlexPricerFlow(true);

        // Mocking Site Context
        SiteContext siteContext = mock(SiteContext.class);
        // Only this exact argument pair returns true; any other parameter name or default makes
        // the Mockito mock return its default false.
        when(siteContext.getBooleanParameter("SITE_USE_BACKEND_CABIN", true)).thenReturn(true);
        this.m_mockFareContext.setSiteContext(siteContext);
    }

    /**
     * Test of the SetSementCabin method, of class
     * TicketSegmentDataCommonPricingRequestFiller.
     */
    @Test
    public void testSetSegmentCabin() {
        // Passes true, an empty string and the same segment held by the ticket segment data. The
        // test expects the ticket segment data's cabin to end up as "M", the cabin put on the
        // segment in setUp.
        this.m_mockTicketSegmentDataCommonPricingRequestFiller.setSegmentCabin(true, this.m_mockFareContext,
                this.m_mockTicketSegmentData, this.m_mockTripListResponse, "", this.m_mockSegment);
        Assert.assertEquals("Cannot set the Cabin type in the segment to the Cabin type retrieved from the back-end",
                this.fakeBackEndCabin, this.m_mockTicketSegmentData.getCabin().getCabin());
    }

    /**
     * Test of the setCorporateId(), of class
     * TicketSegmentDataCommnPricingRequestFiller
     */
    @Test
    public void testSetCorporateId() {
        // The list already holds the code from setUp, so the assertion checks that after the call
        // the first element is still that code.
        this.m_mockTicketSegmentDataCommonPricingRequestFiller.setCorporateId(this.m_mockTicketSegmentData,
                this.m_mockTripListResponse);
        Assert.assertEquals("Corporate code was not added to tickestSegmentData", this.fakeCorporateCode,
                this.m_mockTicketSegmentData.getCorporateId().get(0).toString());
    }

    /**
     * Test of the updateFromResponse(), of class
     * TicketSegmentDataCommnPricingRequestFiller
     */
    @Test
    public void testUpdateFromResponseWithFareClass() throws KeyNotFoundException, RemoteException {
        String fareClass = "YPAF";
        TripListResponse tripListResponse = mock(TripListResponse.class);
        // anyInt makes getFareBasis answer "YPAF" for whatever index the filler passes.
        when(tripListResponse.getFareBasis(anyInt())).thenReturn(fareClass);
        this.m_mockTicketSegmentDataCommonPricingRequestFiller.updateFromResponse(this.m_mockFareContext,
                tripListResponse, this.m_mockTicketSegmentData);
        Assert.assertEquals(fareClass, this.m_mockTicketSegmentData.getFareClass());
    }

    @Test
    public void testUpdateFromResponseWithFareClass_2() throws KeyNotFoundException, RemoteException {
        String fareClass = "YPAF";
        // Unlike the previous test, the basis carries a "/CHD" suffix, and the test expects the
        // fare class to be only the part before the slash, "YPAF".
        String fareBasis = "YPAF/CHD";
        TripListResponse tripListResponse = mock(TripListResponse.class);
        when(tripListResponse.getFareBasis(anyInt())).thenReturn(fareBasis);
        this.m_mockTicketSegmentDataCommonPricingRequestFiller.updateFromResponse(this.m_mockFareContext,
                tripListResponse, this.m_mockTicketSegmentData);
        Assert.assertEquals(fareClass, this.m_mockTicketSegmentData.getFareClass());
    }

    @Test
    public void testUpdateFromResponseWithFareFamily() throws KeyNotFoundException, RemoteException {
        String fareFamily = "AFFD";

        TripListResponse tripListResponse = mock(TripListResponse.class);
        // The family name is stubbed for any pair of indexes. The stubs below give one fare
        // component details group and one coupon whose reference is type "ST" with value 0.
        when(tripListResponse.getFareFamilyDescFamilyName(anyInt(), anyInt())).thenReturn(fareFamily);
        when(tripListResponse.getFareFamilyDescCouponRefType(anyInt(), anyInt(), anyInt())).thenReturn("ST");
        when(tripListResponse.getFareFamilyDescCouponRefValue(anyInt(), anyInt(), anyInt())).thenReturn(0);
        when(tripListResponse.getNumberFareComponentDetailsGroup(anyInt())).thenReturn(1);
        when(tripListResponse.getNumberFareFamilyDescCoupon(anyInt(), anyInt())).thenReturn(1);
        this.m_mockTicketSegmentDataCommonPricingRequestFiller.updateFromResponse(this.m_mockFareContext,
                tripListResponse, this.m_mockTicketSegmentData);
        Assert.assertEquals(fareFamily, this.m_mockTicketSegmentData.getFareFamilyName());
    }

}
