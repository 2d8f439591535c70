/*
 * Holds the fields shared by fare additions: amount, code, subCode, percentage and valuation. It
 * gives subclasses visitor traversal, shallow cloning, field-based equality and a compact
 * externalized form. writeExternal and readExternal use one flag-byte layout and field order,
 * which must stay in step. The class is abstract, so only subclasses are instantiated.
 */
package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * An addition to the fare amount.
 */
public abstract class FareAddition extends EntityImpl {

	public MonetaryAmount getAmount() {
		return this.amount;
	}

	public void setAmount(MonetaryAmount amount) {
		this.amount = amount;
	}

	public CodeDescriptor getCode() {
		return this.code;
	}

	public void setCode(CodeDescriptor code) {
		this.code = code;
	}

	public Double getPercentage() {
		return this.percentage;
	}

	public void setPercentage(Double percentage) {
		this.percentage = percentage;
	}

	public CodeDescriptor getSubCode() {
		return this.subCode;
	}

	public void setSubCode(CodeDescriptor subCode) {
		this.subCode = subCode;
	}

	public MonetaryAmount getValuation() {
		return this.valuation;
	}

	public void setValuation(MonetaryAmount valuation) {
		this.valuation = valuation;
	}

	/**
	 * {@inheritDoc}
	 */
	public void accept(Visitor visitor) {
		// A null visitor makes traversal do nothing rather than fail.
		if (visitor == null) return;
		// When visit returns false the children are skipped, which lets a visitor prune this
		// subtree.
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	/**
	 * {@inheritDoc}
	 */
	public void visitChildren(Visitor visitor){
		// Inherited children are visited first, then amount, code, subCode and valuation in that
		// order; percentage is a plain Double and is not visited.
		super.visitChildren(visitor);
		if (this.amount != null) {
			this.amount.accept(visitor);
		}
		if (this.code != null) {
			this.code.accept(visitor);
		}
		if (this.subCode != null) {
			this.subCode.accept(visitor);
		}
		if (this.valuation != null) {
			this.valuation.accept(visitor);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Object clone() throws CloneNotSupportedException {
		final FareAddition copy = (FareAddition) super.clone();
		// Child references are shared with the original, not copied, so changing a child through
		// the copy also changes it in the original.
		copy.amount = this.amount;
		copy.code = this.code;
		copy.subCode = this.subCode;
		copy.valuation = this.valuation;
		return copy;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object object) {
		if (object == null) return false;
		// Any FareAddition subclass passes this test, so instances of two different subclasses
		// with equal fields compare equal.
		if (!(object instanceof FareAddition)) return false;
		boolean eq = true;
		final FareAddition other = (FareAddition) object;
		eq = eq && (this.amount == null ? other.amount == null : this.amount.equals(other.amount));
		eq = eq && (this.code == null ? other.code == null : this.code.equals(other.code));
		eq = eq && (this.percentage == null ? other.percentage == null : this.percentage.equals(other.percentage));
		eq = eq && (this.subCode == null ? other.subCode == null : this.subCode.equals(other.subCode));
		eq = eq && (this.valuation == null ? other.valuation == null : this.valuation.equals(other.valuation));
		return eq;
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		// The seed plus the sum of the field hashes, with null counting 0, covers the same five
		// fields as equals, so equal objects hash alike; int overflow simply wraps.
		int hc = 314159;
		hc += (this.amount == null ? 0 : this.amount.hashCode());
		hc += (this.code == null ? 0 : this.code.hashCode());
		hc += (this.percentage == null ? 0 : this.percentage.hashCode());
		hc += (this.subCode == null ? 0 : this.subCode.hashCode());
		hc += (this.valuation == null ? 0 : this.valuation.hashCode());
		return hc;
	}

	/**
	 * {@inheritDoc}
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// The leading byte has one bit per field, set when that field is null: 0x01 amount, 0x02
		// code, 0x04 percentage, 0x08 subCode, 0x10 valuation. Only the fields with a clear bit
		// follow, in that order.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0]&0x01) == 0) {
			this.amount = (MonetaryAmount) in.readObject();
		} else {
			this.amount = null;
		}
		if ((nullOrNotNull[0]&0x02) == 0) {
			this.code = (CodeDescriptor) in.readObject();
		} else {
			this.code = null;
		}
		if ((nullOrNotNull[0]&0x04) == 0) {
			this.percentage = (Double) in.readObject();
		} else {
			this.percentage = null;
		}
		if ((nullOrNotNull[0]&0x08) == 0) {
			this.subCode = (CodeDescriptor) in.readObject();
		} else {
			this.subCode = null;
		}
		if ((nullOrNotNull[0]&0x10) == 0) {
			this.valuation = (MonetaryAmount) in.readObject();
		} else {
			this.valuation = null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Example: with amount and subCode null the flag byte is 0x01|0x08 = 0x09, and only code,
		// percentage and valuation are written after it.
		byte[] nullOrNotNull = new byte[1];
		if (this.amount == null) {
			nullOrNotNull[0] |= 0x01;
		}
		if (this.code == null) {
			nullOrNotNull[0] |= 0x02;
		}
		if (this.percentage == null) {
			nullOrNotNull[0] |= 0x04;
		}
		if (this.subCode == null) {
			nullOrNotNull[0] |= 0x08;
		}
		if (this.valuation == null) {
			nullOrNotNull[0] |= 0x10;
		}
		out.write(nullOrNotNull);
		if (this.amount != null) {
			out.writeObject(this.amount);
		}       
		if (this.code != null) {
			out.writeObject(this.code);
		}       
		if (this.percentage != null) {
			out.writeObject(this.percentage);
		}       
		if (this.subCode != null) {
			out.writeObject(this.subCode);
		}       
		if (this.valuation != null) {
			out.writeObject(this.valuation);
		}       
	}

	private MonetaryAmount amount;

	private CodeDescriptor code;

	private Double percentage;

	private CodeDescriptor subCode;

	private MonetaryAmount valuation;

}
