/*
 * Lets tests inject a CurrencyTools into FareComparisonService. getCurrencyTool returns the
 * constructor's instance when one was given, and falls back to the parent's lookup from the
 * FareContext when it was null.
 */
package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.util.toolsManager.CurrencyTools;

/**
 * Mock for the FareComparisonService: getCurrencyTool returns a defined
 * instance
 * 
 */
public class MockFareComparisonService extends FareComparisonService {

	CurrencyTools m_currencyTools = null;

	public MockFareComparisonService(CurrencyTools currencyTools) {
		m_currencyTools = currencyTools;
	}

	@Override
	CurrencyTools getCurrencyTool(FareContext fareContext) {
		if (m_currencyTools != null) {
			return m_currencyTools;
		}
		return super.getCurrencyTool(fareContext);
	}
}
