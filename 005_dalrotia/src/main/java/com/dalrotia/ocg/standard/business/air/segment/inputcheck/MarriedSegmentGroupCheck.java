/*
 * Validates one marriage group, the element at the given position of a list, by running four
 * contextual checks in a fixed order and stopping at the first that fails. The two group-shape
 * checks run first. The two checks built with the segment list captured at construction come
 * after, so they only see groups that passed the first two.
 */
package com.dalrotia.ocg.standard.business.air.segment.inputcheck;

import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.inputcheck.ConsecutiveMarriedSegmentCheck;
import com.dalrotia.ocg.standard.business.farecommon.inputcheck.EmptyMarriageGroupCheck;
import com.dalrotia.ocg.standard.business.farecommon.inputcheck.ExcessiveElementsMarriageGroupCheck;
import com.dalrotia.ocg.standard.business.farecommon.inputcheck.ValidMarriedSegmentIndexCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MarriedSegmentGroupCheck implements ContextualDataChecking
{
	private DataList m_listSegments;
	
	public MarriedSegmentGroupCheck(DataList listSegments)
	{
		m_listSegments = listSegments;
	}

	@Override
	public void endCheck() {
	}

	@Override
	public void startCheck() {
	}

	@Override
	public boolean doCheck(DataList dataList, int position,
			ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		// The checker list is rebuilt on every call, so no state from one group's checks carries
		// over to the next.
		List<ContextualDataChecking> checkers = new ArrayList<ContextualDataChecking>();
		
		checkers.add(new EmptyMarriageGroupCheck());
		checkers.add(new ExcessiveElementsMarriageGroupCheck(6));
		
		checkers.add(new ValidMarriedSegmentIndexCheck(m_listSegments));
		checkers.add(new ConsecutiveMarriedSegmentCheck(m_listSegments));
		
		boolean inputValid = true;
		
		Iterator<ContextualDataChecking> checkersIter = checkers.iterator();
		// The loop ends as soon as inputValid turns false, so later checkers do not run after a
		// failure.
		while (inputValid && checkersIter.hasNext())
		{
			ContextualDataChecking checker = checkersIter.next();
			inputValid = checker.doCheck(dataList, position, errorList, ctx, outputDataMap);
		}
		
		return inputValid;
	}
}
