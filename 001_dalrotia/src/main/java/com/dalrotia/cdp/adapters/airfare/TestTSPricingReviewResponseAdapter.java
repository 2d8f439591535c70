/*
 * Checks that TSPricingReviewResponseAdapter.adaptResponse builds a new recommendation from three
 * fixtures: an original recommendation, a pricing review input and a pricing review output. Each
 * fixture is read as XStream XML from a file in this test's package and deserialized through
 * MockFactory. The adapter runs with a fresh MockSiteContext, and the test asserts only that the
 * returned recommendation yields non-null Iberic discount codes.
 */
package com.dalrotia.cdp.adapters.airfare;

import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.standard.business.farecommon.util.MockFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.io.FileNotFoundException;
import java.io.IOException;

public class TestTSPricingReviewResponseAdapter extends ExtendedTestCase {

	/**
	 * Constructor
	 * 
	 * @param name
	 */
	public TestTSPricingReviewResponseAdapter(String name) {
		super(name);
	}

	/**
	 * Testing adaptResponse
	 * 
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public void testAdaptResponse() throws FileNotFoundException, IOException {

		// Each fixture is cast to its expected type, so a file holding another class fails here
		// with a ClassCastException.
		Recommendation originalReco = (Recommendation) MockFactory.deserializeMockObjectFromXStreamString(
				readContentFromPackageFile("DS_Recommendation_xstream_obj.xml"));

		PricingReviewInput pricingReviewInput = (PricingReviewInput) MockFactory
				.deserializeMockObjectFromXStreamString(
						readContentFromPackageFile("SEM_PricingReviewInput_xstream_obj.xml"));

		PricingReviewOutput pricingReviewOutput = (PricingReviewOutput) MockFactory
				.deserializeMockObjectFromXStreamString(
						readContentFromPackageFile("SEM_PricingReviewOutput_xstream_obj.xml"));

		Recommendation newReco = TSPricingReviewResponseAdapter.adaptResponse(new MockSiteContext(), pricingReviewInput, pricingReviewOutput, originalReco);

        assertTrue(newReco.getAvailableIbericDiscountCodes(false) != null);
	}

}
