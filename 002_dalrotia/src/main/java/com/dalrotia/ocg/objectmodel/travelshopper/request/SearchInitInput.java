/*
 * Carries no fields of its own: visiting passes this object and then the EntityImpl children,
 * cloning defers to EntityImpl, and the externalized form is a single zero flag byte that
 * readExternal consumes to keep the stream aligned.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.request;

public class SearchInitInput extends com.dalrotia.ocg.objectmodel.EntityImpl implements com.dalrotia.ocg.objectmodel.common.request.Input, com.dalrotia.ocg.objectmodel.Entity {
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public void readExternal(java.io.ObjectInput  in) throws java.io.IOException, java.lang.ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
	}

	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
		byte[] nullOrNotNull = new byte[1];
		out.write(nullOrNotNull);
	}
}
