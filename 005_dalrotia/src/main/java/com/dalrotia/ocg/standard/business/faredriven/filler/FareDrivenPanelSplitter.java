/*
 * Splits a master fare-driven panel into one sub panel per product preference id, so that each sub
 * panel holds only the tabs, proposals and availability elements that its own pricing solutions
 * use. The constructor sizes the per-bound lookup structures from the master panel and the
 * mapping. split() then runs a fixed sequence: it indexes master elements by internal id, collects
 * the ids each preference references, gives each sub panel shallow-cloned element groups, rebuilds
 * every proposal against those clones, and finally attaches per-preference error lists. Sub panels
 * are filled in place and nothing is returned.
 */
package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The fill steps only add to their sets, maps and panels, so calling split() a second time adds
 * the element groups and tabs to the sub panels again.
 */
public class FareDrivenPanelSplitter {
    /**
     * Keys are product preference ids (Integer) and values are the sub Panel each one fills; its
     * key set drives every per-preference loop.
     */
    private Map m_subPanelMapping;
    private Panel m_masterPanel;
    /**
     * Count of element groups in the master panel, one per bound; every SingleAvailabilitySolution
     * is read at indexes 0 up to this count minus one.
     */
    private int m_numberOfBounds;
    /**
     * Count of sub panels, used only as the initial capacity of per-preference maps.
     */
    private int m_numberOfProdPrefs;
    private FareDrivenCommandContext m_commandContext;
    /**
     * Selects the single request context whose error lists addErrorListsForPanels copies.
     */
    private Integer m_requestId;

    /**
     * Elements per bound.
     */
    private Map[] m_elementDictionary;

    /**
     * Map of Sets per bound, indexed by productPreferenceId.
     */
    private Map m_elementsPerProdPref;

    public FareDrivenPanelSplitter(Map subPanelMapping, Panel masterPanel,
        FareDrivenCommandContext cmdCtxt, Integer requestId){
        m_subPanelMapping = subPanelMapping;
        m_masterPanel = masterPanel;
        m_numberOfBounds = masterPanel.getElementsSize();
        m_numberOfProdPrefs = subPanelMapping.size();
        m_commandContext = cmdCtxt;
        m_requestId = requestId;

        // One internal-id-to-element map per bound, left empty until fillElementDictionary runs.
        m_elementDictionary = new Map[m_numberOfBounds];
        for (int boundIdx = 0; boundIdx < m_elementDictionary.length; boundIdx++){
            m_elementDictionary[boundIdx] = new HashMap();
        }

        m_elementsPerProdPref = new HashMap(m_numberOfProdPrefs);
        Iterator prodPrefIter = m_subPanelMapping.keySet().iterator();
        while (prodPrefIter.hasNext()){
            Integer prodPrefId = (Integer) prodPrefIter.next();
            // Every preference gets an empty Set for each bound up front, so later additions and
            // reads for a mapped id always find an array.
            Set[] elementsPerBound = new Set[m_numberOfBounds];
            for (int boundIdx = 0; boundIdx < elementsPerBound.length; boundIdx++){
                elementsPerBound[boundIdx] = new HashSet();
            }
            m_elementsPerProdPref.put(prodPrefId, elementsPerBound);
        }
    }

    public void split() {
        /*
         * Fill auxiliary data structures.
         */
        fillElementDictionary();
        // The order matters: both fill steps must run before the element groups are built, and the
        // groups must exist before proposals are distributed, because each step reads the lookups
        // the one before produced.
        fillElementsPerProdPref();

        /*
         * For each sub panel, create the ProposedElementGroups.
         */
        Map elementDictionariesPerProdPref = new HashMap(m_numberOfProdPrefs);
        Iterator prodPrefIter = m_subPanelMapping.keySet().iterator();
        while (prodPrefIter.hasNext()){
            Integer prodPrefId = (Integer) prodPrefIter.next();
            Panel subPanel = (Panel) m_subPanelMapping.get(prodPrefId);
            // The sub panel reuses the master's element index object as is.
            subPanel.setElementIndex(m_masterPanel.getElementIndex());
            // The returned per-bound map links each internal id to the clone placed in this sub
            // panel; distribution uses it to repoint elements.
            Map[] elementDictionaryAtProdPref = addProposedElementGroupsToSubPanel(subPanel, prodPrefId);
            elementDictionariesPerProdPref.put(prodPrefId, elementDictionaryAtProdPref);
        }

        /*
         * For each tab/dayproposal in master panel,
         * distribute the FareDrivenAvailabilityProposals per productPreferenceId across the respective sub panels.
         */
        for (int tabIdx = 0; tabIdx < m_masterPanel.getTabsSize(); tabIdx++){
            // Master tabs are walked in order, so each sub panel's tabs keep the master's order.
            DayProposal dayProposal = m_masterPanel.getTabAt(tabIdx);
            distributeDayProposalOnSubPanels(dayProposal, elementDictionariesPerProdPref);
        }

        /*
         * Add errorLists for all panels.
         */
        addErrorListsForPanels();
    }

