package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Currencies the fares are selected in.
 */
public interface FareSelectionCurrencyRequestElement extends RequestElement {
	/**
	 * Returns the number of selection currencies.
	 */
	public int getNumberOfCurrencySelections();

	/**
	 * Returns the selection currency code.
	 */
	public String getCurrencySelection(int currencyIndex);
}
