package com.dalrotia.jcp.objectmodel.ruleservice;

/**
 * Constant names are written into Profile's external form, so renaming one breaks reading stored
 * Profiles.
 */
public final class ProfileTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
  public static final ProfileTypeEnum AGENCY = new ProfileTypeEnum("AGENCY",0);
  public static final ProfileTypeEnum COMPANY = new ProfileTypeEnum("COMPANY",1);
  public static final ProfileTypeEnum TRAVELLER = new ProfileTypeEnum("TRAVELLER",2);
  private static final ProfileTypeEnum[] $VALUES = { AGENCY, COMPANY, TRAVELLER };
  
  private ProfileTypeEnum(String name, int ordinal)
  {
    super(name, ordinal);
  }
  
  public static final ProfileTypeEnum[] values()
  {
    // Returns a copy so the shared array stays unchanged.
    return $VALUES.clone();
  }
  
  public static final ProfileTypeEnum valueOf(String name)
  {
    return (ProfileTypeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(ProfileTypeEnum.class, name);
  }
}
