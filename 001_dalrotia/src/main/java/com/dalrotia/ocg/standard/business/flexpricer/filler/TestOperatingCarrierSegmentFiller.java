/*
 * Tests that FamilySegmentFiller sets the operating carrier's free-text name on a segment built
 * from a fare-driven response. setUp creates the filler with a new DecodeCache, loads a flex
 * pricer reply from an XML file in the test package into a mock response wrapped by a fake
 * FareDrivenResponse, and creates an empty Segment. The single test passes both to
 * addCompanyIdFreeTextforOperatingCarrier with all three index arguments set to 1, then checks the
 * name it produced.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FakeFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFunctionalResponse;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

/**
 * Tests for the operating carrier handling of FamilySegmentFiller
 */
public class TestOperatingCarrierSegmentFiller extends ExtendedTestCase {
    
    protected FareDrivenResponse m_fareDrivenResponse;
    
    protected Segment m_segment;
    
    protected FamilySegmentFiller m_familySegmentFiller;

    public TestOperatingCarrierSegmentFiller(String testname) {
        super(testname);
    }

    public void testAddCompanyIdFreeTextforOperatingCarrier (){
        
        m_familySegmentFiller.addCompanyIdFreeTextforOperatingCarrier(m_fareDrivenResponse, m_segment, 1, 1, 1);
        // If getOtherAirlineAttribute() returns null, this line throws NullPointerException, so
        // the test errors instead of failing with this message.
        assertNotNull("The operating carrier CompanyIdFreeText should not be null ", m_segment.getOtherAirlineAttribute().getName());
    }
    
    /**
     * Each run gets a new filler, response and segment, so nothing written to the segment carries
     * over between runs.
     */
    protected void setUp() throws Exception {
        super.setUp();
        m_familySegmentFiller = new FamilySegmentFiller(new DecodeCache ());      
        setUpResponse();
        m_segment = new Segment();
    }
    
    protected void setUpResponse() throws IOException, TransformationException, FunctionalException {

        // Load flexprice response from XML file and build a powered FunctionalResponse object
        DataMap dataMapFromFile = readDataMapFromXmlPackageFile("FlexPricerResponse_withFreeTextData.xml");
        // Only the reply stored under "PoweredCalendar_SearchByCityPairReply" in the file's data
        // map is wrapped by the mock.
        DataMap flexPricerResponseDM = dataMapFromFile.getDataMap("PoweredCalendar_SearchByCityPairReply");
        MockFunctionalResponse flexPricerResponse = new MockFunctionalResponse(flexPricerResponseDM);

        // The fake response gets its reply status from PanelFillerHelper and fixed constructor
        // values. Its reply content is supplied separately through setResponse on the next line.
        m_fareDrivenResponse = new FakeFareDrivenResponse(PanelFillerHelper.createReplyStatusDM(), "PoweredCalendar_SearchReply", "339", "339", "CL FOR LH", 1);
        m_fareDrivenResponse.setResponse(flexPricerResponse);
    }

}
