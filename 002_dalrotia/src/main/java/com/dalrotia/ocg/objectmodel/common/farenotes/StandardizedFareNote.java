/*
 * Abstract fare note that adds a category description to what FareNote holds. Each operation calls
 * the parent version first and then handles the description. Equality therefore needs both parts
 * to match, and the hash adds the description's hash to the parent's.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public abstract class StandardizedFareNote extends FareNote implements Entity {
	private java.lang.String categoryDescription;

	public java.lang.String getCategoryDescription() {
		return categoryDescription;
	}

	public void setCategoryDescription(java.lang.String categoryDescription) {
		this.categoryDescription = categoryDescription;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}

		// Returning false from visit stops the walk here, so the parent's children are not visited
		// either.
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
		if (object != null && object instanceof StandardizedFareNote) {
			boolean eq = super.equals(object);

			StandardizedFareNote other = (StandardizedFareNote) object;

			eq = eq
					&& (categoryDescription == null ? other.categoryDescription == null
							: categoryDescription
									.equals(other.categoryDescription));

			return eq;
		} else {
			return false;
		}
	}

	public int hashCode() {
		int hc = super.hashCode();

		hc += categoryDescription == null ? 0 : categoryDescription.hashCode();

		return hc;
	}

	public void readExternal(java.io.ObjectInput in) throws java.io.IOException,
			java.lang.ClassNotFoundException {
		// Parent fields come first on the stream, then this class's flag byte and optional
		// description, mirroring writeExternal; swapping the order would misread both parts.
		super.readExternal(in);

		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1 << 0) == 0) {
			categoryDescription = (java.lang.String) in.readObject();
		} else {
			categoryDescription = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		super.writeExternal(out);

		byte nullOrNotNull[] = new byte[1];

		// Bit 0 set means no description follows the flag byte.
		if (categoryDescription == null) {
			nullOrNotNull[0] |= (1 << 0);
		}

		out.write(nullOrNotNull);

		if (categoryDescription != null) {
			out.writeObject(categoryDescription);
		}
	}

}
