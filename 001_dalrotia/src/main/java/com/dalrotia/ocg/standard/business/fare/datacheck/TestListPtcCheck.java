/*
 * Runs ListPTCCheck against one pricing request whose traveller-segment option carries a single
 * PTC code. The ListTravellerCheck that it relies on for the allowed traveller type codes is a
 * mock that returns a fixed set, so the result depends only on the request built here and that
 * set. The request is written as XML and parsed into a DataMap, then passed to doCheck with a
 * mocked SiteContext.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.util.HashSet;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.powermock.api.mockito.PowerMockito;

/**
* Allows to perform JUnit tests on ListPTCCheck.
*/

public class TestListPtcCheck
{

    /**
     * Rebuilt in setUp before each test, so a failed check in one test cannot leave errors in
     * errorList or data in outputDataMap for the next test.
     */
    private ListPTCCheck listPTCCheck = null;
    private SiteContext m_siteContext;
    private ErrorList errorList = null;
    private DataMap outputDataMap = null;
    /**
     * CH is the only element of the mocked type-code set, so the request in testDoCheck names a
     * PTC the check is told about. Traveller and segment ids are kept as strings and parsed to
     * ints when the XML is built.
     */
    private String m_ptcCode = "CH";
    private String m_travellerId = "5";
    private String m_segmentId = "2";


    @Before
    public void setUp() throws TransformationException
    {
        // No parameters are stubbed, so any SiteContext call that ListPTCCheck makes returns
        // Mockito's default for its return type.
        m_siteContext = PowerMockito.mock( SiteContext.class );
        errorList = new ErrorList();
        outputDataMap = new DataMap();

        HashSet ptcCodes = new HashSet();
        ptcCodes.add("CH");
        // Mock the check ListTravellerCheck to retrieve the correct PTC codes
        ListTravellerCheck listTravellerInfo = PowerMockito.mock( ListTravellerCheck.class );
        // getTravellerTypeCodes is the only stubbed method, so any other call on listTravellerInfo
        // also gets Mockito defaults.
        PowerMockito.when( listTravellerInfo.getTravellerTypeCodes() ).thenReturn(ptcCodes);
        // The two error codes cover a custom PTC that is not allowed and too many distinct PTCs.
        // The string names the request list that holds the per-traveller PTC data, which must
        // match the element used in loadDataMapListTraveller.
        listPTCCheck = new ListPTCCheck( 
                DatacheckErrors.ERROR_GEN_CUSTOM_PTC_NOT_ALLOWED,
                DatacheckErrors.ERROR_GEN_PTC_MAX_NUMBER_OF_DIFFERENT_PTCS_EXCEEDED,
                "LIST_TRAVELLER_SEGMENT_OPTIONS",
                listTravellerInfo 
        );
    }

    @Test
    public void testDoCheck() throws Exception
    {
        DataMap request = loadDataMapListTraveller( 
                Integer.parseInt( m_travellerId ), 
                Integer.parseInt( m_segmentId ) ,
                m_ptcCode 
                );
        
        boolean result = listPTCCheck.doCheck( request,
                                               errorList,
                                               m_siteContext,
                                               outputDataMap );
        Assert.assertTrue( "datacheck should succeed", result );
    }

    /**
     * Builds one LIST_TRAVELLER_SEGMENT_OPTIONS entry linking bound 0 and the given segment to the
     * given traveller (not an infant), with a non-cumulative PTC discount coded as discount, and
     * returns the map under LIST_PRICING_OPTIONS.
     */
    private DataMap loadDataMapListTraveller( Integer travellerId, Integer segmentId, String discount ) throws Exception
    {
        final StringBuilder map = new StringBuilder()
                .append( "<LIST_PRICING_OPTIONS>" )
                .append( "<LIST_TRAVELLER_SEGMENT_OPTIONS>" )
                .append( "<LIST_BOUND>" )
                .append( "<BOUND_ID>0</BOUND_ID>" )
                .append( "<LIST_SEGMENT_ID>" )
                .append( "<SEGMENT_ID>" ).append( segmentId ).append( "</SEGMENT_ID>" )
                .append( "</LIST_SEGMENT_ID>" )
                .append( "</LIST_BOUND>" )
                .append( "<LIST_TRAVELLER_ID>" )
                .append( "<TRAVELLER_ID>" ).append( travellerId ).append( "</TRAVELLER_ID>" )
                .append( "<IS_INFANT>false</IS_INFANT>" )
                .append( "</LIST_TRAVELLER_ID>" )
                .append( "<DISCOUNT_INFO>" )
                .append( "<PTC_INFO>" )
                .append( "<IS_CUMULATIVE_DISCOUNT>false</IS_CUMULATIVE_DISCOUNT>" )
                .append( "<LIST_PTC>" )
                .append( "<CODE>" ).append( discount ).append( "</CODE>" )
                .append( "</LIST_PTC>" )
                .append( "</PTC_INFO>" )
                .append( "</DISCOUNT_INFO>" )
                .append( "</LIST_TRAVELLER_SEGMENT_OPTIONS>" )
                .append( "</LIST_PRICING_OPTIONS>" );
        final XmlToDataMapParser parser = new XmlToDataMapParser();

        // The parser returns the whole document, and getDataMap unwraps the root element, so the
        // map passed to doCheck starts at LIST_TRAVELLER_SEGMENT_OPTIONS.
        return parser.parser( map.toString() ).getDataMap( "LIST_PRICING_OPTIONS" );
    }
}
