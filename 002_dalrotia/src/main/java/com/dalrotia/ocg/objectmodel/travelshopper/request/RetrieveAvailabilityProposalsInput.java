/*
 * Holds an ordered, lazily created list of AvailabilityProposalReference entries on top of the
 * SubsequentInput state. The collection methods all guard against the list still being null, so a
 * fresh instance behaves as if it held an empty list until something is added or read in. accept
 * hands the visitor this object, then the superclass children, then each non-null reference.
 * equals and hashCode fold null and empty together, and the externalized form appends a flag byte,
 * a count and per-entry presence markers after whatever the superclass writes.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RetrieveAvailabilityProposalsInput extends com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentInput implements com.dalrotia.ocg.objectmodel.common.request.Input, com.dalrotia.ocg.objectmodel.Entity {
	/**
	 * Null until the first add, an index-0 insert or a readExternal with bit 1 clear; while null,
	 * the list reads as size 0 and empty.
	 */
	private List requestedProposals;

	public int getRequestedProposalsSize() {
		if (requestedProposals == null) return 0;
		return requestedProposals.size();
	}

	public boolean isRequestedProposalsEmpty() {
		if (requestedProposals == null) return true;
		return requestedProposals.isEmpty();
	}

	public void clearRequestedProposals() {
		if (requestedProposals == null) return;
		requestedProposals.clear();
	}

	/**
	 * Matching uses each reference's equals through the list's contains; a null argument matches a
	 * null entry.
	 */
	public boolean containsRequestedProposal(com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference requestedProposal) {
		if (requestedProposals == null) return false;
		return requestedProposals.contains(requestedProposal);
	}

	public Iterator getRequestedProposalsIterator() {
		if (requestedProposals == null) return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
		return requestedProposals.iterator();
	}

	/**
	 * The list accepts duplicates and null entries, so the same reference can be added twice.
	 */
	public boolean addRequestedProposal(com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference requestedProposal) {
		if (requestedProposals == null) {
			requestedProposals = new ArrayList();
		}
		return requestedProposals.add(requestedProposal);
	}

	public boolean removeRequestedProposal(com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference requestedProposal) {
		if (requestedProposals == null) return false;
		return requestedProposals.remove(requestedProposal);
	}

	public com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference getRequestedProposalAt(int index) {
		// An unset list throws for any index, just as an empty one would.
		if (requestedProposals == null) throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference)requestedProposals.get(index);
	}

	public void addRequestedProposalAt(int index, com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference requestedProposal) {
		if (requestedProposals == null) {
			// Only index 0 is accepted while the list is unset; for example, index 1 throws and
			// the field stays null.
			if (index != 0) throw new IndexOutOfBoundsException();
			requestedProposals = new ArrayList();
		}
		requestedProposals.add(index, requestedProposal);
	}

	public com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference removeRequestedProposalAt(int index) {
		if (requestedProposals == null) throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference)requestedProposals.remove(index);
	}

	public void sortRequestedProposals(Comparator comparator) {
		if (requestedProposals == null) return;
		Collections.sort(requestedProposals, comparator);
	}

	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null) return;
		// A false from visit stops the walk here, so neither superclass children nor proposals are
		// visited.
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		super.visitChildren(visitor);
		if (requestedProposals != null) {
			Iterator itRequestedProposals = requestedProposals.iterator();
			while (itRequestedProposals.hasNext()) {
				com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference)itRequestedProposals.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		RetrieveAvailabilityProposalsInput copy = (RetrieveAvailabilityProposalsInput)super.clone();
		if (requestedProposals != null) {
			try {
				// The copy gets its own list, found by reflection on the list's runtime class, but
				// the references inside are shared with the original.
				copy.requestedProposals = (List)requestedProposals.getClass().getMethod("clone", null).invoke(requestedProposals, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof RetrieveAvailabilityProposalsInput)) {
			return false;
		}
		boolean eq = super.equals(object);
		RetrieveAvailabilityProposalsInput other = (RetrieveAvailabilityProposalsInput)object;
		// Null on one side equals an empty list on the other, so null vs [] is equal and null vs
		// [r] is not.
		if (requestedProposals == null) eq = eq && (other.requestedProposals == null || other.requestedProposals.isEmpty());
		else if (other.requestedProposals == null) eq = eq && (requestedProposals == null || requestedProposals.isEmpty());
		else eq = eq && requestedProposals.equals(other.requestedProposals);
		return eq;
	}

	public int hashCode() {
		int hc = super.hashCode();
		// Null and empty add 0 here, so two objects that equals matches get the same hash.
		hc += (requestedProposals == null || requestedProposals.isEmpty()) ? 0 : requestedProposals.hashCode();
		return hc;
	}

	public void readExternal(java.io.ObjectInput  in) throws java.io.IOException, java.lang.ClassNotFoundException {
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A clear bit 1 means a list follows; for example, flag 0, count 2, true, r, false
		// rebuilds [r, null].
		if ((nullOrNotNull[0] & 1) == 0) {
			// When a list is already present, the decoded entries are added after its current
			// contents.
			if (requestedProposals == null) requestedProposals = new ArrayList();
			int requestedProposalsLength = in.readInt();
			for(int i = 0; i < requestedProposalsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference requestedProposal = (com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference)in.readObject();
					requestedProposals.add(requestedProposal);
				} else {
					requestedProposals.add(null);
				}
			}
		} else {
			requestedProposals = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
		super.writeExternal(out);
		// bit flags marking which fields are null
		byte[] nullOrNotNull = new byte[1];
		// Bit 1 marks an unset list. Only the flag byte is then written, and readExternal turns it
		// back into null rather than an empty list.
		if (requestedProposals == null) nullOrNotNull[0] |= 1;
		out.write(nullOrNotNull);
		if (requestedProposals != null) {
			out.writeInt(requestedProposals.size());
			Iterator it = requestedProposals.iterator();
			while(it.hasNext()) {
				com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference requestedProposal = (com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference)it.next();
				// A presence marker precedes each entry so null entries keep their position.
				boolean b = (requestedProposal != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(requestedProposal);
				}
			}
		}
	}
}
