/*
 * Sorts Recommendation lists by passing itself as the comparator to the entities that hold them: a
 * single DayProposal, or every panel of a FareShopper. compare(Object, Object) casts both
 * arguments to Recommendation and defers to RecoSort.compare, which runs the criteria in the order
 * they were added and returns the first non-zero result. Criteria must be added through addSort
 * before any sort call, since an empty list makes every pair compare as 0.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * RecommendationSort is in charge of sorting the Recommendations of a FareShopper or a DayProposal.
 */
public class RecommendationSort extends RecoSort
{
    /** Constructor for RecommendationSort. */
    public RecommendationSort()
    {
        super();
        // Replaces the list made by the RecoSort constructor, so a new instance starts with no
        // criteria.
        m_list = new ArrayList(2);
    }

    /**
     * Method addSort.
     * 
     * @param rsi
     *            RecommendationComparatorInterface
     */
    public void addSort(RecommendationComparatorInterface rsi)
    {
        // Typed overload; entries added through the untyped RecoSort.addSort are cast to
        // RecommendationComparatorInterface only when compare runs, and fail there with
        // ClassCastException.
        m_list.add(rsi);
    }

    public void sort(FareShopper entity)
    {
        FareShopper.PanelIterator iter = entity.iterator();
        while (iter.hasNext())
        {
            Panel currentPanel = iter.next();
            // panels of type 2 holding recommendations are sorted as a whole
            if ((currentPanel.getType() == 2)
                    && (currentPanel.getNumberOfRecommendation() > 0))
                currentPanel.sortRecommendations(this);
            else
            {
                // Panels that fail the test, including type 2 panels with no recommendations, have
                // each of their day proposals sorted separately.
                Panel.DayProposalIterator panelIter = currentPanel.dayProposalIterator();
                while (panelIter.hasNext())
                {
                    DayProposal dayProposal = panelIter.next();
                    dayProposal.sortRecommendations(this);
                }
            }
        }
    }

    public void sort(DayProposal entity)
    {
        entity.sortRecommendations(this);
    }

    /*
     * (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(Object object, Object object1)
    {
        Recommendation r1 = (Recommendation) object;
        Recommendation r2 = (Recommendation) object1;
        // Example with criteria T then P: totals 120.0 and 120.0 tie at 0, so base amounts 100.0
        // against 95.0 decide and the result is 1.
        return compare(r1, r2);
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
                RecommendationComparatorInterface sortCriteria;
                sortCriteria = (RecommendationComparatorInterface) it.next();
                // previousIndex gives the 0-based position of the criterion just read, e.g.
                // "RecommendationSort criteria #0 : T - Sort by Price with Tax".
                b.append("RecommendationSort criteria #" + it.previousIndex() + " : " + sortCriteria.toString() + " \n");
            }
        }

        return b.toString();
    }

    @Override
    public void sort(Object entity)
    {
        // Chosen when the argument's static type is Object; dispatches on runtime type and follows
        // the same walks as the typed overloads. Any other type is left unsorted without error.
        if (entity instanceof DayProposal)
        {
            DayProposal entityDayProposal = (DayProposal) entity;
            entityDayProposal.sortRecommendations(this);
        }
        else if (entity instanceof FareShopper)
        {
            FareShopper entityFareShopper = (FareShopper) entity;

            FareShopper.PanelIterator iter = entityFareShopper.iterator();
            while (iter.hasNext())
            {
                Panel currentPanel = iter.next();
                if ((currentPanel.getType() == 2)
                        && (currentPanel.getNumberOfRecommendation() > 0))
                    currentPanel.sortRecommendations(this);
                else
                {
                    Panel.DayProposalIterator panelIter = currentPanel.dayProposalIterator();
                    while (panelIter.hasNext())
                    {
                        DayProposal dayProposal = panelIter.next();
                        dayProposal.sortRecommendations(this);
                    }
                }
            }
        }
    }
}
