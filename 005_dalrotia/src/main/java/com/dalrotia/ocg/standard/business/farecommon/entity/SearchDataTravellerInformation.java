/*
 * Describes one traveller by a type string and an Integer identifier, both null until set. It owns
 * a list of SearchDataTravellerPreference entries that callers append with addPreference and read
 * by zero-based index or iterator.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchDataTravellerInformation extends Entity {

   private String m_type;

   private Integer m_travellerId;

   public SearchDataTravellerInformation() {
      m_listPreference = new ArrayList();
   }

   public String getType() {
      return m_type;
   }

   public void setType(String type) {
      m_type = type;
   }

   public Integer getTravellerId() {
      return m_travellerId;
   }

   public void setTravellerId(Integer travellerId) {
      m_travellerId = travellerId;
   }

   /**
    * Declared after the constructor but still assigned there, so after the no-argument constructor
    * it is never null.
    */
   private List m_listPreference; /* Option */

   public boolean hasPreference() {
      return m_listPreference != null && !m_listPreference.isEmpty();
   }

   public void addPreference(SearchDataTravellerPreference preference) {
      m_listPreference.add(preference);
   }

   public SearchDataTravellerPreference getPreferenceAt(int index) {
      return (SearchDataTravellerPreference) m_listPreference.get(index);
   }

   public Iterator preferenceIterator() {
      return m_listPreference.iterator();
   }

}
