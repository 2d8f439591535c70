/*
 * Validates FARE_COMMAND as an integer no greater than 20 and reports any other value with a
 * wrong-value error.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareCommandCheck extends FareDataFieldCheck {
	final static int[] fareCommandArray = new int[] { 5, 6, 7, 8, 9, 16, 17 };

	public FareCommandCheck(boolean is_mandatory) {
		super("FARE_COMMAND", is_mandatory);
	}

	@Override
	public boolean doCheck(DataMap dataMap, DataList errorList,
			SiteContext ctx, DataMap outputDataMap, String debugString) {
		boolean commandFound = false;
		// The result is commandFound, so the method returns false both when the base check fails
		// and when the value is too large: 7 returns true, while 25 adds an error and returns
		// false.
		if (super.doCheck(dataMap, errorList, ctx, outputDataMap, debugString)) {
			int commandId = dataMap.getInteger(m_tag);
			// Only an upper bound is checked; fareCommandArray is not consulted
			if (commandId <= 20) {
				commandFound = true;
			}
			if (!commandFound) {
				debugString = "ERROR :" + debugString + m_tag
						+ " HAS A WRONG VALUE : " + commandId;
				DataMap dmMsg = new DataMap();
				dmMsg.put("TYPE", "W");
				dmMsg.put("NUMBER", Integer.valueOf(0));
				dmMsg.put("TEXT", debugString);
				errorList.add(dmMsg);
			}
		}
		return commandFound;
	}
}
