/*
 * Caps smart search oversampling at fifty possible results for StarPricer requests, overriding
 * only that limit of the inherited preprocessor.
 */
package com.dalrotia.ocg.standard.business.starpricer.request.preprocessor;

import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.oversampling.SmartSearchOversamplingPreprocessor;

/**
 * Oversampling preprocessor for StarPricer requests.
 */
public class StarPricerSmartSearchOversamplingPreprocessor extends SmartSearchOversamplingPreprocessor 
{
	@Override
	protected int getMaxPossibleResults() 
	{
		return 50;
	}
}
