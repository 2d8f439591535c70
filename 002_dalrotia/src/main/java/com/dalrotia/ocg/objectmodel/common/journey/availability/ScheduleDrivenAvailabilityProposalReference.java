package com.dalrotia.ocg.objectmodel.common.journey.availability;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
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
 * A reference holding a proposal internal id and a list of element internal ids. The list may
 * contain nulls and duplicates, and a null list equals an empty one.
 */
public class ScheduleDrivenAvailabilityProposalReference extends
		AvailabilityProposalReference implements Entity {

	/**
	 * Stays null until the first add, or until readExternal reads a non-null list. Only an
	 * ArrayList is ever assigned here.
	 */
	private List elementInternalIDs;

	private Integer proposalInternalID;

	public ScheduleDrivenAvailabilityProposalReference() {
	}

	/**
	 * Gets the number of elements.
	 *
	 * @return the number of elements
	 */
	public int getElementInternalIDsSize() {
		if (elementInternalIDs == null) return 0;
		return elementInternalIDs.size();
	}

	/**
	 * Queries if the "elementInternalIDs" group is empty.
	 *
	 * @return true if the "elementInternalIDs" group is empty, otherwise false
	 */
	public boolean isElementInternalIDsEmpty() {
		if (elementInternalIDs == null) return true;
		return elementInternalIDs.isEmpty();
	}

	/**
	 * Clears the "elementInternalIDs" group.
	 */
	public void clearElementInternalIDs() {
		if (elementInternalIDs == null) return;
		elementInternalIDs.clear();
	}

	/**
	 * Verifies if an element is in the "elementInternalIDs" group.
	 *
	 * @param elementInternalID the "elementInternalID" element to search.
	 * @return true if "elementInternalID" exists in the "elementInternalIDs"
	 *         group
	 */
	public boolean containsElementInternalID(Integer elementInternalID) {
		if (elementInternalIDs == null) return false;
		return elementInternalIDs.contains(elementInternalID);
	}

	/**
	 * Gets the iterator of the "elementInternalIDs" group.
	 *
	 * @return the iterator of the "elementInternalIDs" group
	 */
	public Iterator getElementInternalIDsIterator() {
		if (elementInternalIDs == null) return EmptyIterator.getInstance();
		return elementInternalIDs.iterator();
	}

	/**
	 * Add a new element, with the "elementInternalID" value, to the
	 * "elementInternalIDs" group.
	 *
	 * @param elementInternalID the "elementInternalID" element to add.
	 * @return true if "elementInternalID" has been added to "elementInternalIDs"
	 *         group.
	 */
	public boolean addElementInternalID(Integer elementInternalID) {
		if (elementInternalIDs == null)
			elementInternalIDs = new ArrayList();
		return elementInternalIDs.add(elementInternalID);
	}

	/**
	 * Remove the first occurance of the "elementInternalID" element from the
	 * "elementInternalIDs" group.
	 *
	 * @param elementInternalID the "elementInternalID" element to remove.
	 * @return true if "elementInternalID" has been removed from
	 *         "elementInternalIDs" group.
	 */
	public boolean removeElementInternalID(Integer elementInternalID) {
		if (elementInternalIDs == null) return false;
		// The argument is an Integer, so this calls List.remove(Object). It removes the first
		// equal value, not the entry at that position.
		return elementInternalIDs.remove(elementInternalID);
	}

	/**
	 * Gets the "elementInternalIDs" element at the specified index.
	 *
	 * @param index the index of the element
	 * @return the "elementInternalIDs" element at the specified index
	 */
	public Integer getElementInternalIDAt(int index) {
		// Throws the same exception type an empty list would.
		if (elementInternalIDs == null) throw(new IndexOutOfBoundsException());
		return (Integer)elementInternalIDs.get(index);
	}

	/**
	 * Adds a new "elementInternalID" element in the "elementInternalIDs" group
	 * at the specified index.
	 *
	 * @param index the index of the element
	 * @param elementInternalID the new "elementInternalID" element
	 */
	public void addElementInternalIDAt(int index, Integer elementInternalID) {
		if (elementInternalIDs == null) {
			// Index 0 is the only valid insert position in an empty list. Any other index fails
			// before the list is created.
			if (index != 0) throw(new IndexOutOfBoundsException());
			elementInternalIDs = new ArrayList();
		}
		elementInternalIDs.add(index, elementInternalID);
	}

	/**
	 * Remove the element at index from the "elementInternalIDs" group.
	 *
	 * @param index the index of the element
	 * @return the "elementInternalID" element removed
	 */
	public Integer removeElementInternalIDAt(int index) {
		if (elementInternalIDs == null) throw(new IndexOutOfBoundsException());
		// The int argument selects List.remove(int), which removes by position.
		return (Integer)elementInternalIDs.remove(index);
	}

	/**
	 * Sorts the "elementInternalIDs" group using the specified comparator.
	 *
	 * @param cmp the {@link java.util.Comparator} used to sort the
	 *        "elementInternalIDs" group.
	 */
	public void sortElementInternalIDs(Comparator cmp) {
		if (elementInternalIDs == null) return;
		// With a null cmp, the natural Integer order is used, and that ordering throws on null
		// entries.
		Collections.sort(elementInternalIDs, cmp);
	}

	/**
	 * Gets the value of the "proposalInternalID" element.
	 *
	 * @return the "proposalInternalID" element
	 */
	public Integer getProposalInternalID() {
		return proposalInternalID;
	}

	/**
	 * Sets the value of the "proposalInternalID" element.
	 *
	 * @param proposalInternalID the new value of "proposalInternalID" element
	 */
	public void setProposalInternalID(Integer proposalInternalID) {
		this.proposalInternalID = proposalInternalID;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	/**
	 * Create and return a copy of this object.
	 *
	 * @return a copy of this object.
	 * @exception CloneNotSupportedException for any error
	 */
	public Object clone() throws CloneNotSupportedException {
		ScheduleDrivenAvailabilityProposalReference copy = (ScheduleDrivenAvailabilityProposalReference)super
				.clone();

		if (this.elementInternalIDs != null) {
			try {
				// The list is always an ArrayList, so this is ArrayList.clone. The Integer values
				// are shared, but Integers are immutable, so the two lists change independently.
				// Any reflection failure is rethrown keeping only its message.
				copy.elementInternalIDs = (List)this.elementInternalIDs.getClass()
						.getMethod("clone", null)
						.invoke(this.elementInternalIDs, null);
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
		if (object == null || !(object instanceof ScheduleDrivenAvailabilityProposalReference))
			return false;

		boolean eq = super.equals(object);
		ScheduleDrivenAvailabilityProposalReference other = (ScheduleDrivenAvailabilityProposalReference)object;

		// A null list equals an empty one, in step with hashCode, which adds 0 for both.
		if (this.elementInternalIDs == null) {
			eq = eq && (other.elementInternalIDs == null || other.elementInternalIDs
					.isEmpty());
		} else {
			if (other.elementInternalIDs == null) {
				eq = eq && (elementInternalIDs == null || elementInternalIDs
						.isEmpty());
			} else {
				eq = eq && elementInternalIDs.equals(other.elementInternalIDs);
			}
		}
		eq = eq && (proposalInternalID == null
		        ? other.proposalInternalID == null
		        : proposalInternalID.equals(other.proposalInternalID));

		return eq;
	}

	/**
	 * Returns a hash code for this object.
	 *
	 * @return the hash code for this object.
	 */
	public int hashCode() {
		int hc = super.hashCode();

		hc += (elementInternalIDs == null || elementInternalIDs.isEmpty())
				? 0
				: elementInternalIDs.hashCode();
		hc += (proposalInternalID == null ? 0 : proposalInternalID.hashCode());

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// Superclass state comes first, matching writeExternal.
		super.readExternal(in);

		// Flag bits: 0x01 means the list is null, 0x02 means proposalInternalID is null. The list
		// part comes before the id. Example: list [5, null] with id 7 is byte 0, int 2, true, 5,
		// false, 7.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x01) == 0) {
			if (elementInternalIDs == null) {
				elementInternalIDs = new ArrayList();
			}

			int elementInternalIDsLength = in.readInt();

			for (int i = 0; i < elementInternalIDsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					Integer elementInternalID = (Integer)in.readObject();
					elementInternalIDs.add(elementInternalID);
				} else {
					// Null entries are added back so the positions match the list that was
					// written.
					elementInternalIDs.add(null);
				}
			}
		} else {
			elementInternalIDs = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0) {
			proposalInternalID = (Integer)in.readObject();
		} else {
			proposalInternalID = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		byte[] nullOrNotNull = new byte[1];

		// Bits and write order must match readExternal.
		if (elementInternalIDs == null) nullOrNotNull[0] |= 0x01;
		if (proposalInternalID == null) nullOrNotNull[0] |= 0x02;

		out.write(nullOrNotNull);

		if (elementInternalIDs != null) {
			out.writeInt(elementInternalIDs.size());
			Iterator it = elementInternalIDs.iterator();
			while (it.hasNext()) {
				Integer elementInternalID = (Integer)it.next();
				boolean b = (elementInternalID != null);
				out.writeBoolean(b);
				if (b) out.writeObject(elementInternalID);
			}
		}

		if (proposalInternalID != null) {
			out.writeObject(proposalInternalID);
		}
	}
}
