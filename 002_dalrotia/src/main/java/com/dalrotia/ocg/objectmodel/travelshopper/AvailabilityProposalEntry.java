package com.dalrotia.ocg.objectmodel.travelshopper;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * An availability proposal together with its reference.
 */
public class AvailabilityProposalEntry extends EntityImpl implements Entity {

	/**
	 * The constructor.
	 */
	public AvailabilityProposalEntry() {
		super();
	}

	
	/**
	 * The getter of the proposal property.
	 */
	public AvailabilityProposal getProposal() {
		 return proposal;
	}

	
	/**
	 * The setter of the proposal property.
	 */
	public void setProposal(final AvailabilityProposal proposal) {
		 this.proposal = proposal;
	}

	
	/**
	 * The getter of the reference property.
	 */
	public AvailabilityProposalReference getReference() {
		 return reference;
	}

	
	/**
	 * The setter of the reference property.
	 */
	public void setReference(final AvailabilityProposalReference reference) {
		 this.reference = reference;
	}

	
	/**
	 * Accept the given visitor object.
	 * @param visitor The visitor that visits this object.
	 */
	public void accept(final Visitor visitor) {
		if (visitor == null) return;

		if (! visitor.visit(this)) return;

		// The visitor has already accepted this entry at this point. EntityImpl's children are
		// visited before the proposal and the reference.
		super.visitChildren(visitor);
		this.visitChildren(visitor);
	}

	
	/**
	 * Visit the children of this object.
	 * @param visitor The visitor that visits this object.
	 */
	public void visitChildren(final Visitor visitor) {
		if (this.proposal != null) {
			this.proposal.accept(visitor);
		}
		if (this.reference != null) {
			this.reference.accept(visitor);
		}
	}

	
	/**
	 * Create a clone of this object.
	 */
	public Object clone() throws CloneNotSupportedException {
		AvailabilityProposalEntry copy = (AvailabilityProposalEntry) super.clone();

		if (this.proposal != null) {
			// The copy refers to the same proposal and reference instances as this entry. Neither
			// is cloned, so changes made to them show through both objects.
			copy.proposal = this.proposal;
		}
		if (this.reference != null) {
			copy.reference = this.reference;
		}

		return copy;
	}

	
	/**
	 * Check the equality of the given object with this one.
	 */
	public boolean equals(final Object object) {
		if ((object == null) || !(object instanceof AvailabilityProposalEntry)) return false;

		boolean eq = true;
		AvailabilityProposalEntry other = (AvailabilityProposalEntry) object;

		// Only these two fields decide equality, and hashCode uses the same two. State held by
		// EntityImpl is not compared, and a subclass instance can compare equal.
		eq = eq && (proposal == null ? other.proposal == null : proposal.equals(other.proposal));
		eq = eq && (reference == null ? other.reference == null : reference.equals(other.reference));

		return eq;
	}

	
	/**
	 * Compute the hashcode of this object.
	 */
	public int hashCode() {
		// The hash is a fixed seed plus the field hashes. With both fields null, the hash is
		// 314159.
		int hc = 314159;
		hc += this.proposal == null ? 0 : this.proposal.hashCode();
		hc += this.reference == null ? 0 : this.reference.hashCode();

		return hc;
	}

	
	/**
	 * Read AvailabilityProposalEntry external.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// One flag bit per field, set when the field was written as null
		byte[] nullOrNotNull = new byte[1];

		// Bit 1 flags a null proposal and bit 2 a null reference. The objects then follow in that
		// order, one for each unflagged field, which must match writeExternal.
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1) == 0) {
			this.proposal = (AvailabilityProposal) in.readObject();
		}
		else {
			this.proposal = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			this.reference = (AvailabilityProposalReference) in.readObject();
		}
		else {
			this.reference = null;
		}
	}

	
	/**
	 * Write AvailabilityProposalEntry external.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// One flag bit per field, set when the field is null
		byte[] nullOrNotNull = new byte[1];

		if (this.proposal == null) {
			nullOrNotNull[0] |= 1;
		}
		if (this.reference == null) {
			nullOrNotNull[0] |= 2;
		}

		// The flag byte is written first so that readExternal knows which objects follow.
		out.write(nullOrNotNull);

		if (this.proposal != null) {
			out.writeObject(this.proposal);
		}
		if (this.reference != null) {
			out.writeObject(this.reference);
		}
	}



	private AvailabilityProposal proposal;

	private AvailabilityProposalReference reference;

}
