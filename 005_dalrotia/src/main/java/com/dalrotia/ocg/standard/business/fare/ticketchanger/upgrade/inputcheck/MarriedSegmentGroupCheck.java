/*
 * Validates a married segment group by running a chain of contextual checks in order and stopping
 * at the first one that fails. The chain always holds the empty-group check and a six-element
 * limit check. When marriage breaks are not allowed, it also adds two checks that compare the
 * group against the held segment list, for broken marriages and for consecutive married segments.
 * startCheck and endCheck do nothing, so all the work happens in each doCheck call.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade.inputcheck;

import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.inputcheck.BrokenMarriageSegmentCheck;
import com.dalrotia.ocg.standard.business.farecommon.inputcheck.ConsecutiveMarriedSegmentCheck;
import com.dalrotia.ocg.standard.business.farecommon.inputcheck.EmptyMarriageGroupCheck;
import com.dalrotia.ocg.standard.business.farecommon.inputcheck.ExcessiveElementsMarriageGroupCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MarriedSegmentGroupCheck implements ContextualDataChecking {

  private DataList m_listSegments;
  /**
   * When false, doCheck adds the two checks that use m_listSegments; when true, only the empty and
   * size checks run.
   */
  private boolean m_allowMarriageBreak;

  public MarriedSegmentGroupCheck(DataList listSegments, boolean allowMarriageBreak) {
    m_listSegments = listSegments;
    m_allowMarriageBreak = allowMarriageBreak;
  }

  public void startCheck() {
  }

  /**
   * The checker list is rebuilt on every call, so each group is checked with new checker
   * instances.
   */
  public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
    // Contextual data checking
    List<ContextualDataChecking> checkers = new ArrayList<ContextualDataChecking>();

    //No empty married group.
    checkers.add(new EmptyMarriageGroupCheck());

    //No more than 6 elements in a married group.
    checkers.add(new ExcessiveElementsMarriageGroupCheck(6));

    if (!m_allowMarriageBreak) {
      //If the marriage group breaks existing married segments.
      checkers.add(new BrokenMarriageSegmentCheck(m_listSegments));

      //If there are more than one married segment.
      checkers.add(new ConsecutiveMarriedSegmentCheck(m_listSegments));
    }

    boolean inputValid = true;
    // The loop condition stops at the first failing checker, so later checkers never run and add
    // nothing to errorList; for example, an empty group fails first and the six-element check is
    // skipped.
    for (Iterator<ContextualDataChecking> checkersIter = checkers.iterator(); inputValid && checkersIter.hasNext();) {
      inputValid = checkersIter.next().doCheck(dataList, position, errorList, ctx, outputDataMap);
    }

    return inputValid;
  }

  public void endCheck() {
  }

}
