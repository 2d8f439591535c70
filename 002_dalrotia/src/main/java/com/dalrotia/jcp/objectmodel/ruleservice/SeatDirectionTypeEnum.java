/*
 * Defines the two seat directions as fixed constants on the shared Enum base, with ordinals 0 and
 * 1. values() hands out a copy of the internal array, and valueOf resolves a name through the base
 * class's lookup.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

public  final class SeatDirectionTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
  public static final SeatDirectionTypeEnum BACK = new SeatDirectionTypeEnum("BACK",0);
  public static final SeatDirectionTypeEnum FACING = new SeatDirectionTypeEnum("FACING",1);
  private static final SeatDirectionTypeEnum[] VALUES = { BACK, FACING };
  private SeatDirectionTypeEnum(final String name, final int ordinal)
  {
    super(name, ordinal);
  }
  public static final SeatDirectionTypeEnum[] values()
  {
    return VALUES.clone();
  }
  public static final SeatDirectionTypeEnum valueOf(final String name)
  {
    return (SeatDirectionTypeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(SeatDirectionTypeEnum.class, name);
  }
}
