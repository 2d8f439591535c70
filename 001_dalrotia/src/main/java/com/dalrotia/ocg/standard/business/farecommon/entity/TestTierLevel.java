/*
 * Checks how TierLevelUtils.createTierLevel builds a CodeDescriptor from a code and a label. A
 * numeric code parses back to the same number, for example "12" gives 12, and the label becomes
 * the name.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.util.TierLevelUtils;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestTierLevel extends ExtendedTestCase {

  com.dalrotia.ocg.objectmodel.common.CodeDescriptor tierLevel = null;
 
  public void  testCode() {
    String code = "12", label = "label for tier level 12";
    String label_LH = "SEN";
    String label_ = "";
    tierLevel = TierLevelUtils.createTierLevel(code, label);
    assertEquals(Integer.parseInt(tierLevel.getCode()), 12);
    assertEquals(tierLevel.getName(), label);
    // A non-numeric code gives tier level code 0
    tierLevel = TierLevelUtils.createTierLevel(label_LH, label_LH);
    assertEquals(Integer.parseInt(tierLevel.getCode()), 0);
    assertEquals(tierLevel.getName(), label_LH);
    // An empty code also gives code 0, and the empty label is kept as the name.
    tierLevel = TierLevelUtils.createTierLevel(label_, label_);
    assertEquals(Integer.parseInt(tierLevel.getCode()), 0);
    assertEquals(tierLevel.getName(), label_);
  } 
}
