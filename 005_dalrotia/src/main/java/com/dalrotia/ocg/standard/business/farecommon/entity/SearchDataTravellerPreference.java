/*
 * Pairs an optional air preference with an optional deleted flag. Both references stay null unless
 * set, so callers must check getAirPreference for null before walking its frequent-flyer list.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * List of preferences for the traveller.
 * 
 */
public class SearchDataTravellerPreference extends Entity {

   private Boolean m_deletedElement; /* Option */
   private SearchDataTravellerAirPreference m_airPreference; /* Option */

   public SearchDataTravellerPreference() {

   }

   public Boolean getDeletedElement() {
      return m_deletedElement;
   }

   public void setDeletedElement(Boolean deletedElement) {
      m_deletedElement = deletedElement;
   }

   public SearchDataTravellerAirPreference getAirPreference() {
      return m_airPreference;
   }

   public void setAirPreference(SearchDataTravellerAirPreference airPreference) {
      m_airPreference = airPreference;
   }

}
