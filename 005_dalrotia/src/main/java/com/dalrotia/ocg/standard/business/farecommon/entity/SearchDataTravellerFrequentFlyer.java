/*
 * Holds one company account identifier for a frequent-flyer entry; it stays null until
 * setCompanyAccountId is called.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Frequent flyer data for the traveller.
 * 
 */
public class SearchDataTravellerFrequentFlyer extends Entity {

   private String m_companyAccountId;

   public SearchDataTravellerFrequentFlyer() {

   }

   public String getCompanyAccountId() {
      return m_companyAccountId;
   }

   public void setCompanyAccountId(String companyAccountId) {
      m_companyAccountId = companyAccountId;
   }
}
