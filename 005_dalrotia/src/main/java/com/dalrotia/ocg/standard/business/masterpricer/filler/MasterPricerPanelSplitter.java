package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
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
import com.dalrotia.ocg.standard.business.faredriven.filler.DayProposalDateCombinationKey;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class takes a master panel and splits it up into the product preference panels.
 */
public class MasterPricerPanelSplitter {
  /**
   * Logger instance.
   */
  private static final Logger s_logger = LoggerFactory.getLogger(MasterPricerPanelSplitter.class);

  /**
   * Map of product preference identifiers to panels.
   */
  private Map m_subPanelMapping;

  /**
   * Master panel.
   */
  private Panel m_masterPanel;

  /**
   * Number of bounds.
   */
  private int m_numberOfBounds;

  /**
   * Number of product preferences.
   */
  private int m_numberOfProdPrefs;

  /**
   * The command context.
   */
  private FareDrivenCommandContext m_commandContext;

  /**
   * Request index.
   */
  private Integer m_requestId;

  /**
   * Element dictionary. For each bound index, provide a map of element UIDs to elements.
   */
  private Map[] m_elementDictionary;

  /**
   * Map of lists of elements per product preference and bound.
   */
  private Map m_elementsPerProdPref;
  
  /**
   * Constructor.
   * @param p_subPanelMapping_ Product preference-sub panel mapping
   * @param p_masterPanel_ The master panel
   * @param p_cmdCtxt_ The command context
   * @param p_requestId_ The request id
   */
  public MasterPricerPanelSplitter(final Map p_subPanelMapping_,
                                   final Panel p_masterPanel_,
                                   final FareDrivenCommandContext p_cmdCtxt_,
                                   final Integer p_requestId_) {
    // Keys of the mapping must be Integer product preference ids and values must be Panels. Every
    // combination of the master panel must hold one element per master element group (bound).
    m_subPanelMapping = p_subPanelMapping_;
    m_masterPanel = p_masterPanel_;
    m_numberOfBounds = p_masterPanel_.getElementsSize();
    m_numberOfProdPrefs = p_subPanelMapping_.size();
    m_commandContext = p_cmdCtxt_;
    m_requestId = p_requestId_;
    // Initialize the element dictionary
    m_elementDictionary = new Map[m_numberOfBounds];
    // The dictionaries are only created here; split fills them.
    for (int boundIdx=0 ; boundIdx<m_elementDictionary.length ; ++boundIdx) {
      m_elementDictionary[boundIdx] = new HashMap();
    }
    // Every product preference gets one empty Set per bound up front. A proposal whose product
    // preference id is not a key of the mapping would find no entry and fail with
    // NullPointerException.
    m_elementsPerProdPref = new HashMap(m_numberOfProdPrefs);
    Iterator prodPrefIter = m_subPanelMapping.keySet().iterator();
    while (prodPrefIter.hasNext()) {
      Integer prodPrefId = (Integer)prodPrefIter.next();
      Set[] elementsPerBound = new Set[m_numberOfBounds];
      for (int boundIdx=0 ; boundIdx<elementsPerBound.length ; ++boundIdx) {
        elementsPerBound[boundIdx] = new HashSet();
      }
      m_elementsPerProdPref.put(prodPrefId, elementsPerBound);
    }
  }
  
  /**
   * Splits the master panel into the product preference sub panels.
   */
  public void split() {
    // Fill data structures
    fillElementDictionary();
    // Both fills must run before the sub panels are built, because the element groups and day
    // proposals are derived from them. Calling split again adds a second set of groups and tabs to
    // the sub panels.
    fillElementsPerProdPref();

    // Element dictionary for each product preference (by bound, with elements' internal id as key)
    final Map elementDictionariesPerProdPref = new HashMap(m_numberOfProdPrefs);

    // Initialize panel element groups (elements)
    Iterator prodPrefIter = m_subPanelMapping.keySet().iterator();
    while (prodPrefIter.hasNext()) {
      Integer prodPrefId = (Integer)prodPrefIter.next();
      Panel subPanel = (Panel)m_subPanelMapping.get(prodPrefId);
      // Set element index on sub panel
      subPanel.setElementIndex(m_masterPanel.getElementIndex());
      // Element groups must be built before the tabs are distributed. Their clone dictionaries are
      // what the copied combinations point to.
      Map[] elementDictionaryAtProdPref = addProposedElementGroupsToSubPanel (subPanel, prodPrefId);
      elementDictionariesPerProdPref.put(prodPrefId, elementDictionaryAtProdPref);
    }
    
    // A master tab produces a tab only in sub panels whose product preference has at least one
    // proposal in it.
    for (int tabIdx=0 ; tabIdx<m_masterPanel.getTabsSize() ; ++tabIdx) {
      DayProposal dayProposal = m_masterPanel.getTabAt(tabIdx);
      distributeDayProposalOnSubPanels(dayProposal, elementDictionariesPerProdPref);
    }
    
    // Error lists are attached last, once all sub panels are filled.
    addErrorListsForPanels();
  }

