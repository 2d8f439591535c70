package com.dalrotia.jcp.objectmodel.document.itr;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Shared base of the print, e-mail and fax requests. It adds no fields but still occupies its own
 * flag byte in the serialized form.
 */
public abstract class ITRRequestObject extends ITRObject {
	
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		//Manage self
		if (!visitor.visit(this)) {
			return;
		}
		//Manage children
		visitChildren(visitor);
	}
	
	
	public void visitChildren(Visitor visitor) {
		//Call the visit operation of the superclass
		super.visitChildren(visitor);
	}
	
	
	/**
	 * Returns a copy of this object.
	 * @return A copy of this object.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	
	public boolean equals(Object object) {
		if (object == null || !(object instanceof ITRRequestObject)) {
			return false;
		}
		// hashCode is inherited from ITRObject. That fits, because this equality adds no fields.
		return super.equals(object);
	}
	
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Empty null-flags byte: this class has no fields of its own
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
	}
	
	
	/**
	 * Writes a flag byte with no bits set, which readExternal consumes. Dropping it on only one
	 * side misaligns every subclass field read after it.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		out.write(nullOrNotNull);
	}
	
	
}
