/*
 * Entity with no fields of its own. Visiting, cloning and streaming defer to the base class, and
 * its stream form is one flag byte.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

public class FilteringOption
		extends com.dalrotia.ocg.objectmodel.EntityImpl
		implements com.dalrotia.ocg.objectmodel.Entity {

	/**
	 * @see com.dalrotia.ocg.objectmodel.Entity
	 */
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable
	 */
	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		super.visitChildren(visitor);
	}

	public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
		return super.clone();
	}

	public void readExternal(java.io.ObjectInput in)
			throws java.io.IOException, java.lang.ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		// One byte is consumed and ignored, which keeps the stream position in step with
		// writeExternal.
		in.readFully(nullOrNotNull);
	}

	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		byte[] nullOrNotNull = new byte[1];
		// A new array is all zero, so this writes a single zero byte.
		out.write(nullOrNotNull);
	}

}
