package com.dalrotia.ocg.objectmodel.common.journey.availability;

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
 * A list of AvailabilityElementInfo entries that may hold nulls and duplicates. Queries, equals
 * and hashCode treat a null list and an empty list alike.
 */
public class ProposedElementGroup extends EntityImpl implements Entity {

	/**
	 * Stays null until the first add, or until readExternal reads a non-null list. Every accessor
	 * checks for null first. Only an ArrayList is ever assigned here.
	 */
	private List proposedElements;

	/**
	 * Gets the number of "proposedElements" elements.
	 *
	 * @return number of "proposedElements" elements
	 */
	public int getProposedElementsSize() {
		if (proposedElements == null) return 0;
		return proposedElements.size();
	}

	/**
	 * Queries if the "proposedElements" group is empty.
	 *
	 * @return true if the "proposedElements" group is empty, otherwise false
	 */
	public boolean isProposedElementsEmpty() {
		if (proposedElements == null) return true;
		return proposedElements.isEmpty();
	}

	/**
	 * Clears the "proposedElements" group.
	 */
	public void clearProposedElements() {
		if (proposedElements == null) return;
		proposedElements.clear();
	}

	/**
	 * Verifies if an element is in the "proposedElements" group.
	 *
	 * @param proposedElement the "proposedElement" element to search.
	 * @return true if "proposedElement" exists in the "proposedElements" group
	 */
	public boolean containsProposedElement(
			AvailabilityElementInfo proposedElement) {
		if (proposedElements == null) return false;
		return proposedElements.contains(proposedElement);
	}

	/**
	 * Gets the iterator of the "proposedElements" group.
	 *
	 * @return the iterator of the "proposedElements" group
	 */
	public Iterator getProposedElementsIterator() {
		if (proposedElements == null) return EmptyIterator.getInstance();
		return proposedElements.iterator();
	}

	/**
	 * Add a new element, with the "proposedElement" value, to the
	 * "proposedElements" group.
	 *
	 * @param proposedElement the "proposedElement" element to add.
	 * @return true if "proposedElement" has been added to "proposedElements"
	 *         group.
	 */
	public boolean addProposedElement(AvailabilityElementInfo proposedElement) {
		if (proposedElements == null)
			proposedElements = new ArrayList();
		return proposedElements.add(proposedElement);
	}

	/**
	 * Remove the first occurance of the "proposedElement" element from the
	 * "proposedElements" group.
	 *
	 * @param proposedElement the "proposedElement" element to remove.
	 * @return true if "proposedElement" has been removed from "proposedElements"
	 *         group.
	 */
	public boolean removeProposedElement(
			AvailabilityElementInfo proposedElement) {
		if (proposedElements == null) return false;
		return proposedElements.remove(proposedElement);
	}

	/**
	 * Gets the "proposedElements" element at the specified index.
	 *
	 * @param index the index of the element
	 * @return the "proposedElements" element at the specified index
	 */
	public AvailabilityElementInfo getProposedElementAt(int index) {
		// Throws the same exception type an empty list would, so callers see one behavior whether
		// or not the list was ever created.
		if (proposedElements == null) throw(new IndexOutOfBoundsException());
		return (AvailabilityElementInfo)proposedElements.get(index);
	}

	/**
	 * Adds a new "proposedElement" element in the "proposedElements" group at
	 * the specified index.
	 *
	 * @param index the index of the element
	 * @param proposedElement the new "proposedElement" element
	 */
	public void addProposedElementAt(int index,
			AvailabilityElementInfo proposedElement) {
		if (proposedElements == null) {
			// Index 0 is the only valid insert position in an empty list. Any other index fails
			// before the list is created, so a failed call leaves the field null.
			if (index != 0) throw(new IndexOutOfBoundsException());
			proposedElements = new ArrayList();
		}
		proposedElements.add(index, proposedElement);
	}

	/**
	 * Remove the element at index from the "proposedElements" group.
	 *
	 * @param index the index of the element
	 * @return the "proposedElement" element removed
	 */
	public AvailabilityElementInfo removeProposedElementAt(int index) {
		if (proposedElements == null) throw(new IndexOutOfBoundsException());
		return (AvailabilityElementInfo)proposedElements.remove(index);
	}

