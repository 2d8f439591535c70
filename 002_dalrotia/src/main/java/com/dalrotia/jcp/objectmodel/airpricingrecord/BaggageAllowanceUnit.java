/*
 * Defines five allowance-unit constants on the base Enum class, with ordinals 0 to 4 and values()
 * and valueOf access. Because BaggageAllowance stores a unit by its name and reads it back with
 * valueOf, renaming a constant breaks data that was already written.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

public final class BaggageAllowanceUnit
extends com.dalrotia.ocg.objectmodel.lang.Enum {
public final static BaggageAllowanceUnit KILOGRAM = new BaggageAllowanceUnit("KILOGRAM",0); 
public final static BaggageAllowanceUnit NONE = new BaggageAllowanceUnit("NONE",1); 
public final static BaggageAllowanceUnit PIECE = new BaggageAllowanceUnit("PIECE",2); 
public final static BaggageAllowanceUnit POUND = new BaggageAllowanceUnit("POUND",3); 
public final static BaggageAllowanceUnit SEAT = new BaggageAllowanceUnit("SEAT",4); 
/**
 * Array order must match the ordinals passed to the constructors.
 */
private final static BaggageAllowanceUnit[] $VALUES = {KILOGRAM, NONE, PIECE, POUND, SEAT};
private BaggageAllowanceUnit(String name, int ordinal) {
super(name, ordinal);
}
public final static BaggageAllowanceUnit[] values() {
return $VALUES.clone();
}
public final static BaggageAllowanceUnit valueOf(String name) {
return (BaggageAllowanceUnit) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(BaggageAllowanceUnit.class, name);
}
}
