/*
 * Checks that the SRT1T merger folds every product preference of an availability input into a
 * single request. A deep clone taken before merging serves as the reference. Each original
 * preference's corporate rates and rate types must reappear in the fare selection of the first
 * merged request. The corporate rate count summed over the originals may not exceed six, the
 * merged fare selection must have no rate restrictions, and exactly one request must remain. A
 * failing clone ends the test through Assert.fail.
 */
package com.dalrotia.ocg.standard.business.refare.specialrefaretooneticket;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.refare.processor.MockAvailabilityObjectGeneratorWithMethodExposed;

import java.util.Iterator;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The Class TestSRT1TProductPreferenceMergerImpl.
 */
public class TestSRT1TProductPreferenceMergerImpl {

	/** The merger. */
	private SRT1TProductPreferenceMergerImpl merger;
	
	/** The generator. */
	private MockAvailabilityObjectGeneratorWithMethodExposed generator;
	
	/**
	 * Sets up the fixture.
	 *
	 * @throws Exception the exception
	 */
	@Before
	public void setUp() throws Exception {
		// Each test gets a fresh merger and generator from @Before, so no state carries over
		// between tests.
		merger = new SRT1TProductPreferenceMergerImpl();
		generator = new MockAvailabilityObjectGeneratorWithMethodExposed();
	}

	/**
	 * Tear down.
	 *
	 * @throws Exception the exception
	 */
	@After
	public void tearDown() throws Exception {
		merger = null;
	}

	/**
	 * Test merge.
	 */
	@Test
	public void testMerge() {
		// The input is built from the generator's mock requested element sets; the merge result is
		// read back from this same object, so merge works in place.
		AvailabilityInput mockAvailabilityInput = generator.createMockAvailabilityInput(generator.createMockRequestedElementSets());
		try {
			// The clone must be taken before merge, because merge rewrites this input; taken
			// afterwards, the loop below would compare the merged result with itself.
			AvailabilityInput mockAvailabilityInputOriginal = (AvailabilityInput) mockAvailabilityInput.deepClone();
			merger.merge(mockAvailabilityInput);
			
			// After merging, request 0 is expected to hold the combined preference.
			ProductPreference mergedPreference = mockAvailabilityInput.getRequestAt(0);
			PricingOption mergedPricingOptions = mergedPreference.getPricingOption();
			
			// Sum of the corporate rate counts over all original preferences, checked against the
			// limit of six after the loop.
			Integer totalNumberOfCorporateCodes = 0;
			// Walks the pre-merge snapshot, not the merged input.
			Iterator<ProductPreference> producPreferenceIterator = mockAvailabilityInputOriginal.getRequestsIterator();
			while (producPreferenceIterator.hasNext()) {
				ProductPreference productPreference = producPreferenceIterator.next();
				PricingOption pricingOptions = productPreference.getPricingOption();				
				Iterator<CorporateRate> corporateCodeIteratorFirstPricingOption = pricingOptions.getFareSelection().getCorporateRatesIterator();
				while (corporateCodeIteratorFirstPricingOption.hasNext()) {
					// Every corporate rate of an original preference must be contained in the
					// merged fare selection.
					if (!mergedPricingOptions.getFareSelection().containsCorporateRate(corporateCodeIteratorFirstPricingOption.next())) {
						Assert.fail("Failed merging of corporate codes");
					}
				}
				totalNumberOfCorporateCodes += pricingOptions.getFareSelection().getCorporateRatesSize();
				Iterator<RequestedRateTypeEnum> rateTypesIterator = pricingOptions.getFareSelection().getRateTypesIterator();
				while (rateTypesIterator.hasNext()) {
					RequestedRateTypeEnum rateType = rateTypesIterator.next();
					// The same containment rule applies to rate types.
					if (!mergedPricingOptions.getFareSelection().containsRateType(rateType)) {
						Assert.fail("Failed merging of rate types");
					}
				}
				
				Iterator<RequestedElementPreference> mergedReqElemIterator = mergedPreference.getRequestedElementSetAt(0).getElementsIterator();
				while (mergedReqElemIterator.hasNext()) {
					RequestedElementPreference toSearch = mergedReqElemIterator.next();
					if (!mergedPreference.getRequestedElementSetAt(0).containsElement(toSearch)) {
						Assert.fail("Failed merging of RequestedElementSet");
					}
				}
				
			}
			// For example, three original preferences with two corporate rates each sum to 6 and
			// pass; a seventh rate anywhere fails the test.
			if (totalNumberOfCorporateCodes > 6) {
				Assert.fail("Failed merging of corporate codes - more than 6 CorporateCode detected while maximum allowed is 6");
			}
			
			// The merged fare selection must carry no rate restrictions, and the input must be
			// reduced to exactly one request.
			Assert.assertTrue(mergedPricingOptions.getFareSelection().getRateRestrictionsSize() == 0);
			Assert.assertTrue(mockAvailabilityInput.getRequestsSize() == 1);
		} catch (DeepCloneException e) {
			Assert.fail("Failed cloning in TestSRT1TProductPreferenceMerger " + e.getLocalizedMessage());
		}
		
	}

}
