/*
 * Pairs a nullable airport code with a primitive float amount as a visitable entity whose child
 * walk is only the base class's. Equality compares both fields, and the externalized form is a
 * one-byte null mask, then the code when present, then the amount.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Tax Collection Point
 */
public class TaxCollectionPoint extends EntityImpl implements Entity {

	private String airportCode;

	/**
	 * Primitive, so it defaults to 0 and has no null bit; it is always written and read as four
	 * float bytes after the optional code.
	 */
	private float amount;

	public TaxCollectionPoint() {
	}

	public String getAirportCode() {
		return this.airportCode;
	}

	public void setAirportCode(final String airportCode) {
		this.airportCode = airportCode;
	}

	public float getAmount() {
		return this.amount;
	}

	public void setAmount(final float amount) {
		this.amount = amount;
	}

	@Override
	public void accept(final Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);

	}

	@Override
	public void visitChildren(final Visitor visitor) {
		super.visitChildren(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean equals(final Object object) {
		if (object == null || !(object instanceof TaxCollectionPoint)) {
			return false;
		}
		boolean eq = true;
		final TaxCollectionPoint other = (TaxCollectionPoint) object;
		eq = eq && (this.airportCode == null ? other.airportCode == null : this.airportCode.equals(other.airportCode));
		eq = eq && this.amount == other.amount;
		return eq;
	}

	@Override
	public int hashCode() {
		int hc = 314159;
		hc += this.airportCode == null ? 0 : this.airportCode.hashCode();
		// Boxing the float reuses Float's hashCode, which is derived from the value's bit pattern.
		hc += new Float(this.amount).hashCode();
		return hc;
	}

	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		final byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			this.airportCode = (String) in.readObject();
		} else {
			this.airportCode = null;
		}
		// Read unconditionally after the code, mirroring writeExternal, which writes the amount
		// even when the code is null.
		this.amount = in.readFloat();
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		final byte[] nullOrNotNull = new byte[1];
		if (this.airportCode == null) {
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		if (this.airportCode != null) {
			out.writeObject(this.airportCode);
		}
		out.writeFloat(this.amount);
	}

}
