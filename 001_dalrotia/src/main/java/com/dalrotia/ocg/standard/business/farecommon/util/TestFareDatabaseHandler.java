package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.jcp.business.util.FareDatabaseHandlerService;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.Resources;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.mockito.runners.MockitoJUnitRunner;
import org.powermock.core.classloader.annotations.PrepareForTest;

/**
 * Tests the fare database handler
 * 
 */
@RunWith(MockitoJUnitRunner.class)
@PrepareForTest({
        FareDatabaseHandler.class,
        SiteContext.class})
public class TestFareDatabaseHandler extends ExtendedTestCase {

    // Decoding fills the color fields of fare families that carry only a short name and hierarchy,
    // using the SITE_FARE_FAMILY rows; the assertions then compare every field against the row
    // each family was built from.
    @Test
    public void testDecodeFullFareFamiliesColor() throws Exception {
        // mock the site context
        MockSiteContext mockSiteContext = new MockSiteContext();
        // setup site context data : site fare families gl
        String[][] fareFamilyTestData = setupFareFamilyData();
        // The rows must be stored before decoding, because the families passed in carry no colors
        // and the handler can only take them from the site context.
        setupFareFamilyGL(mockSiteContext, fareFamilyTestData);

        // Create fare family CS objects
        FareFamilyCS ff1 = createFareFamilyCSInstance(fareFamilyTestData[0]);
        // Each instance is built from the same row index that its later assertion checks, so the
        // two must stay paired.
        FareFamilyCS ff2 = createFareFamilyCSInstance(fareFamilyTestData[1]);

        List<FareFamilyCS> listFF = new ArrayList<FareFamilyCS>();
        listFF.add(ff1);
        listFF.add(ff2);

        // called method to decode the fare family colors
        FareDatabaseHandler.decodeFullFareFamiliesColor(listFF, mockSiteContext);

        // Both rows hold identical color values and differ only in short name and hierarchy, so
        // the color checks pass whichever row a family is matched to.
        assertSingleFareFamilyDecoding(ff1, fareFamilyTestData[0]);
        assertSingleFareFamilyDecoding(ff2, fareFamilyTestData[1]);
    }

    /**
     * Creates a fare family CS object from given test data.
     * 
     * @param fareFamilyTestData
     * @return
     */
    private FareFamilyCS createFareFamilyCSInstance(String[] fareFamilyTestData) {
        // Only short name and hierarchy are set here; color, highlighting color and color name are
        // left for the decoding step to fill.
        FareFamilyCS ff1 = new FareFamilyCS();
        ff1.setShortName(fareFamilyTestData[FareDatabaseHandler.FF_SHORTNAME_GL_POS]);
        // The hierarchy column must hold a decimal integer string such as "100"; any other text
        // makes parseInt throw NumberFormatException before the handler is called.
        ff1.setHierarchicalOrder(Integer.parseInt(fareFamilyTestData[FareDatabaseHandler.FF_HIERARCHY_GL_POS]));
        return ff1;
    }

    /**
     * Fare Family -> Color mapping.
     * 
     * @return test data for fare families.
     */
    private String[][] setupFareFamilyData() {
        // @formatter:off
        String[][] rows = {
                {"FF1", "color1", "100", "color2", "colorName1"},
                {"FF2", "color1", "200", "color2", "colorName1"}};
        // @formatter:on
        return rows;
    }

    // The list key must match the name the handler queries.
    private void setupFareFamilyGL(MockSiteContext mockSiteContext, String[][] rows) {
        DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(rows);
        mockSiteContext.putStoreProc("SITE_FARE_FAMILY", gl);
    }

