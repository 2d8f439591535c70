/*
 * Defines three reference type constants, FC, REC and T, with ordinals 0 to 2, on the project's
 * own Enum base class; FareFamilyDescriptionRequest externalizes them by name.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription;

public final class ReferenceTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
  public final static ReferenceTypeEnum FC = new ReferenceTypeEnum("FC", 0);
  public final static ReferenceTypeEnum REC = new ReferenceTypeEnum("REC", 1);
  public final static ReferenceTypeEnum T = new ReferenceTypeEnum("T", 2);
  private final static ReferenceTypeEnum[] VALUES = {FC, REC, T};

  private ReferenceTypeEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  public final static ReferenceTypeEnum[] values() {
    // Returns a fresh copy of VALUES, so changes made by callers stay local to their array.
    return VALUES.clone();
  }

  public final static ReferenceTypeEnum valueOf(String name) {
    return (ReferenceTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(ReferenceTypeEnum.class, name);
  }

}
