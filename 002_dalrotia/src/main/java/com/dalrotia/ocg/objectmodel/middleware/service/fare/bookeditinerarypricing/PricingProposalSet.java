/*
 * Groups PricingProposal objects under an Integer pricingId. The proposal list is null until the
 * first add, when it is created as an ArrayList, and each accessor treats null as an empty list.
 * Visiting, cloning, equality and the externalized form apply the same null-handling rules to
 * pricingId and the list.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PricingProposalSet extends EntityImpl {

	private Integer pricingId;
	/**
	 * Entries may be null: visitChildren skips them, and the stream format marks them with a false
	 * boolean.
	 */
	private List pricingProposals;

	public Integer getPricingId() {
		return this.pricingId;
	}

	public void setPricingId(Integer pricingId) {
		this.pricingId = pricingId;
	}

	public int getPricingProposalsSize() {
		if (this.pricingProposals == null) return 0;
		return this.pricingProposals.size();
	}

	public boolean isPricingProposalsEmpty() {
		if (this.pricingProposals == null) return true;
		return this.pricingProposals.isEmpty();
	}

	public void clearPricingProposals() {
		if (this.pricingProposals == null) return;
		this.pricingProposals.clear();
	}

	public boolean containsPricingProposal(PricingProposal pricingProposal) {
		if (this.pricingProposals == null) return false;
		return this.pricingProposals.contains(pricingProposal);
	}

	public Iterator getPricingProposalsIterator() {
		if (this.pricingProposals == null) return EmptyIterator.getInstance();
		return this.pricingProposals.iterator();
	}

	public boolean addPricingProposal(PricingProposal pricingProposal) {
		if (this.pricingProposals == null) this.pricingProposals = new ArrayList();
		return this.pricingProposals.add(pricingProposal);
	}

	public boolean removePricingProposal(PricingProposal pricingProposal) {
		if (this.pricingProposals == null) return false;
		return this.pricingProposals.remove(pricingProposal);
	}

	/**
	 * With no list yet, any index is out of range, matching what an empty list would report.
	 */
	public PricingProposal getPricingProposalAt(int index) {
		if (this.pricingProposals == null) throw new IndexOutOfBoundsException();
		return (PricingProposal) this.pricingProposals.get(index);
	}

	/**
	 * With no list yet, only index 0 is accepted, the same bound as an empty list. Other indexes
	 * throw and leave the field null.
	 */
	public void addPricingProposalAt(int index, PricingProposal pricingProposal) {
		if (this.pricingProposals == null) {
			if (index != 0) throw new IndexOutOfBoundsException();
			this.pricingProposals = new ArrayList();
		}
		this.pricingProposals.add(index, pricingProposal);
	}

	public PricingProposal removePricingProposalAt(int index) {
		if (this.pricingProposals == null) throw new IndexOutOfBoundsException();
		return (PricingProposal) this.pricingProposals.remove(index);
	}

	/**
	 * A null comparator falls back to natural ordering, which needs Comparable elements.
	 */
	public void sortPricingProposals(Comparator cmp) {
		if (this.pricingProposals == null) return;
		Collections.sort(this.pricingProposals, cmp);
	}

	public void accept(Visitor visitor) {
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	/**
	 * Visits the superclass children, then each non-null proposal in list order; pricingId is not
	 * visited.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (this.pricingProposals != null) {
			Iterator it$pricingProposals = this.pricingProposals.iterator();
			while (it$pricingProposals.hasNext()) {
				Visitable visitable = (PricingProposal) it$pricingProposals.next();
				if (visitable != null) visitable.accept(visitor);
			}
		}
	}

	/**
	 * The list is replaced with its own clone, called reflectively, so the copy gets a separate
	 * ArrayList holding the same proposal objects. A reflection failure becomes
	 * CloneNotSupportedException with the original message.
	 */
	public Object clone() throws CloneNotSupportedException {

		PricingProposalSet copy = (PricingProposalSet) super.clone();

		if (this.pricingProposals != null) {
			try {
				copy.pricingProposals =
					(List) this.pricingProposals.getClass().getMethod("clone", new Class[] {}).invoke(
						this.pricingProposals,
						null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		return copy;
	}

	/**
	 * A null pricingId equals only a null one. A null list matches a null or empty list, so a set
	 * that never had proposals equals one whose proposals were all removed.
	 */
	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof PricingProposalSet)) return false;

		boolean eq = true;
		PricingProposalSet other = (PricingProposalSet) object;

		eq = eq && (this.pricingId == null ? other.pricingId == null : this.pricingId.equals(other.pricingId));

		if (this.pricingProposals == null) eq =
			eq && (other.pricingProposals == null || other.pricingProposals.isEmpty()); else if (
			other.pricingProposals == null) eq =
			eq && (this.pricingProposals == null || this.pricingProposals.isEmpty()); else eq =
			eq && this.pricingProposals.equals(other.pricingProposals);

		return eq;
	}

	/**
	 * An empty list adds 0, like a null one, keeping the hash in line with the null/empty rule in
	 * equals.
	 */
	public int hashCode() {
		int hc = 314159;

		hc += (this.pricingId == null ? 0 : this.pricingId.hashCode());

		hc +=
			(((this.pricingProposals != null) && !this.pricingProposals.isEmpty()) ? this.pricingProposals.hashCode()
				: 0);

		return hc;
	}

	/**
	 * Reads the mask byte, then pricingId unless bit 1 is set, then the list unless bit 2 is set,
	 * mirroring writeExternal. An existing list is appended to, not replaced.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1) == 0) {
			this.pricingId = (Integer) in.readObject();
		} else this.pricingId = null;

		if ((nullOrNotNull[0] & 2) == 0) {
			if (this.pricingProposals == null) this.pricingProposals = new ArrayList();
			int pricingProposalsLength = in.readInt();
			for (int i$pricingProposals = 0; i$pricingProposals < pricingProposalsLength; i$pricingProposals++) {
				boolean b = in.readBoolean();
				if (b) {
					PricingProposal pricingProposal = (PricingProposal) in.readObject();
					this.pricingProposals.add(pricingProposal);
				} else this.pricingProposals.add(null);
			}
		} else this.pricingProposals = null;

		return;
	}

	/**
	 * Mask bit 1 marks a null pricingId and bit 2 a null list. A present list is written as its
	 * int size, then for each entry a boolean and, when true, the proposal. For pricingId 7 and
	 * proposals [p, null], the stream is mask 0, 7, size 2, true, p, false.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];

		if (this.pricingId == null) nullOrNotNull[0] |= 1;

		if (this.pricingProposals == null) nullOrNotNull[0] |= 2;

		out.write(nullOrNotNull);

		if (this.pricingId != null) out.writeObject(this.pricingId);

		if (this.pricingProposals != null) {
			out.writeInt(this.pricingProposals.size());
			Iterator it$pricingProposals = this.pricingProposals.iterator();
			while (it$pricingProposals.hasNext()) {
				PricingProposal pricingProposal = (PricingProposal) it$pricingProposals.next();
				boolean b = (pricingProposal != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(pricingProposal);
				}
			}
		}

		return;
	}
}
