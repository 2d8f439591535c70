package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * AffinityTierLevelDiscrepancy is the object that contains the different tier levels of FP and Affinity.
 */
public class AffinityTierLevelDiscrepancy extends Entity {
  
  /**
   * Pairs two tier level codes for comparison. Neither is checked, so either may be null.
   */
  String m_FPtierLevel;
  
  String m_affinityTierLevel;

  public String getFPTierLevel() {
    return m_FPtierLevel;
  }

  public void setFPTierLevel(String level) {
    m_FPtierLevel = level;
  }
  
  public String getAffinityTierLevel() {
    return m_affinityTierLevel;
  }
  
  public void setAffinityTierLevel(String tierLevel) {
    m_affinityTierLevel = tierLevel;
  }
}
