/*
 * Combines an optional AvailabilityInput with a lazily created, ordered list of
 * AvailabilityProposalReference entries on top of the SubsequentInput state. The list accessors
 * treat a null list as empty and create an ArrayList on the first insert. accept visits this
 * object, then the superclass children, then the availability input and each non-null proposal.
 * Equality and hashing cover both fields and fold null and empty lists together. The externalized
 * form adds a two-bit null mask after the superclass data, then the availability input and the
 * counted list.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ShortListAvailabilityProposalsInput extends com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentInput implements com.dalrotia.ocg.objectmodel.common.request.Input, com.dalrotia.ocg.objectmodel.Entity {
	/**
	 * Optional; null is compared, hashed and serialized as its own state, and clones share the
	 * same instance.
	 */
	private com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput availabilityInput;
	/**
	 * Null until the first add, an index-0 insert or a readExternal with bit 2 clear; until then,
	 * size, empty and contains answer as for an empty list.
	 */
	private List shortListedProposals;

	public com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput getAvailabilityInput() {
		return availabilityInput;
	}

	public void setAvailabilityInput(com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput availabilityInput) {
		this.availabilityInput = availabilityInput;
	}

	public int getShortListedProposalsSize() {
		if (shortListedProposals == null) return 0;
		return shortListedProposals.size();
	}

	public boolean isShortListedProposalsEmpty() {
		if (shortListedProposals == null) return true;
		return shortListedProposals.isEmpty();
	}

	public void clearShortListedProposals() {
		if (shortListedProposals == null) return;
		shortListedProposals.clear();
	}

	public boolean containsShortListedProposal(com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference shortListedProposal) {
		if (shortListedProposals == null) return false;
		return shortListedProposals.contains(shortListedProposal);
	}

	public Iterator getShortListedProposalsIterator() {
		if (shortListedProposals == null) return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
		return shortListedProposals.iterator();
	}

	/**
	 * Duplicates and null entries are kept, and ArrayList.add always returns true here.
	 */
	public boolean addShortListedProposal(com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference shortListedProposal) {
		if (shortListedProposals == null) {
			shortListedProposals = new ArrayList();
		}
		return shortListedProposals.add(shortListedProposal);
	}

	public boolean removeShortListedProposal(com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference shortListedProposal) {
		if (shortListedProposals == null) return false;
		return shortListedProposals.remove(shortListedProposal);
	}

	public com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference getShortListedProposalAt(int index) {
		if (shortListedProposals == null) throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference)shortListedProposals.get(index);
	}

	public void addShortListedProposalAt(int index, com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference shortListedProposal) {
		if (shortListedProposals == null) {
			// Inserting into an unset list only works at index 0; any other index throws before a
			// list exists.
			if (index != 0) throw new IndexOutOfBoundsException();
			shortListedProposals = new ArrayList();
		}
		shortListedProposals.add(index, shortListedProposal);
	}

	public com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference removeShortListedProposalAt(int index) {
		if (shortListedProposals == null) throw new IndexOutOfBoundsException();
		return (com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference)shortListedProposals.remove(index);
	}

	public void sortShortListedProposals(Comparator comparator) {
		if (shortListedProposals == null) return;
		Collections.sort(shortListedProposals, comparator);
	}

	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		// Superclass children are visited here rather than in visitChildren, so calling
		// visitChildren directly reaches only the availability input and the proposals.
		super.visitChildren(visitor);
		visitChildren(visitor);
	}

	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		// The availability input is visited before any proposal.
		if (availabilityInput != null) {
			availabilityInput.accept(visitor);
		}
		if (shortListedProposals != null) {
			Iterator itShortListedProposals = shortListedProposals.iterator();
			while (itShortListedProposals.hasNext()) {
				com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference)itShortListedProposals.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		ShortListAvailabilityProposalsInput copy = (ShortListAvailabilityProposalsInput)super.clone();
		// The copy points at the same AvailabilityInput, so changes made through either object
		// show in both; only the proposal list is duplicated.
		copy.availabilityInput = availabilityInput;
		if (shortListedProposals != null) {
			try {
				// A reflective clone of the list's runtime class gives a separate list holding the
				// same references; a failure becomes CloneNotSupportedException.
				copy.shortListedProposals = (List)shortListedProposals.getClass().getMethod("clone", null).invoke(shortListedProposals, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof ShortListAvailabilityProposalsInput)) {
			return false;
		}
		boolean eq = super.equals(object);
		ShortListAvailabilityProposalsInput other = (ShortListAvailabilityProposalsInput)object;
		eq = eq && (availabilityInput == null ? other.availabilityInput == null : availabilityInput.equals(other.availabilityInput));
		// Null matches empty in either direction, so null vs [] is equal while null vs [p] is not.
		if (shortListedProposals == null) eq = eq && (other.shortListedProposals == null || other.shortListedProposals.isEmpty());
		else if (other.shortListedProposals == null) eq = eq && (shortListedProposals == null || shortListedProposals.isEmpty());
		else eq = eq && shortListedProposals.equals(other.shortListedProposals);
		return eq;
	}

	public int hashCode() {
		int hc = super.hashCode();
		hc += availabilityInput == null ? 0 : availabilityInput.hashCode();
		// Null and empty lists add 0, so the hash agrees with equals; the two field hashes are
		// summed onto the superclass hash.
		hc += (shortListedProposals == null || shortListedProposals.isEmpty()) ? 0 : shortListedProposals.hashCode();
		return hc;
	}

	public void readExternal(java.io.ObjectInput  in) throws java.io.IOException, java.lang.ClassNotFoundException {
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bit 1 clear means an AvailabilityInput object follows; the bits are tested in the same
		// order in which writeExternal writes the fields.
		if ((nullOrNotNull[0] & 1) == 0) {
			availabilityInput = (com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput)in.readObject();
		} else {
			availabilityInput = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			// An existing list is kept and extended, so decoded entries follow its current
			// contents.
			if (shortListedProposals == null) shortListedProposals = new ArrayList();
			int shortListedProposalsLength = in.readInt();
			for(int i = 0; i < shortListedProposalsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference shortListedProposal = (com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference)in.readObject();
					shortListedProposals.add(shortListedProposal);
				} else {
					shortListedProposals.add(null);
				}
			}
		} else {
			shortListedProposals = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
		super.writeExternal(out);
		// bit flags marking which fields are null
		byte[] nullOrNotNull = new byte[1];
		// Bit 1 marks a null availability input and bit 2 a null list. When both are null the mask
		// is 3 and nothing else is written; when only the input is null and the list is [p], the
		// output is 1, count 1, true, p.
		if (availabilityInput == null) nullOrNotNull[0] |= 1;
		if (shortListedProposals == null) nullOrNotNull[0] |= 2;
		out.write(nullOrNotNull);
		if (availabilityInput != null) {
			out.writeObject(availabilityInput);
		}
		if (shortListedProposals != null) {
			out.writeInt(shortListedProposals.size());
			Iterator it = shortListedProposals.iterator();
			while(it.hasNext()) {
				com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference shortListedProposal = (com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference)it.next();
				// The marker keeps null entries in place, since readExternal adds null when it
				// reads false.
				boolean b = (shortListedProposal != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(shortListedProposal);
				}
			}
		}
	}
}
