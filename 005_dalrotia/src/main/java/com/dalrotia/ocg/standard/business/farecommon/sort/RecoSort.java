package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * RecoSort holds a list of sort criteria and compares Recommendations by applying them in order.
 */
public abstract class RecoSort implements Sort, Comparator
{

    /**
     * list of sort criterias
     */
    public List m_list = null;

    /** Constructor for RecoSort. */
    public RecoSort()
    {
        super();
        // Criteria are tried in insertion order, so the first one added has the highest priority.
        m_list = new ArrayList(2);
    }

    /**
     * Method addSort.
     * 
     * @param rsi
     *            RecommendationComparatorInterface
     */
    public void addSort(Object rsi)
    {
        // Any object is accepted here. However, compare casts each entry to
        // RecommendationComparatorInterface and fails on anything else.
        m_list.add(rsi);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuffer b = new StringBuffer();
        if (m_list != null)
        {
            ListIterator it = m_list.listIterator();
            while (it.hasNext())
            {
                Object sortCriteria = it.next();
                b.append("RecommendationSort criteria #" + it.previousIndex() + " : " + sortCriteria.toString() + " \n");
            }
        }

        return b.toString();
    }

    /**
     * Applies the criteria in order and returns the first non-zero result.
     */
    public int compare(Recommendation r1, Recommendation r2)
    {
        // Later criteria only break ties left by earlier ones. With no criteria, every pair
        // compares as 0. This overload does not override Comparator.compare(Object, Object), which
        // subclasses must supply.
        int result = 0;
        Iterator iter = m_list.iterator();
        while (iter.hasNext())
        {
            RecommendationComparatorInterface rsi = (RecommendationComparatorInterface) iter.next();
            result = rsi.compare(r1, r2);
            if (result != 0)
                return result;
        }
        return result;
    }
}
