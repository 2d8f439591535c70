/*
 * A payment card that adds no fields of its own to Document. Visiting, cloning, equality and
 * externalization all defer to the superclass, and a one-byte flag block is written after the
 * superclass stream data.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PaymentCard extends Document implements Entity {

	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		// A false return from visit stops the walk before any children are reached.
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	} // end Visitable Interface

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public boolean equals(Object object) {
		// Requires a PaymentCard, so a plain Document never equals one here; the inherited state
		// is then compared.
		if (object == null || !(object instanceof PaymentCard))
			return false;
		return super.equals(object);
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		super.readExternal(in);
		// Consumes the flag byte that writeExternal appends after the superclass data, keeping the
		// stream aligned even though no field here depends on it.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// The byte stays zero because there is nothing to flag, but readExternal expects exactly
		// this one byte.
		byte[] nullOrNotNull = new byte[1];

		out.write(nullOrNotNull);
	}

} // end PaymentCard class
