/*
 * Checks the CODE field of a currency map through the base presence rule and, when that passes,
 * keeps its string value for getCurrencyCode, which CurrencyCheck reads after each pass.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CurrencyCodeCheck extends FareDataFieldCheck {

	String m_currencyCode;

	public CurrencyCodeCheck(boolean is_mandatory) {
		super("CODE", is_mandatory);
	}

	@Override
	public boolean doCheck(DataMap dataMap, DataList errorList,
			SiteContext ctx, DataMap outputDataMap, String debugString) {
		boolean returnValue = false;
		returnValue = super.doCheck(dataMap, errorList, ctx, outputDataMap,
				debugString);
		if (returnValue) {
			// Left unchanged when the check fails, so an older code may remain.
			m_currencyCode = dataMap.getString(m_tag);
		}
		return returnValue;
	}

	public String getCurrencyCode() {
		return m_currencyCode;
	}
}
