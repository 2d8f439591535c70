/*
 * Extends partial-trip pricing with two per-segment fields, a fare break point flag and a side
 * trip code. Each object-model method runs the AirFarePartialTripPricingInfo version first and
 * then handles these fields. Serialized bytes are therefore the parent chain's data, then one more
 * flag byte, then the non-null values.
 */
package com.dalrotia.ocg.objectmodel.air.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.PartialTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.SegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * <p>
 * Pricing information from segment context 
 * (e.g. AirReservationInfo) for.
 * </p>
 * 
 */
public class AirFareSegmentPricingInfo extends AirFarePartialTripPricingInfo
		implements PartialTripPricingInfo, SegmentPricingInfo, PricingInfo, Entity {

	/** Fare break point */
	
	private Boolean fareBreakPoint;
	
	/** Sidetrip indicator */
	
	private CodeDescriptor sideTripIndicator;

	public Boolean getFareBreakPoint() {
		return fareBreakPoint;
	}

	public void setFareBreakPoint(Boolean fareBreakPoint) {
		this.fareBreakPoint = fareBreakPoint;
	}


	public CodeDescriptor getSideTripIndicator() {
		return sideTripIndicator;
	}

	public void setSideTripIndicator(CodeDescriptor sideTripIndicator) {
		this.sideTripIndicator = sideTripIndicator;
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
		// Runs after the parent's visitChildren, so the side trip code is visited after the
		// routing mileage code.
		if (sideTripIndicator!=null){
			sideTripIndicator.accept(visitor);
		}
	}
	

	@Override
	public Object clone() throws CloneNotSupportedException {
		// The copy shares the same side trip CodeDescriptor instance as the original.
		AirFareSegmentPricingInfo copy = (AirFareSegmentPricingInfo)super.clone();
		// primitives can do as they are, but...
		// embedded classes too, however we know that they are read-only
		if (sideTripIndicator != null)
			copy.sideTripIndicator = sideTripIndicator;
		return copy;
	}

	@Override
	public boolean equals(Object object) {
		if (object != null) {
			if (object instanceof AirFareSegmentPricingInfo) {
				// Objects are equal only if all inherited fields match and both fields here match,
				// with two nulls counting as equal.
				boolean eq = super.equals(object);
				AirFareSegmentPricingInfo other = (AirFareSegmentPricingInfo)object;
				// booleans
				eq = eq && (fareBreakPoint == null ? other.fareBreakPoint == null : fareBreakPoint.equals(other.fareBreakPoint)); // handle booleans
				// code descriptor
				eq = eq && (sideTripIndicator == null ? other.sideTripIndicator == null : sideTripIndicator.equals(other.sideTripIndicator));
				return eq;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0, so the three
		// states of fareBreakPoint contribute different values.
		int hc = super.hashCode();
		// booleans
		hc += fareBreakPoint == null ? 0 : fareBreakPoint.hashCode();
		// objects
		hc += sideTripIndicator == null ? 0 : sideTripIndicator.hashCode();
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		byte [] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// This is the last flag byte written by writeExternal, after the parent's own flag byte
		// and values. Value 1 marks a null fareBreakPoint and value 2 a null side trip code.
		if ((nullOrNotNull[0] & 1) == 0x00)
			fareBreakPoint	= (Boolean)in.readObject();
		else
			fareBreakPoint = null;
		if ((nullOrNotNull[0] & 2) == 0x00) 
			sideTripIndicator = (CodeDescriptor)in.readObject();
		else
			sideTripIndicator = null;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte [] nullOrNotNull = new byte[1];
		if (fareBreakPoint == null)
			nullOrNotNull[0] |= 1;
		if (sideTripIndicator == null)
			nullOrNotNull[0] |= 2;
		out.write(nullOrNotNull);
		// fareBreakPoint is written as a serialized Boolean object, not with writeBoolean, so
		// readExternal reads it back with readObject and a cast.
		if (fareBreakPoint != null)
			out.writeObject(fareBreakPoint);
		if (sideTripIndicator != null)
			out.writeObject(sideTripIndicator);
	}
}
