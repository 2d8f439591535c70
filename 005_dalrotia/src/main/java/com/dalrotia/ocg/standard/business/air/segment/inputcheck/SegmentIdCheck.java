/*
 * When the field is mandatory, this field check rejects a missing or empty segment identifier with
 * a user message naming the whole segment map. When the field is optional it always passes, with
 * no test of the value.
 */
package com.dalrotia.ocg.standard.business.air.segment.inputcheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class SegmentIdCheck extends DataFieldCheck
{
	public SegmentIdCheck(String tag, boolean mandatory) 
	{
		super(tag, mandatory);
	}

	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) 
	{
		String segmentId = dataMap.getString(m_tag);
		if (isMandatory())
		{
			// length() <= 0 is the empty-string case, so whitespace-only identifiers pass.
			if (segmentId == null || segmentId.length() <= 0)
			{
				ListMessageHandler.addUserMessage(
						DatacheckErrors.ERROR_MISSING_SEGMENT_IDENTIFIER,
						"Missing segment Identifier for segment: " + dataMap, 
				errorList);
				return false;
			}
		}

		return true;
	}
}
