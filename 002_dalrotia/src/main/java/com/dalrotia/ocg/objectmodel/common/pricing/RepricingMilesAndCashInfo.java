/*
 * Carries the eight amounts of a repricing result, some as miles-and-cash amounts and some as
 * plain monetary amounts. It is a value object that can be visited, copied, compared and
 * externalized. Every operation walks the fields in one fixed order. Visiting passes the visitor
 * into each non-null child, and equality and hashing combine the fields null-safely. Serialization
 * writes a one-byte null mask followed by only the non-null children, and reading relies on the
 * same order and bit assignment, so visiting, reading and writing must change together.
 */
package com.dalrotia.ocg.objectmodel.common.pricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.MilesAndCashAmounts;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RepricingMilesAndCashInfo extends EntityImpl {
	
	/**
	 * Declaration order from here down to totalAmount fixes each field's null-mask bit, from 1 for
	 * this field to 128 for totalAmount, and its place in the visit, read and write sequences.
	 * With eight fields, every bit of the single mask byte is taken.
	 */
	private MilesAndCashAmounts balanceBaseFare;

	private MilesAndCashAmounts balanceTotalAmount;

	private MonetaryAmount balanceTotalAmountInCash;

	private MonetaryAmount penaltyAmount;

	private MilesAndCashAmounts refundAmount;

	private MilesAndCashAmounts toCollectAmount;

	private MilesAndCashAmounts toCollectTotalAmount;

	private MilesAndCashAmounts totalAmount;
	
	public MilesAndCashAmounts getBalanceBaseFare() {
		return balanceBaseFare;
	}
	
	public void setBalanceBaseFare(MilesAndCashAmounts balanceBaseFare) {
		this.balanceBaseFare = balanceBaseFare;
	}

	public MilesAndCashAmounts getBalanceTotalAmount() {
		return balanceTotalAmount;
	}

	public void setBalanceTotalAmount(MilesAndCashAmounts balanceTotalAmount) {
		this.balanceTotalAmount = balanceTotalAmount;
	}

	public MonetaryAmount getBalanceTotalAmountInCash() {
		return balanceTotalAmountInCash;
	}

	public void setBalanceTotalAmountInCash(
			MonetaryAmount balanceTotalAmountInCash) {
		this.balanceTotalAmountInCash = balanceTotalAmountInCash;
	}

	public MonetaryAmount getPenaltyAmount() {
		return penaltyAmount;
	}

	public void setPenaltyAmount(MonetaryAmount penaltyAmount) {
		this.penaltyAmount = penaltyAmount;
	}

	public MilesAndCashAmounts getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(MilesAndCashAmounts refundAmount) {
		this.refundAmount = refundAmount;
	}

	public MilesAndCashAmounts getToCollectAmount() {
		return toCollectAmount;
	}

	public void setToCollectAmount(MilesAndCashAmounts toCollectAmount) {
		this.toCollectAmount = toCollectAmount;
	}

	public MilesAndCashAmounts getToCollectTotalAmount() {
		return toCollectTotalAmount;
	}

	public void setToCollectTotalAmount(MilesAndCashAmounts toCollectTotalAmount) {
		this.toCollectTotalAmount = toCollectTotalAmount;
	}

	public MilesAndCashAmounts getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(MilesAndCashAmounts totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * Does nothing for a null visitor. When visit returns false the children are skipped, so a
	 * visitor can prune this subtree while still seeing the node itself.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		this.visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		// Lets the base entity visit its own children before the eight amounts, which follow in
		// declaration order and are skipped when null.
		super.visitChildren(visitor);
		if (this.balanceBaseFare != null)
			this.balanceBaseFare.accept(visitor);
		if (this.balanceTotalAmount != null)
			this.balanceTotalAmount.accept(visitor);
		if (this.balanceTotalAmountInCash != null)
			this.balanceTotalAmountInCash.accept(visitor);
		if (this.penaltyAmount != null)
			this.penaltyAmount.accept(visitor);
		if (this.refundAmount != null)
			this.refundAmount.accept(visitor);
		if (this.toCollectAmount != null)
			this.toCollectAmount.accept(visitor);
		if (this.toCollectTotalAmount != null)
			this.toCollectTotalAmount.accept(visitor);
		if (this.totalAmount != null)
			this.totalAmount.accept(visitor);
	}

	/**
	 * Shallow: the copy points at the same amount objects as this instance, so a change made
	 * inside one of those objects is seen through both.
	 */
	public Object clone() throws CloneNotSupportedException {
		RepricingMilesAndCashInfo copy = (RepricingMilesAndCashInfo) super
				.clone();
		copy.balanceBaseFare = this.balanceBaseFare;
		copy.balanceTotalAmount = this.balanceTotalAmount;
		copy.balanceTotalAmountInCash = this.balanceTotalAmountInCash;
		copy.penaltyAmount = this.penaltyAmount;
		copy.refundAmount = this.refundAmount;
		copy.toCollectAmount = this.toCollectAmount;
		copy.toCollectTotalAmount = this.toCollectTotalAmount;
		copy.totalAmount = this.totalAmount;
		return copy;
	}

	public boolean equals(Object object) {
		// Compares only the fields declared here, each null-safely: two nulls match, a null never
		// matches a value, and otherwise the field's own equals decides. Because the test is
		// instanceof, a subclass instance can pass it.
		if (object == null || !(object instanceof RepricingMilesAndCashInfo))
			return false;
		boolean eq = true;
		RepricingMilesAndCashInfo other = (RepricingMilesAndCashInfo) object;
		eq = eq
				&& (this.balanceBaseFare == null ? other.balanceBaseFare == null
						: this.balanceBaseFare
								.equals(other.balanceBaseFare));
		eq = eq
				&& (this.balanceTotalAmount == null ? other.balanceTotalAmount == null
						: this.balanceTotalAmount
								.equals(other.balanceTotalAmount));
		eq = eq
				&& (this.balanceTotalAmountInCash == null ? other.balanceTotalAmountInCash == null
						: this.balanceTotalAmountInCash
								.equals(other.balanceTotalAmountInCash));
		eq = eq
				&& (this.penaltyAmount == null ? other.penaltyAmount == null
						: this.penaltyAmount
								.equals(other.penaltyAmount));
		eq = eq
				&& (this.refundAmount == null ? other.refundAmount == null
						: this.refundAmount
								.equals(other.refundAmount));
		eq = eq
				&& (this.toCollectAmount == null ? other.toCollectAmount == null
						: this.toCollectAmount
								.equals(other.toCollectAmount));
		eq = eq
				&& (this.toCollectTotalAmount == null ? other.toCollectTotalAmount == null
						: this.toCollectTotalAmount
								.equals(other.toCollectTotalAmount));
		eq = eq
				&& (this.totalAmount == null ? other.totalAmount == null
						: this.totalAmount
								.equals(other.totalAmount));
		return eq;
	}

	public int hashCode() {
		// Adds each non-null field's hash to a fixed starting value, with null adding 0, so hashes
		// agree whenever equals does. The sum wraps on int overflow and does not depend on field
		// order.
		int hc = 314159;
		hc += this.balanceBaseFare == null ? 0 : this.balanceBaseFare
				.hashCode();
		hc += this.balanceTotalAmount == null ? 0 : this.balanceTotalAmount
				.hashCode();
		hc += this.balanceTotalAmountInCash == null ? 0 : this.balanceTotalAmountInCash
				.hashCode();
		hc += this.penaltyAmount == null ? 0 : this.penaltyAmount
				.hashCode();
		hc += this.refundAmount == null ? 0 : this.refundAmount
				.hashCode();
		hc += this.toCollectAmount == null ? 0 : this.toCollectAmount
				.hashCode();
		hc += this.toCollectTotalAmount == null ? 0 : this.toCollectTotalAmount
				.hashCode();
		hc += this.totalAmount == null ? 0 : this.totalAmount
				.hashCode();		
		return hc;
	}

	/**
	 * Reads exactly what writeExternal produced: one mask byte, then one object for each clear
	 * bit, in the same field order. A set bit means the field was null and nothing follows for it.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0)
			this.balanceBaseFare = (MilesAndCashAmounts) in.readObject();
		else
			this.balanceBaseFare = null;
		if ((nullOrNotNull[0] & 2) == 0)
			this.balanceTotalAmount = (MilesAndCashAmounts) in.readObject();
		else
			this.balanceTotalAmount = null;
		if ((nullOrNotNull[0] & 4) == 0)
			this.balanceTotalAmountInCash = (MonetaryAmount) in.readObject();
		else
			this.balanceTotalAmountInCash = null;
		if ((nullOrNotNull[0] & 8) == 0)
			this.penaltyAmount = (MonetaryAmount) in.readObject();
		else
			this.penaltyAmount = null;
		if ((nullOrNotNull[0] & 16) == 0)
			this.refundAmount = (MilesAndCashAmounts) in.readObject();
		else
			this.refundAmount = null;
		if ((nullOrNotNull[0] & 32) == 0)
			this.toCollectAmount = (MilesAndCashAmounts) in.readObject();
		else
			this.toCollectAmount = null;
		if ((nullOrNotNull[0] & 64) == 0)
			this.toCollectTotalAmount = (MilesAndCashAmounts) in.readObject();
		else
			this.toCollectTotalAmount = null;
		// The byte is sign-extended when widened to int, so a mask with its top bit set is
		// negative. Masking with 128 still isolates that bit correctly.
		if ((nullOrNotNull[0] & 128) == 0)
			this.totalAmount = (MilesAndCashAmounts) in.readObject();
		else
			this.totalAmount = null;
		
	}

	/**
	 * Builds a mask in which a set bit marks a null field. Example: with only penaltyAmount and
	 * totalAmount present, bits 1, 2, 4, 16, 32 and 64 are set, giving 119, and then penaltyAmount
	 * is written, followed by totalAmount.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (this.balanceBaseFare == null)
			nullOrNotNull[0] |= 1;
		if (this.balanceTotalAmount == null)
			nullOrNotNull[0] |= 2;
		if (this.balanceTotalAmountInCash == null)
			nullOrNotNull[0] |= 4;
		if (this.penaltyAmount == null)
			nullOrNotNull[0] |= 8;	
		if (this.refundAmount == null)
			nullOrNotNull[0] |= 16;
		if (this.toCollectAmount == null)
			nullOrNotNull[0] |= 32;
		if (this.toCollectTotalAmount == null)
			nullOrNotNull[0] |= 64;
		// The compound assignment narrows back to byte, so OR-ing in 128 stores the top bit
		// without an explicit cast.
		if (this.totalAmount == null)
			nullOrNotNull[0] |= 128;
		// The mask must come before the objects because the reader needs it to know which objects
		// follow.
		out.write(nullOrNotNull);
		if (this.balanceBaseFare != null)
			out.writeObject(this.balanceBaseFare);
		if (this.balanceTotalAmount != null)
			out.writeObject(this.balanceTotalAmount);
		if (this.balanceTotalAmountInCash != null)
			out.writeObject(this.balanceTotalAmountInCash);
		if (this.penaltyAmount != null)
			out.writeObject(this.penaltyAmount);
		if (this.refundAmount != null)
			out.writeObject(this.refundAmount);
		if (this.toCollectAmount != null)
			out.writeObject(this.toCollectAmount);
		if (this.toCollectTotalAmount != null)
			out.writeObject(this.toCollectTotalAmount);
		if (this.totalAmount != null)
			out.writeObject(this.totalAmount);
		
	}
}
