package com.dalrotia.ocg.objectmodel.travelshopper;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Decoded element holding a list of decoded locations.
 */
public class DecodedLocalServiceElement extends EntityImpl implements DecodedElement, Entity {

	/**
	 * The constructor.
	 */
	public DecodedLocalServiceElement() {
		super();
	}

	
	/**
	 * Returns the number of locations.
	 */
	public int getAtLocationsSize() {
		// No list exists until a location is added or read in. A missing list reports size 0 and
		// counts as empty.
		if (this.atLocations == null) {
			return 0;
		}

		return this.atLocations.size();
	}



	/**
	 * Tells whether there are no locations.
	 */
	public boolean isAtLocationsEmpty() {
		if (this.atLocations == null) {
			return true;
		}

		return this.atLocations.isEmpty();
	}



	/**
	 * Removes all locations.
	 */
	public void clearAtLocations() {
		if (this.atLocations == null) return;

		this.atLocations.clear();
	}



	/**
	 * Tells whether the given location is present.
	 */
	public boolean containsAtLocation(final DecodedLocation atLocation) {
		if (this.atLocations == null) return false;

		return this.atLocations.contains(atLocation);
	}



	/**
	 * Returns an iterator over the locations.
	 */
	public Iterator getAtLocationsIterator() {
		if (this.atLocations == null) return EmptyIterator.getInstance();

		return this.atLocations.iterator();
	}



	/**
	 * Appends a location.
	 */
	public boolean addAtLocation(final DecodedLocation atLocation) {
		if (this.atLocations == null) this.atLocations = new ArrayList();

		return this.atLocations.add(atLocation);
	}



	/**
	 * Removes the given location.
	 */
	public boolean removeAtLocation(final DecodedLocation atLocation) {
		if (this.atLocations == null) return false;

		return this.atLocations.remove(atLocation);
	}



	/**
	 * Returns the location at the given index.
	 */
	public DecodedLocation getAtLocationAt(final int index) {
		// With no list, every index is out of bounds.
		if (this.atLocations == null) throw new IndexOutOfBoundsException();

		return (DecodedLocation) this.atLocations.get(index);
	}



	/**
	 * Inserts a location at the given index.
	 */
	public void addAtLocationAt(final int index, final DecodedLocation atLocation) {
		if (this.atLocations == null) {
			// Only index 0 can be inserted into a missing list, matching List.add on an empty
			// list.
			if (index != 0) throw new IndexOutOfBoundsException();
			this.atLocations = new ArrayList();
		}

		this.atLocations.add(index, atLocation);
	}



	/**
	 * Removes the location at the given index.
	 */
	public DecodedLocation removeAtLocationAt(final int index) {
		if (this.atLocations == null) throw new IndexOutOfBoundsException();

		return (DecodedLocation) this.atLocations.remove(index);
	}



	/**
	 * Sorts the locations with the given comparator.
	 */
	public void sortAtLocations(final Comparator cmp) {
		if (this.atLocations == null) return;

		// With a null comparator, the locations must be Comparable.
		Collections.sort(this.atLocations, cmp);
	}



	/**
	 * Accept the given visitor object.
	 * @param visitor The visitor that visits this object.
	 */
	public void accept(final Visitor visitor) {
		if (visitor == null) return;

		if (! visitor.visit(this)) return;

		this.visitChildren(visitor);
	}

	
	/**
	 * Visit the children of this object.
	 * @param visitor The visitor that visits this object.
	 */
	public void visitChildren(final Visitor visitor) {
		// EntityImpl's children come first, then each non-null location in list order.
		super.visitChildren(visitor);

		if (this.atLocations != null) {
			for (Iterator itAtLocations = this.atLocations.iterator(); itAtLocations.hasNext();) {
				Visitable visitable = (DecodedLocation) itAtLocations.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}



	/**
	 * Create a clone of this object.
	 */
	public Object clone() throws CloneNotSupportedException {
		DecodedLocalServiceElement copy = (DecodedLocalServiceElement) super.clone();

		if (this.atLocations != null) {
			try {
				// A null parameter array selects the no-argument clone() of the list's runtime
				// class. This yields a new list sharing the same DecodedLocation instances. Any
				// failure of the lookup or the call becomes a CloneNotSupportedException.
				Method meth = this.atLocations.getClass().getMethod("clone", null);
				copy.atLocations = (List) meth.invoke(this.atLocations, null);
			}
			catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		return copy;
	}



	/**
	 * Check the equality of the given object with this one.
	 */
	public boolean equals(final Object object) {
		if ((object == null) || !(object instanceof DecodedLocalServiceElement)) return false;

		boolean eq = true;
		DecodedLocalServiceElement other = (DecodedLocalServiceElement) object;

		// A null list counts as equal to an empty one
		if (this.atLocations == null) {
			// Null and empty lists are equal here. hashCode gives both the value 314159 by adding
			// 0 for an empty list instead of the list's hash.
			eq = eq && ((other.atLocations == null) || other.atLocations.isEmpty());
		}
		else if (other.atLocations == null) {
			eq = eq && ((this.atLocations == null) || this.atLocations.isEmpty());
		}
		else {
			eq = eq && this.atLocations.equals(other.atLocations);
		}

		return eq;
	}



	/**
	 * Compute the hashcode of this object.
	 */
	public int hashCode() {
		int hc = 314159;

		hc += (this.atLocations == null) || this.atLocations.isEmpty() ? 0 : this.atLocations.hashCode();

		return hc;
	}



	/**
	 * Read DecodedLocalServiceElement external.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// One flag bit per field, set when the field was written as null
		byte[] nullOrNotNull = new byte[1];

		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1) == 0) {
			// Locations read here are added after any already held.
			if (this.atLocations == null) {
				this.atLocations = new ArrayList();
			}

			// The count written by writeExternal comes first. Then each entry has a presence flag,
			// followed by an object only when the flag is true.
			int atLocationsLength = in.readInt();
			for (int i=0; i<atLocationsLength; i++) {
				DecodedLocation atLocation;
				boolean b = in.readBoolean();
				if (b) {
					atLocation = (DecodedLocation) in.readObject();
					this.atLocations.add(atLocation);
				}
				else {
					this.atLocations.add(null);
				}
			}
		}
		else {
			this.atLocations = null;
		}
	}



	/**
	 * Write DecodedLocalServiceElement external.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// One flag bit per field, set when the field is null
		byte[] nullOrNotNull = new byte[1];

		// Bit 1 marks the list as null, in which case no count or entries follow.
		if (this.atLocations == null) {
			nullOrNotNull[0] |= 1;
		}

		out.write(nullOrNotNull);

		if (this.atLocations != null) {
			out.writeInt(this.atLocations.size());
			for (Iterator it = this.atLocations.iterator(); it.hasNext(); ) {
				DecodedLocation atLocation = (DecodedLocation) it.next();
				boolean b = (atLocation == null ? false : true);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(atLocation);
				}
			}
		}
	}



	private List atLocations;

}
