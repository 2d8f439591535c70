package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.api.subsequentquery.RgAPIv2NewResultsConverter;
import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.io.IOException;

/**
 * Test the merging process in the subsequent API Queries.
 */
public class TestSubsequentApiCallMerging extends ExtendedTestCase
{
    /**
     * Reloaded in setUp for every test, so no test sees another test's data.
     */
    private DataMap m_cachedResultDM = null;
    private XmlToDataMapParser m_xml2dmParser;
	
    public TestSubsequentApiCallMerging(String testname)
    {
        super(testname);
    }

    protected void setUp() throws Exception
    {
    	super.setUp();
		// The parser is built fresh for each test along with the cached result.
		m_xml2dmParser = new XmlToDataMapParser(true, false, false, false, true, false, false);
		// Loading the result from the master pricer Call
		m_cachedResultDM = this.readDataMapFromXmlPackageFile("MasterPricerCachedResultDM.xml");
    }

	protected void tearDown() throws Exception 
	{
		super.tearDown();
		m_xml2dmParser= null;
		m_cachedResultDM = null;
	}
    
    /**
     * Returns the highest RECOMM_REF in the list, or -1 when the list is null or empty. For refs
     * 3, 7 and 5 it returns 7.
     */
    private static int getMaxRecommRef(DataList recoDL)
    {
    	if(recoDL==null || recoDL.isEmpty())
    	{
    		return -1;
    	}
    	int maxValue = -1; 
		for(int recoIndex = 0; recoIndex<recoDL.size(); recoIndex++)
		{
			DataMap aRecoDM = recoDL.getDataMapAt(recoIndex);
			int recommRef = aRecoDM.getInteger("RECOMM_REF");
			if(recommRef>maxValue) 
			{
				maxValue = recommRef;
			}
		}
		return maxValue;
    }
    
    /**
     * Merges a subsequent API response into the cached result and asserts how many recommendations
     * were added.
     */
    private void mergeResultsAndCheckNumberOfNewRecommendations(DataMap previouslyCachedResult, DataMap subsequentApiResponseDM, 
    		int nbExpectedNewRecos) throws RgException
    {
		// The cached result is cloned so the converter's changes stay off the fixture map.
		APIConverterInterface subsequentApiQueryConverter = new RgAPIv2NewResultsConverter((DataMap) previouslyCachedResult.clone(), new DataList());
		DataMap newApiRecos = subsequentApiQueryConverter.convertFromAPIDataMap(subsequentApiResponseDM);
		DataList newRecoDL = newApiRecos.getDataList("LIST_RECOMMENDATION_API");
		int maxRecommRef = getMaxRecommRef(newRecoDL);
		int numRecommAvail = newApiRecos.getInteger("NUM_RECOMM_AVAIL");
		// This count assumes added recommendations take refs after NUM_RECOMM_AVAIL. For example,
		// with 20 available and a highest ref of 22, it counts 2. A response with no
		// recommendations gives -1 minus the available count, a negative number that never matches
		// the expected count.
		int nbNewRecos = maxRecommRef - numRecommAvail;
		assertTrue("We expected "+nbExpectedNewRecos+" 'fresh' recos after the merge, but we got "+nbNewRecos+"...", 
				nbExpectedNewRecos==nbNewRecos);
    }
    
    /**
     * Feeding back the response the cache was built from must add nothing, so the expected count
     * is 0.
     */
    public void testMergingWhenNoChange() throws IOException, TransformationException, RgException
    {
		String firstApiXmlResponse = this.readContentFromPackageFile("apiResponseToDeepRequest.xml");
		DataMap subsequentApiDMResponseNoChange = this.m_xml2dmParser.parser(firstApiXmlResponse);
		this.mergeResultsAndCheckNumberOfNewRecommendations(this.m_cachedResultDM, subsequentApiDMResponseNoChange, 0);    	
    }
    
    
    // -------------------------------------------------------------------------------------
    // Following test is about one recommendation changing at a time.
    // -------------------------------------------------------------------------------------
    
    // Test when the recommendation the less different by index (in the reference xml) is proposed with a different majority carrier.
    // Should creates 2 new recommendation. 
    public void test1RecoDiffersOnMajCar() throws IOException, TransformationException, RgException
    {
		String subsequentApiXmlResponseDiffOnMajorityCarrier = this.readContentFromPackageFile("apiResponseToDeepRequest1Pr_SegDiffMajC.xml");
		DataMap subsequentApiDMResponseDiffOnMajorityCarrier = this.m_xml2dmParser.parser(subsequentApiXmlResponseDiffOnMajorityCarrier);
		this.mergeResultsAndCheckNumberOfNewRecommendations(this.m_cachedResultDM, subsequentApiDMResponseDiffOnMajorityCarrier, 2);    	
    }
    
