/*
 * Composite check that runs a list of child checks against one map. With a tag, the children get
 * the nested map under that tag and a debug prefix extended by the tag; without one, they get the
 * given map. Every child runs even after a failure, so all errors are collected, and the result is
 * false if any child failed. startCheck and endCheck are passed to each child around a pass.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.datacheck.DataChecking;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;

public class FareDataMapCheck implements DebugSimpleDataChecking, DebugContextualDataChecking {

    protected ArrayList m_checks = new ArrayList();
    protected String m_tag = null;
    protected boolean m_mandatory = false;

    public FareDataMapCheck() {
    }

    public FareDataMapCheck(String tag, boolean mandatory) {
	m_tag = tag;
	m_mandatory = mandatory;
    }

    public boolean doCheck(DataMap dataMap, DataList errorList, SiteContext ctx,
            DataMap outputDataMap, String debugString) {
	boolean ret = true;
	DataMap nextDataMap = null;
	String debugStringElement = null;
	if (m_tag != null) {
		if (!dataMap.isThere(m_tag) && m_mandatory) {
			debugString = "ERROR :" + debugString + m_tag + " IS MANDATORY.";
			DataMap dmMsg = new DataMap();
			dmMsg.put("TYPE","W");
			dmMsg.put("NUMBER", Integer.valueOf(0));
			dmMsg.put("TEXT", debugString);
			errorList.add(dmMsg);
			return false;
		}
		// An optional tag that is absent passes without running the children or startCheck and
		// endCheck.
		if (!dataMap.isThere(m_tag)) {
			return true;
		}
	    nextDataMap = dataMap.getDataMap(m_tag);
	    debugStringElement = new String(debugString);
	    debugStringElement += m_tag + " ";
	} else {
	    nextDataMap = dataMap;
	    debugStringElement = debugString;
	}
	startCheck();
	Iterator checker = m_checks.iterator();
	while (checker.hasNext()) {
	    DataChecking check = (DataChecking) checker.next();
	    // Only simple checks run here; a child implementing only the contextual interface is
	    // skipped.
	    if (check instanceof DebugSimpleDataChecking) {
		if (!((DebugSimpleDataChecking) check).doCheck(nextDataMap,
			errorList, ctx, outputDataMap, debugStringElement)) {
		    ret = false;
		}
	    }
	}
	endCheck();
	return ret;
    }

    public boolean doCheck(DataList dataList, int position,
	    						DataList errorList, SiteContext ctx,
	    						DataMap outputDataMap, String debugString) {
	// This form ignores m_tag and m_mandatory: children see the element at position directly, with
	// the debug prefix unchanged.
	boolean ret = true;
	startCheck();
	Iterator checker = m_checks.iterator();
	while (checker.hasNext()) {
	    DataChecking check = (DataChecking) checker.next();
	    if (check instanceof DebugSimpleDataChecking) {
		// A child implementing both interfaces, such as FareDataListCheck, takes this simple
		// branch with the element map.
		if (!((DebugSimpleDataChecking) check).doCheck(dataList
			.getDataMapAt(position), errorList, ctx, outputDataMap,
			debugString)) {
		    ret = false;
		}
	    } else if (check instanceof DebugContextualDataChecking) {
		if (!((DebugContextualDataChecking) check).doCheck(dataList,
			position, errorList, ctx, outputDataMap, debugString)) {
		    ret = false;
		}
	    }
	}
	endCheck();
	return ret;
    }

    public void addCheck(DataChecking check) {
	m_checks.add(check);
    }

    public void startCheck() {
	Iterator checker = m_checks.iterator();
	while (checker.hasNext()) {
	    DataChecking check = (DataChecking) checker.next();
	    check.startCheck();
	}
    }

    public void endCheck() {
	Iterator checker = m_checks.iterator();
	while (checker.hasNext()) {
	    DataChecking check = (DataChecking) checker.next();
	    check.endCheck();
	}
    }
}
