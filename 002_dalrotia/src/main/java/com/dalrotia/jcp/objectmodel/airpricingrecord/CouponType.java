/*
 * Defines two coupon-type constants on the base Enum class, AIR_SEGMENT as 0 and
 * AIR_SEGMENT_NOT_IN_PNR as 1. Coupon stores them by name.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

public final class CouponType
extends com.dalrotia.ocg.objectmodel.lang.Enum {
public final static CouponType AIR_SEGMENT = new CouponType("AIR_SEGMENT",0); 
public final static CouponType AIR_SEGMENT_NOT_IN_PNR = new CouponType("AIR_SEGMENT_NOT_IN_PNR",1); 
private final static CouponType[] $VALUES = {AIR_SEGMENT, AIR_SEGMENT_NOT_IN_PNR};
private CouponType(String name, int ordinal) {
super(name, ordinal);
}
public final static CouponType[] values() {
return $VALUES.clone();
}
public final static CouponType valueOf(String name) {
return (CouponType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(CouponType.class, name);
}
}
