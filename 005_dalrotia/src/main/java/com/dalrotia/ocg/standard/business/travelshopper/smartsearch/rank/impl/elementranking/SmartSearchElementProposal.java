/*
 * Carries, next to the inherited single-proposal data, the position of one element within its
 * availability solution. The position is added to the inherited externalized form, so it survives
 * serialization.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.elementranking;

import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * One element (bound) of a proposal: the proposal's availability solution and pricing, and the
 * index of the element in the solution.
 */
public class SmartSearchElementProposal extends SmartSearchSingleProposal {

   /**
    * Zero until setIndex is called, since nothing else assigns it.
    */
   private int m_index;

   /**
    * @return the index of the element in the availability solution
    */
   public int getIndex() {
      return m_index;
   }

   /**
    * @param index
    *           the index of the element in the availability solution
    */
   public void setIndex(int index) {
      m_index = index;
   }

   @Override
   public void writeExternal(ObjectOutput out) throws IOException {
      super.writeExternal(out);
      // Written after the inherited fields, so readExternal must read the index after calling
      // super too, or every later field would be shifted.
      out.writeInt(m_index);
   }

   @Override
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      super.readExternal(in);
      m_index = in.readInt();
   }
}
