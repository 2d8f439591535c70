/*
 * Lists backup strategies as fixed instances of the project's Enum base type, each built once with
 * a name and ordinal; the only one is SEVEN_DAY_SEARCH, at ordinal 0.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

public final class BackupStrategyEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

  public static final BackupStrategyEnum SEVEN_DAY_SEARCH;
  static {
    SEVEN_DAY_SEARCH = new BackupStrategyEnum("SEVEN_DAY_SEARCH", 0); //$NON-NLS-1$
  }

  private static final BackupStrategyEnum[] $VALUES = {SEVEN_DAY_SEARCH};

  private BackupStrategyEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  public static final BackupStrategyEnum[] values() {
    // A fresh copy on each call keeps the private array unchanged by callers.
    return $VALUES.clone();
  }

  public static final BackupStrategyEnum valueOf(String name) {
    // Resolves a constant from its name through the base-class lookup for this class.
    return (BackupStrategyEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(BackupStrategyEnum.class, name);
  }

}
