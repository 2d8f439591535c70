/*
 * Defines three indicator constants, CHA, INC and NOF, with ordinals 0 to 2 in that order, on the
 * project's own Enum base class, which also handles lookup by name.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription;

public final class IndicatorTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
  public final static IndicatorTypeEnum CHA = new IndicatorTypeEnum("CHA", 0);
  public final static IndicatorTypeEnum INC = new IndicatorTypeEnum("INC", 1);
  public final static IndicatorTypeEnum NOF = new IndicatorTypeEnum("NOF", 2);
  private final static IndicatorTypeEnum[] VALUES = {CHA, INC, NOF};

  private IndicatorTypeEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  public final static IndicatorTypeEnum[] values() {
    // Returns a fresh copy, so callers who change the array cannot alter VALUES.
    return VALUES.clone();
  }

  public final static IndicatorTypeEnum valueOf(String name) {
    return (IndicatorTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(IndicatorTypeEnum.class, name);
  }

}
