/*
 * Defines backend access methods as fixed instances of the project's own Enum base type, each
 * built once with a name and ordinal; it holds one constant, DIRECT, at ordinal 0.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

public final class BackendAccessMethodEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

  public static final BackendAccessMethodEnum DIRECT;
  static {
    DIRECT = new BackendAccessMethodEnum("DIRECT", 0); //$NON-NLS-1$
  }

  private static final BackendAccessMethodEnum[] $VALUES = {DIRECT};

  private BackendAccessMethodEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  public static final BackendAccessMethodEnum[] values() {
    // Returns a copy so callers cannot replace entries in the shared array.
    return $VALUES.clone();
  }

  public static final BackendAccessMethodEnum valueOf(String name) {
    // Lookup by name is delegated to the base class, keyed by this class.
    return (BackendAccessMethodEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(BackendAccessMethodEnum.class, name);
  }

}
