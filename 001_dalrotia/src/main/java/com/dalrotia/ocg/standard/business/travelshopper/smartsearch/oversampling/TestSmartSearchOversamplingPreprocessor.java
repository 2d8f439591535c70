/*
 * Tests the concrete updateInput logic of the oversampling preprocessor through a Mockito mock
 * that runs real code for concrete methods and returns defaults for abstract ones. The site ratio
 * is stubbed to 3.0 and getMaxPossibleResults to 250. Each request's maxResults is therefore
 * expected to become maxResults times 3, capped at 250, while resultsToKeep takes the original
 * value. Requests with no oversampling profile, no maxResults or a ratio of 1.0 are expected to
 * stay as given, with resultsToKeep left null.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.oversampling;

import static org.mockito.Mockito.any;
import static org.powermock.api.mockito.PowerMockito.when;

import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfile;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfileApplicationContextEnum;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.ProductPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.lang.reflect.Modifier;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
@PrepareForTest({ FareDatabaseHandler.class, DatabaseHandlerWrapper.class, ProductPreferenceHelper.class })
public class TestSmartSearchOversamplingPreprocessor {
	private SmartSearchOversamplingPreprocessor oversamplingPreprocessor;

	// Cap returned by the stubbed getMaxPossibleResults; in the many-request test 100 x 3 = 300 is
	// cut to 250.
	private final int MAX_RESULTS = 250;
	// Multiplier returned for SITE_SSCH_RATIO, so a maxResults of 50 becomes 150.
	private final float RATIO = 3.0f;

	@Before
	public void setUp() throws Exception {
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		when(DatabaseHandlerWrapper.getFloatParameter(null, "SITE_SSCH_RATIO")).thenReturn(RATIO);

		// Partial mock of the preprocessor; the Answer lets the abstract class run without a
		// concrete subclass.
		oversamplingPreprocessor = Mockito.mock(SmartSearchOversamplingPreprocessor.class, new Answer<Object>() {

			@Override
			public Object answer(InvocationOnMock invocation) throws Throwable {
				// Real methods access for concrete methods. The goal is just to
				// test the basics methods.
				Answer<Object> answer;
				// Abstract methods have no body to call, so they get Mockito defaults (null, zero
				// or false), since CALLS_REAL_METHODS cannot invoke them.
				if (Modifier.isAbstract(invocation.getMethod().getModifiers())) {
					answer = Mockito.RETURNS_DEFAULTS;
				} else {
					answer = Mockito.CALLS_REAL_METHODS;
				}
				return answer.answer(invocation);
			}
		});

		// Configure the mock.
		when(oversamplingPreprocessor.getMaxPossibleResults()).thenReturn(MAX_RESULTS);
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.travelshopper.smartsearch.oversampling.SmartSearchOversamplingPreprocessor#updateInput}
	 * .
	 */
	@Test
	public final void testUpdateInput_oneRequest() {
		mockProductPreferenceHelperWithSerachProfile(SearchProfileApplicationContextEnum.OVERSAMPLING);

		AvailabilityInput availabilityInput = new AvailabilityInput();
		availabilityInput.addRequest(createProductPreferenceWithMaxResults(50));

		oversamplingPreprocessor.updateInput(availabilityInput, null, null);
		// 50 x 3.0 = 150, which is under the 250 cap; resultsToKeep records the requested 50.
		asserMaxRequest(availabilityInput, 0, 150, 50);
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.travelshopper.smartsearch.oversampling.SmartSearchOversamplingPreprocessor#updateInput}
	 * .
	 */
	@Test
	public final void testUpdateInput_manyRequest() {
		mockProductPreferenceHelperWithSerachProfile(SearchProfileApplicationContextEnum.OVERSAMPLING);

		AvailabilityInput availabilityInput = new AvailabilityInput();
		availabilityInput.addRequest(createProductPreferenceWithMaxResults(50));
		availabilityInput.addRequest(createProductPreferenceWithMaxResults(100));
		// 250 x 3 = 750 is capped at 250, and each request keeps its own original value as
		// resultsToKeep.
		availabilityInput.addRequest(createProductPreferenceWithMaxResults(250));

		oversamplingPreprocessor.updateInput(availabilityInput, null, null);
		asserMaxRequest(availabilityInput, 0, 150, 50);
		asserMaxRequest(availabilityInput, 1, 250, 100);
		asserMaxRequest(availabilityInput, 2, 250, 250);
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.travelshopper.smartsearch.oversampling.SmartSearchOversamplingPreprocessor#updateInput}
	 * .
	 */
	@Test
	public final void testUpdateInput_no_searchProfile() {
		// A null context makes the stub return a null profile, so maxResults is expected to stay
		// at 50 and resultsToKeep to stay null.
		mockProductPreferenceHelperWithSerachProfile(null);

		AvailabilityInput availabilityInput = new AvailabilityInput();
		availabilityInput.addRequest(createProductPreferenceWithMaxResults(50));

		oversamplingPreprocessor.updateInput(availabilityInput, null, null);
		asserMaxRequest(availabilityInput, 0, 50, null);
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.travelshopper.smartsearch.oversampling.SmartSearchOversamplingPreprocessor#updateInput}
	 * .
	 */
	@Test
	public final void testUpdateInput_no_maxResults() {

		AvailabilityInput availabilityInput = new AvailabilityInput();
		// No profile is stubbed in this test; a null maxResults must pass through as null, with
		// nothing multiplied.
		availabilityInput.addRequest(createProductPreferenceWithMaxResults(null));

		oversamplingPreprocessor.updateInput(availabilityInput, null, null);
		asserMaxRequest(availabilityInput, 0, null, null);
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.travelshopper.smartsearch.oversampling.SmartSearchOversamplingPreprocessor#updateInput}
	 * .
	 */
	@Test
	public final void testUpdateInput_no_oversamplingNotActivated() {
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		// Ratio 1.0 overrides the 3.0 from setUp; no profile is stubbed, and maxResults 50 is
		// expected to stay unchanged.
		when(DatabaseHandlerWrapper.getFloatParameter(null, "SITE_SSCH_RATIO")).thenReturn(1.0f);

		AvailabilityInput availabilityInput = new AvailabilityInput();
		availabilityInput.addRequest(createProductPreferenceWithMaxResults(50));

		oversamplingPreprocessor.updateInput(availabilityInput, null, null);
		asserMaxRequest(availabilityInput, 0, 50, null);
	}

	// ---------------------------------- Utils Methods

	private void asserMaxRequest(AvailabilityInput availabilityInput, int requestNumber, Integer maxResults,
			Integer resultsToKeep) {
		ProductPreference productPreference = availabilityInput.getRequestAt(requestNumber);
		// Integer values are compared with equals, so null is a valid expected value for both
		// fields.
		Assert.assertEquals(productPreference.getMaxResults(), maxResults);
		Assert.assertEquals(productPreference.getResultsToKeep(), resultsToKeep);
	}

	// Accepts null to model a request without maxResults.
	private ProductPreference createProductPreferenceWithMaxResults(Integer maxResults) {
		ProductPreference productPreference = new ProductPreference();
		productPreference.setMaxResults(maxResults);
		return productPreference;
	}

	private void mockProductPreferenceHelperWithSerachProfile(SearchProfileApplicationContextEnum applicationContext) {
		// A null application context yields a null profile, so tests can model requests that have
		// no smart search profile.
		SearchProfile profile = null;
		if (applicationContext != null) {
			profile = new SearchProfile();
			profile.addApplicationContext(applicationContext);
		}
		PowerMockito.mockStatic(ProductPreferenceHelper.class);
		// The any matchers return the same profile for every preference and context.
		when(
				ProductPreferenceHelper.getSmartSearchProfile(any(ProductPreference.class),
						any(SearchProfileApplicationContextEnum.class))).thenReturn(profile);
	}
}
