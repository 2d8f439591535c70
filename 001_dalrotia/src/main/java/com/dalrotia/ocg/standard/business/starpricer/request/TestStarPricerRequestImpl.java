package com.dalrotia.ocg.standard.business.starpricer.request;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.standard.business.masterpricer.request.AbstractTestBaseMasterPricerAPIRequest;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

import java.util.Iterator;

import org.junit.Test;

/**
 * Test part of StarPricerRequest that is common to various requests.
 */
public class TestStarPricerRequestImpl  extends AbstractTestBaseMasterPricerAPIRequest {

    /**
     * Constructor.
     * 
     * @param testName - the name of the test
     */
    public TestStarPricerRequestImpl(final String testName) {
        // The test name is passed to the base class, which builds the request data and the DOM
        // view.
        super(testName);
    }
    
    /**
     * Test 'Excludes low cost' parameter - exclusion configured.
     * For Mono Pax.
     * 
     * @throws Exception when an error occur
     */
    @Test
    public void testExcludesLowCostCarrierWithExclusionMonoPax() throws Exception {
        // With SITE_FD_SEND_EXCLUDE_TLA on, the mono pax query must contain "XLC".
        initLowCostExclusionTestMonoPax(true, false);
        assertTrue(m_xmlQueryString.contains("XLC"));
    }
    
    /**
     * Test 'Excludes low cost' parameter - exclusion NOT configured.
     * For Mono Pax.
     * 
     * @throws Exception when an error occur
     */
    @Test
    public void testExcludesLowCostCarrierWithoutExclusionMonoPax() throws Exception {
        // With the exclusion flag off, "XLC" must be absent even though multi pax support is on.
        initLowCostExclusionTestMonoPax(false, true);
        assertFalse(m_xmlQueryString.contains("XLC"));
    }
    
    /**
     * Test 'Excludes low cost' parameter - low cost support disabled.
     * For Mono Pax.
     *
     * @throws Exception when an error occur
     */
    @Test
    public void testExcludesLowCostCarrierWithoutExclusionNoSupportMonoPax() throws Exception {
        // Both flags are off, so no "XLC" is expected for mono pax.
        initLowCostExclusionTestMonoPax(false, false);
        assertFalse(m_xmlQueryString.contains("XLC"));
    }

    /**
     * Test Low Cost Carrier exclusion for Multi Pax.
     * * No Multi Pax support
     * * No TLA configured as excluded
     *
     * @throws Exception when an error occur
     */
    @Test
    public void testExcludesLowCostCarrierWithoutExclusionNoSupportMultiPax() throws Exception {
        // For multi pax with both flags off, the query is still expected to contain "XLC".
        initLowCostExclusionTestMultiPax(false, false);
        assertTrue(m_xmlQueryString.contains("XLC"));
    }

    /**
     * Test Low Cost Carrier exclusion for Multi Pax.
     * Multi Pax support : set.
     * No TLA configured as excluded.
     *
     * @throws Exception when an error occur
     */
    @Test
    public void testExcludesLowCostCarrierWithoutExclusionMultiPax() throws Exception {
        // For multi pax, turning on SITE_TLA_MULTIPAX_SUPPORT must remove "XLC".
        initLowCostExclusionTestMultiPax(false, true);
        assertFalse(m_xmlQueryString.contains("XLC"));
    }

