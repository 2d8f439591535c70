/*
 * Fare note that adds a category code descriptor to the parent FareNote. Visiting walks the
 * parent's children and then the category. Equality, hashing and serialization all handle the
 * parent before the category.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class UnstandardizedFareNote extends FareNote implements Entity {
	private com.dalrotia.ocg.objectmodel.common.CodeDescriptor category;

	public com.dalrotia.ocg.objectmodel.common.CodeDescriptor getCategory() {
		return category;
	}

	public void setCategory(
			com.dalrotia.ocg.objectmodel.common.CodeDescriptor category) {
		this.category = category;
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

		// The category is visited after the parent's children and is skipped when null.
		if (category != null) {
			category.accept(visitor);
		}
	}

	public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
		UnstandardizedFareNote copy = (UnstandardizedFareNote) super.clone();

		// The copy shares the same CodeDescriptor object as the original rather than a cloned one.
		copy.category = category;

		return copy;
	}

	public boolean equals(java.lang.Object object) {
		if (object != null && object instanceof UnstandardizedFareNote) {
			boolean eq = super.equals(object);

			UnstandardizedFareNote other = (UnstandardizedFareNote) object;

			eq = eq
					&& (category == null ? other.category == null : category
							.equals(other.category));

			return eq;
		} else {
			return false;
		}
	}

	public int hashCode() {
		int hc = super.hashCode();

		hc += category == null ? 0 : category.hashCode();

		return hc;
	}

	public void readExternal(java.io.ObjectInput in) throws java.io.IOException,
			java.lang.ClassNotFoundException {
		// Reads the parent's fields before the flag byte, matching the order in writeExternal.
		super.readExternal(in);

		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1 << 0) == 0) {
			category = (com.dalrotia.ocg.objectmodel.common.CodeDescriptor) in
					.readObject();
		} else {
			category = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		super.writeExternal(out);

		// Bit 0 set marks a null category; otherwise the descriptor follows as an object, and
		// readExternal casts what it reads back to CodeDescriptor.
		byte nullOrNotNull[] = new byte[1];

		if (category == null) {
			nullOrNotNull[0] |= (1 << 0);
		}

		out.write(nullOrNotNull);

		if (category != null) {
			out.writeObject(category);
		}
	}

}
