/*
 * Sorts the flight groups inside each panel of a FareShopper, but only the groups whose zero-based
 * position within their panel is listed in the index list. Each selected group is sorted with the
 * inherited last-leg comparator list when privilegeLastLeg is set, otherwise with the first-leg
 * list. Comparators passed to addSort are kept in a separate list.
 */
package com.dalrotia.ocg.standard.business.flexpricer.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.sort.RecommendationSort;
import com.dalrotia.ocg.standard.business.flexpricer.PanelIteratorFactory;

import java.util.ArrayList;
import java.util.List;

public class FlightGroupElementSort extends ElementSort {

    /**
     * Matched with contains on an autoboxed int, so it must hold Integer values. For example, [0,
     * 2] selects the first and third group of every panel.
     */
    protected List m_indexToSort;
    protected List m_sorters;
    
    public FlightGroupElementSort(RecommendationSort recoSort, List indexToSort)
    {
        super(false, recoSort);
        m_indexToSort = indexToSort;
        m_sorters = new ArrayList();
    }
    
    public FlightGroupElementSort(boolean privilegeLastLeg, RecommendationSort recoSort, List indexToSort) {
        super(privilegeLastLeg, recoSort);
        m_indexToSort = indexToSort;
        m_sorters = new ArrayList();
    }
    
    public void addSort(Object esi)
    {
        m_sorters.add(esi);
    }

    @Override
    public void sort(Object fs) {
        FareShopper entity = (FareShopper) fs;
        PanelIteratorFactory.PanelIterator panelIter = PanelIteratorFactory.getFamilyPanelIterator(entity);
        while (panelIter.hasNext()) {
            Panel panel = panelIter.next();
            
            // sort the selected flight groups of one panel
            int i = 0;
            // The position counter starts at zero again for each panel, so the indexes apply per
            // panel and not across the whole shopper.
            Panel.FlightGroupIterator tabIter = panel.flightGroupIterator();
            while (tabIter.hasNext()) {
                FlightGroup flightGroup = tabIter.next();
                if(m_indexToSort.contains(i))
                {
                    if (m_privilegeLastLeg) {
                      
                        sortFlightGroups(flightGroup, m_listOfSortsLastLeg);
                    } 
                    else {
                        sortFlightGroups(flightGroup, m_listOfSortsFirstLeg);
                    }
                }
                i++;                    
            }

        }
    }
}
