/*
 * Extends the currency entity with a display name and adds that name to equality, hashing and the
 * externalized form. Each of these methods calls the superclass version first, so the inherited
 * code is handled before the name.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.rate;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class CurrencyInfoCar extends Currency implements Entity {

	private String name;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof CurrencyInfoCar)) {
			return false;
		}

		// Equal only when the inherited code check passes and the null-safe name check also holds.
		boolean eq = super.equals(object);
		CurrencyInfoCar other = (CurrencyInfoCar)object;

		eq = eq && (this.name == null ? other.name == null : this.name.equals(other.name));

		return eq;
	}

	public int hashCode() {
		// Adds the name's hash to the inherited code hash, so with both fields null the result is
		// 314159.
		int hc = super.hashCode();

		hc += this.name == null ? 0 : this.name.hashCode();

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {

		// The stream holds Currency's flag byte and optional code, then this class's own flag byte
		// and optional name. With a null code and a non-null name that is byte 0x01, byte 0x00,
		// then the name object.
		super.readExternal(in);

		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & (1 << 0)) == 0) {
			this.name = (String)in.readObject();
		} else {
			this.name = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {

		super.writeExternal(out);

		byte[] nullOrNotNull = new byte[1];

		if (this.name == null) {
			nullOrNotNull[0] |= 1 << 0;
		}

		out.write(nullOrNotNull);

		if (this.name != null) {
			out.writeObject(this.name);
		}
	}
}
