/*
 * Checks three cases of the oversampling post-processor. With a site ratio of 1.0 it must leave
 * the transaction untouched; with no oversampling profile it reads the input but skips ranking;
 * with a profile it ranks the output exactly once. The PowerMock runner stubs the static ratio and
 * search profile lookups. It also intercepts construction of SemRankingService inside the
 * post-processor, so rank calls can be verified on a mock. Each test starts from initialize, which
 * supplies a transaction mock whose input carries an empty ProductPreference.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.oversampling;

import static org.mockito.Mockito.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyZeroInteractions;
import static org.powermock.api.mockito.PowerMockito.mock;
import static org.powermock.api.mockito.PowerMockito.when;

import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfile;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfileApplicationContextEnum;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.ProductPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PostProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.SemRankingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
@PrepareForTest({ FareDatabaseHandler.class, DatabaseHandlerWrapper.class, ProductPreferenceHelper.class, SmartSearchOversamplingPostProcessor.class })
public class TestSmartSearchOversamplingPostProcessor {
	// Transaction mock built in initialize; its getInput returns one shared
	// ProviderAvailabilityInput, which helpers change before postProcess runs.
	private PostProcessor.Transaction transaction;
	private SemRankingService rankingServiceMock;

	@Before
	public void initialize() throws Exception {
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		// Default ratio of 1.2 for the activated tests; the stub matches only a null first
		// argument and this exact key.
		when(DatabaseHandlerWrapper.getFloatParameter(null, "SITE_SSCH_RATIO")).thenReturn(1.2f);

		ProductPreference preference = new ProductPreference();
		ProviderAvailabilityInput input = new ProviderAvailabilityInput();
		input.setProductPreference(preference);

		transaction = mock(PostProcessor.Transaction.class);
		when(transaction.getInput()).thenReturn(input);
		when(transaction.getOutput()).thenReturn(PowerMockito.mock(Output.class));

		rankingServiceMock = mock(SemRankingService.class);
		// The post-processor class is listed in PrepareForTest so that its no-argument new
		// SemRankingService() returns this mock.
		PowerMockito.whenNew(SemRankingService.class).withNoArguments().thenReturn(rankingServiceMock);
	}

	@Test
	public void testPostProcess_oversamplingNotActivated() {
		// Overrides the ratio to 1.0, which this test treats as oversampling switched off.
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		when(DatabaseHandlerWrapper.getFloatParameter(null, "SITE_SSCH_RATIO")).thenReturn(1.0f);

		SmartSearchOversamplingPostProcessor postProcessor = new SmartSearchOversamplingPostProcessor();
		postProcessor.postProcess(transaction, null, null, null);

		// Nothing is done
		verifyZeroInteractions(transaction);
	}

	@Test
	public void testPostProcess_OversamplingActivatedButNotRequested() throws Exception {
		// ProductPreferenceHelper is not static-mocked here, so the real profile lookup runs
		// against the empty preference from initialize.
		SmartSearchOversamplingPostProcessor postProcessor = new SmartSearchOversamplingPostProcessor();
		postProcessor.postProcess(transaction, null, null, null);

		verify(rankingServiceMock, never()).rank(any(Output.class), any(SemRankingServiceConfiguration.class));
		// A single getInput call shows that the processor read the request before deciding not to
		// rank.
		verify(transaction).getInput();
	}
	
	
	@Test
	public void testPostProcess_OversamplingActivatedAndRequested() throws Exception {
		mockProductPreferenceHelperWithSerachProfile(SearchProfileApplicationContextEnum.OVERSAMPLING);
		// Five is written into the same input object the mocked transaction returns, so
		// postProcess sees it.
		setResultToKeep(transaction, 5);

		SmartSearchOversamplingPostProcessor postProcessor = new SmartSearchOversamplingPostProcessor();
		postProcessor.postProcess(transaction, null, null, null);

		// Any Output and configuration match, so this check fixes only the number of rank calls,
		// at one.
		verify(rankingServiceMock, times(1)).rank(any(Output.class), any(SemRankingServiceConfiguration.class));
	}

	private void setResultToKeep(PostProcessor.Transaction transaction, int resultsToKeep) {
		ProviderAvailabilityInput input = (ProviderAvailabilityInput) transaction.getInput();
		ProductPreference productPreference = input.getProductPreference();
		productPreference.setResultsToKeep(resultsToKeep);
	}

	private void mockProductPreferenceHelperWithSerachProfile(SearchProfileApplicationContextEnum applicationContext) {
		SearchProfile profile = new SearchProfile();
		profile.addApplicationContext(applicationContext);
		PowerMockito.mockStatic(ProductPreferenceHelper.class);
		// The any matchers make every call return this profile, whatever the preference or context
		// argument.
		when(
				ProductPreferenceHelper.getSmartSearchProfile(any(ProductPreference.class),
						any(SearchProfileApplicationContextEnum.class))).thenReturn(profile);
	}
}
