/*
 * Adds a requested pricing response type to the trip-level air fare pricing data and keeps the
 * object-model contract for it: visitor traversal, cloning, value equality, hashing and
 * Externalizable serialization. Each of these methods delegates to AirFareTripPricingInfo first
 * and then handles the one extra field. The serialized form is therefore the parent's bytes, then
 * this class's flag byte, then the optional enum name.
 */
package com.dalrotia.ocg.objectmodel.air.pricing;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * <p>
 * Pricing information from booked trip context (e.g. AirReservationInfo).
 * </p>
 * 
 */
public class AirFareBookedTripPricingInfo extends AirFareTripPricingInfo {

    /* Requested pricing response type */
    private PricingResponseTypeEnum pricingResponseType;

    public PricingResponseTypeEnum getPricingResponseType() {
        return pricingResponseType;
    }

    public void setPricingResponseType(PricingResponseTypeEnum pricingResponseType) {
        this.pricingResponseType = pricingResponseType;
    }

	@Override
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A visitor that returns false from visit stops the walk here, so visitChildren is
		// skipped.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	@Override
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		AirFareBookedTripPricingInfo copy = (AirFareBookedTripPricingInfo)super.clone();
		// primitives can do as they are, but...
		copy.pricingResponseType = pricingResponseType; // enums need special handling
		return copy;
	}

	@Override
	public boolean equals(Object object) {
		if (object != null) {
			if (object instanceof AirFareBookedTripPricingInfo) {
				boolean eq = super.equals(object);
				AirFareBookedTripPricingInfo other = (AirFareBookedTripPricingInfo)object;
				eq = eq && (pricingResponseType == null ? other.pricingResponseType == null : pricingResponseType.equals(other.pricingResponseType)); // handle enums
				return eq;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		int hc = super.hashCode();
		hc += pricingResponseType == null ? 0 : pricingResponseType.hashCode();
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		byte [] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bit 1 set means the writer stored null. When it is clear, the enum name follows and
		// valueOf rebuilds the constant, which fails if that name no longer exists in
		// PricingResponseTypeEnum.
		if ((nullOrNotNull[0] & 1) == 0x00)
			pricingResponseType = PricingResponseTypeEnum.valueOf(in.readUTF());
		else
			pricingResponseType = null;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte [] nullOrNotNull = new byte[1];
		// The flag byte is written before the name so that readExternal knows whether a string
		// follows. readExternal reads in this same order, after the parent's fields.
		if (pricingResponseType == null)
			nullOrNotNull[0]|=0x01;
		out.write(nullOrNotNull);
		if (pricingResponseType != null)
			out.writeUTF(pricingResponseType.name());
	}
}
