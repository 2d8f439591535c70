package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A FareAddition with no fields of its own. Equality, cloning and serialized data come from the
 * superclass, plus one flag byte of its own.
 */
public class Discount extends FareAddition {

	/**
	 * method: accept
	 *
	 * Implement the \"accept\" method for the Visitor design pattern
	 * 		 
	 * Here we implement the {@link com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)} method
	 * 		 
	 * @param visitor a receiving {@link Visitor} instance for the visited pattern
	 */
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		
	}

 /* ****************** Inheritance Support ****************** */

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof Discount))
			return false;

		return super.equals(object);
	}


 /* ****************** Externalizable Support ****************** */

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);

		// The flag byte carries no bits but must still be consumed, so the stream stays aligned
		// with writeExternal.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		byte[] nullOrNotNull = new byte[1];

		// Writes the single flag byte that readExternal consumes after the superclass data.
		out.write(nullOrNotNull);
	}


}