	/**
	 * Sorts the "proposedElements" group using the specified comparator.
	 *
	 * @param cmp the {@link java.util.Comparator} used to sort the
	 *        "proposedElements" group.
	 */
	public void sortProposedElements(Comparator cmp) {
		if (proposedElements == null) return;
		Collections.sort(proposedElements, cmp);
	}

	public void accept(Visitor visitor) {
		if (visitor == null) return;
		// A false answer from visit stops the walk at this node, so none of the elements are
		// visited.
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		if (proposedElements != null) {
			for (Iterator itProposedElements = proposedElements.iterator();
					itProposedElements.hasNext();) {
				Visitable visitable = (AvailabilityElementInfo)itProposedElements
						.next();
				// Null entries are kept in the list but skipped during the visit.
				if (visitable != null) visitable.accept(visitor);
			}
		}
	}

	/**
	 * Create and return a copy of this object.
	 *
	 * @return a copy of this object.
	 * @exception CloneNotSupportedException for any error
	 */
	public Object clone() throws CloneNotSupportedException {
		ProposedElementGroup copy = (ProposedElementGroup)super.clone();
		if (proposedElements != null) {
			try {
				// The list is always an ArrayList, so this is ArrayList.clone. The copy gets its
				// own list but shares the element objects with the original. Any reflection
				// failure is rethrown keeping only its message.
				copy.proposedElements = (List)proposedElements.getClass()
						.getMethod("clone", null).invoke(proposedElements, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	/**
	 * Determines if the specified object is equal to this object.
	 *
	 * @param object the object to compare with
	 * @return true if the specified object is equal to this object
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof ProposedElementGroup))
			return false;

		boolean eq = true;
		ProposedElementGroup other = (ProposedElementGroup)object;

		// A null list equals an empty one. This must stay in step with hashCode, which adds 0 for
		// both.
		if (proposedElements == null) {
			eq = eq && (other.proposedElements == null || other.proposedElements
					.isEmpty());
		} else {
			if (other.proposedElements == null) {
				eq = eq && (proposedElements == null || proposedElements
						.isEmpty());
			} else {
				eq = eq && proposedElements.equals(other.proposedElements);
			}
		}

		return eq;
	}

	/**
	 * Returns a hash code for this object.
	 *
	 * @return the hash code for this object.
	 */
	public int hashCode() {
		int hc = 314159;

		// Null and empty both add 0 to the constant, so groups that are equal by equals get the
		// same hash.
		hc += (proposedElements == null || proposedElements.isEmpty())
				? 0
				: proposedElements.hashCode();

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {

		// Format: one flag byte. If bit 0x1 is set, the list is null and nothing follows.
		// Otherwise an int count follows, then for each entry a boolean, and the object only when
		// that boolean is true. Example: [a, null] is byte 0, int 2, true, a, false.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x1) == 0) {
			if (proposedElements == null) {
				proposedElements = new ArrayList();
			}

			int proposedElementsLength = in.readInt();

			for (int i = 0; i < proposedElementsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					AvailabilityElementInfo proposedElement = (AvailabilityElementInfo)in
							.readObject();
					proposedElements.add(proposedElement);
				} else {
					// Null entries are added back so the size and positions match the list that
					// was written.
					proposedElements.add(null);
				}
			}
		} else {
			proposedElements = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {

		byte[] nullOrNotNull = new byte[1];

		// The bit and the order of writes must match readExternal exactly.
		if (proposedElements == null) nullOrNotNull[0] |= 0x1;

		out.write(nullOrNotNull);

		if (proposedElements != null) {
			out.writeInt(proposedElements.size());
			Iterator it = proposedElements.iterator();
			while (it.hasNext()) {
				AvailabilityElementInfo proposedElement = (AvailabilityElementInfo)it
						.next();
				boolean b = (proposedElement != null);
				out.writeBoolean(b);
				if (b) out.writeObject(proposedElement);
			}
		}
	}
}
