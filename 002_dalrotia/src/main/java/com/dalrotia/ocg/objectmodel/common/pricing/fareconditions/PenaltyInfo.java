/*
 * Wraps one optional fee value as a penalty fare-condition entity. A visitor can descend into it,
 * and it copies, compares, hashes and externalizes by that fee alone.
 */
package com.dalrotia.ocg.objectmodel.common.pricing.fareconditions;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PenaltyInfo extends EntityImpl implements Entity {
	
	private FeeValue penalty;

	public FeeValue getPenalty() {
		return penalty;
	}

	public void setPenalty(FeeValue penalty) {
		this.penalty = penalty;
	}
	
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		this.visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		// The fee is visited after the base entity's children, and only when it is set.
		if (this.penalty != null)
			this.penalty.accept(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		PenaltyInfo copy = (PenaltyInfo) super.clone();
		// Shallow copy: both instances share the same FeeValue.
		copy.penalty = this.penalty;
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof PenaltyInfo))
			return false;
		boolean eq = true;
		PenaltyInfo other = (PenaltyInfo) object;
		// Null-safe: two missing penalties match, and a missing penalty never matches a present
		// one.
		eq = eq
				&& (this.penalty == null ? other.penalty == null : this.penalty
						.equals(other.penalty));
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		// A null penalty adds 0 to the fixed start, so instances without a fee share one hash.
		hc += this.penalty == null ? 0 : this.penalty.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0)
			this.penalty = (FeeValue) in.readObject();
		else
			this.penalty = null;
	}

	/**
	 * Writes a one-byte mask with bit 1 set for a null penalty, then the fee object only if it is
	 * present. readExternal reads that bit first to decide whether an object follows.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (this.penalty == null)
			nullOrNotNull[0] |= 1;
		out.write(nullOrNotNull);
		if (this.penalty != null)
			out.writeObject(this.penalty);
	}
}
