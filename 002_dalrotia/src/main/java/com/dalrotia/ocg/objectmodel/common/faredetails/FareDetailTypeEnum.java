package com.dalrotia.ocg.objectmodel.common.faredetails;

/**
 * Representation of FareDetailTypeEnum
 *
 */
public final class FareDetailTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
  /**
   * FareDetailTypeEnum FARE_CALCULATION.
   */
  public static final FareDetailTypeEnum FARE_CALCULATION = new FareDetailTypeEnum("FARE_CALCULATION", 0);

  /**
   * FareDetailTypeEnum TICKET_IMAGE.
   */
  public static final FareDetailTypeEnum TICKET_IMAGE = new FareDetailTypeEnum("TICKET_IMAGE", 1);

  /**
   * All the FareDetailTypeEnum values, in ordinal order.
   */
  private static final FareDetailTypeEnum[] VALUES = {FareDetailTypeEnum.FARE_CALCULATION,
      FareDetailTypeEnum.TICKET_IMAGE};

  /**
   * Create a FareDetailTypeEnum with the given
   * name.
   *
   * @param name of the FareDetailTypeEnum.
   * @param ordinal is the id of the FareDetailTypeEnum.
   */
  private FareDetailTypeEnum(String name, int ordinal) {
    // The ordinal identifies the constant and must equal its position in VALUES.
    super(name, ordinal);
  }

  /**
   * Get a copy of all the FareDetailTypeEnum values.
   *
   * @return the FareDetailTypeEnum values.
   */
  public static final FareDetailTypeEnum[] values() {
    // Returns a copy so that callers cannot reorder or replace entries in the shared array.
    return VALUES.clone();
  }

  /**
   * Get the FareDetailTypeEnum with the given name.
   *
   * @param name of the FareDetailTypeEnum.
   *
   * @return the matching FareDetailTypeEnum.
   */
  public static final FareDetailTypeEnum valueOf(String name) {
    // The lookup by name is delegated to the base Enum class, which matches the name passed to the
    // constructor.
    return (FareDetailTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(FareDetailTypeEnum.class, name);
  }
}
