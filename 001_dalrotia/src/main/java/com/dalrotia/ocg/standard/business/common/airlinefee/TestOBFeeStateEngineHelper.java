/*
 * Tests OBFeeStateEngineHelper.getIncludedOBFeeCodes against a MockSiteContext. The setup method
 * registers a three-row include list, a site flag and a one-row method-of-payment list in the
 * context. The test then asks for the included codes in the flex pricer flow with only FCA
 * supported, and expects exactly FCA back.
 */
package com.dalrotia.ocg.standard.business.common.airlinefee;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.HashSet;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

/**
 * Defines the <code>TestOBFeeStateEngineHelper</code>.
 *
 */
public class TestOBFeeStateEngineHelper 
{
	@Test
	public void testGetIncludedObFeesForFlexPricerCCOBFeesMOP()
	{
		MockSiteContext siteContext = new MockSiteContext();
		String SUPPORTED_OB_FEE = "FCA";
		
	    setupMOPGlobalLists(siteContext);
	    
	    Set<String> supportedObFeeCodes = new HashSet<String>();
    	supportedObFeeCodes.add(SUPPORTED_OB_FEE);
    	
    	// The list name passed first must match the key under which setupMOPGlobalLists stored the
    	// include list.
    	Set<String> includedObFees = OBFeeStateEngineHelper.getIncludedOBFeeCodes("SITE_LIST_OB_FEE_CODE_TO_INCLUDE", null, supportedObFeeCodes, null, null, FlowSignature.INITIAL_PRODUCT_FLEXPRICER, siteContext);
    
    	Assert.assertNotNull(includedObFees);
    	// R10 and R11 are in the include list but not in the supported set, so the test expects
    	// them to be dropped, leaving one code.
    	Assert.assertTrue(includedObFees.size() == 1);
    	
        for (String obFee : includedObFees) {
			Assert.assertTrue(obFee.equalsIgnoreCase(SUPPORTED_OB_FEE));
		}
	}
	
	private void setupMOPGlobalLists(MockSiteContext siteContext) 
	{
	    String [][] mockObFeeCodeToIncludeGL = new String [][] 
	                       {{ "FCA", "FCA"},
	            				{"R10", "R10"},
	            				{"R11", "R11"}};
	    
	    DataList globalListObFeeCodeToInclude = MockSiteContext.createDoubleGlobalListFromStringArray(mockObFeeCodeToIncludeGL);
	    siteContext.putStoreProc ("SITE_LIST_OB_FEE_CODE_TO_INCLUDE", globalListObFeeCodeToInclude );
	    // SITE_USE_TP_SITEMOP is switched on alongside the SL_AIR_MOP list stored below.
	    siteContext.putParameter("SITE_USE_TP_SITEMOP", Boolean.TRUE);
	    
	    String [][] mockSlAirMopGL = new String [][] 
	        {{"CC", "Credit card", "Y", "CC", "TFOPCQ", "CC%T%I/%E", "N", "NULL", "Y", "CS", "N", "Y"}};
			
	    DataList globalListSlAirMop = MockSiteContext.createDoubleGlobalListFromStringArray(mockSlAirMopGL);
	    siteContext.putStoreProc ("SL_AIR_MOP", globalListSlAirMop );
	}

}
