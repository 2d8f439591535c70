/*
 * Reconciles the panels already held in a FareShopper with the panels registered in a Queries
 * object, deciding which earlier panels to keep, overwrite or discard. probe is the entry point:
 * it stores both objects, treats the leading getNumberOfPanels() minus
 * getNumberOfRegistredPanels() panels as old, then either purges them all or walks the registered
 * panels, matching each to old panels by type and route and passing the result to the subclass
 * handle. Subclasses act through deleteOldPanels, replace and handleReplaceMatchOrKill, which
 * update two sets shared across the call: old panels still unmatched and panels to remove at the
 * end. All state is per call, so probe must run before any helper.
 */
package com.dalrotia.ocg.standard.business.flexpricer.sweeper;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.util.fare.IdentityHashSet;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

abstract class AbstractSweeper implements PanelSweeper {
    /**
     * Filled by checkImmutableAttributes from the first registered panel's search, so these stay
     * null until probe reaches that panel.
     */
    private String m_tripType = null;
    private String m_pricingType = null;
    private String m_displayMode = null;

    private FareShopper m_fareShopper = null;
    private Queries m_queries = null;

    /**
     * Old panels not yet replaced or deleted; the retrieve methods only match panels still in this
     * set, so a replaced panel is never matched twice.
     */
    private Set m_oldPanels = null;
    /**
     * New panels that replace has copied into an old slot; probe removes one occurrence of each
     * after the loop.
     */
    private Set m_toBeDeleted = null;
    /**
     * Fixed when probe runs; replace and both retrieve methods only scan indices below this count.
     */
    private int m_initialNumberOfOldPanels = 0;

    /**
     * Milliseconds in one day (24 * 60 * 60 * 1000).
     */
    static final long ONE_DAY_INTERVAL = 86400000;

    protected final FareShopper entity() {
        return m_fareShopper;
    }

    protected final Queries queries() {
        return m_queries;
    }

    protected final int numberOfOldPanels() {
        return m_initialNumberOfOldPanels;
    }

    private void initializePanels() {
        if (m_fareShopper != null && m_queries != null) {
            // Example: 5 panels in the shopper with 3 registered gives 2 old panels, taken as
            // indices 0 and 1.
            m_initialNumberOfOldPanels = m_fareShopper.getNumberOfPanels() - m_queries.getNumberOfRegistredPanels();
        }
        m_oldPanels = new IdentityHashSet();
        for (int i = 0; i < m_initialNumberOfOldPanels; i++) {
            m_oldPanels.add(entity().getPanelAt(i));
        }
        m_toBeDeleted = new IdentityHashSet();
    }

    @Override
    public final void probe(Queries queries, FareShopper fareShopper) {
        m_fareShopper = fareShopper;
        m_queries = queries;
        Log.info(this, "probing");
        // A null shopper or one with no panels leaves the queries untouched.
        if (entity() == null || entity().getNumberOfPanels() < 1) {
            Log.info(this, "no panel to probe");
            return; // Nothing to do
        }
        initializePanels();
        if (numberOfOldPanels() < 1) {
            Log.info(this, "fare shopper was empty");
            return;
        }
        // Example: 2 old panels against 3 registered; the old ones are all dropped and the output
        // count is forced to the 3 registered panels.
        if (numberOfOldPanels() < m_queries.getNumberOfRegistredPanels()) {
            Log.info(this, "new request detected, purging cache");
            deleteOldPanels();
            Log.info(this, "new number of output panels = " + m_queries.getNumberOfRegistredPanels());
            m_queries.forceNumberOfOutputPanels(m_queries.getNumberOfRegistredPanels());
            return;
        }
        boolean first = true;
        Queries.PanelIterator panelIter = queries().panelIterator();
        // Ends early once no old panel remains, for example after deleteOldPanels or after every
        // old panel has been replaced.
        while (panelIter.hasNext() && m_oldPanels.size() > 0) {
            Panel currentPanel = panelIter.next();
            // The immutable-attribute check runs only for the first registered panel because of
            // the short-circuit on first, and it also fills m_tripType, m_pricingType and
            // m_displayMode; true means one of them differs from panel 0.
            if (first && checkImmutableAttributes(currentPanel, entity())) {
                Log.info(this, "request has changed, clearing the FareShopper");
                deleteOldPanels();
            } else {
                Panel matchingPanel = retrieveMatchingPanel(currentPanel);
                Panel[] matchingAllButTypePanels = retrieveMatchingAllButTypePanels(currentPanel);
                // 20000: info log level
                if (Log.getLogLevel(this) <= 20000) {
                    // type 2: calendar panel, type 1: family panel
                    if ((matchingPanel != null) && (matchingPanel.getType() == 2)) {
                        Log.info(this, "for panel, found one matching calendar ");
                    } else if ((matchingPanel != null) && (matchingPanel.getType() == 1)) {
                        Log.info(this, "for panel, found one matching familypanel");
                    } else {
                        Log.info(this, "for panel, found nothing");
                    }
                }
                handle(matchingPanel, matchingAllButTypePanels, currentPanel);
            }
            first = false;
        }

        // Runs after the loop so that index scans in replace and the retrieve methods see the list
        // unchanged while matching.
        deletePanels(m_toBeDeleted);
        Log.info(this, "set new number of output panels to " + entity().getNumberOfPanels());
        m_queries.forceNumberOfOutputPanels(entity().getNumberOfPanels());
    }

