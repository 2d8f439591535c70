/*
 * Defines four search-type constants on the project's own Enum base, each given a name and an
 * ordinal, and offers listing and lookup by name.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

public final class SearchTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

  public static final SearchTypeEnum AVAILABILITY =
      new SearchTypeEnum("AVAILABILITY", 0);

  public static final SearchTypeEnum TIMETABLE =
      new SearchTypeEnum("TIMETABLE", 1);

  public static final SearchTypeEnum FAREDRIVEN =
      new SearchTypeEnum("FAREDRIVEN", 2);

  public static final SearchTypeEnum SCHEDULE =
      new SearchTypeEnum("SCHEDULE", 3);

  private static final SearchTypeEnum[] $VALUES =
      {AVAILABILITY, TIMETABLE, FAREDRIVEN, SCHEDULE};

  /**
   * Private, so the four constants above are the only instances.
   */
  private SearchTypeEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  public static final SearchTypeEnum[] values() {
    // Cloning keeps callers from changing the shared array, whose order matches the ordinals 0 to
    // 3.
    return $VALUES.clone();
  }

  public static final SearchTypeEnum valueOf(String name) {
    return (SearchTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(SearchTypeEnum.class, name);
  }

}
