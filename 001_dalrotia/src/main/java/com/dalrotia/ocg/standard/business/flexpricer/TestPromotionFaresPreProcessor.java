/*
 * Unit tests for PromotionFaresPreProcessor, driven through its filter, preProcessFareShopper,
 * executeHttpRequest, validatePromotionFares and createPromotionFaresFromResponse methods. Each
 * test builds its own preprocessor from a MyRequestOptions holding zero or one promotion code,
 * plus a MockFlexPricerContext with an empty FlowSignature, so tests share no state. Results are
 * checked in two places: the PromotionFares object added to the FareShopper, or the errors
 * recorded in the context's error list. Failure paths are expected to record error 7056 with
 * sub-error 20. The helpers build a small HTTP parameter map and a FareShopper shaped by trip
 * type.
 */
package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.http.HttpVerbHandlerImplementation;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.http.PromotionFaresHttpResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionFares;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.api.MockHttpVerbHandler;
import com.dalrotia.ocg.standard.util.api.MockPromotionFaresHttpGetCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;

public class TestPromotionFaresPreProcessor
{
	/**
	 * This test method tests the filter of the promotion fares
	 * preprocessor.
	 */
	@Test
	public void testFilter()
	{
		PromotionFaresPreProcessor ppp = new PromotionFaresPreProcessor(new MyRequestOptions(
				"CODE"));

		// Both filter arguments are null, and the only thing that differs from the next call is
		// the options: one code here, none there.
		Assert.assertTrue("Incorect filter", ppp.filter(null, null));

		// A null code leaves the option's list empty, so hasPromotionCode reports false and
		// getPromotionCodeNumber returns 0.
		ppp = new PromotionFaresPreProcessor(new MyRequestOptions(null));
		Assert.assertFalse("Incorect filter", ppp.filter(null, null));

	}

	/**
	 * Test the createPromotionFaresFromResponse on success scenario.
	 */
	@Test
	public void testPreProcessValidationSuccessful()
	{
		// The code given to the options is the same string passed as the last argument of
		// createPromotionFaresFromResponse below.
		PromotionFaresPreProcessor ppp = new PromotionFaresPreProcessor(new MyRequestOptions(
				"SUCCESS"));
		FareShopper fareShopper = new FareShopper();
		FareOptions fo = new FareOptions();
		TravellerGroup tg = new TravellerGroup();

		// The shopper's only setup before the response is mapped is a traveller group holding
		// empty fare options.
		tg.setFareOptions(fo);

		fareShopper.setTravellerGroup(tg);

		MockFlexPricerContext context = new MockFlexPricerContext("AAA", "AA");

		FlowSignature flowSignature = new FlowSignature();
		context.setFlowSignature(flowSignature);
		final String messageText = "Promo code validated.";
		final String accoutCode = "123456";

		PromotionFaresHttpResponse response = new PromotionFaresHttpResponse();

		response.setAccountCode(accoutCode);
		response.setMessage(messageText);

		ppp.createPromotionFaresFromResponse(fareShopper, response, context, "SUCCESS");

		// If no promotion information was added, next() throws NoSuchElementException here, before
		// the hasPromotionInformation assertion runs.
		PromotionFares promoFares = (PromotionFares) fareShopper.getPromotionInformationIterator()
				.next();

		Assert.assertTrue("Promotion fares is created", fareShopper.hasPromotionInformation());
		Assert.assertFalse("Promotion created with all the information from the response.",
				promoFares.isEmpty());
		Assert.assertTrue("Message type information.", promoFares.getMessageType().equals(
				"I"));
		Assert.assertTrue("Message stored in the object.", promoFares.getMessageText() != null
				&& promoFares.getMessageText().equals(messageText));
	}

