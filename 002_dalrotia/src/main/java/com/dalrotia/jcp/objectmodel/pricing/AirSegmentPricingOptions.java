/*
 * Holds an optional fare basis string and two boolean flags for one air segment, with value
 * equality, cloning and externalization. Only the fare basis can be null, so the one-byte mask
 * written first carries just its bit. Both booleans follow it in a fixed order that readExternal
 * mirrors.
 */
package com.dalrotia.jcp.objectmodel.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Pricing options of an air segment: fare basis, fare breakpoint and stop-over.<br>
 */
public class AirSegmentPricingOptions extends EntityImpl implements Entity {

	private String fareBasis;
	private boolean fareBreakpoint;
	private boolean stopOver;

	/**
	 * @return fareBasis
	 */
	public String getFareBasis() {
		return fareBasis;
	}

	/**
	 * @param aFareBasis fareBasis
	 */
	public void setFareBasis(final String aFareBasis) {
		fareBasis = aFareBasis;
	}
	
	/**
	 * @return fareBreakpoint
	 */
	public boolean getFareBreakpoint() {
		return fareBreakpoint;
	}

	/**
	 * @param aFareBreakpoint fareBreakpoint
	 */
	public void setFareBreakpoint(final boolean aFareBreakpoint) {
		fareBreakpoint = aFareBreakpoint;
	}

	/**
	 * @return stopOver
	 */
	public boolean getStopOver() {
		return stopOver;
	}

	/**
	 * @param aStopOver stopOver
	 */
	public void setStopOver(final boolean aStopOver) {
		stopOver = aStopOver;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel .util.Visitor)
	 */
	public void accept(final Visitor visitor) {
		if (visitor == null) {
			return;
		}
		boolean doChildren = visitor.visit(this);
		if (!doChildren) {
			return;
		}
		visitChildren(visitor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel .util.Visitor)
	 */
	public void visitChildren(final Visitor visitor) {
		// There are no child entities here, so only the base entity's children are visited.
		super.visitChildren(visitor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.util.Cloneable#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// The base field-by-field copy is enough, since String is immutable and the flags are
		// primitives.
		return super.clone();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.util.AbstractEntity#equals(java.lang.Object )
	 */
	public boolean equals(final Object object) {
		if (object == null || (!(object instanceof AirSegmentPricingOptions))) {
			return false;
		}
		boolean eq = true;
		final AirSegmentPricingOptions other = (AirSegmentPricingOptions) object;
		eq = eq && (fareBasis == null ? other.fareBasis == null : fareBasis.equals(other.fareBasis));
		eq = eq && (fareBreakpoint == other.fareBreakpoint);
		eq = eq && (stopOver == other.stopOver);
		return eq;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.util.AbstractEntity#hashCode()
	 */
	public int hashCode() {
		// Boolean hash is 1231 for true and 1237 for false. With fareBasis null and both flags
		// false, the result is 314159 + 1237 + 1237 = 316633. Swapping the two flag values leaves
		// the sum unchanged.
		int hc = 314159;
		hc += fareBasis == null ? 0 : fareBasis.hashCode();
        hc += new Boolean(fareBreakpoint).hashCode();
        hc += new Boolean(stopOver).hashCode();
		return hc;
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Bit 1 set means fareBasis was null and no object follows for it.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			fareBasis = (String) in.readObject();
		} else {
			fareBasis = null;
		}
        // The flags have no mask bits and are read unconditionally, in the same order
        // writeExternal writes them.
        fareBreakpoint = in.readBoolean();
        stopOver = in.readBoolean();
		
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (fareBasis == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
		}
		out.write(nullOrNotNull);
		if (fareBasis != null) {
			out.writeObject(fareBasis);
		}
        // Primitives are always written after the optional string, so adding a field means
        // updating both methods at the same position.
        out.writeBoolean(fareBreakpoint);
        out.writeBoolean(stopOver);
	}

}
