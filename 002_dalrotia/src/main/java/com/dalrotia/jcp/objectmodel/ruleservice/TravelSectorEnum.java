/*
 * Defines four fixed travel sectors as singleton instances of a base enum class, each with its
 * name and an ordinal from 0 to 3. values lists them in that order, and valueOf looks a name up
 * through the base class.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

public final class TravelSectorEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
  
  private TravelSectorEnum(String name, int ordinal) {
	  super(name, ordinal);
  }

  public static final TravelSectorEnum AIR = new TravelSectorEnum("AIR", 0);
  public static final TravelSectorEnum CAR = new TravelSectorEnum("CAR", 1);
  public static final TravelSectorEnum HOTEL = new TravelSectorEnum("HOTEL", 2);
  public static final TravelSectorEnum RAIL = new TravelSectorEnum("RAIL", 3);

  // declared after the constants so that they are already initialised
  private static final TravelSectorEnum[] VALUES = {AIR, CAR, HOTEL, RAIL};

  public static final TravelSectorEnum[] values() {
	  // Hands out a copy so that callers cannot reorder or overwrite the shared array.
	  return VALUES.clone();
  }

  public static final TravelSectorEnum valueOf(String name) {
	  return (TravelSectorEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(TravelSectorEnum.class, name);
  }
}
