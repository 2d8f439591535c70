package com.dalrotia.ocg.objectmodel.car.notsem.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class LocationCar extends EntityImpl implements Entity {

	/**
	 * 
	 * A code/abbreviation to identify a place or a region.
	 * 
	 */
	private String code;

	/**
	 * Getter for the code
	 * 
	 * @return the code
	 */
	public String getCode() {

		return code;

	}

	/**
	 * Setter for the code
	 * 
	 * @param code
	 *            the code
	 */
	public void setCode(String code) {

		this.code = code;

	}

	/**
	 * Accepts a Visitor for traversal of the OO graph.
	 * 
	 * @param visitor
	 *            the visitor.
	 */
	public void accept(final Visitor visitor) {
		if (visitor == null) {
			return;
		}

		if (!visitor.visit(this)) {
			return;
		}

		visitChildren(visitor);
	}

	/**
	 * Passes the visitor to the children. This operation is usually invoked by
	 * #accept().
	 * 
	 * @param visitor
	 *            the visitor.
	 */
	public void visitChildren(final Visitor visitor) {
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public boolean equals(Object object) {
		// Only code is compared; nothing from the parent class takes part in equality.
		if ((object == null) || !(object instanceof LocationCar)) {
			return false;
		}
		boolean eq = true;
		final LocationCar other = (LocationCar) object;

		eq = eq && ((this.code == null) ? (other.code == null) : this.code.equals(other.code));

		return eq;
	}

	public int hashCode() {
		// calculate and return the hash code
		int hc = 314159;
		// A null code adds 0, so such an object hashes to 314159.
		hc += this.code == null ? 0 : this.code.hashCode();

		return hc;
	}

	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Bit 1 set means code is null and no object follows; subclasses read their own flag byte
		// after this one.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			this.code = (String) in.readObject();
		} else {
			this.code = null;
		}
	}

	public void writeExternal(final ObjectOutput out) throws IOException {

		// Must stay in step with readExternal: flag byte first, then code only when it is not
		// null.
		byte[] nullOrNotNull = new byte[1];
		if (this.code == null) {
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		if (this.code != null) {
			out.writeObject(this.code);
		}
	}

}