    /**
     * Assert that no NSD is returned if we inhibit SliceAndDice.
     * @throws Exception exception
     */
    @Test
    public void testIsSliceAndDiceInhibitedWithInhibition() 
            throws Exception {
        
        initSliceAndDiceInhibitionTest(true);
        
        // This counts the pricingTicketing entries whose priceType is 'NSD' under the MPE search
        // root.
        String xPath =
            "PoweredLowestFareMPE_Search/fareOptions/pricingTickInfo/pricingTicketing[priceType='NSD']";
        int numberOfNsdPrices = XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView, xPath);
        assertEquals(0, numberOfNsdPrices);
    }
    

    /**
     * Assert that no NSD is requested if we do not inhibit SliceAndDice.
     * @throws Exception exception
     */
    @Test
    public void testIsSliceAndDiceInhibitedWithoutInhibition() 
            throws Exception {
        
        initSliceAndDiceInhibitionTest(false);
        
        String xPath =
            "PoweredLowestFareMPE_Search/fareOptions/pricingTickInfo/pricingTicketing[priceType='NSD']";
        int numberOfNsdPrices = XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView, xPath);
        assertEquals(0, numberOfNsdPrices);
    }
    
    /**
     * Init query with data for Low Cost Carrier exclusion test : mono Pax.
     *
     * @param doExclude exclude Low Cost Carrier or not
     * @param isMultiPaxSupported is Multi Pax supported
     * @throws Exception when an error occur
     */
    @Test
    private void initLowCostExclusionTestMonoPax(final boolean doExclude,
                                                 final boolean isMultiPaxSupported)
        throws Exception {
        // The data objects are built before the site context, and both feed into the request
        // build.
        initializeTestDataObjectsMonoPax();
        MockSiteContext siteContext = new MockSiteContext();
        // The booleans are passed to the site context as the strings "TRUE" or "FALSE".
        siteContext.putParameter("SITE_FD_SEND_EXCLUDE_TLA", (doExclude ? "TRUE" : "FALSE"));
        siteContext.putParameter("SITE_TLA_MULTIPAX_SUPPORT", (isMultiPaxSupported ? "TRUE" : "FALSE"));
        buildApiXmlRequestAndCreateDomView("MASTERPRICER_EXPERT", siteContext);
    }
    
    /**
     * Init query with data for Low Cost Carrier exclusion test : Multi Pax.
     *
     * @param doExclude exclude Low Cost Carrier or not
     * @param isMultiPaxSupported is Multi Pax supported
     * @throws Exception when an error occur
     */
    @Test
    private void initLowCostExclusionTestMultiPax(final boolean doExclude,
                                                 final boolean isMultiPaxSupported)
    throws Exception {
        // This uses the second data set, which the method documentation describes as multi pax.
        // Otherwise it matches the mono pax setup.
        initializeTestDataObjects2();
        MockSiteContext siteContext = new MockSiteContext();
        siteContext.putParameter("SITE_FD_SEND_EXCLUDE_TLA", (doExclude ? "TRUE" : "FALSE"));
        siteContext.putParameter("SITE_TLA_MULTIPAX_SUPPORT", (isMultiPaxSupported ? "TRUE" : "FALSE"));
        buildApiXmlRequestAndCreateDomView("MASTERPRICER_EXPERT", siteContext);
    }
    
    /**
     * Init query with data for Slice & Dice inhibition test
     * @param doInhibit inhibit Slice & Dice or not
     * @throws Exception when an error occur
     */
    @Test
    private void initSliceAndDiceInhibitionTest(final boolean doInhibit)
        throws Exception {
        // init data objects
        initializeTestDataObjects();
        MockSiteContext siteContext = new MockSiteContext();
        // When doInhibit is true, SITE_FD_SLICE_AND_DICE_ON is set to "TRUE"; when false, it is
        // set to "FALSE".
        siteContext.putParameter(
            "SITE_FD_SLICE_AND_DICE_ON",
            (doInhibit ? "TRUE" : "FALSE"));
        buildApiXmlRequestAndCreateDomView("MASTERPRICER_EXPERT", siteContext);
    }
    
    
    /**
     * Test CLID options are passed in Master Pricer Travel Board query.
     * @throws Exception exception
     */
    @Test
    public void testMasterPricerTravelBoardWithCLID() throws Exception {
        this.initializeTestDataObjects3();
        MockSiteContext siteContext = new MockSiteContext();
        buildApiXmlRequestAndCreateDomView("MASTERPRICER_TRAVELBOARD", siteContext);
        // The XPath root depends on the query type: TravelBoardSearch here, MPE_Search for the
        // expert query.
        String fareOptionsXpathPrefix = "/PoweredLowestFare_TravelBoardSearch/fareOptions";
        // The count is compared only when the data has corporate recognition identifiers.
        // Otherwise the test makes no assertion.
        if(m_productOption.getPricingOption()!=null
           && m_productOption.getPricingOption().getBiasingOption()!=null
           && !m_productOption.getPricingOption().getBiasingOption().isCorporateRecogIdentifiersEmpty()) {
            // One frequentTravellerDetails element is expected per carrier code, summed across all
            // identifiers. For example, identifiers with 2 and 1 codes expect 3 elements.
            int carrierCount = 0;
            Iterator it = m_productOption.getPricingOption().getBiasingOption().getCorporateRecogIdentifiersIterator();
            while(it.hasNext()) {
                CorporateRecognition cr = (CorporateRecognition)it.next();
                carrierCount+=cr.getCarrierCodesSize();
            }
            assertEquals(carrierCount,
                XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView, fareOptionsXpathPrefix + "/frequentTravellerInfo/frequentTravellerDetails"));
        }
    }
    
    
    /**
     * Test CLID options are passed in Master Pricer Expert query.
     * @throws Exception exception
     */
    @Test
    public void testMasterPricerExpertWithCLID() throws Exception {
        this.initializeTestDataObjects3();
        MockSiteContext siteContext = new MockSiteContext();
        buildApiXmlRequestAndCreateDomView("MASTERPRICER_EXPERT", siteContext);
        // Same check as the travel board test, but against the MPE_Search root.
        String fareOptionsXpathPrefix = "/PoweredLowestFareMPE_Search/fareOptions";
        if(m_productOption.getPricingOption()!=null
                && m_productOption.getPricingOption().getBiasingOption()!=null
                && !m_productOption.getPricingOption().getBiasingOption().isCorporateRecogIdentifiersEmpty()) {
            int carrierCount = 0;
            Iterator it = m_productOption.getPricingOption().getBiasingOption().getCorporateRecogIdentifiersIterator();
            while(it.hasNext()) {
                CorporateRecognition cr = (CorporateRecognition)it.next();
                carrierCount+=cr.getCarrierCodesSize();
            }
            assertEquals(carrierCount,
                XPathUtil.countXPathElementsInDomDocument(m_xmlQueryDomView, fareOptionsXpathPrefix + "/frequentTravellerInfo/frequentTravellerDetails"));
        }
    }

}