	/**
	 * Test the executeHttpRequest on command execution.
	 */
	@Test
	public void testPreProcessCommandExecution() throws CommandException
	{
		PromotionFaresPreProcessor ppp = new PromotionFaresPreProcessor(new MyRequestOptions(
				"ERROR"));
		// Round trip with no frequent-flyer number: two panel slots, one search panel and two
		// empty flight-solution panels.
		FareShopper fareShopper = createFareShopper("R", null);
		MockFlexPricerContext context = new MockFlexPricerContext("AAA", "AA");

		FlowSignature flowSignature = new FlowSignature();
		context.setFlowSignature(flowSignature);
		// The parameter map carries only the server address and the SERVER_TMT value.
		DataMap httpRequestPrameterDM = createHttpRequestDm("http://localhost");
		MockHttpVerbHandler verbHttpHandler = new MockHttpVerbHandler();
		MockPromotionFaresHttpGetCommand cmd = new MockPromotionFaresHttpGetCommand();
		// The request goes through MockHttpVerbHandler and MockPromotionFaresHttpGetCommand; the
		// test checks only that the returned reply carries a promotion code.
		PromotionFaresHttpResponse sscResponse = ppp.executeHttpRequest(fareShopper,
				httpRequestPrameterDM, verbHttpHandler, context, cmd, "ERROR");

		Assert.assertTrue("Reply has a promotion code", sscResponse.getPromoCode() != null);
	}

	/**
	 * Test the preProcessFareShopper on command execution with an error
	 */
	@Test
	public void testPreProcessCommandExecutionWithError() throws FareTechnicalException,
			FareFunctionalException
	{
		PromotionFaresPreProcessor ppp = new PromotionFaresPreProcessor(new MyRequestOptions(
				"ERROR"));
		// This is an empty shopper with code ERROR in the options. After preprocessing, the
		// context must hold error 7056, and that error's sub-error number must be 20.
		FareShopper fareShopper = new FareShopper();
		MockFlexPricerContext context = new MockFlexPricerContext("AAA", "AA");
		FlowSignature flowSignature = new FlowSignature();
		context.setFlowSignature(flowSignature);
		ppp.preProcessFareShopper(fareShopper, context);
		Assert.assertTrue("WARNING_SERVICE_NOT_REACHABLE is returned", context.getErrorList()
				.isThere(7056));
		Assert.assertTrue("Error 7056 should be raised", context.getErrorList().getError(
				7056).getSubError().getNumber() == 20);
	}

	/**
	 * Test the validatePromotionFares on a mocked preprocessor.
	 */
	@Test
	public void testPreProcessCommandExecutionMock() throws Exception
	{
		// The preprocessor is itself a Mockito mock, so validatePromotionFares runs no real code.
		// It returns Mockito's default null for an object return type, which is what the final
		// assertion checks.
		PromotionFaresPreProcessor ppp = Mockito.mock(PromotionFaresPreProcessor.class);

		FareShopper fareShopper = createFareShopper("R", null);
		FlexPricerContext context = Mockito.mock(FlexPricerContext.class);

		DataMap httpRequestPrameterDM = createHttpRequestDm("http://localhost");

		HttpVerbHandlerImplementation verbHttpHandler = Mockito
				.mock(HttpVerbHandlerImplementation.class);

		// These whenNew stubs set what the two constructors should yield; the shopper, map and
		// context are only passed through to the mocked call below.
		PowerMockito.whenNew(HttpVerbHandlerImplementation.class)
				.withArguments(httpRequestPrameterDM).thenReturn(verbHttpHandler);

		PromotionFaresHttpResponse request = Mockito.mock(PromotionFaresHttpResponse.class);

		PowerMockito.whenNew(PromotionFaresHttpResponse.class).withNoArguments().thenReturn(
				new PromotionFaresHttpResponse());
		MockPromotionFaresHttpGetCommand cmd = new MockPromotionFaresHttpGetCommand();
		PromotionFaresHttpResponse sscResponse = ppp.validatePromotionFares(fareShopper,
				httpRequestPrameterDM, context, cmd, "");

		Assert.assertTrue("Empty response", sscResponse == null);
	}

