/*
 * Runs one element check over every element of the list under its tag, then the checks of the
 * parent map check. Errors are added to the shared error list by code, with the tag as detail. The
 * element check is told when the loop starts and ends. With mapsOutput, output maps that an
 * earlier check left in the output are reused by position, and the whole list is replaced after
 * the loop.
 */
package com.dalrotia.ocg.framework.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Check of the list under a tag: the element check is run on every element. A missing mandatory
 * list adds errorNoList; a single map under the tag is a list of one; any other value that is not
 * a list adds errorBadList. With
 * mapsOutput, each element gets its own output map, and the output maps are put in the output
 * under the tag.
 */
public class DataListCheck extends DataMapCheck
{
    protected String m_tag;
    protected DataChecking m_elementValidation;
    protected boolean m_mandatory;
    protected boolean m_mapsOutput;
    /**
     * These are error codes. The short constructor sets both to 0 and makes the list optional, so
     * code 0 is still added for a value of the wrong type.
     */
    protected int m_errorNoList;
    protected int m_errorBadList;

    /**
     * An optional list, whose elements share the output map.
     */
    public DataListCheck(String tag, DataChecking elementValidation)
    {
        this(tag, elementValidation, false, false, 0, 0);
    }

    public DataListCheck(String tag, DataChecking elementValidation, boolean mandatory,
                         boolean mapsOutput, int errorNoList, int errorBadList)
    {
        m_tag = tag;
        m_elementValidation = elementValidation;
        m_mandatory = mandatory;
        m_mapsOutput = mapsOutput;
        m_errorNoList = errorNoList;
        m_errorBadList = errorBadList;
    }

    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        Object value = dataMap.get(m_tag);
        // A missing list never runs the element check or the parent map checks. It passes when
        // optional and fails with errorNoList when mandatory.
        if (value == null)
        {
            if (m_mandatory)
            {
                errorList.add(m_errorNoList, m_tag);
                return false;
            }
            return true;
        }
        if (!(value instanceof DataList || value instanceof DataMap))
        {
            errorList.add(m_errorBadList, m_tag);
            return false;
        }
        DataList list = dataMap.getAsDataList(m_tag);
        DataList outputs = new DataList();
        // an earlier check of the same list left its output maps: this check adds to them
        DataList previous = (m_mapsOutput && outputDataMap != null && outputDataMap.get(m_tag) instanceof DataList)
            ? outputDataMap.getDataList(m_tag) : null;
        boolean ret = true;
        m_elementValidation.startCheck();
        for (int i = 0; i < list.size(); i++)
        {
            // Maps are reused by position: with 2 previous maps and 3 elements, elements 0 and 1
            // write into those maps and element 2 gets a new one. Without mapsOutput every element
            // writes into the same output map.
            DataMap output = !m_mapsOutput ? outputDataMap
                : (previous != null && i < previous.size()) ? previous.getDataMapAt(i) : new DataMap();
            // The element check must implement ContextualDataChecking or SimpleDataChecking. A
            // contextual check gets the whole list and the index, so it can compare the element
            // with the others.
            boolean ok = (m_elementValidation instanceof ContextualDataChecking)
                ? ((ContextualDataChecking) m_elementValidation).doCheck(list, i, errorList, ctx, output)
                : ((SimpleDataChecking) m_elementValidation).doCheck(list.getDataMapAt(i), errorList, ctx,
                                                                     output);
            // A failure does not stop the loop, so the errors of every element are collected.
            ret &= ok;
            outputs.add(output);
        }
        m_elementValidation.endCheck();
        if (m_mapsOutput && outputDataMap != null)
        {
            // Replaces what was there, so previous maps beyond the list's length are dropped.
            outputDataMap.put(m_tag, outputs);
        }
        // Because of the short-circuit, the parent map checks run only when every element passed.
        return ret && super.doCheck(dataMap, errorList, ctx, outputDataMap);
    }
}
