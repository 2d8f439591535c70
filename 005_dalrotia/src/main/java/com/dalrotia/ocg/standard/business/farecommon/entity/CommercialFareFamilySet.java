package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommercialFareFamilySet extends Entity
{
   private static final long serialVersionUID = 8676963075443366842L;

   /** The panel type of the set. */
	private String m_panelType;

   /** The set of Commercial Fare Family. */
   private List<CommercialFareFamily> m_cffs = null;
	
	private Integer m_maxRanking;
   
   /**
    * Add one commercial fare family.
    * @param   cff   The data to add.
    */
   public void addCommercialFareFamily(CommercialFareFamily cff)
   {
      // The list is created on the first add. Until then, the count is 0,
      // getCommercialFareFamilyAt throws, the iterator constructor throws, and
      // commercialFareFamilies returns null.
      if (m_cffs == null)
      {
         m_cffs = new ArrayList<CommercialFareFamily>();
      }
      m_cffs.add(cff);
   }
   
   public void addCommercialFareFamilyAt(CommercialFareFamily cff, int i)
   {
      if (m_cffs == null)
      {
         m_cffs = new ArrayList<CommercialFareFamily>();
      }
      // The index must lie between 0 and the current size, otherwise IndexOutOfBoundsException is
      // thrown. Index 0 on a new set is valid.
      m_cffs.add(i,cff);
   }

   /**
    * @return Returns the number of commercial Fare Families.
    */
   public int getNumberOfCommercialFareFamilies()
   {
      if (m_cffs != null)
         return m_cffs.size();
      else
         return 0;
   }

   /**
    * Gets the desired commercial Fare Family.
    * @param   i   The index.
    * @return The desired commercial Fare Family.
    */
   public CommercialFareFamily getCommercialFareFamilyAt(int i)
   {
      if (m_cffs != null)
         return m_cffs.get(i);
      else
         throw new IndexOutOfBoundsException("Requesting CFF at index " + i + "on empty list");
   }

   /**
    * This is an inner class bound to the enclosing set's list. Adding to the set while iterating
    * makes next throw ConcurrentModificationException.
    */
   public class CommercialFareFamilyIterator
   {
      private Iterator<CommercialFareFamily> m_iterator = null;

      private CommercialFareFamilyIterator()
      {
         if (null == m_cffs)
            throw new IllegalArgumentException("Underlying list of Commercial Fare Family  is null");
         m_iterator = m_cffs.iterator();
      }

      public boolean hasNext()
      {
         return m_iterator.hasNext();
      }

      public CommercialFareFamily next()
      {
         return m_iterator.next();
      }
   }

   public CommercialFareFamilyIterator commercialFareFamilyIterator()
   {
      return new CommercialFareFamilyIterator();
   }

   /**
    * Warning: method not under iterator control.
    * Allows the same behavior as a getData method.
    * @return a List of commercialFareFamily.
    */
   public List<CommercialFareFamily> commercialFareFamilies()
   {
      // Returns the live list, which may be null. Changes made through it change this set.
      return m_cffs;
   }

	public String getPanelType()
	{
		return m_panelType;
	}

	public void setPanelType(String m_panelType)
	{
		this.m_panelType = m_panelType;
	}
	
	public boolean isCalendarSet(){
		// Panel type "A" counts as both calendar and upsell. An unset panel type throws
		// NullPointerException here and in isUpsellSet.
		return (m_panelType.equals("C") || m_panelType.equals("A"));
	}
	
	public boolean isUpsellSet(){
		
		return (m_panelType.equals("U") || m_panelType.equals("A"));
	}

	

   public static class CommercialFareFamilySetIterator
   {
      private Iterator<CommercialFareFamilySet> m_iterator = null;


	  public CommercialFareFamilySetIterator(List<CommercialFareFamilySet> cffSetList)
   	{
      	  if (null == cffSetList)
         	 throw new IllegalArgumentException("Underlying list of Commercial Fare Family Set is null");
           m_iterator = cffSetList.iterator();
   	}
      

      public boolean hasNext()
      {
         return m_iterator.hasNext();
      }

      public CommercialFareFamilySet next()
      {
         return m_iterator.next();
      }
   }

	public Integer getMaxRanking()
	{
		return m_maxRanking;
	}

	public void setMaxRanking(Integer maxRanking)
	{
		this.m_maxRanking = maxRanking;
	}

}
