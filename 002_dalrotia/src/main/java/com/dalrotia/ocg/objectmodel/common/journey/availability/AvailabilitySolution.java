/*
 * Abstract base for availability solutions that carries one Boolean flag, fullyProviderSupported,
 * which starts as TRUE. equals and hashCode depend on that flag alone. writeExternal and
 * readExternal move the flag as a one-byte null mask, followed by the value when it is present.
 */
package com.dalrotia.ocg.objectmodel.common.journey.availability;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;

public abstract class AvailabilitySolution extends EntityImpl implements Entity {
	/**
	 * A new instance counts as fully supported until this is set. Null is allowed and is kept
	 * distinct from FALSE.
	 */
	private java.lang.Boolean fullyProviderSupported = Boolean.TRUE;

	public java.lang.Boolean getFullyProviderSupported() {
		return fullyProviderSupported;
	}

	public void setFullyProviderSupported(java.lang.Boolean fullyProviderSupported) {
		this.fullyProviderSupported = fullyProviderSupported;
	}

	/**
	 * A false result from visit skips visitChildren.
	 */
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Any two AvailabilitySolution instances, including different subclasses, compare equal here
	 * when their flags match, since no other field is checked.
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof AvailabilitySolution))
			return false;
		boolean eq = true;
		AvailabilitySolution other = (AvailabilitySolution) object;
		eq = eq && (fullyProviderSupported == null ? other.fullyProviderSupported == null : fullyProviderSupported.equals(other.fullyProviderSupported));
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		hc += fullyProviderSupported == null ? 0 : fullyProviderSupported.hashCode();
		return hc;
	}

	/**
	 * Bit 0x1 set in the mask byte means the flag was null and no value follows. Otherwise the
	 * Boolean is read back with readObject.
	 */
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x1) == 0) {
			fullyProviderSupported = (java.lang.Boolean) in.readObject();
		} else {
			fullyProviderSupported = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
		byte[] nullOrNotNull = new byte[1];
		if (fullyProviderSupported == null)
			nullOrNotNull[0] |= 0x1;
		out.write(nullOrNotNull);
		if (fullyProviderSupported != null) {
			out.writeObject(fullyProviderSupported);
		}
	}
}