    /**
     * Asserts fare family has expected values.
     * 
     * @param fareFamily
     * @param fareFamilyTestData
     */
    private void assertSingleFareFamilyDecoding(FareFamilyCS fareFamily, String[] fareFamilyTestData) {
        // Each getter result has equals called on it directly, so a null left by decoding ends the
        // test with a NullPointerException rather than an assertion message.
        assertTrue("Fare family shortname should be " + fareFamilyTestData[FareDatabaseHandler.FF_SHORTNAME_GL_POS],
                fareFamily.getShortName().equals(fareFamilyTestData[FareDatabaseHandler.FF_SHORTNAME_GL_POS]));

        assertTrue(
                "Fare family hierarchy  should be " + fareFamilyTestData[FareDatabaseHandler.FF_HIERARCHY_GL_POS] + " but is "
                        + fareFamily.getHierarchicalOrder(),
                fareFamily.getHierarchicalOrder() == Integer.parseInt(fareFamilyTestData[FareDatabaseHandler.FF_HIERARCHY_GL_POS]));

        assertTrue("Fare family color should be " + fareFamilyTestData[FareDatabaseHandler.FF_COLOR_GL_POS] + " but is "
                + fareFamily.getColor(), fareFamily.getColor().equals(fareFamilyTestData[FareDatabaseHandler.FF_COLOR_GL_POS]));

        assertTrue("Fare family highlighting color should be "
                + fareFamilyTestData[FareDatabaseHandler.FF_HIGHLIGHTING_COLOR_GL_POS], fareFamily.getHighlightingColor().equals(
                fareFamilyTestData[FareDatabaseHandler.FF_HIGHLIGHTING_COLOR_GL_POS]));

        assertTrue("Fare family color name should be " + fareFamilyTestData[FareDatabaseHandler.FF_COLORNAME_GL_POS] + " but is "
                + fareFamily.getColorName(), fareFamily.getColorName().equals(fareFamilyTestData[FareDatabaseHandler.FF_COLORNAME_GL_POS]));
    }

    // Designators are grouped by the carrier code in the first column; each call returns only the
    // second-column values of its own carrier.
    @Test
    public void testGetPreferredFaresTicketDesignators() throws Exception {

        MockSiteContext mockSiteContext = new MockSiteContext();

        // The "**" entries are plain strings in this data and are expected back unchanged.
        String[][] preferredFaresTestData = {
                {"LH", "OPFP"},
                {"LH", "OE**"},
                {"LH", "OQ**"},
                {"LH", "OK**"},
                {"LX", "OCF"},
                {"LX", "OPF"}
        };

        DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(preferredFaresTestData);
        mockSiteContext.putStoreProc("NO_SL_PREFFERED_FARES_TICKET_DESIGNATOR", gl);

        // called method to retrieve preferred fares ticket designators
        DataList result1 = FareDatabaseHandler.getPreferredFaresTicketDesignators(mockSiteContext, "LH");
        DataList result2 = FareDatabaseHandler.getPreferredFaresTicketDesignators(mockSiteContext, "LX");

        // The expected lists keep the row order of the test data.
        final DataList LHresult = new DataList();
        LHresult.add("OPFP");
        LHresult.add("OE**");
        LHresult.add("OQ**");
        LHresult.add("OK**");

        final DataList LXresult = new DataList();
        LXresult.add("OCF");
        LXresult.add("OPF");


        assertEquals(result1, LHresult);
        assertEquals(result2, LXresult);
    }

    // The mocked SiteContext answers only the parameter stubbed below; any other parameter name
    // returns Mockito's default null.
    @Test
    public void testGetDefaultCommercialFareFamilies() throws KeyNotFoundException, RemoteException {
        
        //Create a SiteContext mock object for the GetParameter function used in FareDatabaseHandler
        SiteContext siteContext = Mockito.mock(SiteContext.class);

        // The parameter is a semicolon-separated list: five names here, so the expected size is 5,
        // and index 1 holding "CFF2" shows the order is kept.
        Mockito.when(
                siteContext.getStringParameter("SITE_DEFAULT_CFF")).thenReturn("CFF1;CFF2;CFF3;CFF4;CFF5");
        
        List<String> listCFF = FareDatabaseHandler.getDefaultCommercialFareFamilies(siteContext);
        
        //Check that there are 5 cff in the list and that the 2nd cff on the list corresponds to CFF2.
        assertEquals(5, listCFF.size());
        assertEquals("CFF2", listCFF.get(1));
    }
    
