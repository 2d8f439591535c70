/*
 * Describes one coupon: board and off points, a reference, a tattoo number, a coupon type and a
 * flight type. It is a visitable entity with field-wise equals and hashCode. It is externalized as
 * a one-byte null mask followed by only its non-null fields. Strings and the Integer are written
 * as objects, while the two enum fields are written as their names in UTF text. The write and read
 * methods must keep the same field order and bit values.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Unlike BaggageAllowance, this class extends EntityImpl without naming Entity in its own
 * implements clause.
 */
public class Coupon
extends EntityImpl {
private String boardPoint;
private String couponReference;
private CouponType couponType;
private FareComponentFlightType flightType;
private String offPoint;
private Integer couponTattoo;

public Coupon() {}
public String getBoardPoint() {
return this.boardPoint;
}
public void setBoardPoint(String boardPoint) {
this.boardPoint = boardPoint;
}
public String getCouponReference() {
return this.couponReference;
}
public void setCouponReference(String couponReference) {
this.couponReference = couponReference;
}
public CouponType getCouponType() {
return this.couponType;
}
public void setCouponType(CouponType couponType) {
this.couponType = couponType;
}
public FareComponentFlightType getFlightType() {
return this.flightType;
}
public void setFlightType(FareComponentFlightType flightType) {
this.flightType = flightType;
}
public String getOffPoint() {
return this.offPoint;
}
public void setOffPoint(String offPoint) {
this.offPoint = offPoint;
}
public Integer getCouponTattoo() {
return this.couponTattoo;
}
public void setCouponTattoo(Integer couponTattoo) {
this.couponTattoo = couponTattoo;
}

public void accept(Visitor visitor) {
if(visitor == null) {
return;
}
if(!visitor.visit(this)){
return;
}
visitChildren(visitor);
}
public void visitChildren(Visitor visitor) {
super.visitChildren(visitor);
}
public Object clone() throws CloneNotSupportedException {
Coupon copy = (Coupon)super.clone();
// Both enum references are copied as they are, so the clone shares the same constant instances.
copy.couponType = ((couponType == null)?null:couponType);
copy.flightType = ((flightType == null)?null:flightType);
return copy;
}
public boolean equals(Object object) {
// Compares all six fields, treating two nulls as equal. The result is symmetric only with objects
// whose equals compares the same way.
if(object == null || ! (object instanceof Coupon)) return false;
boolean eq = true;
Coupon other = (Coupon)object; 
eq = eq && (boardPoint == null? other.boardPoint == null : boardPoint.equals(other.boardPoint));
eq = eq && (couponReference == null? other.couponReference == null : couponReference.equals(other.couponReference));
eq = eq && (couponTattoo == null? other.couponTattoo == null : couponTattoo.equals(other.couponTattoo));
eq = eq && (couponType == null? other.couponType == null : couponType.equals(other.couponType));
eq = eq && (flightType == null? other.flightType == null : flightType.equals(other.flightType));
eq = eq && (offPoint == null? other.offPoint == null : offPoint.equals(other.offPoint));
return eq;
}
public int hashCode() {
// Adds the hashes of the same six fields that equals compares, so equal coupons always get equal
// hash codes. Null fields add 0.
int hc = 314159;
hc += boardPoint == null? 0: boardPoint.hashCode();
hc += couponReference == null? 0: couponReference.hashCode();
hc += couponTattoo == null? 0: couponTattoo.hashCode();
hc += couponType == null? 0: couponType.hashCode();
hc += flightType == null? 0: flightType.hashCode();
hc += offPoint == null? 0: offPoint.hashCode();
return hc;
}

/**
 * Reads the mask, then reads each field whose bit is clear, in the order written: boardPoint 0x01,
 * couponReference 0x02, couponType 0x04, flightType 0x08, offPoint 0x10 and couponTattoo 0x20.
 * Reading out of this order would assign data to the wrong field.
 */
public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
byte[] nullOrNotNull = new byte[1];
in.readFully(nullOrNotNull);

	if((nullOrNotNull[0] & 0x01) == 0) {
	boardPoint = (String) in.readObject();
	} else {
	boardPoint = null;	
	}
	if((nullOrNotNull[0] & 0x02) == 0) {
	couponReference = (String) in.readObject();
	} else {
	couponReference = null;	
	}
	if((nullOrNotNull[0] & 0x04) == 0) {
	couponType = CouponType.valueOf(in.readUTF());
	} else {
	couponType = null;	
	}
	if((nullOrNotNull[0] & 0x08) == 0) {
	flightType = FareComponentFlightType.valueOf(in.readUTF());
	} else {
	flightType = null;	
	}
	if((nullOrNotNull[0] & 0x10) == 0) {
	offPoint = (String) in.readObject();
	} else {
	offPoint = null;	
	}
	if((nullOrNotNull[0] & 0x20) == 0) {
	couponTattoo = (Integer) in.readObject();
	} else {
	couponTattoo = null;	
	}
			
}
public void writeExternal(ObjectOutput out) throws IOException {
// Six of the eight mask bits are used, so at most two more nullable fields fit before a second
// mask byte is needed. For example, with only boardPoint and couponTattoo set, the mask is
// 0x02|0x04|0x08|0x10 = 0x1E.
byte[] nullOrNotNull = new byte[1];
if(boardPoint == null) {
nullOrNotNull[0] |= 0x01;
}
if(couponReference == null) {
nullOrNotNull[0] |= 0x02;
}
if(couponType == null) {
nullOrNotNull[0] |= 0x04;
}
if(flightType == null) {
nullOrNotNull[0] |= 0x08;
}
if(offPoint == null) {
nullOrNotNull[0] |= 0x10;
}
if(couponTattoo == null) {
nullOrNotNull[0] |= 0x20;
}
// The mask must come before any field data, because the reader decides from it which fields are
// present.
out.write(nullOrNotNull);
if(boardPoint != null) {
out.writeObject(boardPoint);
}
if(couponReference != null) {
out.writeObject(couponReference);
}
if(couponType != null) {
out.writeUTF(couponType.name());
}
if(flightType != null) {
out.writeUTF(flightType.name());
}
if(offPoint != null) {
out.writeObject(offPoint);
}
if(couponTattoo != null) {
out.writeObject(couponTattoo);
}
}
}
