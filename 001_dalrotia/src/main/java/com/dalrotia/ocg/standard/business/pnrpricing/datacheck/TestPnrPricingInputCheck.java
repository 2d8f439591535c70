/*
 * Checks the PNR pricing input datacheck against malformed lists of pricing options in an on-hold
 * confirmation repricing flow. setUp gives a mock fare context a new error list and a mock site
 * context, then builds the checker on that same site context. Each test sets
 * SITE_NEED_REPRICING_INPUT to TRUE in that context, builds an input DataMap with the on-hold flow
 * signature, and runs doCheck. It then reads error 8178 from the fare context's error list and
 * compares its sub-error number with the DatacheckErrors constant expected for that case.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestPnrPricingInputCheck {

    private static final String ERROR_LIST_MUST_NOT_BE_NULL = "ErrorList must not be null";
    /**
     * All three tests look up this same error number, so the only thing that tells their cases
     * apart is the sub-error number beneath it.
     */
    private static final int LIST_PRICING_OPTIONS_ERROR = 8178;
    
    private MockFareContext mockFareCxt;
    private PnrPricingInputCheck pnrPricingInputCheck;

    
    @Before
    public void setUp() 
    {
        mockFareCxt = new MockFareContext();
        mockFareCxt.setErrorList(new ErrorList());
        
        MockSiteContext context = new  MockSiteContext();
        mockFareCxt.setSiteContext(context);
        // The checker and the fare context hold the same site context object, so parameters a test
        // puts into it later are visible to the check.
        pnrPricingInputCheck = new PnrPricingInputCheck(context);
    }

    /**
     * Marks the input as an on-hold confirmation booking by nesting BOOKING_TYPE inside a
     * FLOW_SIGNATURE map.
     */
    private void addFlowSignatureRepricingPnrOnHold (DataMap dmIn) {
        DataMap dmFlowSignature = new DataMap();
        dmFlowSignature.put("BOOKING_TYPE", FlowSignature.BOOKING_TYPE_ON_HOLD_CONFIRMATION);
        dmIn.put("FLOW_SIGNATURE", dmFlowSignature);
    }
    
    @Test
    public final void testNoListOfPricingOptions() {
        MockSiteContext context = (MockSiteContext)mockFareCxt.getSiteContext();
        context.putParameter("SITE_NEED_REPRICING_INPUT", Boolean.TRUE);
        
        DataMap dmIn = new DataMap();
        // No list of pricing options detected       
        addFlowSignatureRepricingPnrOnHold(dmIn);
        
        // Errors go into the fare context's error list, which is passed second; the fourth
        // argument is a new, empty DataMap.
        pnrPricingInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
        
        // Error expected 
        Assert.assertNotNull(ERROR_LIST_MUST_NOT_BE_NULL, mockFareCxt.getErrorList());
        com.dalrotia.ocg.framework.error.Error error = mockFareCxt.getErrorList().getError(LIST_PRICING_OPTIONS_ERROR);
        Assert.assertEquals("Missing list of pricing options sub-error",
                DatacheckErrors.ERROR_MISSING_LIST_PRICING_OPTIONS.intValue(), error.getSubError().getNumber());
        
    }
    
    @Test
    public final void testSeveralListOfPricingOptions() {

        MockSiteContext context = (MockSiteContext)mockFareCxt.getSiteContext();
        context.putParameter("SITE_NEED_REPRICING_INPUT", Boolean.TRUE);
        
        DataMap dmIn = new DataMap();
        addFlowSignatureRepricingPnrOnHold(dmIn);    

        // 2 items put in list pricing options        
        DataList dlListPricingOptions = new DataList();
        // The list holds two empty maps, and the test expects the size-exceeded sub-error even
        // though neither entry carries any option.
        dmIn.put("LIST_PRICING_OPTIONS", dlListPricingOptions);
        // 1st item
        dlListPricingOptions.add(new DataMap());
        // 2nd item
        dlListPricingOptions.add(new DataMap());
        
        pnrPricingInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
        
        // Error expected 
        Assert.assertNotNull(ERROR_LIST_MUST_NOT_BE_NULL, mockFareCxt.getErrorList());
        com.dalrotia.ocg.framework.error.Error error = mockFareCxt.getErrorList().getError(LIST_PRICING_OPTIONS_ERROR);
        Assert.assertEquals("Only one list of pricing options should be sent in input sub-error",
                DatacheckErrors.ERROR_LIST_PRICING_OPTIONS_SIZE_EXCEEDED.intValue(), error.getSubError().getNumber());
        
    }
    
    @Test
    public final void testIsPriceByInputField() {
        
        MockSiteContext context = (MockSiteContext)mockFareCxt.getSiteContext();
        context.putParameter("SITE_NEED_REPRICING_INPUT", Boolean.TRUE);
        DataMap dmIn = new DataMap();
        addFlowSignatureRepricingPnrOnHold(dmIn);
        DataList dlListPricingOptions = new DataList();
        dmIn.put("LIST_PRICING_OPTIONS", dlListPricingOptions);
        
        DataMap dmListPricingOptions = new DataMap();
        // A single entry meets the one-list rule, so setting IS_PRICE_BY_INPUT to false is what is
        // expected to raise the invalid price-by-input sub-error.
        dmListPricingOptions.put("IS_PRICE_BY_INPUT", false);
        dlListPricingOptions.add(dmListPricingOptions);
        
        pnrPricingInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap()); 
        
        // Error expected 
        Assert.assertNotNull(ERROR_LIST_MUST_NOT_BE_NULL, mockFareCxt.getErrorList());
        com.dalrotia.ocg.framework.error.Error error = mockFareCxt.getErrorList().getError(LIST_PRICING_OPTIONS_ERROR);
        Assert.assertEquals("IS_PRICE_BY_INPUT should be TRUE sub-error",
                DatacheckErrors.ERROR_INVALID_PRICE_BY_INPUT.intValue(), error.getSubError().getNumber());
    }
    
    
}
