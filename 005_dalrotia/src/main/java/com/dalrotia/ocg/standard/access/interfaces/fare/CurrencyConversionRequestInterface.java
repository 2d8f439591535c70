/*
 * Conversion inputs: source and target currencies with their types, a double amount, rate code,
 * date string, and flags for a structured response and a backup request.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface CurrencyConversionRequestInterface extends Request {
	String getFromCurrencyType();
	String getFromCurrency();
	String getToCurrencyType();
	String getToCurrency();
	double getAmount();
	String getRateCode();
	String getConversionDate();
	boolean isNeedStructuredResponse();
	boolean isBackupRequestActivated();
}
