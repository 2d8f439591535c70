/*
 * Binds one availability solution to its pricing as a proposal that the smart search can rank and
 * decorate. A visitor entering accept walks the inherited children, then the solution, then the
 * pricing, skipping either while it is null. Equality and hashing depend only on those two fields,
 * so proposals with equal solutions and equal pricings collapse into one in hashed collections.
 */
package com.dalrotia.ocg.objectmodel.common.smartsearch;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A proposal ranked by the smart search: one availability solution and its pricing.
 */
@SuppressWarnings("serial")
public class SmartSearchSingleProposal extends EntityImpl implements Decorable {

	private SingleAvailabilitySolution availabilitySolution;

	private AbstractPricingSolution pricing;

	public SingleAvailabilitySolution getAvailabilitySolution() {
		return availabilitySolution;
	}

	public void setAvailabilitySolution(SingleAvailabilitySolution availabilitySolution) {
		this.availabilitySolution = availabilitySolution;
	}

	public AbstractPricingSolution getPricing() {
		return pricing;
	}

	public void setPricing(AbstractPricingSolution pricing) {
		this.pricing = pricing;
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
		// The inherited children are visited first, then the availability solution, then the
		// pricing; a visitor that collects in order sees them in that sequence.
		super.visitChildren(visitor);
		if (availabilitySolution != null) {
			availabilitySolution.accept(visitor);
		}
		if (pricing != null) {
			pricing.accept(visitor);
		}
	}

	/**
	 * Two proposals are equal when their availability solutions and their pricings are equal.
	 *
	 * @param object the object to compare with
	 * @return true if the specified object is equal to this object
	 */
	public boolean equals(Object object) {
		// instanceof also rejects null, and it lets a subclass instance compare equal when its two
		// fields match.
		if (!(object instanceof SmartSearchSingleProposal)) {
			return false;
		}
		SmartSearchSingleProposal other = (SmartSearchSingleProposal) object;
		// A null field on both sides counts as a match, so two proposals with no solution and no
		// pricing are equal.
		return (availabilitySolution == null ? other.availabilitySolution == null : availabilitySolution.equals(other.availabilitySolution))
				&& (pricing == null ? other.pricing == null : pricing.equals(other.pricing));
	}

	/**
	 * @return a hash code consistent with equals
	 */
	public int hashCode() {
		// For example, a solution hash of 2 and a pricing hash of 5 give 31 * 2 + 5 = 67, and two
		// null fields give 0. Null fields hash to 0, in line with equals treating two nulls as
		// matching.
		return 31 * (availabilitySolution == null ? 0 : availabilitySolution.hashCode()) + (pricing == null ? 0 : pricing.hashCode());
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// readExternal reads the solution and then the pricing, in this same order.
		out.writeObject(this.availabilitySolution);
		out.writeObject(this.pricing);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		this.availabilitySolution = (SingleAvailabilitySolution) in.readObject();
		this.pricing = (AbstractPricingSolution) in.readObject();
	}
}
