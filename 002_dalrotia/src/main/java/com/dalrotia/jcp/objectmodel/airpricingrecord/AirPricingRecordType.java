/*
 * Defines ten fixed pricing-record constants as shared instances of the base Enum class. Each
 * constant is built with its name and a position from 0 to 9. The values() and valueOf methods
 * give array and by-name access in the style of a Java enum.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

public final class AirPricingRecordType
extends com.dalrotia.ocg.objectmodel.lang.Enum {
public final static AirPricingRecordType MANUAL = new AirPricingRecordType("MANUAL",0); 
public final static AirPricingRecordType IATA = new AirPricingRecordType("IATA",1); 
public final static AirPricingRecordType INCLUSIVE_TOUR = new AirPricingRecordType("INCLUSIVE_TOUR",2); 
public final static AirPricingRecordType NEGO_MANUAL = new AirPricingRecordType("NEGO_MANUAL",3); 
public final static AirPricingRecordType FARE_BASIS_NOT_VALIDATED = new AirPricingRecordType("FARE_BASIS_NOT_VALIDATED",4); 
public final static AirPricingRecordType RBD_OVERRIDE = new AirPricingRecordType("RBD_OVERRIDE",5); 
public final static AirPricingRecordType ATAF = new AirPricingRecordType("ATAF",6); 
public final static AirPricingRecordType NEGO_AIRLINE = new AirPricingRecordType("NEGO_AIRLINE",7); 
public final static AirPricingRecordType NEGO_AGENT = new AirPricingRecordType("NEGO_AGENT",8); 
public final static AirPricingRecordType IGNORE_ITI_AT_ISSUANCE = new AirPricingRecordType("IGNORE_ITI_AT_ISSUANCE",9); 
/**
 * Lists the constants in ordinal order, so values()[i] has ordinal i. A new constant must be added
 * both as a field and here, using the next ordinal.
 */
private final static AirPricingRecordType[] $VALUES = {MANUAL, IATA, INCLUSIVE_TOUR, NEGO_MANUAL, FARE_BASIS_NOT_VALIDATED, RBD_OVERRIDE, ATAF, NEGO_AIRLINE, NEGO_AGENT, IGNORE_ITI_AT_ISSUANCE};
private AirPricingRecordType(String name, int ordinal) {
super(name, ordinal);
}
/**
 * Returns a clone so callers cannot reorder or overwrite entries in the shared array.
 */
public final static AirPricingRecordType[] values() {
return $VALUES.clone();
}
/**
 * Passes this class and the exact name to the base lookup; the cast is needed because the base
 * method returns the base type.
 */
public final static AirPricingRecordType valueOf(String name) {
return (AirPricingRecordType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(AirPricingRecordType.class, name);
}
}