    /**
     * Builds an object that represents commercial fare family set gdl.
     * 
     * @return test data for commercial fare families.
     */
    private String[][] setupCommercialFareFamilySetTrue() {
        // @formatter:off
        String[][] rows = {
                {"EBSAR", "1", "103" , "TRUE"}, 
                {"EBVBR", "1", "103" , "TRUE"}};
        // @formatter:on
        return rows;
    }

    /**
     * Build an object that represents commercial fare family set gdl with false values.
     * 
     * @return test data for commercial fare families.
     */
    private String[][] setupCommercialFareFamilySetFalse() {
        // @formatter:off
        String[][] rows = {
                {"EBSAR", "1", "103" , "FALSE"}, 
                {"EBVBR", "1", "103" , "FALSE"}};
        // @formatter:on
        return rows;
    }

    /**
     * Build an object that represents commercial fare family set gdl with NULL values.
     * 
     * @return test data for commercial fare families.
     */
    private String[][] setupCommercialFareFamilySetNULL() {
        // @formatter:off
        String[][] rows = {
                {"EBSAR", "1", "103" , "NULL"}, 
                {"EBVBR", "1", "103" , "NULL"}};
        // @formatter:on
        return rows;
    }

    /**
     * Build an object that represents commercial fare family set gdl with null values.
     * 
     * @return test data for commercial fare families.
     */
    private String[][] setupCommercialFareFamilySetNull() {
        // @formatter:off
        String[][] rows = {
                {"EBSAR", "1", "103" , null}, 
                {"EBVBR", "1", "103" , null}};
        // @formatter:on
        return rows;
    }

    // Rows are short name, a second column, cabin type id and combinability flag; the four
    // builders above differ only in the flag: "TRUE", "FALSE", the text "NULL" and a Java null.
    private void setupCommercialFareFamilySetGL(MockSiteContext mockSiteContext, String[][] rows) {
        DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(rows);
        mockSiteContext.putStoreProc("SITE_COMMERCIAL_FARE_FAMILY_SET", gl);
    }

    @Test
    public void testGetCabinTypeIdFromCFFShortName() {
        // mock the site context
        MockSiteContext mockSiteContext = new MockSiteContext("SKAASKAA", "GB");
        // setup site context data : cff gl
        String[][] commercialFareFamilyTestData = setupCommercialFareFamilySetTrue();
        // set the cff gl into the mocked site context
        setupCommercialFareFamilySetGL(mockSiteContext, commercialFareFamilyTestData);
        // Both short names map to cabin type 103, so the first entry of the result is 103 whatever
        // order the HashSet yields them in.
        Set<String> cffShortNameSet = new HashSet<String>();
        cffShortNameSet.add("EBSAR");
        cffShortNameSet.add("EBVBR");

        // called method to retrieve cabin type id
        List<String> listCabinTypeId = FareDatabaseHandler.getCabinTypeIdFromCFFShortNameSet(cffShortNameSet, mockSiteContext);

        assertEquals(103, Integer.parseInt(listCabinTypeId.get(0)));
    }

    // A flag of "TRUE" on the rows for cabin type 103 gives Boolean.TRUE.
    @Test
    public void testGetCFFCombinabilityFromCabintypeIdTrue() {
        // mock the site context
        MockSiteContext mockSiteContext = new MockSiteContext("SKAASKAA", "GB");
        // setup site context data : cff gl including cabin type id
        String[][] commercialFareFamilyTestData = setupCommercialFareFamilySetTrue();
        // set the cff gl into the mocked site context
        setupCommercialFareFamilySetGL(mockSiteContext, commercialFareFamilyTestData);

        // called method to retrieve cff combinability
        Boolean combinability = FareDatabaseHandler.getCFFCombinabilityFromCabinTypeId(103, mockSiteContext);

        // assertTrue unboxes the Boolean, so a null result would fail with NullPointerException
        // instead of an assertion message.
        assertTrue(combinability);
    }

