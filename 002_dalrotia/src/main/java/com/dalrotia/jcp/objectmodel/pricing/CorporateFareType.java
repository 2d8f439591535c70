/*
 * Enum-style type with a single constant, built on the shared Enum base class. values returns a
 * copy of the internal array so callers cannot change it, and CorporateFare writes the constant's
 * name and restores it through valueOf.
 */
package com.dalrotia.jcp.objectmodel.pricing;

/**
 * The Type Of Corporate Fare.
 * 
 *
 */
public final class CorporateFareType extends com.dalrotia.ocg.objectmodel.lang.Enum {

  /**
   * The Corporate Uni Fare.
   */
  public static final CorporateFareType CORPORATE_UNI_FARE = new CorporateFareType("CORPORATE_UNI_FARE", 0);

  private static final CorporateFareType[] $VALUES = {CORPORATE_UNI_FARE};

  private CorporateFareType(String name, int ordinal) {
    super(name, ordinal);
  }

  public static final CorporateFareType[] values() {
    return $VALUES.clone();
  }

  public static final CorporateFareType valueOf(String name) {
    return (CorporateFareType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(CorporateFareType.class, name);
  }

}
