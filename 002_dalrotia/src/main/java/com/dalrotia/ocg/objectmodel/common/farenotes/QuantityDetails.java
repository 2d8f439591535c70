/*
 * Pairs an optional unit count with an optional qualifier string. The pair gets visitor support,
 * field-by-field equality, a summed hash and an externalized form with a leading null-flag byte.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class QuantityDetails extends EntityImpl {
	private java.lang.Integer numberOfUnits;
	private java.lang.String qualifier;

	public java.lang.Integer getNumberOfUnits() {
		return numberOfUnits;
	}

	public void setNumberOfUnits(java.lang.Integer numberOfUnits) {
		this.numberOfUnits = numberOfUnits;
	}

	public java.lang.String getQualifier() {
		return qualifier;
	}

	public void setQualifier(java.lang.String qualifier) {
		this.qualifier = qualifier;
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

	/**
	 * Both fields hold immutable Integer and String values, so sharing them between original and
	 * clone cannot leak changes.
	 */
	public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
		return super.clone();
	}

	public boolean equals(java.lang.Object object) {
		if (object != null && object instanceof QuantityDetails) {
			boolean eq = true;

			QuantityDetails other = (QuantityDetails) object;

			eq = eq
					&& (numberOfUnits == null ? other.numberOfUnits == null
							: numberOfUnits.equals(other.numberOfUnits));
			eq = eq
					&& (qualifier == null ? other.qualifier == null : qualifier
							.equals(other.qualifier));

			return eq;
		} else {
			return false;
		}
	}

	public int hashCode() {
		// Example: with numberOfUnits 2 and a null qualifier the result is 314159 + 2 = 314161,
		// since an Integer hashes to its value and null adds 0.
		int hc = 314159;

		hc += numberOfUnits == null ? 0 : numberOfUnits.hashCode();
		hc += qualifier == null ? 0 : qualifier.hashCode();

		return hc;
	}

	public void readExternal(java.io.ObjectInput in) throws java.io.IOException,
			java.lang.ClassNotFoundException {
		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1 << 0) == 0) {
			numberOfUnits = (java.lang.Integer) in.readObject();
		} else {
			numberOfUnits = null;
		}

		if ((nullOrNotNull[0] & 1 << 1) == 0) {
			qualifier = (java.lang.String) in.readObject();
		} else {
			qualifier = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		// Bit 0 flags a null numberOfUnits and bit 1 a null qualifier. Both null gives the byte 3
		// and nothing else; otherwise values follow in the count-then-qualifier order that
		// readExternal expects.
		byte nullOrNotNull[] = new byte[1];

		if (numberOfUnits == null) {
			nullOrNotNull[0] |= (1 << 0);
		}
		if (qualifier == null) {
			nullOrNotNull[0] |= (1 << 1);
		}

		out.write(nullOrNotNull);

		if (numberOfUnits != null) {
			out.writeObject(numberOfUnits);
		}
		if (qualifier != null) {
			out.writeObject(qualifier);
		}
	}

}
