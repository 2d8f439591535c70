/*
 * Holds one optional enum qualifier and supports visitor traversal, copying, equality and
 * hand-written externalization of it. writeExternal emits a one-byte presence mask (bit 0 set when
 * the qualifier is null) followed by the constant's name, and readExternal consumes the same
 * layout in the same order, so the two must change together. Equality and hashing depend only on
 * the qualifier, not on superclass state.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * With optional RequestedProductClass there may be an associated
 * RequestedProductClassQualifier.
 */
public abstract class QualifiedRequestedProductClass extends EntityImpl
		implements Entity {

	/**
	 * This attribute gives the buying type indication for the requested product.
	 */
	private RequestedProductClassQualifierEnum qualifier;

	/**
	 * <p>
	 * Returns the qualifier.
	 * </p>
	 * 
	 * @return the qualifier
	 */
	public RequestedProductClassQualifierEnum getQualifier() {
		return qualifier;
	}

	/**
	 * <p>
	 * Sets the qualifier.
	 * </p>
	 * 
	 * @param qualifier
	 *            the qualifier to set
	 */
	public void setQualifier(RequestedProductClassQualifierEnum qualifier) {
		this.qualifier = qualifier;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor) {
		// A null visitor is ignored instead of raising an error.
		if (visitor == null) {
			return;
		}
		// A false result from visit stops the descent into children.
		if (!visitor.visit(this)) {
			return;
		}

		visitChildren(visitor);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void visitChildren(Visitor visitor) {
		// There are no child entities here, so traversal is left entirely to the superclass.
		super.visitChildren(visitor);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		QualifiedRequestedProductClass copy = (QualifiedRequestedProductClass) super
				.clone();

		// Enum constants are singletons, so sharing the reference is a full copy.
		copy.qualifier = qualifier;

		return copy;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof QualifiedRequestedProductClass)) {
			return false;
		}

		boolean eq = true;
		QualifiedRequestedProductClass other = (QualifiedRequestedProductClass) object;

		eq = eq
				&& (qualifier == null ? other.qualifier == null : qualifier
						.equals(other.qualifier));

		return eq;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
	 */
	public int hashCode() {
		// The hash starts from the fixed seed and adds the qualifier's hash, so a null qualifier
		// yields exactly 314159.
		int hc = 314159;

		hc = hc + (qualifier == null ? 0 : qualifier.hashCode());

		return hc;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {

		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x01) == 0) {
			// valueOf throws IllegalArgumentException when the stored name matches no current
			// constant, for example after a constant is renamed.
			qualifier = RequestedProductClassQualifierEnum.valueOf(in
					.readUTF());
		}
		else {
			qualifier = null;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		byte[] nullOrNotNull = new byte[1];
		if (qualifier == null) {
			// A set bit 0 means null, so no name follows in the stream.
			nullOrNotNull[0] |= (1 << 0);
		}
		out.write(nullOrNotNull);

		if (qualifier != null) {
			out.writeUTF(qualifier.name());
		}
	}
}