    /**
     * Copies each preference's non-empty error list from the request context onto its sub panel's
     * error list; a null or empty list leaves that panel's list untouched.
     */
    private void addErrorListsForPanels() {
        FareDrivenSingleRequestContext reqCtxt = m_commandContext.getMasterPricerRequestMapping().getFareDrivenSingleRequestContext(m_requestId);

        Iterator prodPrefIter = m_subPanelMapping.keySet().iterator();
        while (prodPrefIter.hasNext()){
            Integer prodPrefId = (Integer) prodPrefIter.next();

            ErrorList errorList = reqCtxt.getErrorListForProductPreference(prodPrefId, false);
            if (errorList != null && errorList.getElementCount() > 0){
                m_commandContext.getErrorListForPanel((Panel) m_subPanelMapping.get(prodPrefId), true).add(errorList, false);
            }
        }
    }

    /**
     * Rebuilds one master tab per preference: each proposal is copied, its combinations are
     * repointed at that preference's cloned elements, and the copy goes into a tab created the
     * first time the preference appears in this master tab, so a sub panel gets no tab for a day
     * without its proposals.
     */
    private void distributeDayProposalOnSubPanels(DayProposal dayProposal, Map elementDictionariesPerProdPref) {

        DayProposalDateCombinationKey dayPropKey =
            new DayProposalDateCombinationKey(dayProposal);

        Map tabsPerProdPref = new HashMap(m_numberOfProdPrefs);

        for (int availProposalIdx = 0; availProposalIdx < dayProposal.getProposalsSize(); availProposalIdx++){
            FareDrivenAvailabilityProposal availProposal =
                (FareDrivenAvailabilityProposal) dayProposal.getProposalAt(availProposalIdx);

            // shallow clone of pricingSolution
            PricingSolution pricingSolution = (PricingSolution) availProposal.getPricingAt(0);
            // Only the first pricing solution decides the target sub panel, and the copy carries
            // only that one pricing.
            Integer prodPrefId = pricingSolution.getProductPreferenceId();
            FareDrivenAvailabilityProposal clonedAvailProposal = new FareDrivenAvailabilityProposal();
            clonedAvailProposal.addPricing((PricingSolution) pricingSolution.shallowClone());

            // create cloned structure of (Combining) (Single)AvailabilitySolutions
            CombiningAvailabilitySolution combiningAvailSolution = (CombiningAvailabilitySolution) availProposal.getSolution();
            CombiningAvailabilitySolution clonedCombiningAvailSolution = new CombiningAvailabilitySolution();
            // The copy keeps the inclusive-combinations flag, while its combinations list is
            // rebuilt below.
            clonedCombiningAvailSolution.setAreCombinationsInclusive(combiningAvailSolution.getAreCombinationsInclusive());
            clonedAvailProposal.setSolution(clonedCombiningAvailSolution);
            for (int combiIdx = 0; combiIdx < combiningAvailSolution.getCombinationsSize(); combiIdx++){
                SingleAvailabilitySolution singleAvailSolution = combiningAvailSolution.getCombinationAt(combiIdx);
                SingleAvailabilitySolution clonedSingleAvailSolution = new SingleAvailabilitySolution();
                clonedCombiningAvailSolution.addCombination(clonedSingleAvailSolution);
                for (int boundIdx = 0; boundIdx < m_numberOfBounds; boundIdx++){
                    // If the element on this bound has id 10, the clone stored under 10 in this
                    // preference's dictionary takes its place, so the copy references no master
                    // element; that clone exists because fillElementsPerProdPref recorded id 10
                    // for this same preference and bound.
                    Integer elemId = singleAvailSolution.getElementAt(boundIdx).getInternalId();
                    AvailabilityElementInfo referencedElem =
                        (AvailabilityElementInfo)((Map[]) elementDictionariesPerProdPref.get(prodPrefId))[boundIdx].get(elemId);
                    clonedSingleAvailSolution.addElement(referencedElem);
                }
            }

            DayProposal clonedDayProposal = (DayProposal) tabsPerProdPref.get(prodPrefId);
            if (clonedDayProposal == null){
                clonedDayProposal = createDayProposalFromCombinationKey(dayPropKey);
                ((Panel) m_subPanelMapping.get(prodPrefId)).addTab(clonedDayProposal);
                tabsPerProdPref.put(prodPrefId, clonedDayProposal);
            }

            clonedDayProposal.addProposal(clonedAvailProposal);

        }
    }

