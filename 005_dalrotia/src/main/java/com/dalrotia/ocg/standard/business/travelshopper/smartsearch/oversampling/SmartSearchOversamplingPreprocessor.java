/*
 * Scales up the maximum results of smart search requests that carry an oversampling profile,
 * before they are sent. Each such request keeps its first maximum as results to keep, for the post
 * processor to cut back to. Subclasses supply the product's ceiling on results.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.oversampling;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfileApplicationContextEnum;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.ProductPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater.InputUpdaterInterface;
import com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater.PreviousTransactionInformation;

/**
 * Oversampling of the smart search: a request whose product preference carries an oversampling
 * search profile asks for SITE_SSCH_RATIO times its maximum number of results (capped by the
 * product), and remembers the original maximum as the number of results to keep.
 */
public abstract class SmartSearchOversamplingPreprocessor implements InputUpdaterInterface
{
	/** Site parameter of the oversampling ratio; a ratio of 1 or less means no oversampling. */
	private static final String RATIO_PARAMETER = "SITE_SSCH_RATIO";

	/**
	 * @return the maximum number of results the product can ask for
	 */
	protected abstract int getMaxPossibleResults();

	/**
	 * Scales the maximum number of results of every oversampled request, in place.
	 */
	public AvailabilityInput updateInput(AvailabilityInput currentInput,
		PreviousTransactionInformation previousTransaction, SiteContext siteContext)
	{
		Float ratio = DatabaseHandlerWrapper.getFloatParameter(siteContext, RATIO_PARAMETER);
		// A missing parameter or a ratio of at most 1 leaves every request as it was.
		if (ratio == null || ratio.floatValue() <= 1.0f)
		{
			return currentInput;
		}
		for (int i = 0; i < currentInput.getRequestsSize(); i++)
		{
			ProductPreference request = currentInput.getRequestAt(i);
			Integer maxResults = request.getMaxResults();
			// Requests without a maximum or without an oversampling profile keep their values and
			// get no results to keep.
			if (maxResults != null && ProductPreferenceHelper.getSmartSearchProfile(request,
				SearchProfileApplicationContextEnum.OVERSAMPLING) != null)
			{
				// The product is truncated. With 50 results and ratio 1.5, 75 is asked for; with a
				// ceiling of 60 it becomes 60 and resultsToKeep is 50. Ratio 1.25 on 10 gives 12.
				// Running the update twice on the same input would scale again and overwrite
				// resultsToKeep.
				int oversampled = (int) (maxResults.intValue() * ratio.floatValue());
				request.setResultsToKeep(maxResults);
				request.setMaxResults(Integer.valueOf(Math.min(oversampled, getMaxPossibleResults())));
			}
		}
		return currentInput;
	}
}
