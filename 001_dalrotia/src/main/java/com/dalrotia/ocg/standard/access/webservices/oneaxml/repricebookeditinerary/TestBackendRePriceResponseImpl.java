/*
 * Unit tests for BackendRePriceResponseImpl, which wraps a reprice reply under a correlation id.
 * Every test builds a new wrapper around a Mockito mock of the reply whose getApplicationError
 * returns a mock error group, so the error tests only stub that group's nested parts. Ticket
 * counts and tickets are read from the reply's fare lists. The asserts show that messages are
 * recorded by level, with 0 for informational, 1 for warning and 2 for error, and can be looked up
 * by level, by code or by text.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ApplicationErrorDetail;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ApplicationErrorInformationType84497S;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.ErrorGroup;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.FreeTextInformation;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply.FareList;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TestBackendRePriceResponseImpl {
	public static final String correlationId = "123456789";
	private BackendRePriceResponseImpl responseImpl;
	private RepricePNRReply apiResponse;
	private ErrorGroup error;
	
	@Before
	public void setUp(){
		apiResponse = mock(RepricePNRReply.class);
		error = mock(ErrorGroup.class);
		// Stubbed before the wrapper is built, so the error group is already in place for whatever
		// the constructor or later calls read.
		when(apiResponse.getApplicationError()).thenReturn(error);
		responseImpl = new BackendRePriceResponseImpl(correlationId, apiResponse); 
	}
	@Test
	public void testGetNumberOfTickets(){
		int numberOfTickets = 5;
		List<FareList> fareLists = mock(List.class);
		// Only size() is stubbed, so the count has to come from the list length: 5 entries give 5
		// tickets.
		when(fareLists.size()).thenReturn(numberOfTickets);
		when(apiResponse.getFareLists()).thenReturn(fareLists);
		assertEquals(numberOfTickets,responseImpl.getNumberOfTickets());
	}
	@Test
	public void testGetTicket(){
		List<FareList> fareLists = new ArrayList<FareList>();
		FareList listOne = new FareList();
		FareList listTwo = new FareList();
		fareLists.add(listOne);
		fareLists.add(listTwo);
		when(apiResponse.getFareList(0)).thenReturn(listOne);
		when(apiResponse.getFareList(1)).thenReturn(listTwo);
		// TicketForBackendRePrice keeps its fare list in the private field m_ticket, and
		// reflection reads that field to check which list each ticket wraps.
		Class clazz = TicketForBackendRePrice.class;
		Field field = null;
		try {
			field = clazz.getDeclaredField("m_ticket");
			field.setAccessible(true);
		} catch (Exception e) {
			fail("Error setting up m_ticket private field using reflection: ");
		}
		try {
			// getTicket(i) must wrap exactly the object that getFareList(i) returns, so index 0
			// gives listOne and index 1 gives listTwo.
			assertEquals(listOne,field.get(responseImpl.getTicket(0)));
			assertEquals(listTwo,field.get(responseImpl.getTicket(1)));
		} catch (Exception e) {
			fail("Cannot access private field m_ticket using reflection");
		}
		
	}
	@Test
	public void testInitErrorMessages(){
		// Fatal error
		int errorCode = 3003;
		// The category sets the level: "EC" must give level 2. The code string "3003" must be read
		// as the int 3003, and the text is taken from the first free-text entry.
		String message 	= AccessGenericFareError.REPRICING_IS_NOT_ALLOWED_FOR_MANUAL_CREATED_TST.name();

		ApplicationErrorInformationType84497S warningDetails = mock(ApplicationErrorInformationType84497S.class);
		ApplicationErrorDetail errorDetails = mock(ApplicationErrorDetail.class);
		FreeTextInformation freeTextInformation = mock(FreeTextInformation.class);

		when(error.getErrorWarningDescription()).thenReturn(freeTextInformation);
		when(error.getErrorOrWarningCodeDetails()).thenReturn(warningDetails);
		when(warningDetails.getErrorDetails()).thenReturn(errorDetails);
		when(errorDetails.getErrorCategory()).thenReturn ("EC");
		when(errorDetails.getErrorCode()).thenReturn (errorCode + "");
		when(freeTextInformation.getFreeText(0)).thenReturn(message);

		// initErrorMessages runs three times on the same wrapper, each time after the category is
		// restubbed, so each call reads the mocks as they stand at that point.
		responseImpl.initErrorMessages();
		assertTrue(responseImpl.hasMessage(2));
		assertTrue(responseImpl.hasMessage(2, errorCode));
		assertTrue(responseImpl.hasMessage(2, message));

		// Warning message
		when(errorDetails.getErrorCategory()).thenReturn ("WEC");
		// Category "WEC" must give level 1 with the same code and text.
		when(errorDetails.getErrorCode()).thenReturn (errorCode + "");
		when(freeTextInformation.getFreeText(0)).thenReturn(message);

		responseImpl.initErrorMessages();
		assertTrue(responseImpl.hasMessage(1));
		assertTrue(responseImpl.hasMessage(1, errorCode));
		assertTrue(responseImpl.hasMessage(1, message));

		// informational message
		when(errorDetails.getErrorCategory()).thenReturn ("");
		// An empty category must give level 0.
		when(errorDetails.getErrorCode()).thenReturn (errorCode + "");
		when(freeTextInformation.getFreeText(0)).thenReturn(message);

		responseImpl.initErrorMessages();
		assertTrue(responseImpl.hasMessage(0));
		assertTrue(responseImpl.hasMessage(0, errorCode));
		assertTrue(responseImpl.hasMessage(0, message));
	}
	@Test
	public void testAddErrorMessage(){
		// Each call passes code 0 with a message that is an enum name, and the test expects the
		// wrapper to find the matching code. For example, INCONSISTENCY_DETECTED gives 3001 and
		// TST_DOES_NOT_CONTAIN_PRICING_OPTIONS gives 3005.
		responseImpl.addErrorMessage(2, 0, AccessGenericFareError.INCONSISTENCY_DETECTED.name());
		assertTrue(responseImpl.hasMessage(2, 3001));
		responseImpl.addErrorMessage(2, 0, AccessGenericFareError.INVALID_TST_AIR_NUMBER.name());
		assertTrue(responseImpl.hasMessage(2, 3002));
		responseImpl.addErrorMessage(2, 0, AccessGenericFareError.REPRICING_IS_NOT_ALLOWED_FOR_ATC_TST.name());
		assertTrue(responseImpl.hasMessage(2, 3004));
		responseImpl.addErrorMessage(2, 0, AccessGenericFareError.REPRICING_IS_NOT_ALLOWED_FOR_MANUAL_CREATED_TST.name());
		assertTrue(responseImpl.hasMessage(2, 3003));
		responseImpl.addErrorMessage(2, 0, AccessGenericFareError.TST_DOES_NOT_CONTAIN_PRICING_OPTIONS.name());
		assertTrue(responseImpl.hasMessage(2, 3005));

	}
	
	@After
	public void cleanUp(){
		apiResponse = null;
		responseImpl = null;
	}
}
