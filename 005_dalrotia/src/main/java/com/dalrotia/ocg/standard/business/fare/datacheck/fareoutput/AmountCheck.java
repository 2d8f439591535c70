/*
 * Validates the AMOUNT field of a fare map: after the base presence rule passes, the value is read
 * as a float and kept for getAmount, and when specific checks are on a negative or zero value adds
 * an entry to errorList.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class AmountCheck extends FareDataFieldCheck {
	private float m_amount = 0;

	public AmountCheck(boolean is_mandatory) {
		super("AMOUNT", is_mandatory);
	}

	@Override
	public boolean doCheck(DataMap dataMap, DataList errorList,
			SiteContext ctx, DataMap outputDataMap, String debugString) {
		boolean returnValue = false;
		returnValue = super.doCheck(dataMap, errorList, ctx, outputDataMap,
				debugString);
		if (returnValue) {
			// Read before the sign tests, so getAmount returns negative or zero values too; it
			// stays unchanged when the base check fails.
			m_amount = dataMap.getFloat(m_tag);
			if (m_specificCheck) {
				if (m_amount < 0) {
					debugString = "ERROR :" + debugString + m_tag
							+ " IS NOT STRICTLY POSITIVE (" + m_amount + ")";
					DataMap dmMsg = new DataMap();
					dmMsg.put("TYPE", "W");
					dmMsg.put("NUMBER", Integer.valueOf(0));
					dmMsg.put("TEXT", debugString);
					errorList.add(dmMsg);
				} else if (m_amount == 0) {
					debugString = "WARNING :" + debugString + m_tag
							+ " EQUALS ZERO (" + m_amount + ")";
					DataMap dmMsg = new DataMap();
					dmMsg.put("TYPE", "W");
					dmMsg.put("NUMBER", Integer.valueOf(0));
					dmMsg.put("TEXT", debugString);
					errorList.add(dmMsg);
				}
			}
		}
		// The sign tests never alter the result: an amount of -5 adds an entry yet still returns
		// true.
		return returnValue;
	}

	// ACCESSORS

	public float getAmount() {
		return m_amount;
	}
}
