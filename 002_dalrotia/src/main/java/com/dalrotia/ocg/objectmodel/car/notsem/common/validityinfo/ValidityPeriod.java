/*
 * Holds a validity span as an optional qualifier string, an optional unit string and an int value.
 * It takes part in visitor traversal without children of its own, and writes and reads its fields
 * in one fixed order behind a one-byte null flag. Equality and hashing cover all three fields.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.validityinfo;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ValidityPeriod extends EntityImpl implements Entity {
	private String qualifier;
	private String unit;
	/**
	 * A primitive int, so it has no null flag: it defaults to 0 and is always written and read.
	 */
	private int value;

	public String getQualifier() {
		return qualifier;
	}

	public void setQualifier(String qualifier) {
		this.qualifier = qualifier;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
		return;
	}
	
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	/**
	 * The base clone copies the two string references and the int, which is enough because all
	 * three are immutable.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public boolean equals(Object o) {
		if (o == null || !(o instanceof ValidityPeriod)) return false;
		boolean eq = true;
		ValidityPeriod other = (ValidityPeriod) o;
			eq = eq && (qualifier == null ? other.qualifier == null : qualifier.equals(other.qualifier));
			eq = eq && (unit == null ? other.unit == null : unit.equals(other.unit));
			eq = eq && (value == other.value);
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
hc += (qualifier == null ? 0 : qualifier.hashCode());
hc += (unit == null ? 0 : unit.hashCode());
// Integer.hashCode is the int itself, so a value of 3 adds 3 to the sum; adding in place of
// multiplying means swapping field contents can give the same hash.
hc += new Integer(value).hashCode();
		return hc;
	}

	/**
	 * Bit 0 of the flag byte marks a null qualifier and bit 1 a null unit; the value int is read
	 * last in every case.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if((nullOrNotNull[0] & 1) == 0) {
			this.qualifier = (java.lang.String) in.readObject();
		}
		else {
			this.qualifier = null;
		}
		if((nullOrNotNull[0] & 1<<1) == 0) {
			this.unit = (java.lang.String) in.readObject();
		}
		else {
			this.unit = null;
		}
		this.value = in.readInt();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if(this.qualifier == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1);
		if(this.unit == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<1);
		// Example: qualifier set and unit null gives a flag byte of 2, then the qualifier object,
		// then the int.
		out.write(nullOrNotNull);
		if(this.qualifier != null) out.writeObject(qualifier);
		if(this.unit != null) out.writeObject(unit);
		out.writeInt(value);
	}
}
