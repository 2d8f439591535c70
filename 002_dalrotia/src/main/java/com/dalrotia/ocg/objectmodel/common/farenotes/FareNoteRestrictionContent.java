/*
 * Adds an action string to the keyed value content it extends. Equality, hashing, cloning,
 * visiting and the externalized form each call the parent's version first and then handle action.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.util.Visitor;

public class FareNoteRestrictionContent extends FareNoteValueContent {
	private java.lang.String action;

	public java.lang.String getAction() {
		return action;
	}

	public void setAction(java.lang.String action) {
		this.action = action;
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
		return super.clone();
	}

	public boolean equals(java.lang.Object object) {
		if (object != null && object instanceof FareNoteRestrictionContent) {
			boolean eq = super.equals(object);

			FareNoteRestrictionContent other = (FareNoteRestrictionContent) object;

			eq = eq
					&& (action == null ? other.action == null : action
							.equals(other.action));

			return eq;
		} else {
			return false;
		}
	}

	public int hashCode() {
		int hc = super.hashCode();

		hc += action == null ? 0 : action.hashCode();

		return hc;
	}

	/**
	 * Reads the parent's fields first, then one flag byte whose bit 0 set means action is null. A
	 * string object follows only when that bit is clear, so this order must match writeExternal.
	 */
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException,
			java.lang.ClassNotFoundException {
		super.readExternal(in);

		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1 << 0) == 0) {
			action = (java.lang.String) in.readObject();
		} else {
			action = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		super.writeExternal(out);

		byte nullOrNotNull[] = new byte[1];

		if (action == null) {
			// Example: a null action writes the byte 1 and nothing after it, while a non-null
			// action writes 0 followed by the string.
			nullOrNotNull[0] |= (1 << 0);
		}

		out.write(nullOrNotNull);

		if (action != null) {
			out.writeObject(action);
		}
	}

}
