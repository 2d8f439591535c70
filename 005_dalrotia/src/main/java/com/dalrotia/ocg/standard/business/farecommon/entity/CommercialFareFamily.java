/*
 * Extends the cabin base with an optional array of criteria. setCriteriaList stores a copy of a
 * non-null array and ignores null, which keeps any earlier array. hasCriteria is true only when
 * the stored array is non-empty.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Arrays;

public class CommercialFareFamily extends AbstractCabin
{
   private static final long serialVersionUID = -4424427121755509056L;

   private CommercialFareFamilyCriteria[] m_criteriaList;
   
   public void setCriteriaList(CommercialFareFamilyCriteria[] criteriaList)
   {
	   if(criteriaList != null)
	   {
		   m_criteriaList = Arrays.copyOf(criteriaList,criteriaList.length);
	   }
   }
   
   public CommercialFareFamilyCriteria[] getCriteriaList()
   {
	   return m_criteriaList;
   }
   
   public boolean hasCriteria()
   {
	   return ((m_criteriaList != null) && (m_criteriaList.length > 0));
   }


}