	/**
	 * Test the validatePromotionFares on command execution with an error
	 */
	@Test
	public void testPreProcessCommandExecutionWithException() throws Exception
	{
		// Here the preprocessor and context are real objects with code ERROR; after
		// validatePromotionFares, the context's error list must contain 7056.
		PromotionFaresPreProcessor ppp = new PromotionFaresPreProcessor(new MyRequestOptions(
				"ERROR"));
		FareShopper fareShopper = new FareShopper();
		MockFlexPricerContext context = new MockFlexPricerContext("AAA", "AA");
		FlowSignature flowSignature = new FlowSignature();
		context.setFlowSignature(flowSignature);
		DataMap httpRequestPrameterDM = createHttpRequestDm("http://localhost");
		// The verb handler is a plain Mockito mock, and whenNew registers it as the result of
		// constructing a handler from this exact parameter map.
		HttpVerbHandlerImplementation verbHttpHandler = Mockito
				.mock(HttpVerbHandlerImplementation.class);

		PowerMockito.whenNew(HttpVerbHandlerImplementation.class)
				.withArguments(httpRequestPrameterDM).thenReturn(verbHttpHandler);

		MockPromotionFaresHttpGetCommand cmd = new MockPromotionFaresHttpGetCommand();

		ppp.validatePromotionFares(fareShopper, httpRequestPrameterDM, context, cmd, "ERROR");

		Assert.assertTrue("Promotion fares with error message is created", context.getErrorList()
				.isThere(7056));
	}

	/**
	 * Test the createPromotionFaresFromResponse on validation error.
	 */
	@Test
	public void testPreProcessValidationError()
	{
		PromotionFaresPreProcessor ppp = new PromotionFaresPreProcessor(new MyRequestOptions(
				"ERROR"));
		FareShopper fareShopper = new FareShopper();
		MockFlexPricerContext context = new MockFlexPricerContext("AAA", "AA");
		FlowSignature flowSignature = new FlowSignature();
		context.setFlowSignature(flowSignature);

		final String errorText = "error";
		// This response carries only a message and no account code. The preprocessor must turn it
		// into a PromotionFares with message type E and the same text.
		PromotionFaresHttpResponse response = new PromotionFaresHttpResponse();

		response.setMessage(errorText);

		ppp.createPromotionFaresFromResponse(fareShopper, response, context, "ERROR");

		PromotionFares promoFares = (PromotionFares) fareShopper.getPromotionInformationIterator()
				.next();

		Assert.assertTrue("Promotion fares with error message is created", fareShopper
				.hasPromotionInformation());
		Assert.assertTrue("Message type error.", promoFares.getMessageType().equals(
				"E"));
		Assert.assertTrue("Error message stored.", promoFares.getMessageText() != null
				&& promoFares.getMessageText().equals(errorText));
	}

	/**
	 * Test the createPromotionFaresFromResponse when no response was received.
	 */
	@Test
	public void testPreProcessWithPromotionCodeConnectionException()
	{
		PromotionFaresPreProcessor ppp = new PromotionFaresPreProcessor(new MyRequestOptions(""));
		FareShopper fareShopper = new FareShopper();
		MockFlexPricerContext context = new MockFlexPricerContext("AAA", "AA");

		FlowSignature flowSignature = new FlowSignature();
		context.setFlowSignature(flowSignature);

		// A null response stands for no reply at all; the context must then hold error 7056 with
		// sub-error number 20.
		ppp.createPromotionFaresFromResponse(fareShopper, null, context, "");

		Assert.assertTrue("WARNING_SERVICE_NOT_REACHABLE is returned", context.getErrorList()
				.isThere(7056));
		Assert.assertTrue("Error 7056 should be raised", context.getErrorList().getError(
				7056).getSubError().getNumber() == 20);
	}

	/**
	 * Test that preProcessFareShopper creates no promotion information for an
	 * empty fare shopper.
	 */
	@Test
	public void testPreProcessWithoutPromotionCode() throws FareTechnicalException,
			FareFunctionalException
	{
		// Even with a code in the options, an empty FareShopper must come out of preprocessing
		// with no promotion information.
		PromotionFaresPreProcessor ppp = new PromotionFaresPreProcessor(new MyRequestOptions(
				"CODE"));
		FareShopper fareShopper = new FareShopper();
		MockFlexPricerContext context = new MockFlexPricerContext("AAA", "AA");

		FlowSignature flowSignature = new FlowSignature();
		context.setFlowSignature(flowSignature);

		ppp.preProcessFareShopper(fareShopper, context);

		Assert.assertTrue("No promotion code mapping has been created",
				!fareShopper.hasPromotionInformation());
	}

