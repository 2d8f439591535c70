/*
 * Applies the same rules as the AMOUNT check to AMOUNT_WITHOUT_TAX: presence through the base
 * class, then, with specific checks on, an entry for a negative or zero value, with the read value
 * kept for getAmount.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class AmountWithoutTaxCheck extends FareDataFieldCheck {
	private float amount = 0;

	public AmountWithoutTaxCheck(boolean is_mandatory) {
		super("AMOUNT_WITHOUT_TAX", is_mandatory);
	}

	@Override
	public boolean doCheck(DataMap dataMap, DataList errorList,
			SiteContext ctx, DataMap outputDataMap, String debugString) {
		boolean returnValue = false;
		returnValue = super.doCheck(dataMap, errorList, ctx, outputDataMap,
				debugString);
		if (returnValue) {
			// Stored even when the sign tests then report it, and left as before when the base
			// check fails.
			amount = dataMap.getFloat(m_tag);
			if (m_specificCheck) {
				if (amount < 0) {
					debugString = "ERROR :" + debugString + m_tag
							+ " IS NOT STRICTLY POSITIVE (" + amount + ")";
					DataMap dmMsg = new DataMap();
					dmMsg.put("TYPE", "W");
					dmMsg.put("NUMBER", Integer.valueOf(0));
					dmMsg.put("TEXT", debugString);
					errorList.add(dmMsg);
				} else if (amount == 0) {
					debugString = "WARNING :" + debugString + m_tag
							+ " EQUALS ZERO (" + amount + ")";
					DataMap dmMsg = new DataMap();
					dmMsg.put("TYPE", "W");
					dmMsg.put("NUMBER", Integer.valueOf(0));
					dmMsg.put("TEXT", debugString);
					errorList.add(dmMsg);
				}
			}
		}
		// Only the base presence rule decides this value; an amount of 0 with specific checks on
		// adds a warning and still returns true.
		return returnValue;
	}

	// ACCESSORS
	public float getAmount() {
		return amount;
	}
}
