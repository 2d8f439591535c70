/*
 * Holds an optional start date and end date as additional fare note info, with visiting, cloning,
 * value equality and a compact externalized form. Equality and hashing look only at the two dates.
 * Serialization writes one null-flag byte before whichever dates are present.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class FareNoteValidityPeriodAdditionalInfo extends EntityImpl implements FareNoteAdditionalInfo, Entity {
	private java.util.Date end;
	private java.util.Date start;

	public java.util.Date getEnd() {
		return end;
	}

	public void setEnd(java.util.Date end) {
		this.end = end;
	}

	public java.util.Date getStart() {
		return start;
	}

	public void setStart(java.util.Date start) {
		this.start = start;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}

		if (!visitor.visit(this)) {
			return;
		}

		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
		FareNoteValidityPeriodAdditionalInfo copy = (FareNoteValidityPeriodAdditionalInfo) super.clone();

		// Dates are mutable, so each non-null one is cloned; otherwise changing a date through the
		// copy would also change the original.
		if (end != null) {
			copy.end = (java.util.Date) end.clone();
		}
		if (start != null) {
			copy.start = (java.util.Date) start.clone();
		}

		return copy;
	}

	public boolean equals(java.lang.Object object) {
		if (object != null && object instanceof FareNoteValidityPeriodAdditionalInfo) {
			boolean eq = true;

			FareNoteValidityPeriodAdditionalInfo other = (FareNoteValidityPeriodAdditionalInfo) object;

			eq = eq && (end == null ? other.end == null : end.equals(other.end));
			eq = eq && (start == null ? other.start == null : start.equals(other.start));

			return eq;
		} else {
			return false;
		}
	}

	public int hashCode() {
		// Starts from a fixed seed and adds each date's hash, with null adding 0; int addition
		// wraps on overflow.
		int hc = 314159;

		hc += end == null ? 0 : end.hashCode();
		hc += start == null ? 0 : start.hashCode();

		return hc;
	}

	public void readExternal(java.io.ObjectInput in) throws java.io.IOException,
			java.lang.ClassNotFoundException {
		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1 << 0) == 0) {
			end = (java.util.Date) in.readObject();
		} else {
			end = null;
		}

		if ((nullOrNotNull[0] & 1 << 1) == 0) {
			start = (java.util.Date) in.readObject();
		} else {
			start = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		// Bit 0 marks a null end and bit 1 a null start. For example, a null end with a set start
		// gives the byte 1 followed by only the start date, and readExternal must read in this
		// same end-then-start order.
		byte nullOrNotNull[] = new byte[1];

		if (end == null) {
			nullOrNotNull[0] |= (1 << 0);
		}
		if (start == null) {
			nullOrNotNull[0] |= (1 << 1);
		}

		out.write(nullOrNotNull);

		if (end != null) {
			out.writeObject(end);
		}
		if (start != null) {
			out.writeObject(start);
		}
	}

}