	/**
	 * Builds the HTTP parameter map: the given address goes under SERVER_URI and the string 20
	 * under SERVER_TMT.
	 */
	private DataMap createHttpRequestDm(final String address)
	{
		DataMap httpRequestPrameterDM = new DataMap();
		httpRequestPrameterDM.put("SERVER_URI", address);
		httpRequestPrameterDM.put("SERVER_TMT", "20");
		return httpRequestPrameterDM;
	}

	/**
	 * Builds a FareShopper whose travel sponsor holds an award account; the account number is set
	 * only when it is non-null and non-empty, otherwise the account stays blank.
	 */
	private FareShopper createFareShopper(final String tripType, final String frequentFlyerNumeber)
	{
		FareShopper fs = new FareShopper();
		// Add the FF number.
		AwardAccount awardAccount = new AwardAccount();
		if (frequentFlyerNumeber != null && !frequentFlyerNumeber.equals(""))
		{
			awardAccount.setAccountNumber(frequentFlyerNumeber);
		}

		TravelSponsorInfo tsi = new TravelSponsorInfo();
		tsi.setAwardAccount(awardAccount);

		fs.setTravelSponsorInfo(tsi);

		Panel newPanel = new Panel();
		final Search search = new Search();

		// A null or empty trip type leaves the shopper with no search and no panels. A non-empty
		// type other than R, M or O sets the search type on the panel but never adds the panel.
		if (tripType != null && !tripType.equals(""))
		{
			search.setTripType(tripType);
			newPanel.setSearchInfo(search);
			// R and M share one branch: two panel slots are created, the single search panel is
			// added, then two empty flight-solution panels follow. O gets one slot, the search
			// panel and one flight solution.
			if (tripType.equals("R")
					|| tripType.equals("M"))
			{
				fs.createListPanel(2);
				fs.addPanel(newPanel);
				fs.addFlightSolutionToItinerary(new Panel());
				fs.addFlightSolutionToItinerary(new Panel());
			}
			else if (tripType.equals("O"))
			{
				fs.createListPanel(1);
				fs.addPanel(newPanel);
				fs.addFlightSolutionToItinerary(new Panel());
			}
		}

		return fs;
	}

	/**
	 *
	 * Implementation of a mock RequestOptions class
	 */
	private static class MyRequestOptions extends RequestOptions
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Holds the codes returned by getPromotionCode; the constructor adds at most one entry.
		 */
		private List<String> m_promotionCode = null;

		public MyRequestOptions(final String promoCode)
		{
			if (m_promotionCode == null)
			{
				m_promotionCode = new ArrayList<String>();
			}
			// A null argument leaves the list empty, which is how these tests model a request
			// without a promotion code.
			if (promoCode != null)
			{
				m_promotionCode.add(promoCode);
			}
		}

		@Override
		public Iterator<String> getPromotionCode()
		{
			// Each call returns a new iterator over the stored codes, so callers can walk the
			// codes more than once.
			return m_promotionCode.iterator();
		}

		/**
		 * Tell whether if the user requested the fares with a promo code
		 * 
		 * @return True if the user requested the fares with a promo code else
		 *         false
		 */
		public boolean hasPromotionCode()
		{
			boolean hasPromotionCode = false;
			if (m_promotionCode != null && m_promotionCode.size() > 0)
			{
				hasPromotionCode = true;
			}
			return hasPromotionCode;
		}

		/**
		 * Get the promotion code number
		 * 
		 * @return number of promotion code associated
		 */
		public int getPromotionCodeNumber()
		{
			// Returns 0 for options built with null and 1 for any non-null code.
			return m_promotionCode.size();
		}

	}
}
