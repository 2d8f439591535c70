/*
 * Validates the marriage groups of a request. It first runs the inherited list check, then makes
 * sure no segment identifier appears twice anywhere across the groups of LIST_MARRIAGE.
 * Identifiers from every group go into one set, so the first repeat stops the check with a user
 * message.
 */
package com.dalrotia.ocg.standard.business.air.segment.inputcheck;

import com.dalrotia.ocg.framework.datacheck.DataChecking;
import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;
import java.util.Set;

public class ListMarriedSegmentGroupCheck extends DataListCheck
{
	public ListMarriedSegmentGroupCheck(String tag, DataChecking elementValidation) 
	{
		super(tag, elementValidation, false, false, 4000, 4000);
	}

	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList,
			SiteContext ctx, DataMap outputDataMap)
	{
		// The inherited list validation must pass first. Its failure is returned as is, and the
		// duplicate scan is skipped.
		if (! super.doCheck(dataMap, errorList, ctx, outputDataMap))
			return false;
		
		// With no marriage list in the map there is nothing to compare, so the check passes.
		if (dataMap.containsKey("LIST_MARRIAGE"))
		{
			// One set serves all groups. With groups [1,2] and [2,3], identifier 2 is found again
			// while reading the second group. A repeat inside one group, such as [1,1], fails the
			// same way.
			Set<String> marriedSegments = new HashSet<String>();
			DataList listMarriage = dataMap.getDataList("LIST_MARRIAGE");
			for (int i = 0; i < listMarriage.size(); i++)
			{
				DataMap currentListMarriage = listMarriage.getDataMapAt(i);
				DataList currentListSegIdentifier = currentListMarriage.getDataList("LIST_SEGMENT_IDENTIFIER");
				for (int j = 0; j < currentListSegIdentifier.size(); j++)
				{
					// If the set already contains the segment, it means we have a segment belonging to 2 married groups
					if (marriedSegments.contains(currentListSegIdentifier.getStringAt(j)))
					{
						ListMessageHandler.addUserMessage(
								DatacheckErrors.ERROR_MARRIED_SEGMENT_BELONGING_TWO_GROUPS,
								"Married segments must be consecutive: Cannot have a not married segment between two segments", errorList);
						return false;
					}
					// Add the segment identifier to the married segment
					marriedSegments.add(currentListSegIdentifier.getStringAt(j));
				}
			}
		}
		
		return true;		
	}

	@Override
	public void endCheck()
	{
		
	}

	@Override
	public void startCheck()
	{
		
	}
}
