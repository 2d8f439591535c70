/*
 * Stores an opening and a closing hour as plain strings with no parsing or checks, and supports
 * visiting, shallow copying, value equality and externalized I/O. Serialization writes one flag
 * byte for nulls followed by the non-null strings, closing hour first; readExternal must consume
 * them in that same order.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class OpeningInfo extends EntityImpl implements Entity {
	private String closingHour;

	private String openingHour;

	public String getClosingHour() {
		return closingHour;
	}

	public void setClosingHour(String closingHour) {
		this.closingHour = closingHour;

	}

	public String getOpeningHour() {
		return openingHour;
	}

	public void setOpeningHour(String openingHour) {
		this.openingHour = openingHour;

	}

	// Visitor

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

		// When visit returns false the call ends without visitChildren.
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

	/**
	 * Two instances are equal when both hour strings match or are both null; inherited state is
	 * not compared.
	 */
	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof OpeningInfo)) {
			return false;
		}
		boolean eq = true;
		final OpeningInfo other = (OpeningInfo) object;

		eq = eq
				&& ((this.closingHour == null) ? (other.closingHour == null)
						: this.closingHour.equals(other.closingHour));
		eq = eq
				&& ((this.openingHour == null) ? (other.openingHour == null)
						: this.openingHour.equals(other.openingHour));

		return eq;
	}

	public int hashCode() {
		// calculate and return the hash code
		int hc = 314159;
		// Adds each string's hash to the constant 314159, null counting as zero, so objects equal
		// under equals get the same hash; swapping the two hours yields the same sum too.
		hc += this.closingHour == null ? 0 : this.closingHour.hashCode();
		hc += this.openingHour == null ? 0 : this.openingHour.hashCode();

		return hc;
	}

	public void readExternal(final ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			this.closingHour = (String) in.readObject();
		} else {
			this.closingHour = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			this.openingHour = (String) in.readObject();
		} else {
			this.openingHour = null;
		}
	}

	public void writeExternal(final ObjectOutput out) throws IOException {

		byte[] nullOrNotNull = new byte[1];
		// Bit 1 flags a null closingHour and bit 2 a null openingHour; with both null the byte is
		// 3 and nothing else is written.
		if (this.closingHour == null) {
			nullOrNotNull[0] |= 1;
		}
		if (this.openingHour == null) {
			nullOrNotNull[0] |= 2;
		}
		out.write(nullOrNotNull);
		if (this.closingHour != null) {
			out.writeObject(this.closingHour);
		}
		if (this.openingHour != null) {
			out.writeObject(this.openingHour);
		}
	}
}
