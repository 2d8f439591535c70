/*
 * Carries a single key string and is the base for other value contents. It provides visitor
 * dispatch, key-based equality and hashing, and a one-byte null-flag externalized form.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class FareNoteValueContent extends EntityImpl {
	private java.lang.String key;

	public java.lang.String getKey() {
		return key;
	}

	public void setKey(java.lang.String key) {
		this.key = key;
	}

	/**
	 * A null visitor is ignored, and when visit returns false the children are skipped.
	 */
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
		if (object != null && object instanceof FareNoteValueContent) {
			boolean eq = true;

			FareNoteValueContent other = (FareNoteValueContent) object;

			eq = eq && (key == null ? other.key == null : key.equals(other.key));

			return eq;
		} else {
			return false;
		}
	}

	public int hashCode() {
		int hc = 314159;

		hc += key == null ? 0 : key.hashCode();

		return hc;
	}

	public void readExternal(java.io.ObjectInput in) throws java.io.IOException,
			java.lang.ClassNotFoundException {
		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1 << 0) == 0) {
			key = (java.lang.String) in.readObject();
		} else {
			key = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		// Bit 0 set means the key is null and no object follows; otherwise the key string is
		// written right after the flag byte, and subclasses append their own data after this.
		byte nullOrNotNull[] = new byte[1];

		if (key == null) {
			nullOrNotNull[0] |= (1 << 0);
		}

		out.write(nullOrNotNull);

		if (key != null) {
			out.writeObject(key);
		}
	}

}
