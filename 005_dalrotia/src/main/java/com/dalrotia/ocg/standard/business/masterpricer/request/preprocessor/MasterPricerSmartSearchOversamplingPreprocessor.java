package com.dalrotia.ocg.standard.business.masterpricer.request.preprocessor;

import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.oversampling.SmartSearchOversamplingPreprocessor;

/**
 * Here, we try to look for as much as possible results in the smart search API.
 */
public class MasterPricerSmartSearchOversamplingPreprocessor extends SmartSearchOversamplingPreprocessor
{
	/**
	 * Maximum possible answer of results for master pricer transactions.
	 */
	@Override
	protected int getMaxPossibleResults()
	{
		// Fixed cap of 250 results for master pricer transactions, whatever the request contains.
		return 250;
	}
}
