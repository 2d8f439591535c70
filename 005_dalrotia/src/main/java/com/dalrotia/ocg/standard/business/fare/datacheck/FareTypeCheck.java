/*
 * Checks that the string under the configured tag is one of the Tags.FARE_TYPE values, compared
 * ignoring case. It adds an ERROR_BAD_FARE_TYPE message for an unknown value, for a missing
 * mandatory value, or for any exception.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareTypeCheck extends DataFieldCheck {

	private Integer m_errorBadValue = DatacheckErrors.ERROR_BAD_FARE_TYPE;
	
	public FareTypeCheck(boolean mandatory, String tag) {
		super(tag,mandatory);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.framework.datacheck.CheckImpl#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
	public boolean doCheck(DataMap parentDataMap,ErrorList errorList, SiteContext ctx,DataMap outputDataMap) {
		boolean ret = false;
		try {	
			String fareType = parentDataMap.getString(m_tag);

			if (fareType != null) {
				// The !ret condition stops the scan at the first matching entry.
				for (int index = 0; index < Tags.FARE_TYPE.length && !ret; index++) {
					if (Tags.FARE_TYPE[index].equalsIgnoreCase(fareType)) {
						ret = true;
					}
				}
				
				if (!ret) {
					ListMessageHandler.addUserMessage(m_errorBadValue, "FareTypeCheck : FareType not recognized", errorList);
				}
			} else {
				// A missing value passes only when the field is optional.
				if (!m_mandatory) {
					ret = true;
				} else {
					ListMessageHandler.addUserMessage(m_errorBadValue, "FareTypeCheck : FareType is mandatory", errorList);
					ret = false;
				}
				
			}
			
		} catch (Exception e) {
			// Any exception, such as one from a null parent map, becomes a failed check with its
			// own message instead of propagating.
			ListMessageHandler.addUserMessage(m_errorBadValue,
					"FareTypeCheck : Exception thrown", errorList);
			ret = false;
		}
		return ret;
	}
}
