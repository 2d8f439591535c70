package com.dalrotia.ocg.standard.business.middleware.filter;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Allows to create compose of AvailabilityElementInfoFilter.
 */
public class AvailabilityElementInfoFilterComposite implements AvailabilityElementInfoFilter
{
   /**
    * list of filter
    */
   private List m_filterList = new ArrayList();

   /**
    * {@inheritDoc}
    */
   public boolean filterOut(AvailabilityElementInfo element)
   {
      // Filters are checked in insertion order. The first one returning true wins and later
      // filters are not called. An empty list filters nothing out.
      Iterator it = m_filterList.iterator();
      while (it.hasNext())
      {
         AvailabilityElementInfoFilter f = (AvailabilityElementInfoFilter) it.next();
         if (f.filterOut(element))
         {
            return true;
         }
      }
      return false;
   }

   /**
    * add a filter in the list if filter.
    *
    * @param f element to add
    */
   public void addElementFilter(AvailabilityElementInfoFilter f)
   {
      // Duplicates are accepted. A null entry would fail only when filterOut runs.
      m_filterList.add(f);
   }

   /**
    * Remove element from the list.
    * @param f filter to remove
    * @return  <code>true</code> if element has been removed
    */
   public boolean removeElementFilter(AvailabilityElementInfoFilter f)
   {
      // Only the first equal occurrence is removed.
      return m_filterList.remove(f);
   }

   /**
    * <code>true</code> if the filter list is empty
    * @return <code>true</code> if the filter list is empty
    *
    */
   public boolean isFilterListEmpty()
   {
      return m_filterList.isEmpty();
   }
}