    abstract protected void handle(Panel matchingDestinationsAndTypePanel, Panel[] matchingtDestinationsPanel,
            Panel panel);

    protected final void handleReplaceMatchOrKill(Panel matchingDestinationsAndTypePanel,
            Panel[] matchingDestinationsPanel, Panel panel) {
        Log.info(this, "start handleReplaceMatchOrKill");
        // Three outcomes: no old panel shares the route, so all are purged; an old panel of the
        // same type and route is overwritten; or a type 1 panel takes over a calendar slot. A
        // non-family panel with only route matches leaves the old panels as they are.
        if (null == matchingDestinationsAndTypePanel && matchingDestinationsPanel.length == 0) {
            deleteOldPanels();
        } else if (matchingDestinationsAndTypePanel != null) {
            replace(matchingDestinationsAndTypePanel, panel);
        } else if (panel.getType() == 1) {
            // family panel
            replaceCalendarWithFamilyPanel(matchingDestinationsPanel, panel);
        }
        Log.info(this, "end start handleReplaceMatchOrKill");
    }

    /**
     * Takes the first type 2 panel in the array, which is the highest-index match because the
     * array is built backwards; if none is found, all old panels are purged.
     */
    private void replaceCalendarWithFamilyPanel(Panel[] matchingDestinationsPanel, Panel panel) {
        boolean found = false;
        Panel oldPanel;
        for (int i = 0; (!found && i < matchingDestinationsPanel.length); i++) {
            oldPanel = matchingDestinationsPanel[i];
            // calendar panel
            if (oldPanel.getType() == 2) {
                replace(oldPanel, panel);
                found = true;
            }
        }
        if (!found) {
            deleteOldPanels();
        }
    }

    /**
     * The new panel inherits the old panel's within-calendar flag and bound id so its position in
     * the output keeps the same meaning; returns false if the old panel is not at an index below
     * the initial old count.
     */
    protected final boolean replace(Panel oldPanel, Panel newPanel) {
        Log.info(this, "start replace oldPanel, newPanel");
        boolean found = false;
        for (int i = 0; !found && i < numberOfOldPanels(); i++) {
            Panel currentPanel = entity().getPanelAt(i);
            if (currentPanel == oldPanel) {
                Log.info(this, "replacing panel at index " + i);
                newPanel.setWithinCalendar(oldPanel.isWithinCalendar());
                newPanel.setBoundId(oldPanel.getBoundId());
                entity().setPanelAt(i, newPanel);
                m_toBeDeleted.add(newPanel);
                m_oldPanels.remove(oldPanel);
                found = true;
            }
        }
        Log.info(this, "end replace oldPanel, newPanel");
        return found;
    }

