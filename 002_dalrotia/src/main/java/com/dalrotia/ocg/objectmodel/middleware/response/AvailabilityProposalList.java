/*
 * Holds an ordered list of AvailabilityProposal entries that is created only when first needed,
 * and wraps it in list-style accessors, visitor traversal, copying, value equality and a
 * hand-written stream format read and written through ObjectInput and ObjectOutput. While the list
 * is null, the size, lookup, clear, remove and sort helpers behave as if it were empty, but the
 * indexed get and remove throw IndexOutOfBoundsException. accept descends into the proposals only
 * when the visitor's visit returns true. readExternal must consume exactly the layout that
 * writeExternal produces.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AvailabilityProposalList extends EntityImpl implements AvailabilityProposalGrouping, Entity {

	/**
	 * Stays null until the first add or a non-null read. ArrayList is the only type assigned to it
	 * here, and it has the public clone method that clone() looks up reflectively.
	 */
	private List proposals;

	public int getProposalsSize() {
		if(proposals == null) return 0;
		return proposals.size();
	}

	public boolean isProposalsEmpty() {
		if(proposals == null) return true;
		return proposals.isEmpty();
	}

	public void clearProposals() {
		if(proposals == null) return;
		proposals.clear();
	}

	public boolean containsProposal(AvailabilityProposal proposal) {
		if(proposals == null) return false;
		return proposals.contains(proposal);
	}

	public Iterator getProposalsIterator() {
		if(proposals == null) return EmptyIterator.getInstance();
		return proposals.iterator();
	}

	public boolean addProposal(AvailabilityProposal proposal) {
		if(proposals == null) {
			proposals = new ArrayList();
		}
		return proposals.add(proposal);
	}

	public boolean removeProposal(AvailabilityProposal proposal) {
		if(proposals == null) return false;
		return proposals.remove(proposal);
	}

	public AvailabilityProposal getProposalAt(int index) {
		// With no list there is no valid index, so this throws the same exception type a real list
		// would, rather than a NullPointerException.
		if(proposals == null) throw new IndexOutOfBoundsException();
		return (AvailabilityProposal)proposals.get(index);
	}

	public void addProposalAt(int index, AvailabilityProposal proposal) {
		if(proposals == null) {
			// On an absent list only position 0 is valid, as on an empty ArrayList. For example,
			// index 1 throws before any list is created, so the field stays null.
			if(index != 0) throw new IndexOutOfBoundsException();
			proposals = new ArrayList();
		}
		proposals.add(index,proposal);
	}

	public AvailabilityProposal removeProposalAt(int index) {
		if(proposals == null) throw new IndexOutOfBoundsException();
		return (AvailabilityProposal)proposals.remove(index);
	}

	public void sortProposals(Comparator cmp) {
		if(proposals == null) return;
		Collections.sort(proposals, cmp);
	}

	/**
	 * call v.visit(AvailabilityProposalList) and visit children if it returns true during a visit
	 */
	public void accept(Visitor visitor) {
		if(visitor == null) return;
		if(!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	/**
	 * call super.visitChildren(visitor) and call accept(visitor) on all attached Visitable during a visit
	 */
	public void visitChildren(Visitor visitor) {
		// Inherited children are visited before the proposals.
		super.visitChildren(visitor);
		if(proposals != null) {
			Iterator itProposals = proposals.iterator();
			Visitable visitable;
			while(itProposals.hasNext()) {
				visitable = (AvailabilityProposal)itProposals.next();
				// Null entries are skipped rather than visited; both add and readExternal can
				// store them.
				if(visitable != null) visitable.accept(visitor);
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		AvailabilityProposalList copy = (AvailabilityProposalList)super.clone();
		if(proposals != null) {
			try {
				// Object.clone copies only the field reference, so without this line the copy and
				// the original would share one list. The list's own clone gives a new list that
				// holds the same proposal objects. Any reflection failure is rethrown as
				// CloneNotSupportedException carrying the cause's message.
				copy.proposals = (List)proposals.getClass().getMethod("clone", null).invoke(proposals, null);
			} catch(Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		if(object == null || !(object instanceof AvailabilityProposalList)) return false;
		boolean eq = true;
		AvailabilityProposalList other = (AvailabilityProposalList)object;
		// A null list counts as equal to an empty one, so a cleared list equals one that was never
		// filled. No inherited state is compared here.
		if(proposals == null) {
			eq = eq && (other.proposals == null || other.proposals.isEmpty());
		} else {
			if(other.proposals == null) {
				eq = eq && (proposals == null || proposals.isEmpty());
			} else {
				eq = eq && proposals.equals(other.proposals);
			}
		}
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		// Null and empty both add 0, which keeps the hash consistent with equals. For example,
		// either case returns 314159.
		hc += proposals == null || proposals.isEmpty()?0:proposals.hashCode();
		return hc;
	}

	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// When bit 0x01 of the leading byte is clear, a count follows. Then each entry has a
		// presence flag, followed by the object only when the flag is true.
		if((nullOrNotNull[0] & 0x01) == 0) {
			// An existing list is kept, so the entries read here are appended after any it already
			// holds.
			if(proposals == null) {
				proposals = new ArrayList();
			}
			AvailabilityProposal proposal;
			boolean b;
			int proposalsLength = in.readInt();
			for(int i=0; i<proposalsLength; i++) {
				b = in.readBoolean();
				if(b) {
					proposal = (AvailabilityProposal)in.readObject();
					proposals.add(proposal);
				} else {
					proposals.add(null);
				}
			}
		} else {
			proposals = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
		byte[] nullOrNotNull = new byte[1];
		if(proposals == null) {
			// For a null list only the byte 0x01 is written. For example, the list [p, null]
			// writes 0x00, int 2, true, p, false.
			nullOrNotNull[0] |= 0x01;
		}
		out.write(nullOrNotNull);
		AvailabilityProposal proposal;
		boolean b;
		if(proposals != null) {
			out.writeInt(proposals.size());
			Iterator it = proposals.iterator();
			while(it.hasNext()) {
				proposal = (AvailabilityProposal)it.next();
				b = proposal != null;
				out.writeBoolean(b);
				if(b) {
					out.writeObject(proposal);
				}
			}
		}
	}

}
