package com.dalrotia.jcp.objectmodel.miscpricingrecord;

/**
 * A closed set of four service reference types. The private constructor means no other instances
 * can be made.
 */
public final class MiscPricingRecordServiceReferenceType extends com.dalrotia.ocg.objectmodel.lang.Enum {

	/**
	 * Enum value for HOTEL_AUXILIARY_SERVICE.
	 */
	public static final MiscPricingRecordServiceReferenceType HOTEL_AUXILIARY_SERVICE = new MiscPricingRecordServiceReferenceType("HOTEL_AUXILIARY_SERVICE",0);
	
	/**
	 * Enum value for SERVICE.
	 */
	public static final MiscPricingRecordServiceReferenceType SERVICE = new MiscPricingRecordServiceReferenceType("SERVICE",1);
	
	/**
	 * Enum value for SPECIAL_SERVICE_REQUEST.
	 */
	public static final MiscPricingRecordServiceReferenceType SPECIAL_SERVICE_REQUEST = new MiscPricingRecordServiceReferenceType("SPECIAL_SERVICE_REQUEST",2);
	
	/**
	 * Enum value for INSURANCE.
	 */
	public static final MiscPricingRecordServiceReferenceType INSURANCE = new MiscPricingRecordServiceReferenceType("INSURANCE",3);

	/**
	 * The array order must match the ordinals passed to the constructor, because values() promises
	 * ordinal order.
	 */
	private static final MiscPricingRecordServiceReferenceType[] VALUES = {HOTEL_AUXILIARY_SERVICE, SERVICE, SPECIAL_SERVICE_REQUEST, INSURANCE};

	/**
	 * Constructs a MiscPricingRecordServiceReferenceType.
	 * @param name the name of the enum.
	 * @param ordinal the position of the enum.
	 */
	private MiscPricingRecordServiceReferenceType(String name, int ordinal) {
		super(name,ordinal);
	}

	/**
	 * @return a copy of all enum values, in ordinal order.
	 */
	public static final MiscPricingRecordServiceReferenceType[] values() {
		// Returns a clone so callers cannot alter the shared array.
		return VALUES.clone();
	}

	/**
	 * @param name the name of the enum value.
	 * @return the enum value with the given name.
	 */
	public static final MiscPricingRecordServiceReferenceType valueOf(String name) {
		// Resolves a constant by its name. MiscPricingRecordServiceReference.readExternal uses
		// this to restore a stored type.
		return (MiscPricingRecordServiceReferenceType)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(MiscPricingRecordServiceReferenceType.class, name);
	}

}
