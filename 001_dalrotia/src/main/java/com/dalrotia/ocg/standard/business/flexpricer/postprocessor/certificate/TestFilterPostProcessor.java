/*
 * Unit tests for FilterPostProcessor. The first two tests feed filter and initialize Mockito mocks
 * of FareShopper, Search, Filter and MergeRules, stubbed with certificate redemption options,
 * merge rules and filters, and expect true. The rest call the static handleErrors with a
 * MockFlexPricerContext and a boolean array holding one filtered-out flag per bound: one entry for
 * a one-way search and two for a round trip. They then check that the context's error list holds
 * either nothing or exactly one warning of type W whose code matches the expected message.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.certificate;

import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;

import com.dalrotia.ocg.framework.error.Error;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Filter;
import com.dalrotia.ocg.standard.business.farecommon.entity.MergeRules;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import org.junit.Assert;
import org.junit.Test;

public class TestFilterPostProcessor {

	@Test
	public void filter(){

		FareShopper entity = mock(FareShopper.class);
		doReturn(true).when(entity).hasItinerarySearchData();

		// Stubs a promo-certificate search that has a filter and no TRANS_CERT option; with this
		// setup filter is expected to return true even with null as its second argument.
		Search search = mock(Search.class);
		doReturn(true).when(search).hasRedemptionOption(RedemptionOption.PROMO_CERT);
		doReturn(false).when(search).hasRedemptionOption(RedemptionOption.TRANS_CERT);
		doReturn(true).when(search).hasFilter();

		doReturn(search).when(entity).getItinerarySearchData();
		FilterPostProcessor postProcessor = new FilterPostProcessor();
		boolean result = postProcessor.filter(entity, null);
		Assert.assertTrue(result);
	}

	@Test
	public void initialize(){
		// Unlike the filter test, hasItinerarySearchData is not stubbed, so the mock returns
		// Mockito's default false. initialize is still expected to succeed given a search with
		// PROMO_CERT, merge rules with an RBD list and a filter with an absolute range.
		FareShopper entity = mock(FareShopper.class);
		Search search = mock(Search.class);
		doReturn(true).when(search).hasRedemptionOption(RedemptionOption.PROMO_CERT);
		doReturn(true).when(search).hasMergeRules();
		doReturn(true).when(search).hasFilter();
		Filter filter = mock(Filter.class);
		doReturn(true).when(filter).hasAbsoluteRange();
		doReturn(filter).when(search).getFilter();
		MergeRules mergeRules = mock(MergeRules.class);
		doReturn(true).when(mergeRules).hasListRbd();
		doReturn(mergeRules).when(search).getMergeRules();
		doReturn(search).when(entity).getItinerarySearchData();
		FilterPostProcessor postProcessor = new FilterPostProcessor();
		Assert.assertTrue(postProcessor.initialize(entity));
	}

	@Test
	public void testHandleErrors_OneWay_AllFiltered() {
		MockFlexPricerContext flexPricerContext = new MockFlexPricerContext("ADCQADCQ", "US");
		// One entry means a one-way search, and true means everything was filtered out, which must
		// yield a single warning carrying the user code of NO_RECO_FOUND_FP_API.
		boolean[] hasAllBeenFilteredOut = new boolean[] {true};

		FilterPostProcessor.handleErrors(flexPricerContext, hasAllBeenFilteredOut);

		ErrorList errors = flexPricerContext.getErrorList();
		Assert.assertNotNull(errors);
		Assert.assertEquals(1, errors.getElementCount());
		Error error = (Error) errors.iterator().next();
		Assert.assertNotNull(error);
		Assert.assertEquals("W", error.getType());
		Assert.assertEquals(getUserErrorNumber(FlexPricerMessages.NO_RECO_FOUND_FP_API.intValue()), error.getError());
	}

	/**
	 * Maps an internal message id to the user-facing error code through its descriptor in
	 * ErrorsHashMap; the error list stores and returns these user codes, so expected values must
	 * go through the same mapping.
	 */
	int getUserErrorNumber(int internalErrorId) {
		return ErrorsHashMap.getErrorDescriptor(internalErrorId).getUserErrorCode();
	}

	@Test
	public void testHandleErrors_OneWay_NotAllFiltered() {
		MockFlexPricerContext flexPricerContext = new MockFlexPricerContext("ADCQADCQ", "US");
		// Nothing is filtered out, so handleErrors must leave the error list empty.
		boolean[] hasAllBeenFilteredOut = new boolean[] {false};

		FilterPostProcessor.handleErrors(flexPricerContext, hasAllBeenFilteredOut);


		ErrorList errors = flexPricerContext.getErrorList();
		Assert.assertNotNull(errors);
		Assert.assertEquals(0, errors.getElementCount());
	}

	@Test
	public void testHandleErrors_RoundTrip_AllFiltered() {
		MockFlexPricerContext flexPricerContext = new MockFlexPricerContext("ADCQADCQ", "US");

		// Both bounds are filtered, so a single global warning is expected, not separate outbound
		// and inbound ones.
		boolean[] hasAllBeenFilteredOut = new boolean[] {true, true};

		FilterPostProcessor.handleErrors(flexPricerContext, hasAllBeenFilteredOut);

		ErrorList errors = flexPricerContext.getErrorList();
		Assert.assertNotNull(errors);
		Assert.assertEquals(1, errors.getElementCount());
		Error error = (Error) errors.iterator().next();
		Assert.assertNotNull(error);
		Assert.assertEquals("W", error.getType());
		Assert.assertEquals(getUserErrorNumber(FlexPricerMessages.NO_RECO_FOUND_FP_API.intValue()), error.getError());
	}

	@Test
	public void testHandleErrors_RoundTrip_AllInboundFiltered() {
		MockFlexPricerContext flexPricerContext = new MockFlexPricerContext("ADCQADCQ", "US");

		// Index 1 is the inbound bound: only it is filtered, which gives the inbound-specific
		// warning.
		boolean[] hasAllBeenFilteredOut = new boolean[] {false, true};

		FilterPostProcessor.handleErrors(flexPricerContext, hasAllBeenFilteredOut);

		ErrorList errors = flexPricerContext.getErrorList();
		Assert.assertNotNull(errors);
		Assert.assertEquals(1, errors.getElementCount());
		Error error = (Error) errors.iterator().next();
		Assert.assertNotNull(error);
		Assert.assertEquals("W", error.getType());
		Assert.assertEquals(getUserErrorNumber(FlexPricerMessages.NO_RECO_FOUND_INBOUND_FP_API.intValue()), error.getError());
	}

	@Test
	public void testHandleErrors_RoundTrip_AllInboundFiltered_NoAvailOutbound() {
		MockFlexPricerContext flexPricerContext = new MockFlexPricerContext("ADCQADCQ", "US");

		// Seeds an existing outbound warning before handleErrors. With both bounds filtered the
		// list still holds one error, now the global code, so the outbound one is replaced rather
		// than kept beside it.
		flexPricerContext.getErrorList().add(getUserErrorNumber(FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_FP_API.intValue()));
		boolean[] hasAllBeenFilteredOut = new boolean[] {true, true};

		FilterPostProcessor.handleErrors(flexPricerContext, hasAllBeenFilteredOut);

		ErrorList errors = flexPricerContext.getErrorList();
		Assert.assertNotNull(errors);
		Assert.assertEquals(1, errors.getElementCount());
		Error error = (Error) errors.iterator().next();
		Assert.assertNotNull(error);
		Assert.assertEquals("W", error.getType());
		Assert.assertEquals(getUserErrorNumber(FlexPricerMessages.NO_RECO_FOUND_FP_API.intValue()), error.getError());
	}

	@Test
	public void testHandleErrors_RoundTrip_AllOutboundFiltered() {
		MockFlexPricerContext flexPricerContext = new MockFlexPricerContext("ADCQADCQ", "US");

		// Index 0 is the outbound bound, and filtering only it gives the outbound-specific
		// warning.
		boolean[] hasAllBeenFilteredOut = new boolean[] {true, false};

		FilterPostProcessor.handleErrors(flexPricerContext, hasAllBeenFilteredOut);

		ErrorList errors = flexPricerContext.getErrorList();
		Assert.assertNotNull(errors);
		Assert.assertEquals(1, errors.getElementCount());
		Error error = (Error) errors.iterator().next();
		Assert.assertNotNull(error);
		Assert.assertEquals("W", error.getType());
		Assert.assertEquals(getUserErrorNumber(FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_FP_API.intValue()), error.getError());
	}

	@Test
	public void testHandleErrors_RoundTrip_NotAllFiltered() {
		MockFlexPricerContext flexPricerContext = new MockFlexPricerContext("ADCQADCQ", "US");
		// A round trip with neither bound filtered must add no error.
		boolean[] hasAllBeenFilteredOut = new boolean[] {false, false};

		FilterPostProcessor.handleErrors(flexPricerContext, hasAllBeenFilteredOut);

		ErrorList errors = flexPricerContext.getErrorList();
		Assert.assertNotNull(errors);
		Assert.assertEquals(0, errors.getElementCount());
	}
}
