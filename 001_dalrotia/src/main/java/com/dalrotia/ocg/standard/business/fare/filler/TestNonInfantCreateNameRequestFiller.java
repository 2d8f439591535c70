/*
 * Checks how NonInfantCreateNameRequestFiller writes a traveller's first name into a
 * CreateNameRequest and reads reference numbers back from a name response. Each test builds a
 * fresh request and traveller, may stub the fare context to return a booking flow with the
 * ticket-changer feature, then calls fillRequest or updateFromResponse on one shared filler. In
 * that flow the name is expected as first name plus title; otherwise as the first name alone.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.CreateNameRequest;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.mockito.Mockito;

/**
 * DESCRIPTION:
 * ============
 * This class has been created to support testing of NonInfantCreateNameRequestFiller
 */

public class TestNonInfantCreateNameRequestFiller extends ExtendedTestCase
{
	/**
	 * Obtained once through getInstanceOf and used by every test in this class.
	 */
	private static final NonInfantCreateNameRequestFiller nonInfReqFiller =
	                                        NonInfantCreateNameRequestFiller.getInstanceOf();

	/**
	 * Normal case using low-level CreateNameRequest
	 * @throws Exception
	 */
	public void testNormalFillRequest() throws Exception
	{
		// setup mock(s)
		final FareContext mockFareContext = Mockito.mock(FareContext.class);
		// The test calls nextPassenger before filling and later reads index 0, so the filled name
		// is expected in the first passenger slot.
		final CreateNameRequest createNameRequest = new CreateNameRequest(1);
		final NonInfant traveller = new NonInfant();
		traveller.setFirstName("TEST");
		traveller.setTitle("MR");

		// act
		createNameRequest.nextPassenger();
		// No flow signature is stubbed, so the Mockito mock returns null from getFlowSignature;
		// the filler must then keep the plain first name.
		nonInfReqFiller.fillRequest(mockFareContext, createNameRequest, traveller);

		// check
		assertTrue(createNameRequest.getFirstName(0).equalsIgnoreCase(traveller.getFirstName()));
	}

	/**
	 * Unused ticket case using low-level CreateNameRequest
	 * @throws Exception
	 */
	public void testUnusedTicketFillRequest() throws Exception
	{
		// setup mock(s)
		final FareContext mockFareContext = Mockito.mock(FareContext.class);
		// A BOOKING type plus the ticket-changer feature is the combination that makes the filler
		// append the title to the first name.
		final FlowSignature unusedTicketFlowSignature = new FlowSignature();
		unusedTicketFlowSignature.setBookingType(FlowSignature.BOOKING_TYPE_BOOKING);
		unusedTicketFlowSignature.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);
		final CreateNameRequest createNameRequest = new CreateNameRequest(1);
		final NonInfant traveller = new NonInfant();
		traveller.setFirstName("TEST");
		traveller.setTitle("MR");
		// Without this stub the mock would return null, which is the plain-name case tested above.
		Mockito.when(mockFareContext.getFlowSignature()).thenReturn(unusedTicketFlowSignature);

		// act
		createNameRequest.nextPassenger();
		// Expected result: "TEST" and "MR" joined by one space, giving "TEST MR" in slot 0.
		nonInfReqFiller.fillRequest(mockFareContext, createNameRequest, traveller);

