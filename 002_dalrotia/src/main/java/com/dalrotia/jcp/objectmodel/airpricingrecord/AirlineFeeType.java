/*
 * Defines a single constant, OB_FEE with ordinal 0, on the base Enum class, with the same values()
 * and valueOf access as the sibling constant classes.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

public final class AirlineFeeType
extends com.dalrotia.ocg.objectmodel.lang.Enum {
public final static AirlineFeeType OB_FEE = new AirlineFeeType("OB_FEE",0); 
private final static AirlineFeeType[] $VALUES = {OB_FEE};
private AirlineFeeType(String name, int ordinal) {
super(name, ordinal);
}
public final static AirlineFeeType[] values() {
return $VALUES.clone();
}
public final static AirlineFeeType valueOf(String name) {
return (AirlineFeeType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(AirlineFeeType.class, name);
}
}
