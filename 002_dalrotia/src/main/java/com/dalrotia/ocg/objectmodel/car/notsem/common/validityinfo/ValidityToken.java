/*
 * Holds a typed token as two optional strings, a type and a value. It joins visitor traversal with
 * no children of its own, compares and hashes both fields, and stores them behind a one-byte null
 * flag in a fixed order that readExternal and writeExternal must both keep.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.validityinfo;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ValidityToken extends EntityImpl implements Entity {
	private String type;
	private String value;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * A null visitor does nothing, and a false result from visit stops before visitChildren, which
	 * here only calls the base class.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
		return;
	}
	
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Both fields must match, with null equal only to null; hashCode sums the same two fields onto
	 * a fixed start, so equal tokens give equal hashes.
	 */
	public boolean equals(Object o) {
		if (o == null || !(o instanceof ValidityToken)) return false;
		boolean eq = true;
		ValidityToken other = (ValidityToken) o;
			eq = eq && (type == null ? other.type == null : type.equals(other.type));
			eq = eq && (value == null ? other.value == null : value.equals(other.value));
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
hc += (type == null ? 0 : type.hashCode());
hc += (value == null ? 0 : value.hashCode());
		return hc;
	}

	/**
	 * Bit 0 of the flag byte marks a null type and bit 1 a null value; a field is read from the
	 * stream only when its bit is clear.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if((nullOrNotNull[0] & 1) == 0) {
			this.type = (java.lang.String) in.readObject();
		}
		else {
			this.type = null;
		}
		if((nullOrNotNull[0] & 1<<1) == 0) {
			this.value = (java.lang.String) in.readObject();
		}
		else {
			this.value = null;
		}
	}

	/**
	 * Example: type set and value null gives a flag byte of 2 followed by the type object alone;
	 * with both null the byte is 3 and nothing else is written.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if(this.type == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1);
		if(this.value == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<1);
		out.write(nullOrNotNull);
		if(this.type != null) out.writeObject(type);
		if(this.value != null) out.writeObject(value);
	}
}
