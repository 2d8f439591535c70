/*
 * Holds a currency code descriptor, a decimal count that defaults to 2 and a rounding policy
 * string, with equality, hashing, visiting and compact serialization over those three fields.
 * equals and hashCode consider no superclass state.
 */
package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class CurrencyInfo extends com.dalrotia.ocg.objectmodel.EntityImpl {
	private CodeDescriptor code; 
	/**
	 * readExternal can overwrite this default with null, so a serialized null stays null rather
	 * than reverting to 2.
	 */
	private Integer nbDecimal = new Integer (2); 
	private String roundingPolicy; 

	public CodeDescriptor getCode() { return code; } 
	public void setCode(CodeDescriptor code) { this.code = code; } 
	public Integer getNbDecimal() { return nbDecimal; } 
	public void setNbDecimal(Integer nbDecimal) { this.nbDecimal = nbDecimal; } 
	public String getRoundingPolicy() { return roundingPolicy; } 
	public void setRoundingPolicy(String roundingPolicy) { this.roundingPolicy = roundingPolicy; } 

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
		
		// Only the code descriptor is a visitable child; the other two fields are plain values.
		if (code != null)
			code.accept(visitor);
	}

 /* ****************** Inheritance Support ****************** */

	public Object clone() throws CloneNotSupportedException {
		CurrencyInfo copy = (CurrencyInfo) super.clone();
		// The copy refers to the same CodeDescriptor instance as the original; no copy of it is
		// made.
		copy.code = code;
		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof CurrencyInfo))
			return false;

		// Starts from true rather than super.equals, so only these three fields decide equality;
		// instanceof lets a subclass instance compare equal.
		boolean eq = true;
		CurrencyInfo other = (CurrencyInfo) object;

		eq = eq && ((code == null) ? (other.code == null) : code.equals(other.code));
		eq = eq && ((nbDecimal == null) ? (other.nbDecimal == null) : nbDecimal.equals(other.nbDecimal));
		eq = eq && ((roundingPolicy == null) ? (other.roundingPolicy == null) : roundingPolicy.equals(other.roundingPolicy));

		return eq;
	}

	public int hashCode() {
		// Sum of field hashes on a fixed seed; a null field adds 0, matching the null-equals-null
		// rule in equals.
		int hc = 314159;

		hc += (code == null) ? 0 : code.hashCode();
		hc += (nbDecimal == null) ? 0 : nbDecimal.hashCode();
		hc += (roundingPolicy == null) ? 0 : roundingPolicy.hashCode();

		return hc;
	}

 /* ****************** Externalizable Support ****************** */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads the layout writeExternal produces: one flag byte, then each non-null field in the
		// same order.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x01) == 0)
			code = (CodeDescriptor) in.readObject();
		else
			code = null;

		if ((nullOrNotNull[0] & 0x02) == 0)
			nbDecimal = (Integer) in.readObject();
		else
			nbDecimal = null;

		if ((nullOrNotNull[0] & 0x04) == 0)
			roundingPolicy = (String) in.readObject();
		else
			roundingPolicy = null;

	}

	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];

		// Bits 0x01, 0x02 and 0x04 mark code, nbDecimal and roundingPolicy as null; for example,
		// only nbDecimal null gives byte 0x02 followed by code and then roundingPolicy.
		if (code == null) nullOrNotNull[0] |= 0x01;
		if (nbDecimal == null) nullOrNotNull[0] |= 0x02;
		if (roundingPolicy == null) nullOrNotNull[0] |= 0x04;
		out.write(nullOrNotNull);
		
		if (code != null) out.writeObject(code);
		if (nbDecimal != null) out.writeObject(nbDecimal);
		if (roundingPolicy != null) out.writeObject(roundingPolicy);
	}


}
