package com.dalrotia.ocg.objectmodel.travelshopper;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.location.Location;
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
 * A location as entered by the user, with its possible decoded locations.
 */
public class DecodedLocation extends EntityImpl implements Entity {

	/**
	 * The constructor.
	 */
	public DecodedLocation() {
		super();
	}

	
	/**
	 * Returns the number of possibilities.
	 */
	public int getPossibilitiesSize() {
		// The possibilities list is created on the first addPossibility, addPossibilityAt or
		// readExternal. A missing list behaves as empty for size, contains, iteration and removal.
		if (this.possibilities == null) {
			return 0;
		}

		return this.possibilities.size();
	}



	/**
	 * Tells whether there are no possibilities.
	 */
	public boolean isPossibilitiesEmpty() {
		if (this.possibilities == null) {
			return true;
		}

		return this.possibilities.isEmpty();
	}



	/**
	 * Removes all possibilities.
	 */
	public void clearPossibilities() {
		if (this.possibilities == null) return;

		this.possibilities.clear();
	}



	/**
	 * Tells whether the given possibility is present.
	 */
	public boolean containsPossibility(final Location possibility) {
		if (this.possibilities == null) return false;

		return this.possibilities.contains(possibility);
	}



	/**
	 * Returns an iterator over the possibilities.
	 */
	public Iterator getPossibilitiesIterator() {
		if (this.possibilities == null) return EmptyIterator.getInstance();

		return this.possibilities.iterator();
	}



	/**
	 * Appends a possibility.
	 */
	public boolean addPossibility(final Location possibility) {
		if (this.possibilities == null) this.possibilities = new ArrayList();

		return this.possibilities.add(possibility);
	}



	/**
	 * Removes the given possibility.
	 */
	public boolean removePossibility(final Location possibility) {
		if (this.possibilities == null) return false;

		return this.possibilities.remove(possibility);
	}



	/**
	 * Returns the possibility at the given index.
	 */
	public Location getPossibilityAt(final int index) {
		// With no list, any index is out of bounds.
		if (this.possibilities == null) throw new IndexOutOfBoundsException();

		return (Location) this.possibilities.get(index);
	}



	/**
	 * Inserts a possibility at the given index.
	 */
	public void addPossibilityAt(final int index, final Location possibility) {
		if (this.possibilities == null) {
			// Only index 0 may be used to insert into a missing list, just as for an empty one.
			if (index != 0) throw new IndexOutOfBoundsException();
			this.possibilities = new ArrayList();
		}

		this.possibilities.add(index, possibility);
	}



	/**
	 * Removes the possibility at the given index.
	 */
	public Location removePossibilityAt(final int index) {
		if (this.possibilities == null) throw new IndexOutOfBoundsException();

		return (Location) this.possibilities.remove(index);
	}



	/**
	 * Sorts the possibilities with the given comparator.
	 */
	public void sortPossibilities(final Comparator cmp) {
		if (this.possibilities == null) return;

		// A null comparator requires the possibilities to be Comparable.
		Collections.sort(this.possibilities, cmp);
	}



	/**
	 * The getter of the userLocation property.
	 */
	public String getUserLocation() {
		 return userLocation;
	}

	
	/**
	 * The setter of the userLocation property.
	 */
	public void setUserLocation(final String userLocation) {
		 this.userLocation = userLocation;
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
		// EntityImpl's children are visited first, then the non-null possibilities. userLocation
		// is not visited.
		super.visitChildren(visitor);

		if (this.possibilities != null) {
			for (Iterator itPossibilities = this.possibilities.iterator(); itPossibilities.hasNext();) {
				Visitable visitable = (Location) itPossibilities.next();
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
		DecodedLocation copy = (DecodedLocation) super.clone();

		if (this.possibilities != null) {
			try {
				// The list's runtime class clone(), found by reflection, gives a new list with the
				// same Location instances, and userLocation is shared as well. A missing or
				// failing clone() surfaces as CloneNotSupportedException.
				Method meth = this.possibilities.getClass().getMethod("clone", null);
				copy.possibilities = (List) meth.invoke(this.possibilities, null);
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
		if ((object == null) || !(object instanceof DecodedLocation)) return false;

		boolean eq = true;
		DecodedLocation other = (DecodedLocation) object;

		// A null list counts as equal to an empty one
		if (this.possibilities == null) {
			// A null list equals an empty one. userLocation must also match for the objects to be
			// equal.
			eq = eq && ((other.possibilities == null) || other.possibilities.isEmpty());
		}
		else if (other.possibilities == null) {
			eq = eq && ((this.possibilities == null) || this.possibilities.isEmpty());
		}
		else {
			eq = eq && this.possibilities.equals(other.possibilities);
		}

		eq = eq && (this.userLocation == null ? other.userLocation == null : this.userLocation.equals(other.userLocation));

		return eq;
	}



	/**
	 * Compute the hashcode of this object.
	 */
	public int hashCode() {
		int hc = 314159;

		// An empty list adds 0, like a null one, so objects that are equal also hash alike. For
		// example, an empty list with a null userLocation hashes to 314159.
		hc += (this.possibilities == null) || this.possibilities.isEmpty() ? 0 : this.possibilities.hashCode();
		hc += this.userLocation == null ? 0 : this.userLocation.hashCode();

		return hc;
	}



	/**
	 * Read DecodedLocation external.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// One flag bit per field, set when the field was written as null
		byte[] nullOrNotNull = new byte[1];

		// Bit 1 flags a null possibilities list and bit 2 a null userLocation. The list comes
		// before the string, matching writeExternal.
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1) == 0) {
			// Possibilities read here are appended to any list already present.
			if (this.possibilities == null) {
				this.possibilities = new ArrayList();
			}

			int possibilitiesLength = in.readInt();
			for (int i=0; i<possibilitiesLength; i++) {
				Location possibility;
				// A false flag restores a null entry at its position.
				boolean b = in.readBoolean();
				if (b) {
					possibility = (Location) in.readObject();
					this.possibilities.add(possibility);
				}
				else {
					this.possibilities.add(null);
				}
			}
		}
		else {
			this.possibilities = null;
		}

		if ((nullOrNotNull[0] & 2) == 0) {
			this.userLocation = (String) in.readObject();
		}
		else {
			this.userLocation = null;
		}
	}



	/**
	 * Write DecodedLocation external.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// One flag bit per field, set when the field is null
		byte[] nullOrNotNull = new byte[1];

		if (this.possibilities == null) {
			nullOrNotNull[0] |= 1;
		}

		if (this.userLocation == null) {
			nullOrNotNull[0] |= 2;
		}

		// The flags are written before the list count and the string, which is the order
		// readExternal expects.
		out.write(nullOrNotNull);

		if (this.possibilities != null) {
			out.writeInt(this.possibilities.size());
			for (Iterator it = this.possibilities.iterator(); it.hasNext(); ) {
				Location possibility = (Location) it.next();
				boolean b = (possibility == null ? false : true);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(possibility);
				}
			}
		}

		if (this.userLocation != null) {
			out.writeObject(this.userLocation);
		}
	}



	private List possibilities;

	private String userLocation;

}