    private void deletePanel(Panel panel) {
        // Scans from the end and removes only the last identity match; a panel copied into an old
        // slot by replace is thus removed at any later index it also occupies, leaving the copy in
        // the old slot.
        for (int i = entity().getNumberOfPanels() - 1; i >= 0; i--) {
            if (panel == entity().getPanelAt(i)) {
                entity().deletePanelAt(i);
                Log.info(this, "deleting panel at index " + i);
                break;
            }
        }
    }

    /**
     * Removes each entry from the set as it deletes it, so the set is empty afterwards.
     */
    private void deletePanels(Set set) {
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            deletePanel((Panel) iter.next());
            iter.remove();
        }
    }

    // Old panels with the same destinations, whatever their type
    private Panel[] retrieveMatchingAllButTypePanels(Panel panel) {
        ArrayList result = new ArrayList();
        // Scans old indices from high to low, so the result array lists later panels first.
        for (int i = numberOfOldPanels() - 1; i >= 0; i--) {
            Panel current = entity().getPanelAt(i);
            if (m_oldPanels.contains(current) && matchDestinations(panel.getSearchInfo(), current.getSearchInfo())) {
                result.add(current);
            }
        }
        return (Panel[]) result.toArray(new Panel[result.size()]);
    }

    private Panel retrieveMatchingPanel(Panel panel) {
        boolean found = false;
        Panel result = null;
        // Highest old index wins when several old panels match both type and route.
        for (int i = numberOfOldPanels() - 1; !found && i >= 0; i--) {
            Panel current = entity().getPanelAt(i);
            if (m_oldPanels.contains(current) && matchTypeAndDestinations(panel, current)) {
                result = current;
                found = true;
            }
        }
        return result;
    }

    private static boolean matchTypeAndDestinations(Panel ref, Panel current) {
        // Both panels types have to be equal
        if (ref.getType() == current.getType()) {
            return matchDestinations(ref.getSearchInfo(), current.getSearchInfo());
        }
        return false;
    }

    /**
     * Routes match only with the same number of bounds and equal origin and destination locations
     * bound by bound, in order; A to B, B to A versus A to B, B to C fails on the second bound.
     */
    private static boolean matchDestinations(Search ref, Search tested) {
        int numberOfDestinations = ref.getNbDestination();
        boolean result = true;
        if (numberOfDestinations == tested.getNbDestination()) {
            int i = 0;
            for (; i < numberOfDestinations && result; i++) {
                // each bound must have the same origin and the same destination
                result &= (ref.getDestinationAt(i).getFrom().getLocation().equals(tested.getDestinationAt(i).getFrom()
                        .getLocation()) && ref.getDestinationAt(i).getTo().getLocation().equals(
                        tested.getDestinationAt(i).getTo().getLocation()));
            }
        } else {
            result = false;
        }
        return result;
    }

    protected String pricingType() {
        return m_pricingType;
    }

    protected String tripType() {
        return m_tripType;
    }

    /**
     * Used both when the request changed and when no old panel can be reused; the warning fires if
     * the set still holds panels after deletion.
     */
    protected final void deleteOldPanels() {
        deletePanels(m_oldPanels);
        if (m_oldPanels.size() > 0) {
            Log.warning(this, "error in panel management, all old panels should have been deleted");
        }
    }

    private boolean checkImmutableAttributes(Panel oldPanel, FareShopper fs) {
        Search newSearch = oldPanel.getSearchInfo();
        m_tripType = newSearch.getTripType();
        m_pricingType = newSearch.getPricingType();
        m_displayMode = newSearch.getDisplayType();

        Search firstSearch = fs.getPanelAt(0).getSearchInfo();
        // The new search comes from the registered panel and is compared with panel 0 of the
        // shopper; a null display type equals only a null one.
        return (!firstSearch.getTripType().equals(m_tripType)
                || !firstSearch.getPricingType().equals(m_pricingType) || (firstSearch.getDisplayType() == null ? m_displayMode != null
                : !firstSearch.getDisplayType().equals(m_displayMode)));
    }

}
