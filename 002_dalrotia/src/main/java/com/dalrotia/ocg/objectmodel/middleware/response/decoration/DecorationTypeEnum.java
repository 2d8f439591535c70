/*
 * Defines three fixed decoration group types as singleton instances on the project's own Enum
 * base, each with a name and an ordinal. values hands out the ordered set, and valueOf resolves a
 * name through the base lookup, which DecorationGroup relies on to restore its type from the
 * written name.
 */
package com.dalrotia.ocg.objectmodel.middleware.response.decoration;

/**
 * Types of decoration groups
 */
public final class DecorationTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
  public static final DecorationTypeEnum POLICY_RULES = new DecorationTypeEnum(
      "POLICY_RULES", 0);
  public static final DecorationTypeEnum POLICY_STATUS = new DecorationTypeEnum(
      "POLICY_STATUS", 1);
  public static final DecorationTypeEnum VALUE_SEARCH_RANKING = new DecorationTypeEnum(
      "VALUE_SEARCH_RANKING", 2);
  /**
   * Listed in ordinal order, 0, 1 then 2.
   */
  private static final DecorationTypeEnum[] VALUES = {
      DecorationTypeEnum.POLICY_RULES, DecorationTypeEnum.POLICY_STATUS,
      DecorationTypeEnum.VALUE_SEARCH_RANKING};

  private DecorationTypeEnum(final String name, final int ordinal) {
    super(name, ordinal);
  }

  public static final DecorationTypeEnum[] values() {
    // A clone is returned, so a caller changing the array cannot reorder or replace entries in the
    // shared VALUES.
    return VALUES.clone();
  }

  public static final DecorationTypeEnum valueOf(final String name) {
    return (DecorationTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(
        DecorationTypeEnum.class, name);
  }
}
