/*
 * Defines a closed set of four fare-note information kinds as constants of a custom Enum base
 * class. Each constant carries its name and a fixed ordinal; values returns them in ordinal order
 * and valueOf finds one by name.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class FareNoteInformationTypeEnum extends Enum {

   /**
    * Private, so these four constants are the only instances.
    */
   private FareNoteInformationTypeEnum(String name, int ordinal) {
      super(name, ordinal);
   }

   public static final FareNoteInformationTypeEnum REMARKS = new FareNoteInformationTypeEnum(
         "REMARKS", 0);

   public static final FareNoteInformationTypeEnum INVOICE_INFO = new FareNoteInformationTypeEnum(
         "INVOICE_INFO", 1);

   public static final FareNoteInformationTypeEnum ENDORSEMENT_INFO = new FareNoteInformationTypeEnum(
         "ENDORSEMENT_INFO", 2);

   public static final FareNoteInformationTypeEnum COMMISSION_INFO = new FareNoteInformationTypeEnum(
         "COMMISSION_INFO", 3);

   /**
    * Array order matches the ordinals 0 to 3.
    */
   private static final FareNoteInformationTypeEnum[] VALUES = { REMARKS, INVOICE_INFO,
         ENDORSEMENT_INFO, COMMISSION_INFO };

   public static final FareNoteInformationTypeEnum[] values() {
      // Returns a copy, so callers cannot reorder or replace the shared array.
      return VALUES.clone();
   }

   public static final FareNoteInformationTypeEnum valueOf(String name) {
      return (FareNoteInformationTypeEnum) Enum.valueOf(FareNoteInformationTypeEnum.class, name);
   }
}
