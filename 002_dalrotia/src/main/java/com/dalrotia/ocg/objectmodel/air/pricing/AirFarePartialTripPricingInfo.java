/*
 * Holds partial-trip pricing fields on top of the global air fare pricing data: a global direction
 * indicator, a validity window of two dates and a routing mileage code. Each object-model method
 * calls the parent version first and then handles these four fields. A serialized instance is
 * therefore the parent's bytes, then one flag byte, then only the non-null fields in a fixed
 * order. AirFareSegmentPricingInfo builds on this same layering and appends its own flag byte
 * after this one.
 */
package com.dalrotia.ocg.objectmodel.air.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.PartialTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * <p>
 * Pricing information from booked trip context 
 * (e.g. AirReservationInfo) for.
 * </p>
 * 
 */
public class AirFarePartialTripPricingInfo extends AirFareGlobalPricingInfo
		implements PartialTripPricingInfo, PricingInfo, Entity {

	/** Global indicator */

    private GlobalDirectionIndicatorEnum globalIndicator;

    /** Not valid after date */

    private java.util.Date notValidAfter;
	
	/** Not valid before date */

    private java.util.Date notValidBefore;

    /** Routing mileage indicator */

    private CodeDescriptor routingMileageIndicator;

    public GlobalDirectionIndicatorEnum getGlobalIndicator() {
		return globalIndicator;
	}

	public void setGlobalIndicator(GlobalDirectionIndicatorEnum globalIndicator) {
		this.globalIndicator = globalIndicator;
	}

	public java.util.Date getNotValidAfter() {
		return notValidAfter;
	}

	public void setNotValidAfter(java.util.Date notValidAfter) {
		this.notValidAfter = notValidAfter;
	}

	public java.util.Date getNotValidBefore() {
		return notValidBefore;
	}

	public void setNotValidBefore(java.util.Date notValidBefore) {
		this.notValidBefore = notValidBefore;
	}

	public CodeDescriptor getRoutingMileageIndicator() {
		return routingMileageIndicator;
	}

	public void setRoutingMileageIndicator(
			CodeDescriptor routingMileageIndicator) {
		this.routingMileageIndicator = routingMileageIndicator;
	}

	@Override
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	@Override
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		// The parent's children are visited first, then the routing mileage code, so a visitor
		// sees them in that order.
		if (routingMileageIndicator!=null){
			routingMileageIndicator.accept(visitor);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		AirFarePartialTripPricingInfo copy = (AirFarePartialTripPricingInfo)super.clone();
		// primitives can do as they are, but...
		copy.globalIndicator = globalIndicator; // enums need special handling, but we know they are not changing (don't think if I need deep copy)		
		// Dates are mutable, so each one is cloned to give the copy its own instance. The enum
		// constant and the routing mileage CodeDescriptor stay shared with the original.
		if (notValidAfter != null)
			copy.notValidAfter = (Date)notValidAfter.clone(); // objects should be clonned for decoupling others
		if (notValidBefore != null)
			copy.notValidBefore = (Date)notValidBefore.clone();
		if (routingMileageIndicator != null)
			copy.routingMileageIndicator = routingMileageIndicator; // embedded classes too, however we know that they are read-only
		return copy;
	}

	@Override
	public boolean equals(Object object) {
		if (object != null) {
			if (object instanceof AirFarePartialTripPricingInfo) {
				boolean eq = super.equals(object);
				AirFarePartialTripPricingInfo other = (AirFarePartialTripPricingInfo)object;
				// simple
				eq = eq && (globalIndicator == null ? other.globalIndicator == null : globalIndicator.equals(other.globalIndicator)); // handle enums
				// Date.equals compares the instants in milliseconds, so cloned and deserialized
				// dates still compare equal.
				eq = eq && (notValidAfter == null ? other.notValidAfter == null : notValidAfter.equals(other.notValidAfter));
				eq = eq && (notValidBefore == null ? other.notValidBefore == null : notValidBefore.equals(other.notValidBefore));
				// code descriptor
				eq = eq && (routingMileageIndicator == null ? other.routingMileageIndicator == null : routingMileageIndicator.equals(other.routingMileageIndicator));
				return eq;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Adding each field's hash onto the parent's keeps equal objects at equal hash codes,
		// because equals checks the same fields.
		int hc = super.hashCode();
		// simple
		hc += globalIndicator == null ? 0 : globalIndicator.hashCode();
		hc += notValidAfter == null ? 0 : notValidAfter.hashCode();
		hc += notValidBefore == null ? 0 : notValidBefore.hashCode();
		// objects
		hc += routingMileageIndicator == null ? 0 : routingMileageIndicator.hashCode();
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		byte [] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Each bit set by writeExternal marks a null field: 1 is the indicator, 2 is
		// notValidAfter, 4 is notValidBefore and 8 is the routing code. For a byte of 9, only the
		// two dates are read from the stream, in this order.
		if ((nullOrNotNull[0] & 1) == 0x00)
			globalIndicator = GlobalDirectionIndicatorEnum.valueOf(in.readUTF());
		else
			globalIndicator = null; // enum 
		if ((nullOrNotNull[0] & 2) == 0x00)
			notValidAfter = (Date)in.readObject();
		else
			notValidAfter = null; // date 
		if ((nullOrNotNull[0] & 4) == 0x00)
			notValidBefore = (Date)in.readObject();
		else
			notValidBefore = null; // date
		if ((nullOrNotNull[0] & 8) == 0x00) 
			routingMileageIndicator = (CodeDescriptor)in.readObject();
		else
			routingMileageIndicator = null;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte [] nullOrNotNull = new byte[1];
		if (globalIndicator == null)
			nullOrNotNull[0] |= 1;
		if (notValidAfter == null)
			nullOrNotNull[0] |= 2;
		if (notValidBefore == null)
			nullOrNotNull[0] |= 4;
		if (routingMileageIndicator == null)
			nullOrNotNull[0] |= 8;
		out.write(nullOrNotNull);
		// Values follow the flag byte in the same order that readExternal tests the bits. Changing
		// one side without the other misaligns every later field, including subclass fields.
		if (globalIndicator != null)
			out.writeUTF(globalIndicator.name());
		if (notValidAfter != null)
			out.writeObject(notValidAfter);
		if (notValidBefore != null)
			out.writeObject(notValidBefore);
		if (routingMileageIndicator != null)
			out.writeObject(routingMileageIndicator);
	}
}
