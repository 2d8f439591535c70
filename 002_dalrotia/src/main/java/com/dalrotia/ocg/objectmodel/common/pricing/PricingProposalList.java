package com.dalrotia.ocg.objectmodel.common.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitable;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ordered list of PricingProposal entries. Because it is itself a PricingProposalGrouping, it can
 * sit inside the nested groupings of a ProductPricingProposalGrouping. The list stays null until
 * the first add, and a null list behaves as empty.
 */
public class PricingProposalList extends EntityImpl implements PricingProposalGrouping, Entity {
	private List/*<PricingProposal>*/ pricingProposals;

	/**
	 * Returns the size of the collection
	 * 
	 * @return The size of the collection
	 */
	public int getPricingProposalsSize() {
		if (pricingProposals == null) {
			return 0;
		}
		return pricingProposals.size();
	}

	/**
	 * Tells whether the collection is empty.
	 * 
	 * @return if the collection is empty
	 */
	public boolean isPricingProposalsEmpty() {
		if (pricingProposals == null) {
			return true;
		}
		return pricingProposals.isEmpty();
	}

	/**
	 * Clears the collection
	 */
	public void clearPricingProposals() {
		if (pricingProposals == null) {
			return;
		}
		pricingProposals.clear();
	}

	/**
	 * Checks if given 'pricingProposal' is part of 'pricingProposals'. The equality is determined with equals method.
	 * 
	 */
	public boolean containsPricingProposal(PricingProposal pricingProposal) {
		if (pricingProposals == null) {
			return false;
		}
		return pricingProposals.contains(pricingProposal);
	}

	/**
	 * Creates and returns an iterator for iterating through the collection.
	 */
	public Iterator getPricingProposalsIterator() {
		if (pricingProposals == null) {
			return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
		}
		return pricingProposals.iterator();
	}

	/**
	 * Adds given 'pricingProposal' to the 'pricingProposals'. If you do allow nulls for 'pricingProposal', the proper
	 * behaviour for null is implementation specific.
	 * 
	 */
	public boolean addPricingProposal(PricingProposal pricingProposal) {
		if (pricingProposals == null) {
			pricingProposals = new ArrayList();
		}
		return pricingProposals.add(pricingProposal);
	}

	/**
	 * Removes given 'pricingProposal' from 'pricingProposals'. The equality is determined with equals method.
	 * 
	 */
	public boolean removePricingProposal(PricingProposal pricingProposal) {
		if (pricingProposals == null) {
			return false;
		}
		return pricingProposals.remove(pricingProposal);
	}

	/**
	 * Returns the element at the position.
	 * 
	 */
	public PricingProposal getPricingProposalAt(int index) {
		if (pricingProposals == null) {
			// A missing list rejects every index, as an empty list would.
			throw new IndexOutOfBoundsException();
		}
		return (PricingProposal) pricingProposals.get(index);
	}

	/**
	 * Inserts the given 'PricingProposal' in the 'pricingProposals' at position 'index'. If you do allow nulls for
	 * 'pricingProposal', the proper behaviour for null is implementation specific.
	 * 
	 */
	public void addPricingProposalAt(int index, PricingProposal pricingProposal) {
		if (pricingProposals == null) {
			// Only index 0 is accepted while the list is missing, matching an insert into an empty
			// list. Other indexes throw and leave the field null.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			pricingProposals = new ArrayList();
		}
		pricingProposals.add(index, pricingProposal);
	}

	/**
	 * Removes and returns the element at the position.
	 * 
	 */
	public PricingProposal removePricingProposalAt(int index) {
		if (pricingProposals == null) {
			throw new IndexOutOfBoundsException();
		}
		return (PricingProposal) pricingProposals.remove(index);
	}

	/**
	 * Sorts the collection using the given comparator.
	 */
	public void sortPricingProposals(java.util.Comparator cmp) {
		if (pricingProposals != null) {
			java.util.Collections.sort(pricingProposals, cmp);
		}
	}
	/** 
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(Visitor)
	 */
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// Returning false from visit prunes every proposal below this list. A null visitor does
		// nothing.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}
	
	/** 
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(Visitor)
	 */
	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		// Inherited children come first, then each non-null proposal in list order.
		super.visitChildren(visitor);
		if (pricingProposals != null) {
			Iterator itPricingProposals = pricingProposals.iterator();
			while(itPricingProposals.hasNext()) {
				Visitable visitable = (PricingProposal) itPricingProposals.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}
	/**
	 * Copies the object; the collection is copied shallowly through its own clone method.
	 */
	public Object clone() throws CloneNotSupportedException {
		PricingProposalList copy = (PricingProposalList) super.clone();
		if (pricingProposals != null) {
			try {
				// The list's public clone is invoked reflectively: the copy owns a new list, but
				// the proposals in it are shared with the original. A missing or failing clone is
				// rethrown as CloneNotSupportedException with just the message.
				copy.pricingProposals = (List) pricingProposals.getClass().getMethod("clone", new Class[0]).invoke(pricingProposals, new Object[0]);
			} catch (Exception ex) {
				throw new java.lang.CloneNotSupportedException(ex.getMessage());				
			};
		}
		return copy;
	}

	/**
	 * Returns true if all fields of the param object are equal.
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof PricingProposalList)) {
			return false;
		}
		boolean eq = true;
		PricingProposalList other = (PricingProposalList) object;
		// Null and empty lists are interchangeable for equality. Otherwise both lists must hold
		// equal proposals in the same order.
		if (this.pricingProposals == null) {
			eq = eq && (other.pricingProposals == null || other.pricingProposals.isEmpty());
		} else {
			if (other.pricingProposals == null) {
				eq = eq && (this.pricingProposals == null || this.pricingProposals.isEmpty());				
			} else {
				eq = eq && this.pricingProposals.equals(other.pricingProposals);
			}
		}
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		// Null and empty both contribute 0, so both give 314159 and stay consistent with equals.
		hc += (this.pricingProposals == null || this.pricingProposals.isEmpty()) ? 0 : this.pricingProposals.hashCode();
		return hc;
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads what writeExternal writes: a flag byte with bit 0x01 set for a null list, then the
		// count, then a presence boolean per entry and the object only when it is true.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & (byte) 0x01) == 0) {
			if (this.pricingProposals == null) {
				this.pricingProposals = new ArrayList();
			}
			int pricingProposalsLength = in.readInt();
			for (int i = 0; i < pricingProposalsLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					PricingProposal pricingProposal = (PricingProposal) in.readObject();
					this.pricingProposals.add(pricingProposal);
				} else {					
					// Null proposals are kept in place rather than dropped, preserving indexes.
					this.pricingProposals.add(null);
				}
			}
		} else {
			this.pricingProposals = null;			
		}
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		// Example: two proposals, the second null, give byte 0x00, int 2, true, the first
		// proposal, false.
		byte[] nullOrNotNull = new byte[1];
		if (this.pricingProposals == null) {
			nullOrNotNull[0] |= 0x01;
		}
		out.write(nullOrNotNull);
		if (this.pricingProposals != null) {
			out.writeInt(this.pricingProposals.size());
			for (Iterator it = this.pricingProposals.iterator(); it.hasNext();) {
				PricingProposal pricingProposal = (PricingProposal) it.next();
				boolean b = (pricingProposal != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(pricingProposal);
				}
			}
		}
	}
}
