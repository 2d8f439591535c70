/*
 * Runs a series of checks as one check on a map, either alone or at a position within a list. Both
 * doCheck methods call every added check in order and never stop at a failure, so each check can
 * report its errors, and the result is the AND of all the results. startCheck and endCheck are
 * passed to every check in the same order.
 */
package com.dalrotia.ocg.framework.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A check of a map made of the checks added to it. Every check runs, in the order it was added,
 * so that all the errors of the map are reported; the map passes if every check passes.
 */
public class DataMapCheck implements SimpleDataChecking, ContextualDataChecking
{
    /**
     * Holds DataChecking objects in the order they were added, and that order is the run order.
     */
    protected List m_checks = new ArrayList();

    /**
     * Adds a check run on the map.
     */
    public void addCheck(DataChecking check)
    {
        m_checks.add(check);
    }

    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        boolean ret = true;
        for (Iterator i = m_checks.iterator(); i.hasNext();)
        {
            Object check = i.next();
            // A check that is not SimpleDataChecking is skipped here, so it never fails the map.
            if (check instanceof SimpleDataChecking
                && !((SimpleDataChecking) check).doCheck(dataMap, errorList, ctx, outputDataMap))
            {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Checks the map at position in dataList: the checks that look at the whole list get the list.
     */
    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx,
                           DataMap outputDataMap)
    {
        boolean ret = true;
        for (Iterator i = m_checks.iterator(); i.hasNext();)
        {
            Object check = i.next();
            // Contextual checks other than DataListCheck get the list and the position. Every
            // other check is cast to SimpleDataChecking and given only the map at position.
            boolean ok = (check instanceof ContextualDataChecking && !(check instanceof DataListCheck))
                ? ((ContextualDataChecking) check).doCheck(dataList, position, errorList, ctx, outputDataMap)
                : ((SimpleDataChecking) check).doCheck(dataList.getDataMapAt(position), errorList, ctx,
                                                       outputDataMap);
            // The non-short-circuit &= keeps the loop going, so results true, false, true give
            // false.
            ret &= ok;
        }
        return ret;
    }

    public void startCheck()
    {
        for (Iterator i = m_checks.iterator(); i.hasNext();)
        {
            ((DataChecking) i.next()).startCheck();
        }
    }

    public void endCheck()
    {
        for (Iterator i = m_checks.iterator(); i.hasNext();)
        {
            ((DataChecking) i.next()).endCheck();
        }
    }
}
