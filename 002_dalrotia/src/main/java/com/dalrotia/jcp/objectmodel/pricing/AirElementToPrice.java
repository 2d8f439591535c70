/*
 * Holds an ordered list of AirSegmentToPrice entries and supports editing the list, visitor
 * traversal over each segment, a list-copying clone, value equality and externalization. The list
 * is created only on the first add or when a non-null list is read, so each accessor treats a null
 * list as empty. Visitors reach the segments through accept, which calls visitChildren only when
 * the visitor's visit returns true. writeExternal and readExternal share a one-byte null mask
 * followed by a counted list of flagged entries, and the two must change together.
 */
package com.dalrotia.jcp.objectmodel.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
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

/**
 * Information about a set of air segments that require a fare.<br>
 */
public class AirElementToPrice extends EntityImpl implements Entity {

	/**
	 * Null until the first add or until a non-null list is read. Clearing empties it but keeps it
	 * non-null. This class only ever creates it as an ArrayList.
	 */
	private List listAirSegmentToPrice;

	/**
	 * @return the number of listAirSegmentToPrice.
	 */
	public int getListAirSegmentToPriceSize() {
		if (listAirSegmentToPrice == null) {
			return 0;
		}
		return listAirSegmentToPrice.size();
	}

	/**
	 * @return true, if no listAirSegmentToPrice exists.
	 */
	public boolean isListAirSegmentToPriceEmpty() {
		if (listAirSegmentToPrice == null) {
			return true;
		}
		return listAirSegmentToPrice.isEmpty();
	}

	/**
	 * Removes all the listAirSegmentToPrice.
	 */
	public void clearListAirSegmentToPrice() {
		if (listAirSegmentToPrice == null) {
			return;
		}
		listAirSegmentToPrice.clear();
	}

	/**
	 * Checks if an listAirSegmentToPrice exists.
	 * 
	 * @param listAirSegmentToPrice
	 *            the listAirSegmentToPrice.
	 * @return true, if there is such listAirSegmentToPrice.
	 */
	public boolean containsListAirSegmentToPrice(
			final AirSegmentToPrice listAirSegmentToPrice) {
		// Relies on the list's contains, so matching uses AirSegmentToPrice.equals rather than
		// identity.
		if (this.listAirSegmentToPrice == null) {
			return false;
		}
		return this.listAirSegmentToPrice.contains(listAirSegmentToPrice);
	}

	/**
	 * @return the iterator for the listAirSegmentToPrice.
	 */
	public Iterator getListAirSegmentToPriceIterator() {
		if (listAirSegmentToPrice == null) {
			return EmptyIterator.getInstance();
		}
		return listAirSegmentToPrice.iterator();
	}

	/**
	 * Adds an listAirSegmentToPrice.
	 * 
	 * @param listAirSegmentToPrice
	 *            the listAirSegmentToPrice.
	 * @return true.
	 */
	public boolean addListAirSegmentToPrice(
			final AirSegmentToPrice listAirSegmentToPrice) {
		if (this.listAirSegmentToPrice == null) {
			this.listAirSegmentToPrice = new ArrayList();
		}
		// ArrayList add always returns true. Null segments may be added; visitChildren later skips
		// them, and writeExternal writes them with a false flag.
		return this.listAirSegmentToPrice.add(listAirSegmentToPrice);
	}

	/**
	 * Removes an listAirSegmentToPrice.
	 * 
	 * @param listAirSegmentToPrice
	 *            the listAirSegmentToPrice.
	 * @return true, if the operation was successful.
	 */
	public boolean removeListAirSegmentToPrice(
			final AirSegmentToPrice listAirSegmentToPrice) {
		if (this.listAirSegmentToPrice == null) {
			return false;
		}
		// Removes only the first entry equal to the argument and returns false if there is none.
		return this.listAirSegmentToPrice.remove(listAirSegmentToPrice);
	}

	/**
	 * Returns an listAirSegmentToPrice.
	 * 
	 * @param index
	 *            the index of the listAirSegmentToPrice.
	 * @return the listAirSegmentToPrice.
	 */
	public AirSegmentToPrice getListAirSegmentToPriceAt(final int index) {
		// With no list, any index throws, the same failure as reading from an empty list.
		if (listAirSegmentToPrice == null) {
			throw new IndexOutOfBoundsException();
		}
		return (AirSegmentToPrice) listAirSegmentToPrice.get(index);
	}

	/**
	 * Adds an listAirSegmentToPrice at a certain index.
	 * 
	 * @param index
	 *            the index.
	 * @param listAirSegmentToPrice
	 *            the listAirSegmentToPrice.
	 */
	public void addListAirSegmentToPriceAt(final int index,
			final AirSegmentToPrice listAirSegmentToPrice) {
		if (this.listAirSegmentToPrice == null) {
			// Only index 0 is valid on a null list. Any other index throws before the list is
			// created, leaving the field null.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.listAirSegmentToPrice = new ArrayList();
		}
		this.listAirSegmentToPrice.add(index, listAirSegmentToPrice);
	}

