/*
 * Pairs a ServiceElementInfo with a FareDivision, giving the pair value equality, a visitor walk
 * into both, and a stream form with a one-byte null header. The visitor reaches the element info
 * before the fare division, and the division's own accept then continues into its identifier.
 * readExternal must read the header byte first and then the present fields in the order
 * writeExternal wrote them.
 */
package com.dalrotia.ocg.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceElementInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FareElementInfo extends EntityImpl implements Entity {
	private ServiceElementInfo elementInfo;
	private FareDivision fareDivision;

	/**
	 * It returns the elementInfo contained in this <code>FareElementInfo</code>.
	 */
	public ServiceElementInfo getElementInfo() {
		return elementInfo;
	}

	/**
	 * It sets the elementInfo for this <code>FareElementInfo</code>.
	 */
	public void setElementInfo(ServiceElementInfo elementInfo) {
		this.elementInfo = elementInfo;
	}

	/**
	 * It returns the fareDivision contained in this <code>FareElementInfo</code>.
	 */
	public FareDivision getFareDivision() {
		return fareDivision;
	}

	/**
	 * It sets the fareDivision for this <code>FareElementInfo</code>.
	 */
	public void setFareDivision(FareDivision fareDivision) {
		this.fareDivision = fareDivision;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return; // defensive
		}

		// Returning false from visit prunes this branch, so neither the element info nor the fare
		// division is visited.
		if (visitor.visit(this) == false) {
			return;
		}

		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		if (elementInfo != null) {
			elementInfo.accept(visitor);
		}
		if (fareDivision != null) {
			fareDivision.accept(visitor);
		}

	}
	
	public Object clone() throws CloneNotSupportedException {
		FareElementInfo copy = (FareElementInfo) super.clone();
		
		// Both fields are copied by reference, so the clone and the original share the same
		// element info and fare division objects.
		copy.elementInfo = elementInfo;
		copy.fareDivision = fareDivision;

		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof FareElementInfo)) {
			return false;
		}

		boolean eq = true;
		FareElementInfo other = (FareElementInfo) object;

		// Only the two fields declared here are compared, and because the check is instanceof, a
		// subclass instance with equal fields also counts as equal.
		eq = eq && (elementInfo == null ? other.elementInfo == null : elementInfo.equals(other.elementInfo));
		eq = eq && (fareDivision == null ? other.fareDivision == null : fareDivision.equals(other.fareDivision));

		return eq;
	}

	public int hashCode() {
		// Adds each field's hash to the seed 314159, with null counting as 0, matching the fields
		// used by equals.
		int hc = 314159;
		hc = hc + (elementInfo == null ? 0 : elementInfo.hashCode());
		hc = hc + (fareDivision == null ? 0 : fareDivision.hashCode());
		return hc;
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		
		// A clear bit means the field follows in the stream; for a header of 0x01 the element info
		// is set to null and the one object read becomes the fare division.
		if ((nullOrNotNull[0] & 0x01) == 0) {
			elementInfo = (ServiceElementInfo) in.readObject();
		} else {
			elementInfo = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0) {
			fareDivision = (FareDivision) in.readObject();
		} else {
			fareDivision = null;
		}
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		// Sets 0x01 for a null element info and 0x02 for a null fare division; with both null only
		// the header byte is written.
		byte[] nullOrNotNull = new byte[1];
		if (elementInfo == null) {
			nullOrNotNull[0] |= 0x01;
		}
		if (fareDivision == null) {
			nullOrNotNull[0] |= 0x02;
		}
		
		out.write(nullOrNotNull);
		
		if (elementInfo != null) {
			out.writeObject(elementInfo);
		}
		if (fareDivision != null) {
			out.writeObject(fareDivision);
		}
	}

}