		// check
		assertTrue(createNameRequest.getFirstName(0).equalsIgnoreCase(
		        traveller.getFirstName() + " " + traveller.getTitle()));
	}
	
	/**
	 * Normal Case using low-level CreateNameRequest with NULL FareContext
	 * @throws Exception
	 */		
	public void testNullFareContextTicketFillRequest() throws Exception
	{
		// setup mock(s)
		final FareContext nullFareContext = null;
		final CreateNameRequest createNameRequest = new CreateNameRequest(1);
		final NonInfant traveller = new NonInfant();
		traveller.setFirstName("TEST");
		traveller.setTitle("MR");

		// act
		createNameRequest.nextPassenger();
		// The context itself is null here, not just its flow signature; the filler must not fail
		// and falls back to the first name alone.
		nonInfReqFiller.fillRequest(nullFareContext, createNameRequest, traveller);

		// check
		assertTrue(createNameRequest.getFirstName(0).equalsIgnoreCase(traveller.getFirstName()));
	}

	/**
	 * Unused ticket case using low-level CreateNameRequest when FirstName is a NULL
	 * 
	 * @throws Exception
	 */
	public void testNullFirstNameUnusedTicketFillRequest() throws Exception
	{
		// setup mock(s)
		final FareContext mockFareContext = Mockito.mock(FareContext.class);
		final FlowSignature unusedTicketFlowSignature = new FlowSignature();
		unusedTicketFlowSignature.setBookingType(FlowSignature.BOOKING_TYPE_BOOKING);
		unusedTicketFlowSignature.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);
		final CreateNameRequest createNameRequest = new CreateNameRequest(1);
		final NonInfant traveller = new NonInfant();
		// Even in the ticket-changer flow, a null first name must stay null rather than become a
		// string such as "null MR".
		traveller.setFirstName(null);
		traveller.setTitle("MR");
		Mockito.when(mockFareContext.getFlowSignature()).thenReturn(unusedTicketFlowSignature);

		// act
		createNameRequest.nextPassenger();
		nonInfReqFiller.fillRequest(mockFareContext, createNameRequest, traveller);

		// check
		assertTrue(null == createNameRequest.getFirstName(0));
	}

	/**
	 * Checks that, in the ticket-changer flow, the response is queried with the combined first
	 * name and title, and the returned numbers are stored on the traveller.
	 */
	public void testUnusedTicketUpdateFromResponse() throws Exception
	{
		// setup mock(s)
		final FareContext mockFareContext = Mockito.mock(FareContext.class);
		// Arbitrary distinct values, so each assertion can tell which stubbed lookup filled which
		// field.
		final int REF_NUM = 99;
		final int TATTOO_NUM = 55;
		final FlowSignature unusedTicketFlowSignature = new FlowSignature();
		unusedTicketFlowSignature.setBookingType(FlowSignature.BOOKING_TYPE_BOOKING);
		unusedTicketFlowSignature.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);
		final NonInfant traveller = new NonInfant();
		traveller.setLastName("SAMPLE");
		traveller.setFirstName("TEST");
		traveller.setTitle("MR");
		traveller.setType("FAKE TYPE");
		final CreateNameElementResponse mockCreateNameElementResponse =
		        Mockito.mock(CreateNameElementResponse.class);
		// Only the middle argument must match exactly ("TEST" + " " + "MR"); the other two accept
		// any string. Any other middle value gets no stubbed answer.
		Mockito.when(mockCreateNameElementResponse.getLineNumber(Mockito.anyString(),
		        Mockito.eq("TEST MR"), Mockito.anyString()))
		        .thenReturn(Integer.valueOf(REF_NUM));
		Mockito.when(
		        mockCreateNameElementResponse.getPassengerTatooReferenceNumber(Mockito
		                .anyString(), Mockito.eq("TEST MR"), Mockito.anyString()))
		        .thenReturn(Integer.valueOf(TATTOO_NUM));
		// Turns on the same booking plus ticket-changer flow used in the fill tests.
		Mockito.when(mockFareContext.getFlowSignature()).thenReturn(unusedTicketFlowSignature);
		// act
		nonInfReqFiller.updateFromResponse(mockFareContext,
		        mockCreateNameElementResponse, traveller);

		// check
		assertTrue(traveller.getReferenceNumber() == REF_NUM);
		// Here 55 confirms the tattoo lookup used the same combined name as the line number
		// lookup.
		assertTrue(traveller.getPassengerTatooReferenceNumber() == TATTOO_NUM);
	}
}
