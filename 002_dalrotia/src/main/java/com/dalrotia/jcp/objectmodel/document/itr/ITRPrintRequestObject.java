/*
 * Adds a printer name to the fields a request inherits. Equality, hashing and externalization each
 * call the superclass first and then handle printerName. The stream holds the ancestors' data,
 * then a flag byte of its own whose bit 1 marks a null printerName, then the name if it is
 * present.
 */
package com.dalrotia.jcp.objectmodel.document.itr;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ITRPrintRequestObject extends ITRRequestObject {
	
	private String printerName;
	
	
	public String getPrinterName() {
		return printerName;
	}
	
	
	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}
	
	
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
	
	
	/**
	 * Inherited fields are compared first through super.equals, and printerName is then matched
	 * null-safely.
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof ITRPrintRequestObject)) {
			return false;
		}
		boolean eq = super.equals(object);
		ITRPrintRequestObject other = (ITRPrintRequestObject) object;
		eq = eq && (printerName == null ? other.printerName == null : printerName.equals(other.printerName));
		return eq;
	}
	
	
	public int hashCode() {
		int hc = super.hashCode();
		hc += printerName == null ? 0 : printerName.hashCode();
		return hc;
	}
	
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// The superclass must read first, mirroring writeExternal, because the ancestors' data
		// comes before this class's flag byte in the stream.
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0]&1) == 0) {
			printerName = (String) in.readObject();
		} else {
			printerName = null;
		}
	}
	
	
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		// When printerName is null, flag 1 is written and no object follows; the reader sees the
		// bit and sets the field to null without reading.
		if (printerName == null) {
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		if (printerName != null) {
			out.writeObject(printerName);
		}
	}
	
	
}
