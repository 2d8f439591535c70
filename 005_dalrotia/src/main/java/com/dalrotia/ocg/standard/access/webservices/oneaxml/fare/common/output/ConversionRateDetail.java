/*
 * One conversion rate entry read from a DataMap; its numeric values are parsed into Double and
 * left null when absent.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * One currency of a conversion rate.
 */
public class ConversionRateDetail extends ResponseElement {

	public String currency = null;

	public String conversionType = null;

	public Double rate = null;

	public Double convertedAmountLink = null;

	public String taxQualifier = null;

	public ConversionRateDetail() {
	}

	ConversionRateDetail(DataMap dataMap) {
		if (dataMap != null) {
			currency = dataMap.getString("currency");
			conversionType = dataMap.getString("conversionType");
			// Double.valueOf throws NumberFormatException on a non-numeric string, which makes
			// construction fail.
			rate = toDouble(dataMap.getString("rate"));
			convertedAmountLink = toDouble(dataMap.getString("convertedAmountLink"));
			taxQualifier = dataMap.getString("taxQualifier");
		}
	}

	private static Double toDouble(String value) {
		return (value == null) ? null : Double.valueOf(value);
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * @return the converted amount link, 0 if there is none
	 */
	public double getConvertedAmountLink() {
		// A missing link reads as 0 here, unlike ConversionRate, which reports -1 for it.
		return (convertedAmountLink == null) ? 0 : convertedAmountLink.doubleValue();
	}
}
