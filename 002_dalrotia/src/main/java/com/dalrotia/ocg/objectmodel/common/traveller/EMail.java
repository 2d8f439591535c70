/*
 * Stores an e-mail address and its type string as an entity that can be visited, cloned, compared
 * and externalized. Neither field is an object child, so visitChildren only reaches what the
 * superclass visits. The stream form is one flag byte marking null fields, followed by the
 * non-null strings.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Owner's e-mail address.
 */
public class EMail extends EntityImpl implements Entity {

	private java.lang.String address;
	private java.lang.String type;

	/**
	 * Owner's e-mail address.
	 */
	public java.lang.String getAddress() {
		return address;
	}

	/**
	 * Owner's e-mail address.
	 */
	public void setAddress(java.lang.String address) {
		this.address = address;
	}

	/**
	 * Type of e-mail address.
	 */
	public java.lang.String getType() {
		return type;
	}

	/**
	 * Type of e-mail address.
	 */
	public void setType(java.lang.String type) {
		this.type = type;
	}

	@Override
	public void accept(Visitor visitor) {
		// A null visitor does nothing, and if visit returns false the superclass children are not
		// visited.
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		this.visitChildren(visitor);
	}

	@Override
	public void visitChildren(Visitor visitor) {
		// Calling super class implementation
		super.visitChildren(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Both fields are immutable strings, so no field needs its own copy after super.clone.
		return super.clone();
	}

	@Override
	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof EMail)) return false;
		boolean eq = true;
		EMail other = (EMail)object;
		// Two EMail objects are equal when both address and type match, compared null-safely.
		eq = eq && (this.address == null ? other.address == null : this.address.equals(other.address));
		eq = eq && (this.type == null ? other.type == null : this.type.equals(other.type));
		return eq;
	}

	@Override
	public int hashCode() {
		// The hash adds each non-null field's hash to a fixed seed, so an EMail with both fields
		// null hashes to 314159.
		int hc = 314159;
		hc += this.address == null ? 0 : this.address.hashCode();
		hc += this.type == null ? 0 : this.type.hashCode();
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		// Bit 0x01 marks a null address and 0x02 a null type; for example, flag 0x02 means only
		// the address string follows.
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0) this.address = (java.lang.String)in.readObject();
		else this.address = null;
		if ((nullOrNotNull[0] & 0x02) == 0) this.type = (java.lang.String)in.readObject();
		else this.type = null;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws java.io.IOException {
		byte[] nullOrNotNull = new byte[1];
		if (this.address == null) nullOrNotNull[0] |= 0x01;
		if (this.type == null) nullOrNotNull[0] |= 0x02;
		// The flags go out first, then the strings in the same order readExternal reads them.
		out.write(nullOrNotNull);
		if (this.address != null) out.writeObject(this.address);
		if (this.type != null) out.writeObject(this.type);
	}

}
