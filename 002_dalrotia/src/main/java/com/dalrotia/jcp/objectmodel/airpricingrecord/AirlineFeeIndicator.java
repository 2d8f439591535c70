/*
 * Defines four fee-indicator constants as shared instances of the base Enum class, with ordinals 0
 * to 3. values() and valueOf give array and by-name access.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

public final class AirlineFeeIndicator
extends com.dalrotia.ocg.objectmodel.lang.Enum {
public final static AirlineFeeIndicator COMMISSIONABLE = new AirlineFeeIndicator("COMMISSIONABLE",0); 
public final static AirlineFeeIndicator NOT_INTERLINEABLE = new AirlineFeeIndicator("NOT_INTERLINEABLE",1); 
public final static AirlineFeeIndicator NOT_COMMISSIONABLE = new AirlineFeeIndicator("NOT_COMMISSIONABLE",2); 
public final static AirlineFeeIndicator NOT_REFUNDABLE = new AirlineFeeIndicator("NOT_REFUNDABLE",3); 
/**
 * Keeps the constants in ordinal order so that values()[i] has ordinal i, which makes this array
 * the single list to extend when adding a constant.
 */
private final static AirlineFeeIndicator[] $VALUES = {COMMISSIONABLE, NOT_INTERLINEABLE, NOT_COMMISSIONABLE, NOT_REFUNDABLE};
private AirlineFeeIndicator(String name, int ordinal) {
super(name, ordinal);
}
public final static AirlineFeeIndicator[] values() {
return $VALUES.clone();
}
public final static AirlineFeeIndicator valueOf(String name) {
return (AirlineFeeIndicator) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(AirlineFeeIndicator.class, name);
}
}
