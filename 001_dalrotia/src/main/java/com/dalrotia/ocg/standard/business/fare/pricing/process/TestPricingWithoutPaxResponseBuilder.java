/*
 * JUnit 4 tests for PricingWithoutPaxResponseBuilder. Each test builds Ticket, PricingProposalSet
 * and PricingResponse objects by hand, puts the responses in a list and passes that list to the
 * builder's constructor. It then calls one builder method and compares the result with a
 * hand-built expectation: the check flag, the consolidated list, the final list, or the map from
 * request id to tickets. Several tests then change the same list and objects after the builder
 * exists and assert again, so the second assertion runs against changed shared state.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingProposalSet;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestPricingWithoutPaxResponseBuilder {

	/**
	 * All four lifecycle hooks are empty; every test creates its own fixtures inline and no field
	 * state is shared between tests.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testCheckResponseIntRequired() {
		// With a single response (request id 1, one proposal set with pricing id 1 holding tickets
		// 1 and 2), the check is expected to return false.
		Ticket t1 = new Ticket();
		Ticket t2 = new Ticket();
		t1.setInternalId(1);
		t2.setInternalId(2);
		PricingProposalSet pricingProposalSet = new PricingProposalSet();
		pricingProposalSet.setPricingId(1);
		pricingProposalSet.addPricingProposal(t1);
		pricingProposalSet.addPricingProposal(t2);
		PricingResponse pricingResponse = new PricingResponse();
		pricingResponse.addSet(pricingProposalSet);
		pricingResponse.setRequestId(1);
		List<PricingResponse> pricingResponses = new ArrayList<PricingResponse>();
		pricingResponses.add(pricingResponse);
		PricingWithoutPaxResponseBuilder pricingWithoutPaxResponseBuilder = new PricingWithoutPaxResponseBuilder(
				pricingResponses);

		Assert.assertFalse(pricingWithoutPaxResponseBuilder
				.checkResponseIntRequired());

		// A second response is appended to the same list, with pricing id 2 and tickets 3 and 4
		// but the same request id 1; a new builder over these two responses is expected to return
		// true.
		Ticket t3 = new Ticket();
		Ticket t4 = new Ticket();
		t3.setInternalId(3);
		t4.setInternalId(4);
		PricingProposalSet pricingProposalSet1 = new PricingProposalSet();
		pricingProposalSet1.setPricingId(2);
		pricingProposalSet1.addPricingProposal(t3);
		pricingProposalSet1.addPricingProposal(t4);
		PricingResponse pricingResponse1 = new PricingResponse();
		pricingResponse1.addSet(pricingProposalSet1);
		pricingResponse1.setRequestId(1);
		pricingResponses.add(pricingResponse1);
		PricingWithoutPaxResponseBuilder pricingWithoutPaxResponseBuilder1 = new PricingWithoutPaxResponseBuilder(
				pricingResponses);

		Assert.assertTrue(pricingWithoutPaxResponseBuilder1
				.checkResponseIntRequired());
	}

	@Test
	public void testBuildConsolidatedResponse() {
		Ticket t1 = new Ticket();
		Ticket t2 = new Ticket();
		t1.setInternalId(1);
		t2.setInternalId(2);
		PricingProposalSet pricingProposalSet = new PricingProposalSet();
		pricingProposalSet.setPricingId(1);
		pricingProposalSet.addPricingProposal(t1);
		pricingProposalSet.addPricingProposal(t2);
		PricingResponse pricingResponse = new PricingResponse();
		pricingResponse.addSet(pricingProposalSet);
		pricingResponse.setRequestId(1);
		List<PricingResponse> pricingResponses = new ArrayList<PricingResponse>();
		pricingResponses.add(pricingResponse);
		PricingWithoutPaxResponseBuilder pricingWithoutPaxResponseBuilder = new PricingWithoutPaxResponseBuilder(
				pricingResponses);

		// With one response, the consolidated result is expected to equal the input list under
		// List.equals, which compares the elements in order.
		Assert.assertEquals(pricingResponses,
				pricingWithoutPaxResponseBuilder.buildConsolidatedResponse());

		Ticket t3 = new Ticket();
		Ticket t4 = new Ticket();
		t3.setInternalId(4);
		t4.setInternalId(3);
		PricingProposalSet pricingProposalSet1 = new PricingProposalSet();
		pricingProposalSet1.setPricingId(1);
		pricingProposalSet1.addPricingProposal(t1);
		pricingProposalSet1.addPricingProposal(t2);
		PricingResponse pricingResponse1 = new PricingResponse();
		pricingResponse1.addSet(pricingProposalSet);
		pricingResponse1.setRequestId(2);
		// The second response has request id 2 and is added to the same input list; the
		// consolidated result is still expected to equal that two-element list, so responses under
		// different request ids are expected to come back as given.
		pricingResponses.add(pricingResponse1);
		PricingWithoutPaxResponseBuilder pricingWithoutPaxResponseBuilder1 = new PricingWithoutPaxResponseBuilder(
				pricingResponses);

		Assert.assertEquals(pricingResponses,
				pricingWithoutPaxResponseBuilder1.buildConsolidatedResponse());
	}

	@Test
	public void testGetFinalResponse() {
		// The first response's proposal set has no proposals and no pricing id, and the final
		// response is expected to be an empty list, so such a response is expected to be left out.
		PricingProposalSet pricingProposalSet = new PricingProposalSet();
		PricingResponse pricingResponse = new PricingResponse();
		pricingResponse.addSet(pricingProposalSet);
		pricingResponse.setRequestId(1);
		List<PricingResponse> pricingResponses = new ArrayList<PricingResponse>();
		pricingResponses.add(pricingResponse);
		List<PricingResponse> expectedResponses = new ArrayList<PricingResponse>();
		PricingWithoutPaxResponseBuilder pricingWithoutPaxResponseBuilder = new PricingWithoutPaxResponseBuilder(
				pricingResponses);
		List<PricingResponse> responses = pricingWithoutPaxResponseBuilder
				.getFinalResponse();
		Assert.assertEquals(expectedResponses, responses);

		Ticket t1 = new Ticket();
		Ticket t2 = new Ticket();
		t1.setInternalId(1);
		t2.setInternalId(2);
		PricingProposalSet pricingProposalSet1 = new PricingProposalSet();
		PricingResponse pricingResponse1 = new PricingResponse();
		pricingProposalSet1.setPricingId(2);
		pricingProposalSet1.addPricingProposal(t1);
		pricingProposalSet1.addPricingProposal(t2);
		pricingResponse1.addSet(pricingProposalSet1);
		// A response is appended to the list the existing builder already holds; its set has
		// pricing id 2 and two tickets, and its request id is never set. The next getFinalResponse
		// call is expected to return only this response, with the empty one still excluded.
		pricingResponses.add(pricingResponse1);
		expectedResponses.add(pricingResponse1);
		responses = pricingWithoutPaxResponseBuilder.getFinalResponse();
		Assert.assertEquals(expectedResponses, responses);
	}

	@Test
	public void testBuildRequestTicketMapPass() {
		Ticket t1 = new Ticket();
		Ticket t2 = new Ticket();
		t1.setInternalId(1);
		t2.setInternalId(2);
		List<Ticket> tickets = new ArrayList<Ticket>();
		tickets.add(t1);
		tickets.add(t2);
		// Expected map: request id 1 maps to its proposal set's tickets in insertion order, [t1,
		// t2], compared with Map.equals and List.equals.
		Map<Integer, List<Ticket>> expectedList = new HashMap<Integer, List<Ticket>>();
		expectedList.put(new Integer(1), tickets);
		PricingProposalSet pricingProposalSet = new PricingProposalSet();
		pricingProposalSet.setPricingId(1);
		pricingProposalSet.addPricingProposal(t1);
		pricingProposalSet.addPricingProposal(t2);
		PricingResponse pricingResponse = new PricingResponse();
		pricingResponse.addSet(pricingProposalSet);
		pricingResponse.setRequestId(1);
		List<PricingResponse> pricingResponses = new ArrayList<PricingResponse>();
		pricingResponses.add(pricingResponse);
		PricingWithoutPaxResponseBuilder pricingWithoutPaxResponseBuilder = new PricingWithoutPaxResponseBuilder(
				pricingResponses);
		pricingWithoutPaxResponseBuilder.buildRequestTicketMap();

		Assert.assertEquals(expectedList,
				pricingWithoutPaxResponseBuilder.getRequestTicketMap());

		// Second round: the proposal set is cleared and refilled with t3 (id 4), then t4 (id 3).
		// The same response and list objects are reused, and the map is rebuilt on the same
		// builder. Key 1 is expected to hold [t1, t2, t3, t4], so the earlier tickets are expected
		// to stay and the new ones to follow in proposal order, not sorted by internal id.
		Ticket t3 = new Ticket();
		Ticket t4 = new Ticket();
		t3.setInternalId(4);
		t4.setInternalId(3);
		tickets.add(t3);
		tickets.add(t4);
		expectedList.clear();
		// expectedList is re-keyed with the same tickets list object, which now has four entries,
		// so the expected map keeps a single key.
		expectedList.put(new Integer(1), tickets);
		pricingProposalSet.clearPricingProposals();
		pricingProposalSet.setPricingId(1);
		pricingProposalSet.addPricingProposal(t3);
		pricingProposalSet.addPricingProposal(t4);
		pricingResponse.clearSets();
		pricingResponse.addSet(pricingProposalSet);
		pricingResponse.setRequestId(1);
		pricingResponses.clear();
		pricingResponses.add(pricingResponse);
		pricingWithoutPaxResponseBuilder.buildRequestTicketMap();

		Assert.assertEquals(expectedList,
				pricingWithoutPaxResponseBuilder.getRequestTicketMap());
	}

	/**
	 * Passing null as the response list is expected to end in a NullPointerException. JUnit passes
	 * the test if it is thrown anywhere in the method, whether by the constructor or by
	 * buildRequestTicketMap.
	 */
	@Test(expected = NullPointerException.class)
	public void testBuildRequestTicketMapFail() {
		List<PricingResponse> pricingResponses = new ArrayList<PricingResponse>();
		PricingWithoutPaxResponseBuilder pricingWithoutPaxResponseBuilder = new PricingWithoutPaxResponseBuilder(
				null);
		pricingWithoutPaxResponseBuilder.buildRequestTicketMap();
	}
}
