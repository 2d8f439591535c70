package com.dalrotia.ocg.objectmodel.common.price;

/**
 * Representation of the TRidentSurcharge qualifiers, either embedded within the
 * quotation and related only to the overall fare of the entity
 * or to its surchargeTax field and related to the Tax decomposition.
 * 
 */
public final class SurchargeTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
	/**
	 * The fuelSurcharge section of the GPP TRident message.
	 */
	public static final SurchargeTypeEnum FUEL_SURCHARGE = new SurchargeTypeEnum("FUEL_SURCHARGE",0);
	/**
	 * The iataCheck section of the GPP TRident message.
	 */
	public static final SurchargeTypeEnum IATA_CHECK = new SurchargeTypeEnum("IATA_CHECK",1);
	/**
	 * The miscellaneous section of the GPP TRident message.
	 */
	public static final SurchargeTypeEnum MISCELLANEOUS = new SurchargeTypeEnum("MISCELLANEOUS",2);
	/**
	 * The miscellaneousSegmentSurcharge section of the GPP TRident message.
	 */
	public static final SurchargeTypeEnum MISCELLANEOUS_SEGMENT_SURCHARGE = new SurchargeTypeEnum("MISCELLANEOUS_SEGMENT_SURCHARGE",3);
	/**
	 * The stopover section of the GPP TRident message.
	 */
	public static final SurchargeTypeEnum STOPOVER = new SurchargeTypeEnum("STOPOVER",4);
	/**
	 * The xfBreakdown section of the GPP TRident message.
	 */
	public static final SurchargeTypeEnum XF_BREAKDOWN = new SurchargeTypeEnum("XF_BREAKDOWN",5);
	/**
	 * The zpBreakdown section of the GPP TRident message.
	 */
	public static final SurchargeTypeEnum ZP_BREAKDOWN = new SurchargeTypeEnum("ZP_BREAKDOWN",6);

	/**
	 * All constants in declaration order.
	 */
	private static final SurchargeTypeEnum[] $VALUES = {FUEL_SURCHARGE, IATA_CHECK, MISCELLANEOUS,
			MISCELLANEOUS_SEGMENT_SURCHARGE, STOPOVER, XF_BREAKDOWN, ZP_BREAKDOWN};

   /**
    * Constructor.
    */
   private SurchargeTypeEnum(final String name, final int ordinal) {
      // Each constant passes its name and ordinal to the base Enum. The ordinals run 0 to 6 and
      // match each constant's position in $VALUES, so a new constant must keep both in step.
      super(name, ordinal);
   }

   /**
    * Returns a copy of all constants in declaration order.
    */
   public static final SurchargeTypeEnum[] values() {
      // A clone is returned so callers cannot reorder or overwrite the shared $VALUES array.
      return $VALUES.clone();
   }

   /**
    * Returns the constant with the given name.
    */
   public static final SurchargeTypeEnum valueOf(final String name) {
      // Lookup is by the exact constant name, e.g. "XF_BREAKDOWN", resolved through the base Enum
      // for this class.
      return (SurchargeTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(SurchargeTypeEnum.class, name);
   }
}
