package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Before;
import org.junit.Test;
import org.powermock.api.mockito.PowerMockito;

/** Test code for Cabin Check
 */
public class TestCabinCheck extends ExtendedTestCase {

	CabinCheck cabinCheck = null; 
	
	SiteContext ctx;
	
	DataMap	outputDataMap;
	ErrorList errorList;
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
	 */
	@Override
	@Before
	public void setUp() throws Exception
	{
		cabinCheck = new CabinCheck(true);
        // An unstubbed mock, so every call the check makes on it returns Mockito defaults.
        ctx = PowerMockito.mock(SiteContext.class);
        
        // Rebuilt before each test. Within one test the same error list and output map are reused
        // across calls, so errors pile up.
        outputDataMap = new DataMap();
        errorList = new ErrorList();
	}
	
	@Test
	public void testNullCabin() {
		//A null cabin is not an error
		DataMap dataMap = new DataMap();
		// The map has no CABIN key at all, which is a different case from the empty string below.
		boolean result = cabinCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
		assertTrue(result);
		
		//An empty cabin is also not an error
		dataMap = new DataMap();
		dataMap.put("CABIN", "");
		result = cabinCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
		assertTrue(result);
	}
	
	@Test
	public void testEBFMNRCabins() {
		//The case of a null cabin is treated by testNullCabin

		//E is authorised
		DataMap dataMap = new DataMap();
		// Each cabin gets a fresh input map. The error list is shared, so a wrongly raised error
		// would only show in a later assertion.
		dataMap.put("CABIN", "E");
		boolean result = cabinCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
		assertTrue(result);
		
		//B is authorised
		dataMap = new DataMap();
		dataMap.put("CABIN", "B");
		result = cabinCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
		assertTrue(result);

		//F is authorised
		dataMap = new DataMap();
		dataMap.put("CABIN", "F");
		result = cabinCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
		assertTrue(result);

		//M is authorised
		dataMap = new DataMap();
		dataMap.put("CABIN", "M");
		result = cabinCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
		assertTrue(result);

		//N is authorised
		dataMap = new DataMap();
		dataMap.put("CABIN", "N");
		result = cabinCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
		assertTrue(result);

		//R is authorised
		dataMap = new DataMap();
		dataMap.put("CABIN", "R");
		result = cabinCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
		assertTrue(result);
	}

	@Test
	public void testErrorTripTypeNotAuthorised() {
		//Y is not authorised
		DataMap dataMap = new DataMap();
		// Y is not among E, B, F, M, N and R, so it must be refused.
		dataMap.put("CABIN", "Y");
		boolean result = cabinCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
	
		//assert result
		assertTrue(!result);  //result is false
		// A refused cabin must leave error 4002 with sub-error 9054.
		assertError(errorList, 4002, 9054);
	}
	
	/**
	 * Looks an error up by its main code, then checks both that code and the sub-error number.
	 */
	private void assertError(ErrorList errorList, int error, int subError) {
		//Get an error from the error list
		com.dalrotia.ocg.framework.error.Error err = errorList.getError(error);
		
		//Assert that it is the right error
		assertTrue(err.getError() == error);
		
		//Assert that it is the right subError
		assertTrue(err.getSubError().getNumber() == subError);
		
	}
}