  /**
   * Adds error lists related to the abstract products of the panels.
   */
  private void addErrorListsForPanels() {
    FareDrivenSingleRequestContext reqCtxt = m_commandContext.getMasterPricerRequestMapping().
        getFareDrivenSingleRequestContext(m_requestId);
    // Loop on all product preference-sub panel pairs
    Iterator prodPrefIter = m_subPanelMapping.keySet().iterator();
    while (prodPrefIter.hasNext()) {
      // Retrieve errors for this product preference
      Integer prodPrefId = (Integer)prodPrefIter.next();
      ErrorList errorList = reqCtxt.getErrorListForProductPreference(prodPrefId, false);
      // A missing or empty list is skipped, so only sub panels with errors get an error list.
      if (errorList != null && errorList.getElementCount() > 0) {
        // Register errors for this sub panel
        m_commandContext.getErrorListForPanel((Panel)m_subPanelMapping.get(prodPrefId), true).add(errorList, false);
      }
    }
  }

  /**
   * Distributes the availability proposals of a day proposal on the product preference sub panels.
   * @param p_dayProposal_ The day proposal
   * @param p_elementDictionariesPerProdPref_ Map of element dictionaries (by bound) per product preference id
   */
  private void distributeDayProposalOnSubPanels(final DayProposal p_dayProposal_, final Map p_elementDictionariesPerProdPref_) {
    // Date combination key of the day proposal
    final DayProposalDateCombinationKey dayPropKey = new DayProposalDateCombinationKey(p_dayProposal_);
    // Map of day proposals (per product preference) for the panel currently built
    final Map tabsPerProdPref = new HashMap(m_numberOfProdPrefs);
    // Each master proposal is copied into the sub panel of its own product preference. Only the
    // pricing at index 0 is read and copied, so each proposal needs at least one pricing.
    for (int availProposalIdx=0 ; availProposalIdx<p_dayProposal_.getProposalsSize() ; ++availProposalIdx) {
      FareDrivenAvailabilityProposal availProposal = (FareDrivenAvailabilityProposal)p_dayProposal_.getProposalAt(availProposalIdx);
      // Identify the product preference
      PricingSolution pricingSolution = (PricingSolution)availProposal.getPricingAt(0);
      Integer prodPrefId = pricingSolution.getProductPreferenceId();
      FareDrivenAvailabilityProposal clonedAvailProposal = new FareDrivenAvailabilityProposal();
      clonedAvailProposal.addPricing((PricingSolution)pricingSolution.shallowClone());
      // Clone solution object
      CombiningAvailabilitySolution combiningAvailSolution = (CombiningAvailabilitySolution) availProposal.getSolution();
      CombiningAvailabilitySolution clonedCombiningAvailSolution = new CombiningAvailabilitySolution();
      // Only the inclusive flag is copied; the combinations are rebuilt below.
      clonedCombiningAvailSolution.setAreCombinationsInclusive(combiningAvailSolution.getAreCombinationsInclusive());
      clonedAvailProposal.setSolution(clonedCombiningAvailSolution);
      for (int combiIdx=0 ; combiIdx<combiningAvailSolution.getCombinationsSize() ; ++combiIdx) {
        SingleAvailabilitySolution singleAvailSolution = combiningAvailSolution.getCombinationAt(combiIdx);
        SingleAvailabilitySolution clonedSingleAvailSolution = new SingleAvailabilitySolution();
        clonedCombiningAvailSolution.addCombination(clonedSingleAvailSolution);
        // Elements are looked up by internal id in this product preference's clone dictionary. The
        // copied combination therefore points to that sub panel's own element objects. Every id is
        // present, since fillElementsPerProdPref collected it from these same combinations.
        for (int boundIdx=0 ; boundIdx<m_numberOfBounds ; ++boundIdx) {
          // Keep only reference to element
          Integer elemId = singleAvailSolution.getElementAt(boundIdx).getInternalId();
          // Retrieve element in dictionary and add it to array
          AvailabilityElementInfo referencedElem = (AvailabilityElementInfo)((Map [])p_elementDictionariesPerProdPref_.get(prodPrefId))[boundIdx].get(elemId);
          clonedSingleAvailSolution.addElement(referencedElem);
        }
      }
      // Add combinations to the appropriate product preference day proposal
      DayProposal clonedDayProposal = (DayProposal)tabsPerProdPref.get(prodPrefId);
      // The first proposal for a product preference in this master tab creates its tab with the
      // same dates, and later ones append to it. Because the map is per master tab, each master
      // tab gives at most one tab per sub panel.
      if (clonedDayProposal == null) {
        clonedDayProposal = createDayProposalFromCombinationKey(dayPropKey);
        ((Panel)m_subPanelMapping.get(prodPrefId)).addTab(clonedDayProposal);
        tabsPerProdPref.put(prodPrefId, clonedDayProposal);
      }
      clonedDayProposal.addProposal(clonedAvailProposal);
    }
  }

