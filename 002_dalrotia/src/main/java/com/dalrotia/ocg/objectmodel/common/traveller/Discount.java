/*
 * Holds a discount record (expiry date, number, provider and type codes) as an entity that a
 * visitor can walk and that can be cloned, compared and externalized. accept calls the visitor on
 * this object and, only if visit returns true, goes on through visitChildren into the two
 * CodeDescriptor children. writeExternal and readExternal share one format: a flag byte marking
 * which fields are null, then the non-null fields in a fixed order, so the two methods must change
 * together.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

public class Discount extends EntityImpl implements Entity {

	private java.util.Date expiryDate;
	private java.lang.String number;
	private CodeDescriptor provider;
	private CodeDescriptor type;

	public java.util.Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(java.util.Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public java.lang.String getNumber() {
		return number;				
	}

	public void setNumber(java.lang.String number) {
		this.number = number;
	}

	public CodeDescriptor getProvider() {
		return provider;
	}

	public void setProvider(CodeDescriptor provider) {
		this.provider = provider;
	}

	public CodeDescriptor getType() {
		return type;
	}

	public void setType(CodeDescriptor type) {
		this.type = type;
	}

	@Override
	public void accept(Visitor visitor) {
		// A null visitor makes the call do nothing instead of failing.
		if (visitor == null) return;
		// A false result from visit stops the walk, so neither the superclass children nor
		// provider and type are visited.
		if (!visitor.visit(this)) return;
		this.visitChildren(visitor);
	}

	@Override
	public void visitChildren(Visitor visitor) {
		// Calling super class implementation
		super.visitChildren(visitor);
		// Only the two CodeDescriptor fields are visited as children; the date and the number
		// string are not passed to the visitor.
		if (this.provider != null) this.provider.accept(visitor);
		if (this.type != null) this.type.accept(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		Discount copy = (Discount)super.clone();
		// Date is mutable, so the copy gets its own instance, while provider and type below stay
		// shared by reference between the original and the copy.
		if (this.expiryDate != null) copy.expiryDate = (Date)this.expiryDate.clone();
		copy.provider = this.provider;
		copy.type = this.type;
		return copy;
	}

	@Override
	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof Discount)) return false;
		boolean eq = true;
		Discount other = (Discount)object;
		// Each field is compared null-safely: two nulls match, and a null against a value does
		// not; once one field differs, the later comparisons are skipped.
		eq = eq && (this.expiryDate == null ? other.expiryDate == null : this.expiryDate.equals(other.expiryDate));
		eq = eq && (this.number == null ? other.number == null : this.number.equals(other.number));
		eq = eq && (this.provider == null ? other.provider == null : this.provider.equals(other.provider));
		eq = eq && (this.type == null ? other.type == null : this.type.equals(other.type));
		return eq;
	}

	@Override
	public int hashCode() {
		// The hash adds each non-null field's hash to a fixed seed over the same four fields that
		// equals compares, so equal objects hash alike.
		int hc = 314159;
		hc += this.expiryDate == null ? 0 : this.expiryDate.hashCode();
		hc += this.number == null ? 0 : this.number.hashCode();
		hc += this.provider == null ? 0 : this.provider.hashCode();
		hc += this.type == null ? 0 : this.type.hashCode();
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
		// A set bit means the field is null: with number and type null the byte is 0x02|0x08 =
		// 0x0A, and only expiryDate and provider follow in the stream.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0) this.expiryDate = (java.util.Date)in.readObject();
		else this.expiryDate = null;
		if ((nullOrNotNull[0] & 0x02) == 0) this.number = (java.lang.String)in.readObject();
		else this.number = null;
		if ((nullOrNotNull[0] & 0x04) == 0) this.provider = (CodeDescriptor)in.readObject();
		else this.provider = null;
		if ((nullOrNotNull[0] & 0x08) == 0) this.type = (CodeDescriptor)in.readObject();
		else this.type = null;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws java.io.IOException {
		byte[] nullOrNotNull = new byte[1];
		if (this.expiryDate == null) nullOrNotNull[0] |= 0x01;
		if (this.number == null) nullOrNotNull[0] |= 0x02;
		if (this.provider == null) nullOrNotNull[0] |= 0x04;
		if (this.type == null) nullOrNotNull[0] |= 0x08;
		// The flags are written before any value so the reader knows which objects to expect; the
		// writes below must stay in the same order as the reads.
		out.write(nullOrNotNull);
		if (this.expiryDate != null) out.writeObject(this.expiryDate);
		if (this.number != null) out.writeObject(this.number);
		if (this.provider != null) out.writeObject(this.provider);
		if (this.type != null) out.writeObject(this.type);
	}

}
