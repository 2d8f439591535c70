/*
 * Wraps one free-text string as a fare note text entity. It provides visitor dispatch, text-based
 * equality and hashing, and an externalized form made of a null-flag byte plus the text when
 * present.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class SimpleFareNoteText extends EntityImpl implements FareNoteText,
		Entity {
	private java.lang.String freeText;

	public java.lang.String getFreeText() {
		return freeText;
	}

	public void setFreeText(java.lang.String freeText) {
		this.freeText = freeText;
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

	/**
	 * Any SimpleFareNoteText whose freeText is equal, or where both are null, counts as equal; no
	 * inherited state is compared.
	 */
	public boolean equals(java.lang.Object object) {
		if (object != null && object instanceof SimpleFareNoteText) {
			boolean eq = true;

			SimpleFareNoteText other = (SimpleFareNoteText) object;

			eq = eq
					&& (freeText == null ? other.freeText == null
							: freeText.equals(other.freeText));

			return eq;
		} else {
			return false;
		}
	}

	public int hashCode() {
		int hc = 314159;

		hc += freeText == null ? 0 : freeText.hashCode();

		return hc;
	}

	public void readExternal(java.io.ObjectInput in) throws java.io.IOException,
			java.lang.ClassNotFoundException {
		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1 << 0) == 0) {
			freeText = (java.lang.String) in.readObject();
		} else {
			freeText = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		// The value 1 in the flag byte marks a null text, so no object is written. readExternal
		// relies on that bit to decide whether to call readObject.
		byte nullOrNotNull[] = new byte[1];

		if (freeText == null) {
			nullOrNotNull[0] |= (1 << 0);
		}

		out.write(nullOrNotNull);

		if (freeText != null) {
			out.writeObject(freeText);
		}
	}

}
