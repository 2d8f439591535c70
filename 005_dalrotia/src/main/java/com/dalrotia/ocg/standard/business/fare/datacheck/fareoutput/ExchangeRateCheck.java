/*
 * Validates EXCHANGE_RATE: after the base presence rule passes, the value is read as a float and
 * kept for getRate, and any value at or below zero adds an error entry.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ExchangeRateCheck extends FareDataFieldCheck {
	private float m_rate = 0;

	public ExchangeRateCheck(boolean is_mandatory) {
		super("EXCHANGE_RATE", is_mandatory);
	}

	@Override
	public boolean doCheck(DataMap dataMap, DataList errorList,
			SiteContext ctx, DataMap outputDataMap, String debugString) {
		boolean returnValue = false;
		returnValue = super.doCheck(dataMap, errorList, ctx, outputDataMap,
				debugString);
		if (returnValue) {
			m_rate = dataMap.getFloat(m_tag);
			// Unlike the amount checks, this test ignores m_specificCheck; a rate of 0 adds an
			// entry, yet the method still returns true.
			if (m_rate <= 0) {
				debugString = "ERROR :" + debugString + m_tag
						+ " IS NOT POSITIVE (" + m_rate + ")";
				DataMap dmMsg = new DataMap();
				dmMsg.put("TYPE", "W");
				dmMsg.put("NUMBER", Integer.valueOf(0));
				dmMsg.put("TEXT", debugString);
				errorList.add(dmMsg);
			}
		}
		return returnValue;
	}

	// ACCESSORS

	public float getRate() {
		return m_rate;
	}
}