    @Test
    public void testGetCFFCombinabilityFromCabintypeIdFalse() {
        // mock the site context
        MockSiteContext mockSiteContext = new MockSiteContext("SKAASKAA", "GB");
        // setup site context data : cff gl including cabin type id
        String[][] commercialFareFamilyTestData = setupCommercialFareFamilySetFalse();
        // set the cff gl into the mocked site context
        setupCommercialFareFamilySetGL(mockSiteContext, commercialFareFamilyTestData);

        // called method to retrieve cff combinability
        Boolean combinability = FareDatabaseHandler.getCFFCombinabilityFromCabinTypeId(103, mockSiteContext);

        assertFalse(combinability);
    }

    // The text "NULL" in the flag column gives a null Boolean, not false, so the result has three
    // states.
    @Test
    public void testGetCFFCombinabilityFromCabintypeIdNULL() {
        // mock the site context
        MockSiteContext mockSiteContext = new MockSiteContext("SKAASKAA", "GB");
        // setup site context data : cff gl including cabin type id
        String[][] commercialFareFamilyTestData = setupCommercialFareFamilySetNULL();
        // set the cff gl into the mocked site context
        setupCommercialFareFamilySetGL(mockSiteContext, commercialFareFamilyTestData);

        // called method to retrieve cff combinability
        Boolean combinability = FareDatabaseHandler.getCFFCombinabilityFromCabinTypeId(103, mockSiteContext);

        // assertEquals is used because a null Boolean cannot be unboxed for assertFalse.
        assertEquals(null, combinability);
    }

    // A Java null in the flag column gives the same null result as the text "NULL".
    @Test
    public void testGetCFFCombinabilityFromCabintypeIdNull() {
        // mock the site context
        MockSiteContext mockSiteContext = new MockSiteContext("SKAASKAA", "GB");
        // setup site context data : cff gl including cabin type id
        String[][] commercialFareFamilyTestData = setupCommercialFareFamilySetNull();
        // set the cff gl into the mocked site context
        setupCommercialFareFamilySetGL(mockSiteContext, commercialFareFamilyTestData);

        // called method to retrieve cff combinability
        Boolean combinability = FareDatabaseHandler.getCFFCombinabilityFromCabinTypeId(103, mockSiteContext);
        assertEquals(null, combinability);
    }

    @Test
    public void testAddFareSelectionCurrency_NotEmpty() throws KeyNotFoundException, RemoteException {
        
        //Create a SiteContext mock object for the GetParameter function used in FareDatabaseHandler.
        SiteContext siteContext = Mockito.mock(SiteContext.class);
        //Test that the SiteContext mock returns the correct currency code (EUR).
        Mockito.when(
                siteContext.getStringParameter("SITE_FORCE_CURRENCY")).thenReturn("EUR");
        assertEquals("EUR", FareDatabaseHandler.addFareSelectionCurrency(siteContext));
    }

    @Test
    public void testAddFareSelectionCurrency_Blank() throws KeyNotFoundException, RemoteException {
        
        //Create a SiteContext mock object for the GetParameter function used in FareDatabaseHandler.
        SiteContext siteContext = Mockito.mock(SiteContext.class);
        //Test that the SiteContext mock returns null when its string is blank.
        Mockito.when(
                siteContext.getStringParameter("SITE_FORCE_CURRENCY")).thenReturn(" ");
        // A value of only whitespace counts as no forced currency, the same as the empty string in
        // the next test.
        assertNull(FareDatabaseHandler.addFareSelectionCurrency(siteContext));
    }

    @Test
    public void testAddFareSelectionCurrency_Empty() throws KeyNotFoundException, RemoteException {
        
        //Create a SiteContext mock object for the GetParameter function used in FareDatabaseHandler.
        SiteContext siteContext = Mockito.mock(SiteContext.class);
        //Test that the SiteContext mock returns null when its string is empty.
        Mockito.when(
                siteContext.getStringParameter("SITE_FORCE_CURRENCY")).thenReturn("");
        assertNull(FareDatabaseHandler.addFareSelectionCurrency(siteContext));
    }

    @Test
    public void testAddFareSelectionCurrency_Strip() throws KeyNotFoundException, RemoteException {
        
        //Create a SiteContext mock object for the GetParameter function used in FareDatabaseHandler.
        SiteContext siteContext = Mockito.mock(SiteContext.class);
        //Test that the SiteContext mock returns stripped currency string.
        Mockito.when(
                siteContext.getStringParameter("SITE_FORCE_CURRENCY")).thenReturn("   USD  ");
        // Leading and trailing spaces are removed before the code is returned.
        assertEquals("USD", FareDatabaseHandler.addFareSelectionCurrency(siteContext));
    }

