/*
 * Tests ConversionUtils in two areas. getFareType turns the rate types in a FareSelection into one
 * integer code. convertToObjectModelFee copies an entity Fee into an object-model Fee. Each
 * rate-type array constant feeds createMockFareSelection, and each test asserts either the code
 * expected for that mix or that the mix is refused with UnsupportedOperationException.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.util;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestConversionUtils extends ExtendedTestCase
{
    /**
     * Each array is one rate-type mix for createMockFareSelection; entries are added in array
     * order.
     */
    static final RequestedRateTypeEnum [] TEST_P = {RequestedRateTypeEnum.PUBLIC};
    static final RequestedRateTypeEnum [] TEST_U = {RequestedRateTypeEnum.UNIFARE};
    static final RequestedRateTypeEnum [] TEST_N = {RequestedRateTypeEnum.NEGOCIATED};
    static final RequestedRateTypeEnum [] TEST_UP = {RequestedRateTypeEnum.PUBLIC, RequestedRateTypeEnum.UNIFARE};
    static final RequestedRateTypeEnum [] TEST_NP = {RequestedRateTypeEnum.PUBLIC, RequestedRateTypeEnum.NEGOCIATED};
    static final RequestedRateTypeEnum [] TEST_NPN = {RequestedRateTypeEnum.NEGOCIATED, RequestedRateTypeEnum.PUBLIC, RequestedRateTypeEnum.NEGOCIATED};
    static final RequestedRateTypeEnum [] TEST_UN = {RequestedRateTypeEnum.UNIFARE, RequestedRateTypeEnum.NEGOCIATED};
    static final RequestedRateTypeEnum [] TEST_PUN = {RequestedRateTypeEnum.PUBLIC, RequestedRateTypeEnum.UNIFARE, RequestedRateTypeEnum.NEGOCIATED};

    public TestConversionUtils(String arg0)
    {
        super(arg0);
    }

    /**
     * Adds the rate types to a new FareSelection in array order, duplicates included.
     */
    private FareSelection createMockFareSelection(
            RequestedRateTypeEnum[] fareTypes)
    {
        FareSelection result = new FareSelection();
        for (int i = 0; i < fareTypes.length; i++)
        {
            result.addRateType(fareTypes[i]);
        }
        return result;
    }

    /**
     * Expected codes across these tests: PUBLIC alone 0, NEGOCIATED alone 1, UNIFARE alone 2,
     * PUBLIC with NEGOCIATED 3, PUBLIC with UNIFARE 4.
     */
    public void testGetFareType_P()
    {
        int result = ConversionUtils.getFareType(createMockFareSelection(TEST_P));
        assertEquals("Should be fare type 0", 0, result);
    }

    public void testGetFareType_U()
    {
        int result = ConversionUtils.getFareType(createMockFareSelection(TEST_U));
        assertEquals("Should be fare type 2", 2, result);
    }

    public void testGetFareType_N()
    {
        int result = ConversionUtils.getFareType(createMockFareSelection(TEST_N));
        assertEquals("Should be fare type 1", 1, result);
    }

    public void testGetFareType_UP()
    {
        int result = ConversionUtils.getFareType(createMockFareSelection(TEST_UP));
        assertEquals("Should be fare type 4", 4, result);
    }
    
    public void testGetFareType_NP(){
        int result = ConversionUtils.getFareType(createMockFareSelection(TEST_NP));
        assertEquals("Should be fare type 3", 3, result);
    }
    
    /**
     * UNIFARE combined with NEGOCIATED, with or without PUBLIC, must be rejected; reaching fail
     * means no exception was thrown, and any other exception type fails the test by propagating.
     */
    public void testGetFareType_UN(){
        try{        
	        ConversionUtils.getFareType(createMockFareSelection(TEST_UN));
	        fail("This operation shouldn't be allowed");
        }catch(UnsupportedOperationException e)
        {
            assertTrue(true);
        }
    }
    
    public void testGetFareType_PUN()
    {
        try{        
	        ConversionUtils.getFareType(createMockFareSelection(TEST_PUN));
            fail("This operation shouldn't be allowed");
        }catch(UnsupportedOperationException e)
        {
            assertTrue(true);
        }
    }
    
	/**
	 * @precondition Entity fee with fee type 13 and fee name
	 * @postcondition CM fee type 13 and name BKAGENT
	 */
	public void testAgentFeeName(){
	    // The entity fee type 13 must come out as code "13" with name "BKAGENT"; the added value
	    // descriptor is not asserted.
	    Fee femFee = new Fee(13);
	    femFee.addValue(new ValueDescriptor(12, 3, "mafee", "EUR"));
	    
	    com.dalrotia.ocg.objectmodel.common.price.Fee semFee = 
	        new com.dalrotia.ocg.objectmodel.common.price.Fee();
	    
	    ConversionUtils.convertToObjectModelFee(femFee, semFee);
	    assertEquals("13", semFee.getType().getCode());
	    assertEquals("BKAGENT", semFee.getType().getName());
	}
	
}
