/*
 * Enum-style type with two fare command constants at ordinals 0 and 1, built on the shared Enum
 * base class. valueOf resolves a constant by its exact name, and values returns a fresh copy of
 * the array.
 */
package com.dalrotia.jcp.objectmodel.pricing;

/**
 * Fare command types.
 * 
 *
 */
public final class FareCommandType extends com.dalrotia.ocg.objectmodel.lang.Enum {

  /**
   * Effective pricing.
   */
  public static final FareCommandType EFFECTIVE_PRICING = new FareCommandType("EFFECTIVE_PRICING", 0);

  /**
   * Effective pricing with lower fares.
   */
  public static final FareCommandType EFFECTIVE_PRICING_WITH_LOWER_FARES = new FareCommandType("EFFECTIVE_PRICING_WITH_LOWER_FARES", 1);

  /**
   * Lists the constants in ordinal order; values hands out clones of this array.
   */
  private static final FareCommandType[] $VALUES = {EFFECTIVE_PRICING, EFFECTIVE_PRICING_WITH_LOWER_FARES};

  private FareCommandType(String name, int ordinal) {
    super(name, ordinal);
  }

  public static final FareCommandType[] values() {
    return $VALUES.clone();
  }

  public static final FareCommandType valueOf(String name) {
    return (FareCommandType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(FareCommandType.class, name);
  }

}
