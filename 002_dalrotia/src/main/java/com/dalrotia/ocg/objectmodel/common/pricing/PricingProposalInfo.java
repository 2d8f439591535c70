package com.dalrotia.ocg.objectmodel.common.pricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitable;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds an ordered list of AdditionalPricingInfo entries. The list stays null until the first add,
 * and every accessor treats a null list as an empty one.
 */
public class PricingProposalInfo extends EntityImpl {
	private List/*<AdditionalPricingInfo>*/ additionalInfos;

	/**
	 * Returns the size of the collection
	 * 
	 * @return The size of the collection
	 */
	public int getAdditionalInfosSize() {
		if (additionalInfos == null) {
			return 0;
		}
		return additionalInfos.size();
	}

	/**
	 * Tells whether the collection is empty.
	 * 
	 * @return if the collection is empty
	 */
	public boolean isAdditionalInfosEmpty() {
		if (additionalInfos == null) {
			return true;
		}
		return additionalInfos.isEmpty();
	}

	/**
	 * Clears the collection
	 */
	public void clearAdditionalInfos() {
		if (additionalInfos == null) {
			return;
		}
		additionalInfos.clear();
	}

	/**
	 * Checks if given 'additionalInfo' is part of 'additionalInfos'. The equality is determined with equals method.
	 * 
	 */
	public boolean containsAdditionalInfo(AdditionalPricingInfo additionalInfo) {
		if (additionalInfos == null) {
			return false;
		}
		return additionalInfos.contains(additionalInfo);
	}

	/**
	 * Creates and returns an iterator for iterating through the collection.
	 */
	public Iterator getAdditionalInfosIterator() {
		if (additionalInfos == null) {
			return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
		}
		return additionalInfos.iterator();
	}

	/**
	 * Adds given 'additionalInfo' to the 'additionalInfos'. If you do allow nulls for 'additionalInfo', the proper
	 * behaviour for null is implementation specific.
	 * 
	 */
	public boolean addAdditionalInfo(AdditionalPricingInfo additionalInfo) {
		if (additionalInfos == null) {
			additionalInfos = new ArrayList();
		}
		return additionalInfos.add(additionalInfo);
	}

	/**
	 * Removes given 'additionalInfo' from 'additionalInfos'. The equality is determined with equals method.
	 * 
	 */
	public boolean removeAdditionalInfo(AdditionalPricingInfo additionalInfo) {
		if (additionalInfos == null) {
			return false;
		}
		return additionalInfos.remove(additionalInfo);
	}

	/**
	 * Returns the element at the position.
	 * 
	 */
	public AdditionalPricingInfo getAdditionalInfoAt(int index) {
		if (additionalInfos == null) {
			// A missing list reports any index as out of bounds, the same as an empty list would.
			throw new IndexOutOfBoundsException();
		}
		return (AdditionalPricingInfo) additionalInfos.get(index);
	}

	/**
	 * Inserts the given 'AdditionalPricingInfo' in the 'additionalInfos' at position 'index'. If you do allow nulls for
	 * 'additionalInfo', the proper behaviour for null is implementation specific.
	 * 
	 */
	public void addAdditionalInfoAt(int index, AdditionalPricingInfo additionalInfo) {
		if (additionalInfos == null) {
			// With no list yet, only position 0 is a valid insert point, as for an empty list. Any
			// other index throws before a list is created.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			additionalInfos = new ArrayList();
		}
		additionalInfos.add(index, additionalInfo);
	}

	/**
	 * Removes and returns the element at the position.
	 * 
	 */
	public AdditionalPricingInfo removeAdditionalInfoAt(int index) {
		if (additionalInfos == null) {
			throw new IndexOutOfBoundsException();
		}
		return (AdditionalPricingInfo) additionalInfos.remove(index);
	}

	/**
	 * Sorts the collection using the given comparator.
	 */
	public void sortAdditionalInfos(java.util.Comparator cmp) {
		if (additionalInfos != null) {
			java.util.Collections.sort(additionalInfos, cmp);
		}
	}
	/** 
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(Visitor)
	 */
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A visitor returning false from visit skips this entry's children. A null visitor is
		// ignored entirely.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}
	
	/** 
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(Visitor)
	 */
	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		// Inherited children are visited before the list entries. Null entries are skipped.
		super.visitChildren(visitor);
		if (additionalInfos != null) {
			Iterator itAdditionalInfos = additionalInfos.iterator();
			while(itAdditionalInfos.hasNext()) {
				Visitable visitable = (AdditionalPricingInfo) itAdditionalInfos.next();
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
		PricingProposalInfo copy = (PricingProposalInfo) super.clone();
		if (additionalInfos != null) {
			try {
				// Calls the list's own public clone through reflection, so the copy gets a new
				// list that holds the same element references. If the list class has no public
				// no-argument clone, the failure surfaces as CloneNotSupportedException carrying
				// only the cause's message.
				copy.additionalInfos = (List) additionalInfos.getClass().getMethod("clone", new Class[0]).invoke(additionalInfos, new Object[0]);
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
		if (object == null || !(object instanceof PricingProposalInfo)) {
			return false;
		}
		boolean eq = true;
		PricingProposalInfo other = (PricingProposalInfo) object;
		// A null list and an empty list count as equal, in either direction. Two non-null lists
		// are compared element by element, in order.
		if (this.additionalInfos == null) {
			eq = eq && (other.additionalInfos == null || other.additionalInfos.isEmpty());
		} else {
			if (other.additionalInfos == null) {
				eq = eq && (this.additionalInfos == null || this.additionalInfos.isEmpty());				
			} else {
				eq = eq && this.additionalInfos.equals(other.additionalInfos);
			}
		}
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		// Mirrors equals: a null or an empty list both add 0, giving 314159, so equal objects keep
		// equal hashes.
		hc += (this.additionalInfos == null || this.additionalInfos.isEmpty()) ? 0 : this.additionalInfos.hashCode();
		return hc;
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Stream layout, which writeExternal must produce in the same order: one flag byte whose
		// bit 0x01 marks a null list, then an int count, then for each entry a boolean presence
		// flag followed by the object when present.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & (byte) 0x01) == 0) {
			if (this.additionalInfos == null) {
				this.additionalInfos = new ArrayList();
			}
			int additionalInfosLength = in.readInt();
			for (int i = 0; i < additionalInfosLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					AdditionalPricingInfo additionalInfo = (AdditionalPricingInfo) in.readObject();
					this.additionalInfos.add(additionalInfo);
				} else {					
					// A false flag means no object follows, so a null entry comes back as null at
					// the same position.
					this.additionalInfos.add(null);
				}
			}
		} else {
			this.additionalInfos = null;			
		}
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		// Example: the list [x, null] writes byte 0x00, int 2, true, x, false. A null list writes
		// only the byte 0x01.
		byte[] nullOrNotNull = new byte[1];
		if (this.additionalInfos == null) {
			nullOrNotNull[0] |= 0x01;
		}
		out.write(nullOrNotNull);
		if (this.additionalInfos != null) {
			out.writeInt(this.additionalInfos.size());
			for (Iterator it = this.additionalInfos.iterator(); it.hasNext();) {
				AdditionalPricingInfo additionalInfo = (AdditionalPricingInfo) it.next();
				boolean b = (additionalInfo != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(additionalInfo);
				}
			}
		}
	}
}