  /**
   * Creates a day proposal from its combination key.
   * @param p_dateCombinationKey_ The day proposal date combination key
   * @return The corresponding day proposal
   */
  private DayProposal createDayProposalFromCombinationKey(final DayProposalDateCombinationKey p_dateCombinationKey_) {
    DayProposal dayProposal = new DayProposal();
    // Dates are added in bound order, matching the key.
    for (int boundIndex=0 ; boundIndex<p_dateCombinationKey_.getNumberOfDates() ; ++boundIndex) {
      final Date dateForBound = p_dateCombinationKey_.getDateAt(boundIndex);
      dayProposal.addDate(dateForBound);
    }
    return dayProposal;
  }

  /**
   * Adds one proposed element group per bound to the specified sub panel and creates a map of its elements, by bound.
   * @param p_subPanel_ The sub panel
   * @param p_prodPrefId_ The corresponding product preference id
   * @return Element dictionary by bound
   */
  private Map[] addProposedElementGroupsToSubPanel(final Panel p_subPanel_, final Integer p_prodPrefId_) {
    // Per bound, maps internal id to the clone placed in this sub panel.
    // distributeDayProposalOnSubPanels uses it to re-point combinations.
    Map[] elementDictionary = new Map[m_numberOfBounds];
    for (int boundIdx=0 ; boundIdx<elementDictionary.length ; ++boundIdx) {
      elementDictionary[boundIdx] = new HashMap();
    }
    // A group is added for every bound, even an empty one, so bound indexes in the sub panel match
    // the master panel.
    for (int boundIdx=0 ; boundIdx<m_numberOfBounds ; ++boundIdx) {
      // Add proposed element group
      ProposedElementGroup elements = new ProposedElementGroup();
      // Loop on ids of elements to add to this proposed element group
      Set elementIdsPerBound = ((Set[])m_elementsPerProdPref.get(p_prodPrefId_))[boundIdx];
      // HashSet order, so elements within a sub panel group need not follow the master panel's
      // order.
      Iterator elemIter = elementIdsPerBound.iterator();
      while (elemIter.hasNext()) {
        Integer elemId = (Integer)elemIter.next();
        // Every element used in a combination must also be listed in the master group of that
        // bound. Otherwise the lookup yields null and the clone call throws.
        AvailabilityElementInfo elem = (AvailabilityElementInfo)m_elementDictionary[boundIdx].get(elemId);
        AvailabilityElementInfo clonedElem = (AvailabilityElementInfo)elem.shallowClone();
        elements.addProposedElement(clonedElem);
        elementDictionary[boundIdx].put(elemId, clonedElem);
      }
      p_subPanel_.addElement(elements);
    }
    return elementDictionary;
  }
  
  /**
   * Fills the elements dictionary.
   */
  private void fillElementDictionary() {
    // Internal ids must be unique within a bound; a repeated id overwrites the earlier element.
    for (int boundIdx=0 ; boundIdx<m_numberOfBounds ; ++boundIdx) {
      Map elemMap = m_elementDictionary[boundIdx];
      ProposedElementGroup elemGroup = m_masterPanel.getElementAt(boundIdx);
      for (int elemIdx=0 ; elemIdx<elemGroup.getProposedElementsSize() ; ++elemIdx) {
        AvailabilityElementInfo availInfo = elemGroup.getProposedElementAt(elemIdx);
        Integer internalId = availInfo.getInternalId();
        elemMap.put(internalId, availInfo);
      }
    }
  }

  /**
   * Fills the elements dictionary per product preference.
   */
  private void fillElementsPerProdPref() {
    // This records which element ids each product preference uses per bound. The sets drop ids
    // shared by several combinations.
    for (int tabIdx=0 ; tabIdx<m_masterPanel.getTabsSize() ; ++tabIdx) {
      DayProposal dayProposal = m_masterPanel.getTabAt(tabIdx);
      for (int availProposalIdx=0 ; availProposalIdx<dayProposal.getProposalsSize() ; ++availProposalIdx) {
        FareDrivenAvailabilityProposal availProposal = (FareDrivenAvailabilityProposal)dayProposal.getProposalAt(availProposalIdx);
        // Identify the product preference
        PricingSolution pricingSolution = (PricingSolution)availProposal.getPricingAt(0);
        Integer prodPrefId = pricingSolution.getProductPreferenceId();

        CombiningAvailabilitySolution combiningAvailSolution = (CombiningAvailabilitySolution) availProposal.getSolution();
        for (int combiIdx=0 ; combiIdx<combiningAvailSolution.getCombinationsSize() ; ++combiIdx) {
          SingleAvailabilitySolution singleAvailSolution = combiningAvailSolution.getCombinationAt(combiIdx);
          for (int boundIdx=0 ; boundIdx<m_numberOfBounds ; ++boundIdx) {
            AvailabilityElementInfo availInfo = singleAvailSolution.getElementAt(boundIdx);
            ((Set[])m_elementsPerProdPref.get(prodPrefId))[boundIdx].add(availInfo.getInternalId());
          }
        }
      }
    }
  }
}
