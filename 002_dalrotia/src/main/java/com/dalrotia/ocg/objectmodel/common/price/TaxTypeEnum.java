package com.dalrotia.ocg.objectmodel.common.price;

/**
 * In case of exclude breakdown, this field indicates
 * if the tax is related to a segment or to the ticket.
 * 
 */
public final class TaxTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
	/**
	 * The tax is related to the whole ticket.
	 */
	public static final TaxTypeEnum COUNTRY_TAX = new TaxTypeEnum("COUNTRY_TAX",0);
	/**
	 * The tax is related to a given flight segment.
	 */
	public static final TaxTypeEnum SEGMENT_TAX = new TaxTypeEnum("SEGMENT_TAX",1);

	/**
	 * All constants in declaration order.
	 */
	private static final TaxTypeEnum[] $VALUES = {COUNTRY_TAX, SEGMENT_TAX};

   /**
    * Constructor.
    */
   private TaxTypeEnum(final String name, final int ordinal) {
      super(name, ordinal);
   }

   /**
    * Returns a copy of all constants in declaration order.
    */
   public static final TaxTypeEnum[] values() {
      // A clone keeps callers from changing the shared array.
      return $VALUES.clone();
   }

   /**
    * Returns the constant with the given name.
    */
   public static final TaxTypeEnum valueOf(final String name) {
      // Tax.readExternal resolves its type here from the name written by name(), so constant names
      // are part of that stream format.
      return (TaxTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(TaxTypeEnum.class, name);
   }
}