	/**
	 * Removes an listAirSegmentToPrice at a certain index.
	 * 
	 * @param index
	 *            the index.
	 * @return the removed listAirSegmentToPrice.
	 */
	public AirSegmentToPrice removeListAirSegmentToPriceAt(final int index) {
		if (listAirSegmentToPrice == null) {
			throw new IndexOutOfBoundsException();
		}
		return (AirSegmentToPrice) listAirSegmentToPrice.remove(index);
	}

	/**
	 * Sorts the listAirSegmentToPrice using a comparator.
	 * 
	 * @param cmp
	 *            the comparator.
	 */
	public void sortListAirSegmentToPrice(final Comparator cmp) {
		if (listAirSegmentToPrice == null) {
			return;
		}
		// A null comparator makes Collections.sort use the segments' natural ordering.
		Collections.sort(listAirSegmentToPrice, cmp);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel .util.Visitor)
	 */
	public void accept(final Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// visit decides whether to go deeper. False stops here; true passes to the base entity's
		// children and then to each segment in list order.
		boolean doChildren = visitor.visit(this);
		if (!doChildren) {
			return;
		}
		visitChildren(visitor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel .util.Visitor)
	 */
	public void visitChildren(final Visitor visitor) {
		super.visitChildren(visitor);
		// Visit attributes
		if (listAirSegmentToPrice != null) {
			Visitable visitable;
			for (Iterator itListAirSegmentToPrice = listAirSegmentToPrice
					.iterator(); itListAirSegmentToPrice.hasNext();) {
				visitable = (AirSegmentToPrice) itListAirSegmentToPrice.next();
				// Null entries, which add and readExternal both allow, are skipped rather than
				// visited.
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.util.Cloneable#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		final AirElementToPrice copy = (AirElementToPrice) super.clone();
		if (listAirSegmentToPrice != null) {
			try {
				// Clones the list through reflection because List does not expose clone. The
				// ArrayList clone is a new list sharing the same segment objects, so membership
				// changes stay separate while segment contents are shared.
				copy.listAirSegmentToPrice = (List) listAirSegmentToPrice
						.getClass().getMethod("clone").invoke(
								listAirSegmentToPrice);
			} catch (final Exception ex) {
				// A reflection failure is reported as CloneNotSupportedException with the cause's
				// message.
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.util.AbstractEntity#equals(java.lang.Object )
	 */
	public boolean equals(final Object object) {
		if (object == null
				|| (!(object instanceof AirElementToPrice))) {
			return false;
		}
		boolean eq = true;
		final AirElementToPrice other = (AirElementToPrice) object;
		// Null and empty lists count as equal either way. When both lists are present, ArrayList
		// equality compares them entry by entry, in order.
		if (listAirSegmentToPrice == null) {
			eq = eq
					&& (other.listAirSegmentToPrice == null || other.listAirSegmentToPrice
							.isEmpty());
		} else {
			if (other.listAirSegmentToPrice == null) {
				eq = eq
						&& (listAirSegmentToPrice == null || listAirSegmentToPrice
								.isEmpty());
			} else {
				eq = eq
						&& listAirSegmentToPrice
								.equals(other.listAirSegmentToPrice);
			}
		}
		return eq;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.objectmodel.util.AbstractEntity#hashCode()
	 */
	public int hashCode() {
		// A null or empty list adds 0, so both hash to the seed 314159, which matches equals
		// treating them alike.
		int hc = 314159;
		hc += listAirSegmentToPrice == null || listAirSegmentToPrice.isEmpty() ? 0
				: listAirSegmentToPrice.hashCode();
		return hc;
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Bit 1 set in the mask means the list was null and nothing else follows.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			// Entries read are appended to the existing list if there is one. Each entry is a
			// boolean flag, followed by the segment object only when the flag is true.
			if (listAirSegmentToPrice == null) {
				listAirSegmentToPrice = new ArrayList();
			}
			int listAirSegmentToPriceLength = in.readInt();
			for (int i = 0; i < listAirSegmentToPriceLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					AirSegmentToPrice listAirSegmentToPrice = (AirSegmentToPrice) in
							.readObject();
					this.listAirSegmentToPrice.add(listAirSegmentToPrice);
				} else {
					this.listAirSegmentToPrice.add(null);
				}
			}
		} else {
			listAirSegmentToPrice = null;
		}
		
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Example: a list of two segments whose second entry is null writes mask 0, size 2, true
		// plus the first segment, then false.
		byte[] nullOrNotNull = new byte[1];
		if (listAirSegmentToPrice == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
		}
		out.write(nullOrNotNull);
		if (listAirSegmentToPrice != null) {
			out.writeInt(listAirSegmentToPrice.size());
			Iterator it = listAirSegmentToPrice.iterator();
			while (it.hasNext()) {
				AirSegmentToPrice listAirSegmentToPrice = (AirSegmentToPrice) it
						.next();
				boolean b = listAirSegmentToPrice != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(listAirSegmentToPrice);
				}
			}
		}
	}

}
