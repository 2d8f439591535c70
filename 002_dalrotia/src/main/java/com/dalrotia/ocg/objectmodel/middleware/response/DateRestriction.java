/*
 * Holds one date plus two flags that mark whether a lower or an upper limit was reached, on top of
 * the restriction state inherited from QualifiedRestriction. Equality, hashing, cloning and
 * Externalizable serialization each combine the superclass result with these three fields. The
 * visitor hooks hand traversal to the superclass, since none of the fields is a visitable child.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.common.time.QualifiedRestriction;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

public class DateRestriction extends QualifiedRestriction {
	private Date date;

	private boolean lowerLimitReached;

	private boolean upperLimitReached;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public boolean getLowerLimitReached() {
		return lowerLimitReached;
	}

	public void setLowerLimitReached(boolean lowerLimitReached) {
		this.lowerLimitReached = lowerLimitReached;
	}

	public boolean getUpperLimitReached() {
		return upperLimitReached;
	}

	public void setUpperLimitReached(boolean upperLimitReached) {
		this.upperLimitReached = upperLimitReached;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}

		// A false result from the visitor stops traversal at this node, so visitChildren is not
		// reached.
		if (!visitor.visit(this)) {
			return;
		}

		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		// date: leaf
		// primitive type boolean: leaf
	}

	public Object clone() throws CloneNotSupportedException {
		DateRestriction copy = (DateRestriction) super.clone();
		if (date != null) {
			// Date is mutable, so the copy gets its own instance, and changing one object's date
			// leaves the other's alone.
			copy.date = (Date) date.clone();
		}
		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof DateRestriction)) {
			return false;
		}

		boolean eq = super.equals(object);
		DateRestriction other = (DateRestriction) object;
		eq = eq && (date == null ? other.date == null : date.equals(other.date));
		eq = eq && (lowerLimitReached == other.lowerLimitReached);
		eq = eq && (upperLimitReached == other.upperLimitReached);
		return eq;
	}

	public int hashCode() {
		int hc = super.hashCode();
		hc += (date == null) ? 0 : date.hashCode();
		// Boolean hash codes are 1231 for true and 1237 for false, so two false flags add 2474 to
		// the sum.
		hc += new Boolean(lowerLimitReached).hashCode();
		hc += new Boolean(upperLimitReached).hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		super.readExternal(in);

		byte[] nullOrNotNull = new byte[1];
		// One flag byte comes before the fields; bit 0x01 set means date was null and no date
		// object follows. This read order must match writeExternal exactly, after the superclass
		// data.
		in.readFully(nullOrNotNull);

		// field date
		if ((nullOrNotNull[0] & 0x01) == 0) {
			date = (Date) in.readObject();
		} else {
			date = null;
		}

		// field lowerLimitReached
		lowerLimitReached = in.readBoolean();

		// field upperLimitReached
		upperLimitReached = in.readBoolean();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		byte[] nullOrNotNull = new byte[1];

		// field date
		if (date == null) {
			nullOrNotNull[0] |= 0x01;
		}

		out.write(nullOrNotNull);

		// data of date
		if (date != null) {
			out.writeObject(date);
		}

		// data of lowerLimitReached
		out.writeBoolean(lowerLimitReached);

		// data of upperLimitReached
		out.writeBoolean(upperLimitReached);
	}

}
