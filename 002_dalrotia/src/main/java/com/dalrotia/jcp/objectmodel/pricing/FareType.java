/*
 * Enum-style type with two fare constants, UNI_FARE at ordinal 0 and PUBLISHED_FARE at 1, on the
 * shared Enum base class. values returns a copy of the internal array and valueOf looks a constant
 * up by name.
 */
package com.dalrotia.jcp.objectmodel.pricing;

/**
 * The Type Of Fare.
 * 
 *
 */
public final class FareType extends com.dalrotia.ocg.objectmodel.lang.Enum {

  /**
   * The Uni Fare.
   */
  public static final FareType UNI_FARE = new FareType("UNI_FARE", 0);

  /**
   * The Published Fare.
   */
  public static final FareType PUBLISHED_FARE = new FareType("PUBLISHED_FARE", 1);

  private static final FareType[] $VALUES = {UNI_FARE, PUBLISHED_FARE};

  private FareType(String name, int ordinal) {
    super(name, ordinal);
  }

  public static final FareType[] values() {
    return $VALUES.clone();
  }

  public static final FareType valueOf(String name) {
    return (FareType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(FareType.class, name);
  }

}
