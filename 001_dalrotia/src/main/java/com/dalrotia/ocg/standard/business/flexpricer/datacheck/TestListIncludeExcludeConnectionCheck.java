/*
 * Unit tests for ListIncludeExcludeConnectionCheck, which checks a list of INCLUDE_LOCATION
 * connection codes against a trip's origin and destination. Each test builds the check, mocks
 * SiteContext so that the resource Parameters.ALL_AIRPORTS returns "All airports", and puts a
 * mocked LocationDecoder into the check's m_decoder field so no real lookup runs. The check is
 * then run either through its map overload or its list overload at position 0. A failing case is
 * proved by a false result and an expected error and sub error number in the ErrorList.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.standard.business.air.availability.util.Parameters;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;

import java.rmi.RemoteException;

import org.junit.Assert;
import org.junit.Test;

public class TestListIncludeExcludeConnectionCheck {

	@Test
	public void testDoCheck_listConnectionsNull()
	{
		// A null connection list with an empty input map must make doCheck return false; the
		// mocked context has no stubs here.
		ListIncludeExcludeConnectionCheck check = new ListIncludeExcludeConnectionCheck(null);
        
		SiteContext ctx = mock(SiteContext.class);
		ErrorList errorList = new ErrorList();
		DataMap outputDataMap = new DataMap();
		DataMap input = new DataMap();
			
		// set the function call
		boolean result = check.doCheck(input,
		        errorList, ctx, outputDataMap);
		
		Assert.assertFalse(result);    	
	}
	
	@Test
	public void testDoCheck_TooManyConnections() throws IdNotFoundException, RemoteException
	{
		// Ten distinct codes, all decodable, so the only failure left is the count rule, reported
		// as error 119280 with sub error 10610.
		String[] codes = { "AAA", "AAB", "AAC", "AAD", "AAE", "AAF", "AAG", "AAH", "AAI", "AAJ", };

		ErrorList errorList = new ErrorList();

		boolean result = standardTest(codes, errorList, false);

		Assert.assertFalse(result);    	

		checkErrorNumber(119280, 10610, 
				errorList);
	}
	
	@Test
	public void testDoCheck_InvalidLocation() throws IdNotFoundException, RemoteException
	{
		String[] codes = { "AAA" };
		
		DataList connections = createConnections(codes);
		ListIncludeExcludeConnectionCheck check = new ListIncludeExcludeConnectionCheck(connections);
        
		SiteContext ctx = mock(SiteContext.class);
		doReturn("All airports").when(ctx).getResource(Parameters.ALL_AIRPORTS);
		ErrorList errorList = new ErrorList();
		LocationDecoder decoder = mock(LocationDecoder.class);
		// The mock must be assigned before doCheck so the check decodes through it rather than
		// through its own decoder.
		check.m_decoder = decoder;
		// The decoder gives null for "AAA", so the code is treated as an unknown location,
		// reported as error 119282 with sub error 10612.
		doReturn(null).when(decoder).decodeLocationName(codes[0], errorList, ctx, "All airports");

		DataMap outputDataMap = new DataMap();
		DataMap input = createInput();
		
		// set the function call
		boolean result = check.doCheck(input,
		        errorList, ctx, outputDataMap);

		Assert.assertFalse(result);    
		
		checkErrorNumber(119282, 10612, 
				errorList);
	}

	@Test
	public void testDoCheck_DuplicateConnectingPoint() throws IdNotFoundException, RemoteException
	{
		// "AAA" at positions 0 and 2 decodes fine both times, so the failure can only come from
		// the repeat.
		String[] codes = { "AAA", "AAB", "AAA" };

		ErrorList errorList = new ErrorList();

		boolean result = standardTest(codes, errorList, false);

		Assert.assertFalse(result);    	

		checkErrorNumber(119282, 10612, 
				errorList);
	}
	
	@Test
	public void testDoCheck_DataMap() throws IdNotFoundException, RemoteException
	{
		String[] codes = { "NYC", "LAX" };

		ErrorList errorList = new ErrorList();

		boolean result = standardTest(codes, errorList, false);

		Assert.assertTrue(result);    	
	}
	
	@Test
	public void testDoCheck_ConnectingPointSameAsDeparturePoint() throws IdNotFoundException, RemoteException
	{
		String[] codes = { "PAR" };

		ErrorList errorList = new ErrorList();

		// True selects the list overload; "PAR" equals the B_LOCATION set in createInput.
		boolean result = standardTest(codes, errorList, true);

		Assert.assertFalse(result);    	

		checkErrorNumber(119282, 10612, 
				errorList);
	}
	
	@Test
	public void testDoCheck_ConnectingPointSameAsArrivalPoint() throws IdNotFoundException, RemoteException
	{
		String[] codes = { "SYD" };

		ErrorList errorList = new ErrorList();

		// "SYD" equals the E_LOCATION set in createInput, so it is rejected as a connection.
		boolean result = standardTest(codes, errorList, true);

		Assert.assertFalse(result);    	

		checkErrorNumber(119282, 10612, 
				errorList);
	}
	
	@Test
	public void testDoCheck_DataList() throws IdNotFoundException, RemoteException
	{
		String[] codes = { "NYC", "LAX" };

		ErrorList errorList = new ErrorList();

		boolean result = standardTest(codes, errorList, true);

		Assert.assertTrue(result);    	
	}

	/**
	 * Stubs the decoder to return a one-entry list whose LOCATION_CODE is the code itself. The
	 * stub matches only these arguments, so the same errorList and ctx must later reach doCheck
	 * and the resource must be "All airports".
	 */
	private void mockLocationDecoding(String locationCode, LocationDecoder decoder, SiteContext ctx, 
			ErrorList errorList)
	{
		DataList location = new DataList();
		DataMap loc = new DataMap();
		location.add(loc);
		loc.put("LOCATION_CODE", locationCode);
		
		doReturn(location).when(decoder).decodeLocationName(locationCode, errorList, ctx, "All airports");
	}
	
	private void mockDecoding(String[] codes, LocationDecoder decoder, SiteContext ctx, ErrorList errorList)
	{
		for (int index = 0; index < codes.length; index++)
		{
			mockLocationDecoding(codes[index], decoder, ctx, errorList);
		}
	}
	
	private DataList createConnections(String[] codes)
	{
		DataList listConnections = new DataList();
		for (int index = 0; index < codes.length; index++)
		{
			DataMap connection = new DataMap();
			connection.put("INCLUDE_LOCATION", codes[index]);
			listConnections.add(connection);
		}
		
		return listConnections;
	}
			
	/**
	 * One destination from PAR to SYD under LIST_DESTINATION; the map overload reads the whole
	 * map, and the list overload is given this list directly.
	 */
	private DataMap createInput()
	{
		DataMap input = new DataMap();
		DataList listDestination = new DataList();
		input.put("LIST_DESTINATION", listDestination);
		DataMap destination = new DataMap();
		listDestination.add(destination);
		destination.put("B_LOCATION", "PAR");
		destination.put("E_LOCATION", "SYD");
		
		return input;
	}

	/**
	 * Asserts that the error exists before reading its sub error, so a missing error fails the
	 * assertion rather than throwing a NullPointerException.
	 */
	private void checkErrorNumber(int errorNumber, int subErrorNumber, ErrorList errorList)
	{
		com.dalrotia.ocg.framework.error.Error error = errorList.getError(errorNumber);
		Assert.assertNotNull(error);
		SubError subError = error.getSubError();
		Assert.assertNotNull(subError);
		Assert.assertEquals(subError.getNumber(), subErrorNumber);
	}
    
	/**
	 * Shared path for most tests: every code is stubbed to decode, so only the connection rules
	 * can fail. The boolean returned is doCheck's own result.
	 */
	private boolean standardTest(String[] codes, ErrorList errorList, boolean useInput)
	throws IdNotFoundException, RemoteException
	{
		DataList connections = createConnections(codes);
		ListIncludeExcludeConnectionCheck check = new ListIncludeExcludeConnectionCheck(connections);
        
		SiteContext ctx = mock(SiteContext.class);
		doReturn("All airports").when(ctx).getResource(Parameters.ALL_AIRPORTS);
		LocationDecoder decoder = mock(LocationDecoder.class);
		check.m_decoder = decoder;
		mockDecoding(codes, decoder, ctx, errorList);

		DataMap outputDataMap = new DataMap();
		DataMap input = createInput();
		boolean result = false;
		if (useInput)
		{
			// Position 0 is the single destination built by createInput.
			result = check.doCheck(input.getAsDataList("LIST_DESTINATION"), 0, errorList, ctx, outputDataMap);
		}
		else
		{
			// set the function call
			result = check.doCheck(input,
			        errorList, ctx, outputDataMap);
		}
		
		return result;
	}
}
