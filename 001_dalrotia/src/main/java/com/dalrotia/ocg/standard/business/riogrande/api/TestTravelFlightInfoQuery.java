/*
 * Checks how TravelFlightInfoQuery.toAPIFormat sets the cabin qualifier in travelFlightInfo across
 * three cases. Each test loads an input map and a query map from paired XML files in the test
 * package, builds the query from them and reads the same path from the result. The qualifier is
 * expected to be absent when no cabin is given, RC when the cabin is not major, and MC when it is
 * major.
 */
package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

public class TestTravelFlightInfoQuery extends ExtendedTestCase{

	public TestTravelFlightInfoQuery(String testName) {
		super(testName);
	}

    public void testToAPIFormat_NoCabin() throws TransformationException, IOException, RgException
    {
        DataMap inMap = this.readDataMapFromXmlPackageFile("TestTravelFlightInfoQuery_NoCabin_inMap.xml");
        DataMap queryMap = this.readDataMapFromXmlPackageFile("TestTravelFlightInfoQuery_NoCabin_queryMap.xml");
        TravelFlightInfoQuery tfiq = new TravelFlightInfoQuery(inMap, queryMap);
        DataMap result = tfiq.toAPIFormat();
        // The whole path must be absent, not just empty.
        assertTrue( !result.isThere("/travelFlightInfo/cabinId/cabinQualifier") );
    }
    
    public void testToAPIFormat_CabinNotMajor() throws TransformationException, IOException, RgException
    {
        DataMap inMap = this.readDataMapFromXmlPackageFile("TestTravelFlightInfoQuery_CabinNotMajor_inMap.xml");
        DataMap queryMap = this.readDataMapFromXmlPackageFile("TestTravelFlightInfoQuery_CabinNotMajor_queryMap.xml");
        TravelFlightInfoQuery tfiq = new TravelFlightInfoQuery(inMap, queryMap);
        DataMap result = tfiq.toAPIFormat();

        String cabin = result.getString("/travelFlightInfo/cabinId/cabinQualifier");
        // The null check comes first so a missing qualifier fails as an assertion instead of
        // throwing on equals.
        assertTrue( cabin != null );
        assertTrue( cabin.equals("RC") );
    }
    
    public void testToAPIFormat_CabinMajor() throws TransformationException, IOException, RgException
    {
        DataMap inMap = this.readDataMapFromXmlPackageFile("TestTravelFlightInfoQuery_CabinMajor_inMap.xml");
        DataMap queryMap = this.readDataMapFromXmlPackageFile("TestTravelFlightInfoQuery_CabinMajor_queryMap.xml");
        TravelFlightInfoQuery tfiq = new TravelFlightInfoQuery(inMap, queryMap);
        DataMap result = tfiq.toAPIFormat();
        
        // Same path as the non-major case, so the two tests differ only in the expected code.
        String cabin = result.getString("/travelFlightInfo/cabinId/cabinQualifier");
        assertTrue( cabin != null );
        assertTrue( cabin.equals("MC") );
    }
	
}
