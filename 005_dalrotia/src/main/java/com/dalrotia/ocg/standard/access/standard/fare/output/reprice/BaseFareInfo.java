/*
 * Wraps one base-fare record from a reprice reply and finds the entry qualified as IBA, returning
 * its amount or currency. The factory builds the object, init caches the main monetary entry and
 * the optional list of other entries, and each getter checks the main entry first, then the list
 * in order.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class BaseFareInfo
{
  
  /**
   * Null yields null; for a list, only its first map is used.
   */
  public static BaseFareInfo newBaseFareInfo(Object baseFareInfo)
  {
    if (baseFareInfo == null) {
      return null;
    }
    
    BaseFareInfo newBaseFareInfo = new BaseFareInfo();
    if (baseFareInfo instanceof DataList) {
      newBaseFareInfo.init(((DataList) baseFareInfo).getDataMapAt(0));
    } else {
      newBaseFareInfo.init((DataMap) baseFareInfo);
    }
    return newBaseFareInfo;
  }
  
  protected void init(DataMap baseFareInfo)
  {
    m_monetaryDetails = baseFareInfo.getDataMap("monetaryDetails");
    m_otherMonetaryDetails = baseFareInfo.getAsDataList("otherMonetaryDetails");
  }
 
  
  /**
   * Matching ignores case. For example, a main qualifier of ITO with the list [BTA, IBA 120]
   * returns 120.
   */
  public String getOldBaseFareAmount() {
 
    if(m_monetaryDetails.getString("typeQualifier").equalsIgnoreCase(CodeSet.baseFareInfo_monetaryDetails_typeQualifier_IBA)) {
      return m_monetaryDetails.getString("amount");
    }
    if(m_otherMonetaryDetails != null){
      for(int i = 0; i < m_otherMonetaryDetails.getElementCount(); i++) {
        DataMap monetaryElement = m_otherMonetaryDetails.getDataMapAt(i);
        if(monetaryElement.getString("typeQualifier").equalsIgnoreCase(CodeSet.baseFareInfo_monetaryDetails_typeQualifier_IBA)) {
          return monetaryElement.getString("amount");
        }
      }
    }
    return null;
  }

  /**
   * Uses the same search order as the amount getter, so both read the same entry.
   */
  public String getOldBaseFareCurrency() {
    if(m_monetaryDetails.getString("typeQualifier").equalsIgnoreCase(CodeSet.baseFareInfo_monetaryDetails_typeQualifier_IBA)) {
      return m_monetaryDetails.getString("currency");
    }
    if(m_otherMonetaryDetails != null){
      for(int i = 0; i < m_otherMonetaryDetails.getElementCount(); i++) {
        DataMap monetaryElement = m_otherMonetaryDetails.getDataMapAt(i);
        if(monetaryElement.getString("typeQualifier").equalsIgnoreCase(CodeSet.baseFareInfo_monetaryDetails_typeQualifier_IBA)) {
          return monetaryElement.getString("currency");
        }
      }
    }
    return null;
  }

  
  /**
   * Required, because both getters read it without a null check.
   */
  DataMap m_monetaryDetails;
  DataList m_otherMonetaryDetails;
}