    @Test
    public void testGetAircraftName_SUPERSONIC_EQUIPMENT() throws KeyNotFoundException, RemoteException, IdNotFoundException {
        
        //Create a SiteContext mock object for the GetResource function used in FareDatabaseHandlerService.
        SiteContext siteContext = Mockito.mock(SiteContext.class);
        //Test that the SiteContext mock returns the correct string of the expected aircraft type.
        Mockito.when(siteContext.getResource(Resources.CONCORDE)).thenReturn("Resources.CONCORDE");

        // The mock returns the resource key's own name as text, so a match shows "SSC" was
        // resolved through Resources.CONCORDE.
        assertEquals("Resources.CONCORDE", new FareDatabaseHandlerService().getAircraftName(siteContext, "SSC"));
    }
    
    // The GDS_CABIN rows map a cabin in the first column to a GDS cabin code in the second; the
    // stub answers only getList("GDS_CABIN", true).
    @Test
    public void testGetCrypticGDSCabin_FirstInList() throws KeyNotFoundException, RemoteException {
    	
        //Create a SiteContext mock object for the GetList function used in FareDatabaseHandler.
        SiteContext siteContext = Mockito.mock(SiteContext.class);
        //Test the SiteContext mock return the GDS cabin code (J).
        Mockito.when(siteContext.getList("GDS_CABIN", true)).thenReturn(MockSiteContext.createDoubleGlobalListFromStringArray(new String[][]{{"F", "J"}, {"N", "W"}}));
        assertEquals("J", FareDatabaseHandler.getCrypticGDSCabin("F", siteContext));
    }

    @Test
    public void testGetCrypticGDSCabin_SecondInList() throws KeyNotFoundException, RemoteException {
    	
        //Create a SiteContext mock object for the GetList function used in FareDatabaseHandler.
        SiteContext siteContext = Mockito.mock(SiteContext.class);
        //Test the SiteContext mock return the GDS cabin code (W).
        Mockito.when(siteContext.getList("GDS_CABIN", true)).thenReturn(MockSiteContext.createDoubleGlobalListFromStringArray(new String[][]{{"F", "J"}, {"N", "W"}}));
        assertEquals("W", FareDatabaseHandler.getCrypticGDSCabin("N", siteContext));
    }

    @Test
    public void testGetCrypticGDSCabin_Inexistent() throws KeyNotFoundException, RemoteException {
    	
        //Create a SiteContext mock object for the GetList function used in FareDatabaseHandler.
        SiteContext siteContext = Mockito.mock(SiteContext.class);
        //Test that no GDS cabin code is returned for an unknown cabin.
        Mockito.when(siteContext.getList("GDS_CABIN", true)).thenReturn(MockSiteContext.createDoubleGlobalListFromStringArray(new String[][]{{"F", "J"}, {"N", "W"}}));
        // A cabin absent from the first column yields null rather than an exception.
        assertNull(FareDatabaseHandler.getCrypticGDSCabin("A", siteContext));
     }

    // The separator is entry "5" of NO_SL_FARE_MISC_GDS_MAPPING; the index is passed as a string,
    // so the stub must use the same text form.
    @Test
    public void testGetCrypticSeparator() throws IdNotFoundException, RemoteException, KeyNotFoundException {
        final String separator = "/";
    
        //Create a SiteContext mock object for the GetStringFromList function used in FareDatabaseHandler.
        final SiteContext siteContext = Mockito.mock(SiteContext.class);
        //Test the SiteContext to return an specific separator.
        Mockito.when(siteContext.getStringFromList("NO_SL_FARE_MISC_GDS_MAPPING",
        		Integer.valueOf(5).toString())).thenReturn(separator);
     
        assertEquals(separator, FareDatabaseHandler.getCrypticSeparator(siteContext));
    }
    
