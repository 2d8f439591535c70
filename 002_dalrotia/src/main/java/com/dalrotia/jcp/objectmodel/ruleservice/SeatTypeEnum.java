/*
 * Defines four seat types as fixed constants on the shared Enum base, with ordinals 0 to 3 in
 * array order. values() returns a copy, so callers cannot change the internal array; valueOf
 * delegates the name lookup to the base class.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

public  final class SeatTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
  public static final SeatTypeEnum AISLE = new SeatTypeEnum("AISLE",0);
  public static final SeatTypeEnum INDIVIDUAL = new SeatTypeEnum("INDIVIDUAL",1);
  public static final SeatTypeEnum MIDDLE = new SeatTypeEnum("MIDDLE",2);
  public static final SeatTypeEnum WINDOW = new SeatTypeEnum("WINDOW",3);
  private static final SeatTypeEnum[] VALUES = { AISLE, INDIVIDUAL, MIDDLE, WINDOW };
  private SeatTypeEnum(final String name, final int ordinal)
  {
    super(name, ordinal);
  }
  public static final SeatTypeEnum[] values()
  {
    return VALUES.clone();
  }
  public static final SeatTypeEnum valueOf(final String name)
  {
    return (SeatTypeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(SeatTypeEnum.class, name);
  }
}
