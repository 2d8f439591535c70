/*
 * Trip-level air fare pricing that adds no fields of its own. Each object-model method delegates
 * to AirFareGlobalPricingInfo, and equals also requires the other object to be an
 * AirFareTripPricingInfo.
 */
package com.dalrotia.ocg.objectmodel.air.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.TripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * <p>
 * Pricing information from booked trip context 
 * (e.g. AirReservationInfo) for.
 * </p>
 * 
 */
public class AirFareTripPricingInfo extends AirFareGlobalPricingInfo
		implements TripPricingInfo, PricingInfo, Entity {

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
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean equals(Object object) {
		if (object != null) {
			if (object instanceof AirFareTripPricingInfo) {
				return super.equals(object);
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		byte [] nullOrNotNull = new byte[1];
		// The flag byte carries no field bits but is still read, to stay in step with the byte
		// that writeExternal emits.
		in.readFully(nullOrNotNull);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte [] nullOrNotNull = new byte[1];
		// This byte sits after the parent data and before any subclass data, such as
		// AirFareBookedTripPricingInfo's flag byte. Removing it on one side only would shift every
		// later read.
		out.write(nullOrNotNull);
	}
}
