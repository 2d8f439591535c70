package com.dalrotia.ocg.objectmodel.common.journey.availability;

import com.dalrotia.ocg.objectmodel.Entity;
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
 * A list of AvailabilityElementInfo entries that may hold nulls and duplicates. A null list and an
 * empty list are treated alike.
 */
public class SingleAvailabilitySolution extends AvailabilitySolution implements
		Entity {

	/**
	 * Stays null until the first add, or until readExternal reads a non-null list. Only an
	 * ArrayList is ever assigned here.
	 */
	private List elements;

	public SingleAvailabilitySolution() {
	}

	/**
	 * Gets the number of "elements" elements.
	 *
	 * @return number of "elements" elements
	 */
	public int getElementsSize() {
		if (elements == null) return 0;
		return elements.size();
	}

	/**
	 * Queries if the "elements" group is empty.
	 *
	 * @return true if the "elements" group is empty, otherwise false
	 */
	public boolean isElementsEmpty() {
		if (elements == null) return true;
		return elements.isEmpty();
	}

	/**
	 * Clears the "elements" group.
	 */
	public void clearElements() {
		if (elements == null) return;
		elements.clear();
	}

	/**
	 * Verifies if an element is in the "elements" group.
	 *
	 * @param element the "element" element to search.
	 * @return true if "element" exists in the "elements" group
	 */
	public boolean containsElement(AvailabilityElementInfo element) {
		if (elements == null) return false;
		return elements.contains(element);
	}

	/**
	 * Gets the iterator of the "elements" group.
	 *
	 * @return the iterator of the "elements" group
	 */
	public Iterator getElementsIterator() {
		if (elements == null) return EmptyIterator.getInstance();
		return elements.iterator();
	}

	/**
	 * Add a new element, with the "element" value, to the "elements" group.
	 *
	 * @param element the "element" element to add.
	 * @return true if "element" has been added to "elements" group.
	 */
	public boolean addElement(AvailabilityElementInfo element) {
		if (elements == null)
			elements = new ArrayList();
		return elements.add(element);
	}

	/**
	 * Remove the first occurance of the "element" element from the "elements"
	 * group.
	 *
	 * @param element the "element" element to remove.
	 * @return true if "element" has been removed from "elements" group.
	 */
	public boolean removeElement(AvailabilityElementInfo element) {
		if (elements == null) return false;
		return elements.remove(element);
	}

	/**
	 * Gets the "elements" element at the specified index.
	 *
	 * @param index the index of the element
	 * @return the "elements" element at the specified index
	 */
	public AvailabilityElementInfo getElementAt(int index) {
		// Throws the same exception type an empty list would.
		if (elements == null) throw(new IndexOutOfBoundsException());
		return (AvailabilityElementInfo)elements.get(index);
	}

	/**
	 * Adds a new "element" element in the "elements" group at the specified
	 * index.
	 *
	 * @param index the index of the element
	 * @param element the new "element" element
	 */
	public void addElementAt(int index, AvailabilityElementInfo element) {
		if (elements == null) {
			// Index 0 is the only valid insert position in an empty list. Any other index fails
			// and leaves the field null.
			if (index != 0) throw(new IndexOutOfBoundsException());
			elements = new ArrayList();
		}
		elements.add(index, element);
	}

	/**
	 * Remove the element at index from the "elements" group.
	 *
	 * @param index the index of the element
	 * @return the "element" element removed
	 */
	public AvailabilityElementInfo removeElementAt(int index) {
		if (elements == null) throw(new IndexOutOfBoundsException());
		return (AvailabilityElementInfo)elements.remove(index);
	}

	/**
	 * Sorts the "elements" group using the specified comparator.
	 *
	 * @param cmp the {@link java.util.Comparator} used to sort the "elements"
	 *        group.
	 */
	public void sortElements(Comparator cmp) {
		if (elements == null) return;
		Collections.sort(elements, cmp);
	}

	public void accept(Visitor visitor) {
		if (visitor == null) return;
		// A false answer from visit stops the walk, so neither superclass children nor elements
		// are visited.
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		if (elements != null) {
			for (Iterator itElements = elements.iterator();
					itElements.hasNext();) {
				Visitable visitable = (AvailabilityElementInfo)itElements
						.next();
				// Null entries stay in the list but are skipped during the visit.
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
		SingleAvailabilitySolution copy = (SingleAvailabilitySolution)super
				.clone();
		if (elements != null) {
			try {
				// This is ArrayList.clone. The copy gets its own list but shares the element
				// objects with the original.
				copy.elements = (List)elements.getClass().getMethod("clone",
						null).invoke(elements, null);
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
		if (object == null || !(object instanceof SingleAvailabilitySolution))
			return false;

		boolean eq = true;
		SingleAvailabilitySolution other = (SingleAvailabilitySolution)object;

		// A null list equals an empty one, in step with hashCode, which adds 0 for both.
		if (elements == null) {
			eq = eq && (other.elements == null || other.elements.isEmpty());
		} else {
			if (other.elements == null) {
				eq = eq && (elements == null || elements.isEmpty());
			} else {
				eq = eq && elements.equals(other.elements);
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
		hc += (elements == null || elements.isEmpty())
				? 0
				: elements.hashCode();

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// Superclass state is read first, matching writeExternal.
		super.readExternal(in);

		// Format: one flag byte. If bit 0x1 is set, the list is null and nothing follows.
		// Otherwise an int count follows, then for each entry a boolean, and the object only when
		// that boolean is true. Example: [a, null] is byte 0, int 2, true, a, false.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x1) == 0) {
			if (elements == null) {
				elements = new ArrayList();
			}

			int elementsLength = in.readInt();

			for (int i = 0; i < elementsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					AvailabilityElementInfo element = (AvailabilityElementInfo)in
							.readObject();
					elements.add(element);
				} else {
					// Null entries are added back so the size and positions match the list that
					// was written.
					elements.add(null);
				}
			}
		} else {
			elements = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		byte[] nullOrNotNull = new byte[1];

		// The bit and the order of writes must match readExternal.
		if (elements == null) nullOrNotNull[0] |= 0x1;

		out.write(nullOrNotNull);

		if (elements != null) {
			out.writeInt(elements.size());
			Iterator it = elements.iterator();
			while (it.hasNext()) {
				AvailabilityElementInfo element = (AvailabilityElementInfo)it
						.next();
				boolean b = (element != null);
				out.writeBoolean(b);
				if (b) out.writeObject(element);
			}
		}
	}
}
