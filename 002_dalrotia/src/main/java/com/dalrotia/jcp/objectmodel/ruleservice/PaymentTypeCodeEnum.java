/*
 * Fixed set of nine payment type codes on the shared Enum base, each built with its own identifier
 * as the name and its declaration position as the ordinal. values() and valueOf(String) give the
 * usual list and name lookups over them.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

public final class PaymentTypeCodeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
  /**
   * Ordinals run 0 through 8 in declaration order. Adding or reordering a constant means keeping
   * both constructor arguments and the $VALUES array in step.
   */
  public static final PaymentTypeCodeEnum CASH = new PaymentTypeCodeEnum("CASH",0);
  public static final PaymentTypeCodeEnum CHECK = new PaymentTypeCodeEnum("CHECK",1);
  public static final PaymentTypeCodeEnum CLUB_MEMBERSHIP_ID = new PaymentTypeCodeEnum("CLUB_MEMBERSHIP_ID",2);
  public static final PaymentTypeCodeEnum COMPANY_NAME_ADDRESS = new PaymentTypeCodeEnum("COMPANY_NAME_ADDRESS",3);
  public static final PaymentTypeCodeEnum CORPORATE_ID_CD_NUMBER = new PaymentTypeCodeEnum("CORPORATE_ID_CD_NUMBER",4);
  public static final PaymentTypeCodeEnum CREDIT_CARD = new PaymentTypeCodeEnum("CREDIT_CARD",5);
  public static final PaymentTypeCodeEnum FREQUENT_GUEST_NUMBER = new PaymentTypeCodeEnum("FREQUENT_GUEST_NUMBER",6);
  public static final PaymentTypeCodeEnum MISCELLANEOUS_CHARGE_ORDER = new PaymentTypeCodeEnum("MISCELLANEOUS_CHARGE_ORDER",7);
  public static final PaymentTypeCodeEnum TRAVEL_AGENCY_IATA_NUMBER = new PaymentTypeCodeEnum("TRAVEL_AGENCY_IATA_NUMBER",8);
  /**
   * Holds the constants in ordinal order and is the only source values() reads from.
   */
  private static final PaymentTypeCodeEnum[] $VALUES = { CASH, CHECK, CLUB_MEMBERSHIP_ID, COMPANY_NAME_ADDRESS,
    CORPORATE_ID_CD_NUMBER, CREDIT_CARD, FREQUENT_GUEST_NUMBER, MISCELLANEOUS_CHARGE_ORDER, TRAVEL_AGENCY_IATA_NUMBER };
  
  private PaymentTypeCodeEnum(String name, int ordinal)
  {
    super(name, ordinal);
  }
  
  public static final PaymentTypeCodeEnum[] values()
  {
    // Returns a clone, so a caller that changes the returned array leaves the shared one intact.
    return $VALUES.clone();
  }
  
  public static final PaymentTypeCodeEnum valueOf(String name)
  {
    // Name lookup is handed to the base Enum with this class as the target type, and the result is
    // cast back.
    return (PaymentTypeCodeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(PaymentTypeCodeEnum.class, name);
  }
}