    // Test when the recommendation the less different by index (in the reference xml) has a segment with different EFT.
    // Should creates 2 new recommendation.
    public void test1RecoDiffersOnEFT() throws IOException, TransformationException, RgException
    {
		String subsequentApiXmlResponseDiffOnElapsedFlyingTime = this.readContentFromPackageFile("apiResponseToDeepRequest1Pr_SegDiffEFT.xml");
		DataMap subsequentApiDMResponseDiffOnElapsedFlyingTime = this.m_xml2dmParser.parser(subsequentApiXmlResponseDiffOnElapsedFlyingTime);
		this.mergeResultsAndCheckNumberOfNewRecommendations(this.m_cachedResultDM, subsequentApiDMResponseDiffOnElapsedFlyingTime, 2);    	
    }

    // Test when the recommendation the less different by index (in the reference xml) has a segment with different Flight number.
    // Should creates 2 new recommendation.
    public void test1RecoDiffersOnFlightNumber() throws IOException, TransformationException, RgException
    {
		String subsequentApiXmlResponseDiffOnFlightNumber = this.readContentFromPackageFile("apiResponseToDeepRequest1Pr_SegDiffFLNUM.xml");
		DataMap subsequentApiDMResponseDiffOnFlightNumber = this.m_xml2dmParser.parser(subsequentApiXmlResponseDiffOnFlightNumber);
		this.mergeResultsAndCheckNumberOfNewRecommendations(this.m_cachedResultDM, subsequentApiDMResponseDiffOnFlightNumber, 2);    	
    }

    // Test when the recommendation the less different by index (in the reference xml) has a segment with different Departure location.
    // Should creates 2 new recommendation.
    public void test1RecoDiffersOnBLOC() throws IOException, TransformationException, RgException
    {
		String subsequentApiXmlResponseDiffOnDepartureLocation = this.readContentFromPackageFile("apiResponseToDeepRequest1Pr_SegDiffBLOC.xml");
		DataMap subsequentApiDMResponseDiffOnDepartureLocation = this.m_xml2dmParser.parser(subsequentApiXmlResponseDiffOnDepartureLocation);
		this.mergeResultsAndCheckNumberOfNewRecommendations(this.m_cachedResultDM, subsequentApiDMResponseDiffOnDepartureLocation, 2);    	
    }

    // Test when the recommendation the less different by index (in the reference xml) has a segment with different Departure date.
    // Should creates 2 new recommendation.
    public void test1RecoDiffersOnBDATE() throws IOException, TransformationException, RgException
    {
		String subsequentApiXmlResponseDiffOnDepartureDate = this.readContentFromPackageFile("apiResponseToDeepRequest1Pr_SegDiffBDATE.xml");
		DataMap subsequentApiDMResponseDiffOnDepartureDate = this.m_xml2dmParser.parser(subsequentApiXmlResponseDiffOnDepartureDate);
		this.mergeResultsAndCheckNumberOfNewRecommendations(this.m_cachedResultDM, subsequentApiDMResponseDiffOnDepartureDate, 2);    	
    }

    // Test when the recommendation the less different by index (in the reference xml) has a segment with different Arrival location.
    // Should creates 2 new recommendation.
    public void test1RecoDiffersOnELOC() throws IOException, TransformationException, RgException
    {
		String subsequentApiXmlResponseDiffOnArrivalLocation = this.readContentFromPackageFile("apiResponseToDeepRequest1Pr_SegDiffELOC.xml");
		DataMap subsequentApiDMResponseDiffOnArrivalLocation = this.m_xml2dmParser.parser(subsequentApiXmlResponseDiffOnArrivalLocation);
		this.mergeResultsAndCheckNumberOfNewRecommendations(this.m_cachedResultDM, subsequentApiDMResponseDiffOnArrivalLocation, 2);    	
    }

    // Test when the recommendation the less different by index (in the reference xml) has a segment with different Arrival date.
    // Should creates 2 new recommendation.
    public void test1RecoDiffersOnEDATE() throws IOException, TransformationException, RgException
    {
		String subsequentApiXmlResponseDiffOnArrivalDate = this.readContentFromPackageFile("apiResponseToDeepRequest1Pr_SegDiffEDATE.xml");
		DataMap subsequentApiDMResponseDiffOnArrivalDate = this.m_xml2dmParser.parser(subsequentApiXmlResponseDiffOnArrivalDate);
		this.mergeResultsAndCheckNumberOfNewRecommendations(this.m_cachedResultDM, subsequentApiDMResponseDiffOnArrivalDate, 2);    	
    }
    
}
