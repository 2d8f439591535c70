/*
 * Trims the answer of an oversampled availability transaction back to the size first requested. It
 * reads the same SITE_SSCH_RATIO parameter as the preprocessor and the oversampling profile and
 * results to keep stored on the product preference. SemRankingService then ranks the transaction
 * output in place and keeps that many proposals. Other transactions in the collection and the
 * error list are not used.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.oversampling;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfile;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfileApplicationContextEnum;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.ProductPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PostProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.SemRankingService;

import java.util.Collection;

/**
 * Second half of the oversampling of the smart search (see {@link SmartSearchOversamplingPreprocessor}):
 * the answer of an oversampled request is ranked with its oversampling search profile, and only
 * the number of results the request asked for first (its results to keep) is kept.
 */
public class SmartSearchOversamplingPostProcessor implements PostProcessor
{
	/** Site parameter of the oversampling ratio; a ratio of 1 or less means no oversampling. */
	private static final String RATIO_PARAMETER = "SITE_SSCH_RATIO";

	/**
	 * {@inheritDoc}
	 */
	public void postProcess(Transaction transaction, Collection<Transaction> transactions, ErrorList errorList,
		SiteContext context)
	{
		Float ratio = DatabaseHandlerWrapper.getFloatParameter(context, RATIO_PARAMETER);
		// Same guard as the preprocessor: with no ratio, or a ratio of at most 1, requests were
		// not scaled, so the output is left as returned.
		if (ratio == null || ratio.floatValue() <= 1.0f)
		{
			return;
		}
		ProviderAvailabilityInput input = (ProviderAvailabilityInput) transaction.getInput();
		ProductPreference preference = input.getProductPreference();
		SearchProfile profile = ProductPreferenceHelper.getSmartSearchProfile(preference,
			SearchProfileApplicationContextEnum.OVERSAMPLING);
		Integer resultsToKeep = preference.getResultsToKeep();
		// A request without an oversampling profile, or without a results-to-keep value, was not
		// oversampled and is left untouched.
		if (profile != null && resultsToKeep != null)
		{
			// Decoration is switched off, so proposals are only ranked and cut to resultsToKeep,
			// with no rank decorations added to the output.
			new SemRankingService().rank(transaction.getOutput(),
				new SemRankingServiceConfiguration(profile, context, false, resultsToKeep.intValue(), input));
		}
	}
}
