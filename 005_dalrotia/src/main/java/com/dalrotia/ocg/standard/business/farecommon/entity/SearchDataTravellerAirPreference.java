/*
 * Collects frequent-flyer entries for a traveller's air preferences in insertion order. Entries
 * are appended with addFrequentFlyer and read back by zero-based index or by iterator, and
 * hasFrequentFlyer reports whether any were added.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Air specific preferences for the traveller.
 * 
 */
public class SearchDataTravellerAirPreference extends Entity {

   private List m_listFrequentFlyer;

   public SearchDataTravellerAirPreference() {
      m_listFrequentFlyer = new ArrayList();
   }

   public boolean hasFrequentFlyer() {
      return m_listFrequentFlyer != null && !m_listFrequentFlyer.isEmpty();
   }

   public void addFrequentFlyer(SearchDataTravellerFrequentFlyer frequentFlyer) {
      m_listFrequentFlyer.add(frequentFlyer);
   }

   /**
    * An index outside 0 to size-1 throws IndexOutOfBoundsException from the underlying ArrayList.
    */
   public SearchDataTravellerFrequentFlyer getFrequentFlyerAt(int index) {
      return (SearchDataTravellerFrequentFlyer) m_listFrequentFlyer.get(index);
   }

   public Iterator frequentFlyerIterator() {
      return m_listFrequentFlyer.iterator();
   }
}
