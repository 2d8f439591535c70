/*
 * Orders the proposals of a middleware ProviderAvailabilityOutput by visiting every panel and
 * every tab (a DayProposal) in it, handing this sorter to each tab's sortProposals.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;

import java.util.Iterator;

public class ProposalSort extends RecoSort
{
    @Override
    public void sort(Object sortInput)
    {
        ProviderAvailabilityOutput avail = (ProviderAvailabilityOutput) sortInput;
        Iterator panelIter = avail.getPanelsIterator();
        while (panelIter.hasNext())
        {
            Panel currentPanel = (Panel) panelIter.next();
            Iterator tabsIter = currentPanel.getTabsIterator();
            while (tabsIter.hasNext())
            {
                DayProposal dayProposal = (DayProposal) tabsIter.next();
                dayProposal.sortProposals(this);
            }
        }
    }

    /**
     * Reports every pair as equal, so any real ordering comes from DayProposal.sortProposals
     * rather than from this method.
     */
    @Override
    public int compare(Object o1, Object o2)
    {
        // No compare Used in ProposalSort
        return 0;
    }
}
