/*
 * Carries air-specific per-segment pricing criteria on top of the generic segment option settings:
 * a fare basis code, a fare break point preference, a fare family and a forced stopover flag. Its
 * object-model methods run the PricingSegmentOption version first and then handle these fields.
 * The serialized form is the parent's data, a flag byte for the three nullable fields, their
 * non-null values, and finally the stopover boolean.
 */
package com.dalrotia.ocg.objectmodel.air.pricing;

import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareBreakPointPreferenceEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingSegmentOption;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * <p>
 * Pricing criteria for segment.
 * </p>
 * 
 */
public class PricingSegmentAirOption extends PricingSegmentOption {

	/** Fare basis code */

	private String fareBasis;

	/** Fare break point indicator */

	private FareBreakPointPreferenceEnum fareBreakPoint;
	
	/** Fare family */

	private FareDivision fareFamily;

	/** Force stopover indicator. */
	
	private boolean forceStopOver;

	public String getFareBasis() {
		return fareBasis;
	}

	public void setFareBasis(String fareBasis) {
		this.fareBasis = fareBasis;
	}

	public FareBreakPointPreferenceEnum getFareBreakPoint() {
		return fareBreakPoint;
	}

	public void setFareBreakPoint(
			FareBreakPointPreferenceEnum fareBreakPoint) {
		this.fareBreakPoint = fareBreakPoint;
	}

	public FareDivision getFareFamily() {
		return fareFamily;
	}

	public void setFareFamily(FareDivision fareFamily) {
		this.fareFamily = fareFamily;
	}	

	
	public boolean getForceStopOver() {
		return forceStopOver;
	}

	public void setForceStopOver(boolean forceStopOver) {
		this.forceStopOver = forceStopOver;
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
		// Only the fare family is visited, since the fare basis string, the enum and the boolean
		// have no children.
		if (fareFamily!=null){
			fareFamily.accept(visitor);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		PricingSegmentAirOption copy = (PricingSegmentAirOption)super.clone();
		// The enum and the fare family are assigned by reference, so the copy and the original
		// share one FareDivision instance.
		copy.fareBreakPoint = fareBreakPoint;
		copy.fareFamily = fareFamily;
		return copy;
	}

	@Override
	public boolean equals(Object object) {
		if (object != null) {
			if (object instanceof PricingSegmentAirOption) {
				boolean eq = super.equals(object);
				PricingSegmentAirOption other = (PricingSegmentAirOption)object;
				eq = eq && (fareBasis == null ? other.fareBasis == null : fareBasis.equals(other.fareBasis));
				eq = eq && (fareBreakPoint == null ? other.fareBreakPoint == null : fareBreakPoint.equals(other.fareBreakPoint));
				eq = eq && (fareFamily == null ? other.fareFamily == null : fareFamily.equals(other.fareFamily));
				// The primitive stopover flag is compared directly, while the other three fields
				// treat two nulls as equal.
				eq = eq && (forceStopOver == other.forceStopOver);
				return eq;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		int hc = super.hashCode();
		hc += fareBasis == null ? 0 : fareBasis.hashCode();
		hc += fareBreakPoint == null ? 0 : fareBreakPoint.hashCode();
		hc += fareFamily == null ? 0 : fareFamily.hashCode();
		// Boxing the flag adds 1231 for true or 1237 for false.
		hc += new Boolean(forceStopOver).hashCode();
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		byte [] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bits 1, 2 and 4 mark a null fareBasis, fareBreakPoint and fareFamily. For a byte of 5,
		// only the enum name is read before the boolean.
		if ((nullOrNotNull[0] & 1) == 0x00)
			fareBasis = (String)in.readObject();
		else
			fareBasis = null;
		if ((nullOrNotNull[0] & 2) == 0x00)
			fareBreakPoint = FareBreakPointPreferenceEnum.valueOf(in.readUTF());
		else
			fareBreakPoint = null;
		if ((nullOrNotNull[0] & 4) == 0x00)
			fareFamily = (FareDivision)in.readObject();
		else
			fareFamily = null; 
		// The stopover flag is primitive, so it has no null bit and is read unconditionally at the
		// end.
		forceStopOver = in.readBoolean(); 
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte [] nullOrNotNull = new byte[1];
		if (fareBasis== null)
			nullOrNotNull[0] |= 1;
		if (fareBreakPoint == null)
			nullOrNotNull[0] |= 2;
		if (fareFamily == null)
			nullOrNotNull[0] |= 4;
		out.write(nullOrNotNull);
		if (fareBasis != null)
			out.writeObject(fareBasis);
		if (fareBreakPoint != null)
			out.writeUTF(fareBreakPoint.name());
		if (fareFamily != null)
			out.writeObject(fareFamily);
		// Written last, after the optional values, to match the read order in readExternal.
		out.writeBoolean(forceStopOver);
	}

}
