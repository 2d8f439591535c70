package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ElementAvailabilityContext;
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
 * The AirElementAvailabilityContext purpose is to provide additional availability requirements specific to Air elements.
 *
 */
@SuppressWarnings("serial")
public class AirElementAvailabilityContext extends EntityImpl implements
        ElementAvailabilityContext,
        Entity {


	/**
	 * The connection types to consider for this element.
	 */
	private List connectionTypes;

	/**
	 * The Reservation Booking Designators of the requested fare to be total part of the connection of this element.
	 */
	private List rbdCodes;


	/**
	 * Provides count of <code>connectionTypes</code>
	 *
	 * @return number of <code>connectionTypes</code>
	 */
	public int getConnectionTypesSize() {
		// A null list behaves as an empty one for every read accessor. Lists are created only by
		// the add methods or by readExternal.
		if (this.connectionTypes == null)
			return 0;
		return this.connectionTypes.size();
	}

	/**
	 * Returns true if <code>connectionTypes</code> is empty
	 *
	 * @return true if <code>connectionTypes</code> is empty
	 */
	public boolean isConnectionTypesEmpty() {
		if (this.connectionTypes == null)
			return true;
		return this.connectionTypes.isEmpty();
	}

	/**
	 * Empty <code>connectionTypes</code>
	 */
	public void clearConnectionTypes() {
		if (this.connectionTypes == null)
			return;
		this.connectionTypes.clear();
	}

	/**
	 * Return true if <code>connectionTypes</code> contains a particular element
	 *
	 * @param connectionType
	 *            element to seek in <code>connectionTypes</code>
	 * @return true if  <code>connectionTypes</code> contains
	 */
	public boolean containsConnectionType(CodeDescriptor connectionType) {
		if (this.connectionTypes == null)
			return false;
		return this.connectionTypes.contains(connectionType);
	}

	/**
	 * Return an iterator over <code>connectionTypes</code>
	 *
	 * @return iterator over the <code>connectionTypes</code>
	 */
	public Iterator getConnectionTypesIterator() {
		// EmptyIterator is used for a missing list, so this method never returns null.
		if (this.connectionTypes == null)
			return EmptyIterator.getInstance();
		return this.connectionTypes.iterator();
	}

	/**
	 * The list is created lazily on the first add. Duplicates and null entries are accepted.
	 */
	public boolean addConnectionType(CodeDescriptor connectionType) {
		if (this.connectionTypes == null)
			this.connectionTypes = new ArrayList();
		return this.connectionTypes.add(connectionType);
	}

	/**
	 * Remove a given element from <code>connectionTypes</code>
	 *
	 * @param connectionType
	 *            element to remove from the <code>connectionTypes</code>
	 * @return true if the <code>connectionTypes</code> is modified i.e. true if the element is present in the collection
	 */
	public boolean removeConnectionType(CodeDescriptor connectionType) {
		if (this.connectionTypes == null)
			return false;
		return this.connectionTypes.remove(connectionType);
	}

	/**
	 * Retrieve an element of <code>connectionTypes</code> at a specific position
	 *
	 * @param index
	 *            index of the element in the <code>connectionTypes</code>
	 * @return the element
	 */
	public CodeDescriptor getConnectionTypeAt(int index) {
		// With no list, every index is out of range, as it would be for an empty ArrayList.
		if (this.connectionTypes == null)
			throw new IndexOutOfBoundsException();
		return (CodeDescriptor) this.connectionTypes.get(index);
	}

	/**
	 * Add an element of <code>connectionTypes</code> at a specific position
	 *
	 * @param index
	 *            index of the element in the <code>connectionTypes</code>
	 * @param connectionType
	 *            the connectionType to store in the <code>connectionTypes</code>
	 */
	public void addConnectionTypeAt(int index, CodeDescriptor connectionType) {
		if (this.connectionTypes == null) {
			// On a missing list only index 0 is valid, as for an empty list. The list is created
			// only after the index passes this check.
			if (index != 0)
				throw new IndexOutOfBoundsException();
			this.connectionTypes = new ArrayList();
		}
		this.connectionTypes.add(index, connectionType);
	}

	/**
	 * Remove an element at a particular position from the <code>connectionTypes</code>
	 *
	 * @param index
	 *            index of the element in the <code>connectionTypes</code>
	 * @return the element removed from the <code>connectionTypes</code>
	 */
	public CodeDescriptor removeConnectionTypeAt(int index) {
		if (this.connectionTypes == null)
			throw new IndexOutOfBoundsException();
		return (CodeDescriptor) this.connectionTypes.remove(index);
	}

	/**
	 * Sort <code>connectionTypes</code> with a given comparator
	 *
	 * @param cmp
	 *            comparator to use
	 */
	public void sortConnectionTypes(Comparator cmp) {
		// Sorting a missing list does nothing. A null cmp sorts by natural ordering, which
		// requires the elements to be Comparable.
		if (this.connectionTypes == null)
			return;
		Collections.sort(this.connectionTypes, cmp);
	}

	/**
	 * Provides count of <code>rbdCodes</code>
	 *
	 * @return number of <code>rbdCodes</code>
	 */
	public int getRbdCodesSize() {
		if (this.rbdCodes == null)
			return 0;
		return this.rbdCodes.size();
	}

	/**
	 * Returns true if <code>rbdCodes</code> is empty
	 *
	 * @return true if <code>rbdCodes</code> is empty
	 */
	public boolean isRbdCodesEmpty() {
		if (this.rbdCodes == null)
			return true;
		return this.rbdCodes.isEmpty();
	}

	/**
	 * Empty <code>rbdCodes</code>
	 */
	public void clearRbdCodes() {
		if (this.rbdCodes == null)
			return;
		this.rbdCodes.clear();
	}

	/**
	 * Return true if <code>rbdCodes</code> contains a particular element
	 *
	 * @param rbdCode
	 *            element to seek in <code>rbdCodes</code>
	 * @return true if  <code>rbdCodes</code> contains
	 */
	public boolean containsRbdCode(String rbdCode) {
		if (this.rbdCodes == null)
			return false;
		return this.rbdCodes.contains(rbdCode);
	}

	/**
	 * Return an iterator over <code>rbdCodes</code>
	 *
	 * @return iterator over the <code>rbdCodes</code>
	 */
	public Iterator getRbdCodesIterator() {
		if (this.rbdCodes == null)
			return EmptyIterator.getInstance();
		return this.rbdCodes.iterator();
	}

	/**
	 * The list is created lazily on the first add, the same as for connectionTypes.
	 */
	public boolean addRbdCode(String rbdCode) {
		if (this.rbdCodes == null)
			this.rbdCodes = new ArrayList();
		return this.rbdCodes.add(rbdCode);
	}

	/**
	 * Remove a given element from <code>rbdCodes</code>
	 *
	 * @param rbdCode
	 *            element to remove from the <code>rbdCodes</code>
	 * @return true if the <code>rbdCodes</code> is modified i.e. true if the element is present in the collection
	 */
	public boolean removeRbdCode(String rbdCode) {
		if (this.rbdCodes == null)
			return false;
		return this.rbdCodes.remove(rbdCode);
	}

	/**
	 * Retrieve an element of <code>rbdCodes</code> at a specific position
	 *
	 * @param index
	 *            index of the element in the <code>rbdCodes</code>
	 * @return the element
	 */
	public String getRbdCodeAt(int index) {
		if (this.rbdCodes == null)
			throw new IndexOutOfBoundsException();
		return (String) this.rbdCodes.get(index);
	}

	/**
	 * Add an element of <code>rbdCodes</code> at a specific position
	 *
	 * @param index
	 *            index of the element in the <code>rbdCodes</code>
	 * @param rbdCode
	 *            the rbdCode to store in the <code>rbdCodes</code>
	 */
	public void addRbdCodeAt(int index, String rbdCode) {
		if (this.rbdCodes == null) {
			// Only index 0 is valid on a missing list, so a bad index leaves rbdCodes null.
			if (index != 0)
				throw new IndexOutOfBoundsException();
			this.rbdCodes = new ArrayList();
		}
		this.rbdCodes.add(index, rbdCode);
	}

	/**
	 * Remove an element at a particular position from the <code>rbdCodes</code>
	 *
	 * @param index
	 *            index of the element in the <code>rbdCodes</code>
	 * @return the element removed from the <code>rbdCodes</code>
	 */
	public String removeRbdCodeAt(int index) {
		if (this.rbdCodes == null)
			throw new IndexOutOfBoundsException();
		return (String) this.rbdCodes.remove(index);
	}

	/**
	 * Sort <code>rbdCodes</code> with a given comparator
	 *
	 * @param cmp
	 *            comparator to use
	 */
	public void sortRbdCodes(Comparator cmp) {
		if (this.rbdCodes == null)
			return;
		Collections.sort(this.rbdCodes, cmp);
	}

	/**
	 * Use case of {@link com.dalrotia.ocg.objectmodel.util.Visitor} design pattern :
	 * <code>if (visitor.visit(this))</code> <code>visitChildren(visitor)</code>
	 *
	 * @param visitor
	 *            the visitor to be called in the visitor calling sequence
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		this.visitChildren(visitor);
	}

	/**
	 * Use case of {@link com.dalrotia.ocg.objectmodel.util.Visitor} design pattern : Should call
	 * {@link com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)} on sub elements.
	 *
	 * @param visitor
	 *            the visitor to be called in the visitor calling sequence
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		// Only connectionTypes are visited, because rbdCodes holds plain Strings. Null entries are
		// skipped.
		if (this.connectionTypes != null) {
			Iterator itConnectionTypes = this.connectionTypes.iterator();
			while (itConnectionTypes.hasNext()) {
				Visitable visitable = (CodeDescriptor) itConnectionTypes
						.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		Object copy = super.clone();
		// Each list is copied by reflectively calling clone on its runtime class, so the copy gets
		// its own list of the same type while the elements stay shared. A list class with no
		// public clone method causes CloneNotSupportedException.
		if (this.connectionTypes != null) {
			try {
				((AirElementAvailabilityContext) copy).connectionTypes = (List) this.connectionTypes.getClass().getMethod("clone", null).invoke(
						this.connectionTypes, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (this.rbdCodes != null) {
			try {
				((AirElementAvailabilityContext) copy).rbdCodes = (List) this.rbdCodes.getClass().getMethod("clone", null).invoke(this.rbdCodes,
						null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof AirElementAvailabilityContext))
			return false;

		// Equality depends only on the two lists; EntityImpl state is not compared here.
		boolean eq = true;

		AirElementAvailabilityContext other = (AirElementAvailabilityContext) object;

		// A null list counts as equal to an empty one, so an object whose list was cleared still
		// equals one that never had a list.
		if (this.connectionTypes == null)
			eq = eq && (other.connectionTypes == null || other.connectionTypes.isEmpty());
		else if (other.connectionTypes == null)
			eq = eq && (this.connectionTypes == null || this.connectionTypes.isEmpty());
		else
			eq = eq && this.connectionTypes.equals(other.connectionTypes);
		if (this.rbdCodes == null)
			eq = eq && (other.rbdCodes == null || other.rbdCodes.isEmpty());
		else if (other.rbdCodes == null)
			eq = eq && (this.rbdCodes == null || this.rbdCodes.isEmpty());
		else
			eq = eq && this.rbdCodes.equals(other.rbdCodes);

		return eq;
	}

	public int hashCode() {
		// Null and empty lists both add 0, which keeps the hash consistent with equals treating
		// them alike.
		int hc = 314159;
		hc += (this.connectionTypes == null || this.connectionTypes.isEmpty() ? 0 : this.connectionTypes.hashCode());
		hc += (this.rbdCodes == null || this.rbdCodes.isEmpty() ? 0 : this.rbdCodes.hashCode());
		return hc;
	}

	/**
	 * <p>
	 * Set the state of this object according to the serialized state of the given ObjectInput in parameter.
	 * </p>
	 * <p>
	 * Typically, read methods are required to read the elements in the same order in which they were written by the
	 * writeExternal method
	 * </p>
	 *
	 * @param in
	 *            ObjectInput
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

		// This class writes no superclass state, so there is no super.readExternal call. The
		// stream holds only the flag byte and the lists.
		byte nullOrNotNull[] = new byte[1];

		in.readFully(nullOrNotNull);

		// When bit 0x01 is clear, connectionTypes follows as an int count. For each entry there is
		// then a boolean presence flag, followed by the object when the flag is true.
		if ((nullOrNotNull[0] & 0x01) == 0) {
			// Entries read from the stream are appended to any list that already exists rather
			// than replacing it.
			if (this.connectionTypes == null)
				this.connectionTypes = new ArrayList();
			int connectionTypesLength = in.readInt();
			for (int i = 0; i < connectionTypesLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					CodeDescriptor connectionType = (CodeDescriptor) in
							.readObject();
					this.connectionTypes.add(connectionType);
				} else
					this.connectionTypes.add(null);
			}
		} else {
			this.connectionTypes = null;
		}

		// Bit 0x02 governs rbdCodes, which use the same count, flag and object layout.
		if ((nullOrNotNull[0] & 0x02) == 0) {
			if (this.rbdCodes == null)
				this.rbdCodes = new ArrayList();
			int rbdCodesLength = in.readInt();
			for (int i = 0; i < rbdCodesLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					String rbdCode = (String) in.readObject();
					this.rbdCodes.add(rbdCode);
				} else
					this.rbdCodes.add(null);
			}
		} else {
			this.rbdCodes = null;
		}

	}

	/**
	 * <p>
	 * Takes the current state of this object and saves it into given ObjectOutput.
	 * </p>
	 * <p>
	 * Typically, read methods and write methods have to read and write elements in the same order
	 * </p>
	 *
	 * @param out
	 *            ObjectOutput
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		// Example: connectionTypes [A, null] with rbdCodes null gives flag 0x02, then int 2, true,
		// A, false.
		byte nullOrNotNull[] = new byte[1];

		if (this.connectionTypes == null)
			nullOrNotNull[0] |= 0x01;
		if (this.rbdCodes == null)
			nullOrNotNull[0] |= 0x02;

		out.write(nullOrNotNull);

		if (this.connectionTypes != null) {
			out.writeInt(this.connectionTypes.size());
			Iterator it = this.connectionTypes.iterator();
			while (it.hasNext()) {
				CodeDescriptor connectionType = (CodeDescriptor) it.next();
				// A boolean is written before each entry so that null elements survive the round
				// trip and keep their positions.
				boolean b = (connectionType != null);
				out.writeBoolean(b);
				if (b)
					out.writeObject(connectionType);
			}
		}
		if (this.rbdCodes != null) {
			out.writeInt(this.rbdCodes.size());
			Iterator it = this.rbdCodes.iterator();
			while (it.hasNext()) {
				String rbdCode = (String) it.next();
				boolean b = (rbdCode != null);
				out.writeBoolean(b);
				if (b)
					out.writeObject(rbdCode);
			}
		}
	}

}