    @Test
    public void testGetCrypticSeparator_KeyNotFoundException() throws IdNotFoundException, RemoteException, KeyNotFoundException {
    
        //Create a SiteContext mock object for the GetStringFromList function used in FareDatabaseHandler.
        final SiteContext siteContext = Mockito.mock(SiteContext.class);
        //Test the SiteContext to return the a KeyNotFoundException.
        Mockito.when(siteContext.getStringFromList("NO_SL_FARE_MISC_GDS_MAPPING",
        		Integer.valueOf(5).toString())).thenThrow( new KeyNotFoundException("exception thrown"));
        
        // A KeyNotFoundException from the list lookup must come out as a MissingResourceException
        // whose key is the list name and whose class name is SiteContext's.
        try {       
        	FareDatabaseHandler.getCrypticSeparator(siteContext);
        } catch(MissingResourceException mer){
          assertEquals("NO_SL_FARE_MISC_GDS_MAPPING", mer.getKey());
          assertEquals(SiteContext.class.getName(), mer.getClassName());
          // Returning here means the fail call below is reached only when no exception is thrown.
          return;
        }

        fail("Exception shoould be thrown");
    }
    
    @Test
    public void testGetCrypticSeparator_RemoteException() throws IdNotFoundException, RemoteException, KeyNotFoundException {
    
        //Create a SiteContext mock object for the GetStringFromList function used in FareDatabaseHandler.
        final SiteContext siteContext = Mockito.mock(SiteContext.class);
        //Test the SiteContext to return the a KeyNotFoundException.
        Mockito.when(siteContext.getStringFromList("NO_SL_FARE_MISC_GDS_MAPPING",
        		Integer.valueOf(5).toString())).thenThrow( new KeyNotFoundException("exception thrown"));
        
        try {       
        	FareDatabaseHandler.getCrypticSeparator(siteContext);
        } catch(MissingResourceException mer){
          assertEquals("NO_SL_FARE_MISC_GDS_MAPPING", mer.getKey());
          assertEquals(SiteContext.class.getName(), mer.getClassName());
          return;
        }

        fail("Exception shoould be thrown");
    }
    
    // The zap-off option is entry "10" of the same mapping list used for the separator.
    @Test
    public void testGetCrypticZapOffOption() throws KeyNotFoundException, RemoteException {
        final String zapoff = "ZOFF";
    
        //Create a SiteContext mock object for the GetStringFromList function used in FareDatabaseHandler.
        final SiteContext siteContext = Mockito.mock(SiteContext.class);
        //Test the SiteContext to return an specific zap off option.
        Mockito.when(siteContext.getStringFromList("NO_SL_FARE_MISC_GDS_MAPPING",
        		Integer.valueOf(10).toString())).thenReturn(zapoff);
     
        assertEquals(zapoff, FareDatabaseHandler.getCrypticZapOffOption(siteContext));
    }
    
    @Test 
    public void testGetPTCDiscountFromTravellerType() throws KeyNotFoundException, RemoteException {
    	SiteContext siteContext = Mockito.mock(SiteContext.class);
    	
    	// Rows are cabin type id, passenger type and PTC; all three rows use cabin 30, so
    	// filtering removes none of them here.
    	Mockito.when(siteContext.getList("SITE_PAX_TYPE_PTC_MAPPING", true))
    	    .thenReturn(MockSiteContext.createDoubleGlobalListFromStringArray(
    	    		new String[][] {{"30","ADT","STF"},{"30","ADT","SXX"},{"30","INF","SNF"}}));
    	
    	//Test a map should be returned with ADT:[STF, SXX] and INF:SNF
    	int cabinTypeId = 30;
        // Rows with the same passenger type are merged into one set, giving ADT -> {STF, SXX} and
        // INF -> {SNF}.
        Map<String, Set<String>> paxTypePTCMapping = FareDatabaseHandler.getPaxTypePTCMappingFilteredByCabinTypeId(siteContext, cabinTypeId);
        assertTrue(paxTypePTCMapping.get("ADT").contains("STF"));
        assertTrue(paxTypePTCMapping.get("ADT").contains("SXX"));
        assertTrue(paxTypePTCMapping.get("INF").contains("SNF"));
    }
}
