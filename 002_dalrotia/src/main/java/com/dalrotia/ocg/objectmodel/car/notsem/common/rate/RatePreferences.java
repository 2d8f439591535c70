/*
 * Holds a car rate choice: a RatePlan constant plus a vendor rate code and a vendor rate
 * identifier, all optional. It takes part in visitor traversal and is serialised by hand through
 * readExternal and writeExternal, which must keep the same field order and flag bits. Equality and
 * hashing use only the plan and the code.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.rate;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RatePreferences extends EntityImpl implements Entity {
	private RatePlan ratePlan;
	private String vendorRateCode;
	private String vendorRateIdentifier; 

	public RatePlan getRatePlan() {
		return ratePlan;
	}

	public void setRatePlan(RatePlan ratePlan) {
		this.ratePlan = ratePlan;
	}

	public String getVendorRateCode() {
		return vendorRateCode;
	}

	public void setVendorRateCode(String vendorRateCode) {
		this.vendorRateCode = vendorRateCode;
	}

	public String getVendorRateIdentifier() {
		return vendorRateIdentifier;
	}

	public void setVendorRateIdentifier(String vendorRateIdentifier) {
		this.vendorRateIdentifier = vendorRateIdentifier;
	}

	/**
	 * A null visitor does nothing; if visit returns false the children are skipped. visitChildren
	 * only calls the base class, so no nested objects are reached from here.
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

	/**
	 * The copy comes from the base clone; the plan is a shared constant, so both objects hold the
	 * same reference.
	 */
	public Object clone() throws CloneNotSupportedException {
		RatePreferences copy = (RatePreferences) super.clone();
		copy.ratePlan = ratePlan;
		return copy;
	}

	/**
	 * vendorRateIdentifier is not compared, so two objects that differ only in it are equal, and
	 * hashCode leaves it out to match.
	 */
	public boolean equals(Object o) {
		if (o == null || !(o instanceof RatePreferences)) return false;
		boolean eq = true;
		RatePreferences other = (RatePreferences) o;
			eq = eq && (ratePlan == null ? other.ratePlan == null : ratePlan.equals(other.ratePlan));
			eq = eq && (vendorRateCode == null ? other.vendorRateCode == null : vendorRateCode.equals(other.vendorRateCode));
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
hc += (ratePlan == null ? 0 : ratePlan.hashCode());
hc += (vendorRateCode == null ? 0 : vendorRateCode.hashCode());
		return hc;
	}

	/**
	 * Reads the flag byte written by writeExternal, where a set bit means the field is null: bit 0
	 * is the plan, bit 1 the code, bit 2 the identifier. Fields are read in that order; the plan
	 * comes back by name through RatePlan.valueOf.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if((nullOrNotNull[0] & 1) == 0) {
			this.ratePlan = RatePlan.valueOf(in.readUTF());
		}
		else {
			this.ratePlan = null;
		}
		if((nullOrNotNull[0] & 1<<1) == 0) {
			this.vendorRateCode = (java.lang.String) in.readObject();
		}
		else {
			this.vendorRateCode = null;
		}
		if((nullOrNotNull[0] & 1<<2) == 0) {
			this.vendorRateIdentifier = (java.lang.String) in.readObject();
		}
		else {
			this.vendorRateIdentifier = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		// Example: a plan and code with no identifier gives a flag byte of 4; with all three null
		// it is 7 and nothing follows the byte.
		if(this.ratePlan == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1);
		if(this.vendorRateCode == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<1);
		if(this.vendorRateIdentifier == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<2);
		out.write(nullOrNotNull);
		// The plan is written as its name(), not as an object, so readExternal must restore it
		// with valueOf.
		if(this.ratePlan != null) out.writeUTF(ratePlan.name());
		if(this.vendorRateCode != null) out.writeObject(vendorRateCode);
		if(this.vendorRateIdentifier != null) out.writeObject(vendorRateIdentifier);
	}
}
