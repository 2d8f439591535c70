/*
 * Validates a currency map with mandatory CODE and NAME checks and remembers the code that passed.
 * With a tag, the nested map under that tag is checked, and a missing mandatory tag ends the check
 * with an error; without a tag, the given map itself is checked.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class CurrencyCheck extends FareDataMapCheck {
	String m_currency = null;

	public CurrencyCheck() {
		super();
		addChecks();
	}

	public CurrencyCheck(String tag, boolean mandatory) {
		super(tag, mandatory);
		addChecks();
	}

	private void addChecks() {
		addCheck(new CurrencyCodeCheck(true));
		addCheck(new CurrencyNameCheck(true));
	}

	public boolean doCheck(DataMap dataMap, DataList errorList, SiteContext ctx,
			DataMap outputDataMap, String debugString) {
		DataMap nextDataMap = null;
		String debugStringRef = null;
		if (m_tag != null) {
			nextDataMap = dataMap.getDataMap(m_tag);
			debugStringRef = new String(debugString);
			debugStringRef += m_tag + " ";
			if (!dataMap.isThere(m_tag) && m_mandatory) {
				debugString = "ERROR :" + debugStringRef + " IS MANDATORY.";
				DataMap dmMsg = new DataMap();
				dmMsg.put("TYPE", "W");
				dmMsg.put("NUMBER", Integer.valueOf(0));
				dmMsg.put("TEXT", debugString);
				errorList.add(dmMsg);
				return false;
			}
		} else {
			nextDataMap = dataMap;
			debugStringRef = debugString;
		}
		// Both child checks run even if one fails; their results only feed m_currency, and the
		// method returns true on every path past the mandatory test.
		Iterator checker = m_checks.iterator();
		while (checker.hasNext()) {
			DebugSimpleDataChecking dataCheck = (DebugSimpleDataChecking) checker
					.next();
			boolean firstCheck = dataCheck.doCheck(nextDataMap, errorList, ctx,
					outputDataMap, debugStringRef);
			if (firstCheck && dataCheck instanceof CurrencyCodeCheck) {
				CurrencyCodeCheck currencyCodeCheck = (CurrencyCodeCheck) dataCheck;
				// m_currency is not cleared when CODE fails, so it keeps the code from an earlier
				// call.
				m_currency = currencyCodeCheck.getCurrencyCode();
			}
		}
		return true;
	}

	public String getCurrency() {
		return m_currency;
	}

}
