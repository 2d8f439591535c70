/*
 * Holds a fare division's description text and a CodeDescriptor identifier, with value equality
 * over both fields, a visitor walk and a compact stream form. writeExternal and readExternal share
 * one header byte whose bits flag null fields, so both methods must handle the fields in the same
 * order with the same bits.
 */
package com.dalrotia.ocg.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FareDivision extends EntityImpl {
	protected String description;
	private CodeDescriptor identifier;

	/**
	 * It returns the description contained in this <code>FareDivision</code>.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * It sets the description for this <code>FareDivision</code>.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * It returns the identifier contained in this <code>FareDivision</code>.
	 */
	public CodeDescriptor getIdentifier() {
		return identifier;
	}

	/**
	 * It sets the identifier for this <code>FareDivision</code>.
	 */
	public void setIdentifier(CodeDescriptor identifier) {
		this.identifier = identifier;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return; // defensive
		}

		// A false result from visit stops the walk here, so the identifier is not visited; the
		// description string is never passed to the visitor.
		if (visitor.visit(this) == false) {
			return;
		}

		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		if (identifier != null) {
			identifier.accept(visitor);
		}

	}
	
	public Object clone() throws CloneNotSupportedException {
		FareDivision copy = (FareDivision) super.clone();
		
		// The copy refers to the same identifier object as the original, so changes made through
		// one are seen through the other.
		copy.identifier = identifier;

		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof FareDivision)) {
			return false;
		}

		boolean eq = true;
		FareDivision other = (FareDivision) object;

		eq = eq && (description == null ? other.description == null : description.equals(other.description));
		eq = eq && (identifier == null ? other.identifier == null : identifier.equals(other.identifier));

		return eq;
	}

	public int hashCode() {
		// Sums the same two fields equals compares, each null adding 0, so equal objects get equal
		// codes; with both fields null the result is 314159.
		int hc = 314159;
		hc = hc + (description == null ? 0 : description.hashCode());
		hc = hc + (identifier == null ? 0 : identifier.hashCode());
		return hc;
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		
		if ((nullOrNotNull[0] & 0x01) == 0) {
			description = (String) in.readObject();
		} else {
			description = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0) {
			identifier = (CodeDescriptor) in.readObject();
		} else {
			identifier = null;
		}
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		// Bit 0x01 marks a null description and 0x02 a null identifier, and only non-null fields
		// follow the byte: description "A" with no identifier writes 0x02 and then the string.
		byte[] nullOrNotNull = new byte[1];
		if (description == null) {
			nullOrNotNull[0] |= 0x01;
		}
		if (identifier == null) {
			nullOrNotNull[0] |= 0x02;
		}
		
		out.write(nullOrNotNull);
		
		if (description != null) {
			out.writeObject(description);
		}
		if (identifier != null) {
			out.writeObject(identifier);
		}
	}

}
