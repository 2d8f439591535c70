/*
 * Defines two connection types, TRANSFER at ordinal 0 and STOPOVER at ordinal 1, as fixed
 * instances of the project's Enum base type, each created in its own static block.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

public final class ConnectionTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

  public static final ConnectionTypeEnum TRANSFER;
  static {
    TRANSFER = new ConnectionTypeEnum("TRANSFER", 0); //$NON-NLS-1$
  }

  public static final ConnectionTypeEnum STOPOVER;
  static {
    STOPOVER = new ConnectionTypeEnum("STOPOVER", 1); //$NON-NLS-1$
  }

  /**
   * Static initializers run top to bottom, so both constants exist before this array captures
   * them.
   */
  private static final ConnectionTypeEnum[] $VALUES = {TRANSFER, STOPOVER};

  private ConnectionTypeEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  public static final ConnectionTypeEnum[] values() {
    return $VALUES.clone();
  }

  public static final ConnectionTypeEnum valueOf(String name) {
    // Name lookup is delegated to the base class for this class.
    return (ConnectionTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(ConnectionTypeEnum.class, name);
  }

}
