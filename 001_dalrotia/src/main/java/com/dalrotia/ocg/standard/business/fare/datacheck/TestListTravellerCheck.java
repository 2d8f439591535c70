/*
 * Checks how ListTravellerCheck enforces the site limit SITE_MAX_PTCS_NUMBER on a traveller list.
 * Each test stubs that parameter on a mocked SiteContext, builds a request holding a chosen number
 * of travellers, and asserts the boolean that doCheck returns. The request builder assigns PTC
 * codes round-robin from seven codes, so the traveller count also sets how many distinct codes
 * appear.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.rmi.RemoteException;

import org.junit.Test;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;

/**
 * Test elements and scenarii of DataCheck classes listTravellerCheck.
 */
public class TestListTravellerCheck extends ExtendedTestCase
{
    private StringBuffer sb = null;
    private XML2DMParser xml2DataMap = null;
    private ListTravellerCheck listTravellerCheck = null;
    private SiteContext m_siteContext;
    private ErrorList errorList = null;
    private DataMap outputDataMap = null;

    @Override
    public void setUp() throws TransformationException{
        m_siteContext = PowerMockito.mock( SiteContext.class );
        errorList = new ErrorList();
        outputDataMap = new DataMap();

        // The parser is created once per test in setUp, and the request builder reuses it for
        // every XML string it parses.
        xml2DataMap = new XmlToDataMapParser(true, false, false, false, true, true, false);
        listTravellerCheck = new ListTravellerCheck();

    }

    @Test
    public void testDoCheckErrorTooManyTravellers() 
            throws KeyNotFoundException, RemoteException, TransformationException,
            ClassCastException
    {
        // The stub only matches the exact key SITE_MAX_PTCS_NUMBER; any other integer parameter
        // that the check asks for returns Mockito's default of 0.
        Mockito.when( m_siteContext.getIntegerParameter( "SITE_MAX_PTCS_NUMBER" ) ).thenReturn( 6 );
        // Ten travellers use codes PTC0 to PTC6 and then PTC0 to PTC2 again, which gives seven
        // distinct codes. That is over the limit of 6, so doCheck must return false.
        DataMap request = buildDataMapRequest_3elements("O", 10);
        boolean result = listTravellerCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
        assertTrue("datacheck should succeed", !result);
    }

    @Test
    public void testDoCheckErrorTooManyTravellerTypes() 
            throws TransformationException, ClassCastException, KeyNotFoundException, RemoteException
    {
        Mockito.when( m_siteContext.getIntegerParameter( "SITE_MAX_PTCS_NUMBER" ) ).thenReturn( 6 );
        // Eight travellers also give seven distinct codes (PTC0 to PTC6, then PTC0), one more than
        // the limit of 6, so the check is expected to fail.
        DataMap request = buildDataMapRequest_3elements("O", 8);
        boolean result = listTravellerCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
        assertTrue("datacheck should succeed", !result);
    }

    @Test
    public void testDoCheckDefaultPtcMaxNumber() 
            throws TransformationException, ClassCastException, KeyNotFoundException, RemoteException
    {
        Mockito.when( m_siteContext.getIntegerParameter( "SITE_MAX_PTCS_NUMBER" ) ).thenReturn( 6 );
        // Two travellers give only PTC0 and PTC1, well within the limit of 6, so the check passes.
        DataMap request = buildDataMapRequest_3elements("O", 2);
        boolean result = listTravellerCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
        assertTrue("datacheck should succeed", result);
    }

    @Test
    public void testDoCheckIncreasedPtcMaxNumber() 
            throws TransformationException, ClassCastException, KeyNotFoundException, RemoteException
    {
        Mockito.when( m_siteContext.getIntegerParameter( "SITE_MAX_PTCS_NUMBER" ) ).thenReturn( 99 );
        // The same eight travellers and seven distinct codes that fail under a limit of 6 pass
        // once the limit is raised to 99, which shows the limit is read from the site parameter.
        DataMap request = buildDataMapRequest_3elements("O", 8);
        boolean result = listTravellerCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
        assertTrue("datacheck should succeed", result);
    }

    private DataMap buildDataMapRequest_3elements(String pricingType, 
            int travellersNumber) 
    throws TransformationException, ClassCastException
    {
        DataMap ret = new DataMap();
        // i % 7 cycles through these seven codes, so no request can hold more than seven distinct
        // PTCs however many travellers it has.
        String [] ptcs = {"PTC0", "PTC1", "PTC2", "PTC3", "PTC4", "PTC5", "PTC6"};

        sb = new StringBuffer();
        sb.append("<RESPONSE>");
        for(int i=0; i<travellersNumber; i++) {
            sb.append("  <LIST_TRAVELLER>");
            sb.append("    <TRAVELLER_TYPE>");
            // Apart from CODE, every traveller is identical (same name, all primary, no infant),
            // so the tests only vary the count and type codes.
            sb.append("      <CODE>"+ptcs[i%7]+"</CODE>");
            sb.append("    </TRAVELLER_TYPE>");
            sb.append("    <TITLE>MR</TITLE>");
            sb.append("    <LAST_NAME>Phil</LAST_NAME>");
            sb.append("    <IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>");
            sb.append("    <FIRST_NAME>Tester</FIRST_NAME>");
            sb.append("    <AWARD_ACCOUNT>");
            sb.append("    </AWARD_ACCOUNT>");
            sb.append("    <HAS_INFANT>false</HAS_INFANT>");
            sb.append("  </LIST_TRAVELLER>");
        }
        sb.append("</RESPONSE>");

        // Unwraps the RESPONSE root, so doCheck receives a map whose direct children are the
        // repeated LIST_TRAVELLER entries.
        ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");
        return ret;
    }
}