    /**
     * Builds an empty tab carrying the key's dates in index order; the caller adds the proposals.
     */
    private DayProposal createDayProposalFromCombinationKey(DayProposalDateCombinationKey dateCombinationKey){
        DayProposal dayProposal = new DayProposal();
        for (int boundIndex = 0; boundIndex < dateCombinationKey.getNumberOfDates(); boundIndex++){
            Date dateForBound = dateCombinationKey.getDateAt(boundIndex);
            dayProposal.addDate(dateForBound);
        }
        return dayProposal;
    }

    /**
     * Example with two bounds: if preference 1 uses outbound elements 10 and 11 and inbound 20,
     * while preference 2 uses 11 and 21, then sub panel 1 gets groups {10, 11} and {20}, sub panel
     * 2 gets {11} and {21}, and element 11 is cloned separately for each.
     */
    private Map[] addProposedElementGroupsToSubPanel(Panel subPanel, Integer prodPrefId){
        Map[] elementDictionary = new Map[m_numberOfBounds];
        for (int boundIdx = 0; boundIdx < elementDictionary.length; boundIdx++){
            elementDictionary[boundIdx] = new HashMap();
        }
        for (int boundIdx = 0; boundIdx < m_numberOfBounds; boundIdx++){
            ProposedElementGroup elements = new ProposedElementGroup();
            Set elementIdsPerBound = ((Set[]) m_elementsPerProdPref.get(prodPrefId))[boundIdx];
            // Elements come out in HashSet iteration order, not in the master group's order.
            Iterator elemIter = elementIdsPerBound.iterator();
            while (elemIter.hasNext()){
                Integer elemId = (Integer) elemIter.next();
                AvailabilityElementInfo elem = (AvailabilityElementInfo) m_elementDictionary[boundIdx].get(elemId);
                // Each sub panel gets its own shallow copy, so two panels sharing an id still hold
                // distinct element objects.
                AvailabilityElementInfo clonedElem = (AvailabilityElementInfo) elem.shallowClone();
                elements.addProposedElement(clonedElem);
                elementDictionary[boundIdx].put(elemId, clonedElem);
            }
            // A group is added for every bound, even when it is empty, so group indexes keep
            // lining up with bound indexes.
            subPanel.addElement(elements);
        }
        return elementDictionary;
    }

    /**
     * Fills the data structure, mapping elements per bound.
     */
    private void fillElementDictionary(){
        // An internal id repeated within one bound keeps the element seen last.
        for (int boundIdx = 0; boundIdx < m_numberOfBounds; boundIdx++){
            Map elemMap = m_elementDictionary[boundIdx];
            ProposedElementGroup elemGroup = m_masterPanel.getElementAt(boundIdx);
            for (int elemIdx = 0; elemIdx < elemGroup.getProposedElementsSize(); elemIdx++){
                AvailabilityElementInfo availInfo = elemGroup.getProposedElementAt(elemIdx);
                Integer internalId = availInfo.getInternalId();
                elemMap.put(internalId, availInfo);
            }
        }
    }

    /**
     * Fills the data structure, mapping Sets of elements per boundIdx, per productPreferenceId.
     */
    private void fillElementsPerProdPref(){
        for (int tabIdx = 0; tabIdx < m_masterPanel.getTabsSize(); tabIdx++){
            DayProposal dayProposal = m_masterPanel.getTabAt(tabIdx);
            for (int availProposalIdx = 0; availProposalIdx < dayProposal.getProposalsSize(); availProposalIdx++){
                FareDrivenAvailabilityProposal availProposal = (FareDrivenAvailabilityProposal) dayProposal.getProposalAt(availProposalIdx);
                // The array lookup below relies on this id being a key of the sub-panel mapping.
                Integer prodPrefId = ((PricingSolution) availProposal.getPricingAt(0)).getProductPreferenceId();
                CombiningAvailabilitySolution combiningAvailSolution = (CombiningAvailabilitySolution) availProposal.getSolution();
                for (int combiIdx = 0; combiIdx < combiningAvailSolution.getCombinationsSize(); combiIdx++){
                    SingleAvailabilitySolution singleAvailSolution = combiningAvailSolution.getCombinationAt(combiIdx);
                    for (int boundIdx = 0; boundIdx < m_numberOfBounds; boundIdx++){
                        // The sets drop duplicates, so an element shared by many combinations is
                        // recorded once per preference and bound.
                        AvailabilityElementInfo availInfo = singleAvailSolution.getElementAt(boundIdx);
                        ((Set[]) m_elementsPerProdPref.get(prodPrefId))[boundIdx].add(availInfo.getInternalId());
                    }
                }
            }
        }
    }
}
