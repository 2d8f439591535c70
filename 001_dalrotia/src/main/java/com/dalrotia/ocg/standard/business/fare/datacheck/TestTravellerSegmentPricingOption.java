/*
 * A JUnit 4 test of TravellerSegmentPricingOptionCheck. Before each test, setUp builds the checker
 * with two error constants and a mocked ListTravellerCheck whose getTravellerTypeCodes returns
 * only "CH". testDoCheck parses an XML request for traveller 5 on segment 2 with PTC code CH, then
 * expects doCheck to succeed. The site context is a bare mock with no stubbing, so Mockito returns
 * default values for any call on it.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.pnrpricing.datacheck.TravellerSegmentPricingOptionCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.util.HashSet;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.powermock.api.mockito.PowerMockito;

/**
 * JUnit tests for TravellerSegmentPricingOptionCheck.java class.
 */
public class TestTravellerSegmentPricingOption {

    /** module under test. **/
    private TravellerSegmentPricingOptionCheck 
         travellerSegmentPricingOptionCheck = null;

    /** a site context. **/
    private SiteContext m_siteContext;

    /** List to add error message. **/
    private ErrorList errorList = null;

    /** Output data map. **/
    private DataMap outputDataMap = null;

    /** ptc code. **/
    private String m_ptcCode = "CH";

    /** Traveller Id. **/
    private String m_travellerId = "5";

    /** segment ID. **/
    private String m_segmentId = "2";

    /**
     * Initialize class variables and mocks.
     * 
     * @throws TransformationException
     */
    @Before
    public void setUp() throws TransformationException {
        m_siteContext = PowerMockito.mock(SiteContext.class);
        errorList = new ErrorList();
        outputDataMap = new DataMap();
        
        // Raw HashSet holding only "CH", the same value as m_ptcCode, so the requested PTC is in
        // the allowed set.
        HashSet ptcCodes = new HashSet();
        ptcCodes.add("CH");
        ListTravellerCheck listTravellerInfo = 
            PowerMockito.mock(ListTravellerCheck.class);
        PowerMockito.when(listTravellerInfo.getTravellerTypeCodes())
            .thenReturn(ptcCodes);
        
        // The mocked checker is passed in here, so this check sees only the stubbed set of type
        // codes.
        travellerSegmentPricingOptionCheck = 
            new TravellerSegmentPricingOptionCheck(
           DatacheckErrors.ERROR_GEN_CUSTOM_PTC_NOT_ALLOWED, 
  DatacheckErrors.ERROR_GEN_PTC_MAX_NUMBER_OF_DIFFERENT_PTCS_EXCEEDED, 
             listTravellerInfo);
    }
    
    /**
     * Check if ptc is correct.
     * 
     * @throws Exception
     */
    @Test
    public void testDoCheck() throws Exception {
        // The string fields are parsed to ints and boxed to Integer: "5" gives traveller 5 and "2"
        // gives segment 2.
        DataMap request = loadDataMapListTraveller(
                Integer.parseInt(m_travellerId), Integer.parseInt(m_segmentId), 
                m_ptcCode);
        
        boolean result = travellerSegmentPricingOptionCheck.doCheck(
                request, errorList, this.m_siteContext, outputDataMap);
        
        Assert.assertTrue("datacheck should succeed", result);
    }
    
    /**
     * Loads datamap list traveller from string.
     * 
     * @param travellerId traveller id
     * @param segmentId segment id
     * @param discount ptc code
     * @return DataMap
     * @throws Exception exception
     */
    private DataMap loadDataMapListTraveller(Integer travellerId, 
            Integer segmentId, String discount) throws Exception {
       
        // One bound (id 0) holding one segment, one non-infant traveller, and a non-cumulative
        // discount with a single PTC code. The code is concatenated in unescaped, so a value with
        // XML markup would change the document.
        String map = "<LIST_PRICING_OPTIONS><LIST_TRAVELLER_SEGMENT_OPTIONS>"
            + "<LIST_BOUND>"
            + "<BOUND_ID>0</BOUND_ID>"
            + "<LIST_SEGMENT_ID><SEGMENT_ID>" 
            + segmentId + "</SEGMENT_ID>"
           + "</LIST_SEGMENT_ID>"
            + "</LIST_BOUND>"
            + "<LIST_TRAVELLER_ID>"
            + "<TRAVELLER_ID>" 
            + travellerId + "</TRAVELLER_ID>"
            + "<IS_INFANT>false</IS_INFANT>"
            + "</LIST_TRAVELLER_ID>"
        + "<DISCOUNT_INFO>"
            + "<PTC_INFO>"
            + "<IS_CUMULATIVE_DISCOUNT>false</IS_CUMULATIVE_DISCOUNT>"
            + "<LIST_PTC>"
            + "<CODE>" + discount + "</CODE>"
            + "</LIST_PTC>"
            + "</PTC_INFO>"
            + "</DISCOUNT_INFO>"
            + "</LIST_TRAVELLER_SEGMENT_OPTIONS>"
            + "</LIST_PRICING_OPTIONS>";
        XmlToDataMapParser parser = new XmlToDataMapParser();
        // The parse result is keyed by the root element, so getDataMap unwraps
        // LIST_PRICING_OPTIONS and doCheck gets its contents.
        return parser.parser(map).getDataMap("LIST_PRICING_OPTIONS");
    }    
}
