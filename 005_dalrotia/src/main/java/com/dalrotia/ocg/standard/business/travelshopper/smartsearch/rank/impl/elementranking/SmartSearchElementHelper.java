package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.elementranking;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;

import java.util.Iterator;

import org.apache.commons.collections.iterators.SingletonIterator;

/**
 * Helper class for Sem Proposals manipulation
 * 
 */
public class SmartSearchElementHelper {

   /**
    * @param proposal
    *           the proposal
    * @return a single element or all elements enclosed in the proposal passed as a parameter
    */
   public static Iterator<AvailabilityElementInfo> getElements(SmartSearchSingleProposal proposal) {
      // An element proposal yields only its own element, the one at its index. A full proposal
      // yields all of them.
      if (proposal instanceof SmartSearchElementProposal) {
         SmartSearchElementProposal element = (SmartSearchElementProposal) proposal;
         // Raw SingletonIterator, so this return relies on an unchecked conversion.
         return new SingletonIterator(element.getAvailabilitySolution().getElementAt(
               element.getIndex()));
      }
      return proposal.getAvailabilitySolution().getElementsIterator();
   }

   /**
    * @param proposal
    *           the proposal to test
    * @return true if the proposal passed as a parameter is a single element, false if it is a full
    *         proposal
    */
   public static boolean isElement(SmartSearchSingleProposal proposal) {
      // Proposals built by SmartSearchElementsExtractor are the element kind. Anything else counts
      // as a full proposal.
      return proposal instanceof SmartSearchElementProposal;
   }

   /**
    * @param proposal
    *           the element to test
    * @return Return the index of the single element. throws ClassCastException if the element passed
    *         as argument is not really a single element
    */
   public static int getElementIndex(SmartSearchSingleProposal proposal) {
      return ((SmartSearchElementProposal) proposal).getIndex();
   }

}
