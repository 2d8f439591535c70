package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.elementranking;

import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Extract the elements from the proposals
 * 
 */
public class SmartSearchElementsExtractor {

   /**
    * Keyed by instance identity, so two equal but distinct proposals keep separate element lists.
    * Adding the same instance twice replaces its entry, but its elements stay in m_elementsLists
    * twice.
    */
   private Map<SmartSearchSingleProposal, List<SmartSearchSingleProposal>> m_PerProposal = new IdentityHashMap<SmartSearchSingleProposal, List<SmartSearchSingleProposal>>();
   private List<List<SmartSearchSingleProposal>> m_elementsLists;

   /**
    * Constructor.
    */
   public SmartSearchElementsExtractor() {
      // Holds one list per element index; it grows on demand in addToList.
      m_elementsLists = new ArrayList<List<SmartSearchSingleProposal>>(2);
   }

   /**
    * @return the computed list of list proposals
    */
   public List<List<SmartSearchSingleProposal>> getElementProposalLists() {
      return m_elementsLists;
   }

   /**
    * Add the proposal to the list
    * 
    * @param proposals
    *           the proposals to add
    */
   public void addProposals(final List<SmartSearchSingleProposal> proposals) {
      for (Iterator iterator = proposals.iterator(); iterator.hasNext();) {
         final SmartSearchSingleProposal current = (SmartSearchSingleProposal) iterator.next();
         addProposal(current);
      }
   }

   private void addProposal(SmartSearchSingleProposal proposal) {
      // Filled in element-index order, so getElementsProposals returns elements ordered by index.
      List<SmartSearchSingleProposal> bounds = new ArrayList<SmartSearchSingleProposal>();
      for (int i = 0; i < proposal.getAvailabilitySolution().getElementsSize(); i++) {
         SmartSearchElementProposal elementProposal = createElementProposal(proposal, i);
         addToList(elementProposal);
         bounds.add(elementProposal);
      }
      m_PerProposal.put(proposal, bounds);
   }

   private SmartSearchElementProposal createElementProposal(SmartSearchSingleProposal proposal,
         int index) {
      SmartSearchElementProposal elementProposal = new SmartSearchElementProposal();
      // Each element shares the full proposal's availability solution and pricing; only the index
      // differs.
      elementProposal.setAvailabilitySolution(proposal.getAvailabilitySolution());
      elementProposal.setPricing(proposal.getPricing());
      elementProposal.setIndex(index);
      return elementProposal;
   }

   private void addToList(SmartSearchElementProposal elementProposal) {
      // Creates missing lists up to this index. List i then holds, in insertion order, the element
      // i of every proposal that has one.
      while (m_elementsLists.size() <= elementProposal.getIndex()) {
         m_elementsLists.add(new ArrayList<SmartSearchSingleProposal>());
      }
      m_elementsLists.get(elementProposal.getIndex()).add(elementProposal);
   }

   /**
    * @param fullProposal
    *           the proposal of which we want to extract the proposal elements
    * @return the proposal element per element list that could be combined from the proposal
    *         provided as a parameter
    */
   public List<SmartSearchSingleProposal> getElementsProposals(
         SmartSearchSingleProposal fullProposal) {
      // Returns null for a proposal never passed to addProposals.
      return m_PerProposal.get(fullProposal);
   }

}
