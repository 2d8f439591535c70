/*
 * Validates the requested segment list. The wrapped list check runs first, then an absent or empty
 * list is reported. Only when both pass are segment dates checked to rise strictly from one
 * segment to the next. Errors from the wrapped check and the empty-list error can both be added in
 * one call.
 */
package com.dalrotia.ocg.standard.business.air.segment.inputcheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

public class ListSegmentInputCheck implements SimpleDataChecking
{
	private DataListCheck m_dataListCheck;
	private String m_tag;
	
	public ListSegmentInputCheck(String tag, DataListCheck dataListCheck)
	{
		m_tag = tag; 
		m_dataListCheck = dataListCheck;
	}

	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList,
			SiteContext ctx, DataMap outputDataMap) 
	{
		// The wrapped result is kept rather than returned at once, so the empty-list test below
		// still runs and can add its own message.
		boolean check = m_dataListCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
		
		DataList listSegment = dataMap.getDataList(m_tag);
		
		if (listSegment == null || listSegment.getElementCount() == 0)
		{
			ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_NO_REQUESTED_SEGMENT,
					"No segment were requested for this availability", 
			errorList);
			check = false;
		}
		
		// Guarding on check also keeps the loop away from a null or empty list, since that case
		// set check to false.
		if (check) 
		{
			Date previousSegmentDate = null;
			Date currentSegmentDate = null;
			DataMap segment;
			for (int i = 0; i < listSegment.getElementCount(); i++)
			{
				segment = listSegment.getDataMapAt(i);
				currentSegmentDate = segment.getDate("B_DATE");
				// The first segment only seeds the previous date, so a lone segment is never
				// compared and passes even without B_DATE. From the second segment on, a missing
				// date fails, and so does a date not strictly after the previous one. Two equal
				// dates, or a later date followed by an earlier one, stop with the ordering error.
				if (i == 0)
				{
					previousSegmentDate = currentSegmentDate;
				}
				// Check ordering of segments.
				// Note, the requested segments should not be disordered according to their date.
				else if (previousSegmentDate == null || currentSegmentDate == null
						|| ! previousSegmentDate.before(currentSegmentDate))
				{
					ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_SEGMENTS_NOT_ORDERED_ASCENDING,
							"The segments are not ordered ascendingly", 
					errorList);
					return false;
				}
				previousSegmentDate = currentSegmentDate;
			}
		}

		
		return check;		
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
