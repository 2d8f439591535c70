package com.dalrotia.ocg.objectmodel.travelshopper;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.CabinProductClass;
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
 * Decoded element holding a list of cabin product classes.
 */
public class DecodedElementCabinProductClasses extends EntityImpl implements DecodedElement {

	/**
	 * The constructor.
	 */
	public DecodedElementCabinProductClasses() {
		super();
	}

	
	/**
	 * Returns the number of cabins.
	 */
	public int getCabinsSize() {
		// The list is created lazily by addCabin, addCabinAt or readExternal. Until then, every
		// query treats it as empty.
		if (this.cabins == null) {
			return 0;
		}

		return this.cabins.size();
	}



	/**
	 * Tells whether there are no cabins.
	 */
	public boolean isCabinsEmpty() {
		if (this.cabins == null) {
			return true;
		}

		return this.cabins.isEmpty();
	}



	/**
	 * Removes all cabins.
	 */
	public void clearCabins() {
		if (this.cabins == null) return;

		this.cabins.clear();
	}



	/**
	 * Tells whether the given cabin is present.
	 */
	public boolean containsCabin(final CabinProductClass cabin) {
		if (this.cabins == null) return false;

		return this.cabins.contains(cabin);
	}



	/**
	 * Returns an iterator over the cabins.
	 */
	public Iterator getCabinsIterator() {
		if (this.cabins == null) return EmptyIterator.getInstance();

		return this.cabins.iterator();
	}



	/**
	 * Appends a cabin.
	 */
	public boolean addCabin(final CabinProductClass cabin) {
		if (this.cabins == null) this.cabins = new ArrayList();

		return this.cabins.add(cabin);
	}



	/**
	 * Removes the given cabin.
	 */
	public boolean removeCabin(final CabinProductClass cabin) {
		if (this.cabins == null) return false;

		return this.cabins.remove(cabin);
	}



	/**
	 * Returns the cabin at the given index.
	 */
	public CabinProductClass getCabinAt(final int index) {
		// An absent list fails for any index, just as an empty one would.
		if (this.cabins == null) throw new IndexOutOfBoundsException();

		return (CabinProductClass) this.cabins.get(index);
	}



	/**
	 * Inserts a cabin at the given index.
	 */
	public void addCabinAt(final int index, final CabinProductClass cabin) {
		if (this.cabins == null) {
			// Index 0 is the only valid insertion point into an absent list, as for an empty List.
			if (index != 0) throw new IndexOutOfBoundsException();
			this.cabins = new ArrayList();
		}

		this.cabins.add(index, cabin);
	}



	/**
	 * Removes the cabin at the given index.
	 */
	public CabinProductClass removeCabinAt(final int index) {
		if (this.cabins == null) throw new IndexOutOfBoundsException();

		return (CabinProductClass) this.cabins.remove(index);
	}



	/**
	 * Sorts the cabins with the given comparator.
	 */
	public void sortCabins(final Comparator cmp) {
		if (this.cabins == null) return;

		// A null comparator sorts by natural order, so the cabins must then be Comparable.
		Collections.sort(this.cabins, cmp);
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
		// Children of EntityImpl are visited before the cabins, and null cabins are skipped.
		super.visitChildren(visitor);

		if (this.cabins != null) {
			for (Iterator itCabins = this.cabins.iterator(); itCabins.hasNext();) {
				Visitable visitable = (CabinProductClass) itCabins.next();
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
		DecodedElementCabinProductClasses copy = (DecodedElementCabinProductClasses) super.clone();

		if (this.cabins != null) {
			try {
				// The list's own public clone() is called through reflection. This gives a new
				// list holding the same cabin instances. A list class without a public clone()
				// makes cloning fail with CloneNotSupportedException.
				Method meth = this.cabins.getClass().getMethod("clone");
				copy.cabins = (List) meth.invoke(this.cabins);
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
		if ((object == null) || !(object instanceof DecodedElementCabinProductClasses)) return false;

		boolean eq = true;
		DecodedElementCabinProductClasses other = (DecodedElementCabinProductClasses) object;

		// A null list counts as equal to an empty one
		if (this.cabins == null) {
			// A null list equals an empty one. For this reason hashCode adds 0 for both. An empty
			// ArrayList hashes to 1, so without that check null would give 314159 and empty would
			// give 314160.
			eq = eq && ((other.cabins == null) || other.cabins.isEmpty());
		}
		else if (other.cabins == null) {
			eq = eq && ((this.cabins == null) || this.cabins.isEmpty());
		}
		else {
			eq = eq && this.cabins.equals(other.cabins);
		}

		return eq;
	}



	/**
	 * Compute the hashcode of this object.
	 */
	public int hashCode() {
		int hc = 314159;

		hc += (this.cabins == null) || this.cabins.isEmpty() ? 0 : this.cabins.hashCode();

		return hc;
	}



	/**
	 * Read DecodedElementCabinProductClasses external.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// One flag bit per field, set when the field was written as null
		byte[] nullOrNotNull = new byte[1];

		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1) == 0) {
			// Cabins read here are appended to any list already present.
			if (this.cabins == null) {
				this.cabins = new ArrayList();
			}

			int cabinsLength = in.readInt();
			for (int i=0; i<cabinsLength; i++) {
				CabinProductClass cabin;
				// Each entry carries a presence flag, so null cabins come back as nulls at the
				// same positions.
				boolean b = in.readBoolean();
				if (b) {
					cabin = (CabinProductClass) in.readObject();
					this.cabins.add(cabin);
				}
				else {
					this.cabins.add(null);
				}
			}
		}
		else {
			this.cabins = null;
		}
	}



	/**
	 * Write DecodedElementCabinProductClasses external.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// One flag bit per field, set when the field is null
		byte[] nullOrNotNull = new byte[1];

		if (this.cabins == null) {
			nullOrNotNull[0] |= 1;
		}

		out.write(nullOrNotNull);

		if (this.cabins != null) {
			// The count precedes the entries, and readExternal loops on it.
			out.writeInt(this.cabins.size());
			for (Iterator it = this.cabins.iterator(); it.hasNext(); ) {
				CabinProductClass cabin = (CabinProductClass) it.next();
				boolean b = (cabin == null ? false : true);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(cabin);
				}
			}
		}
	}



	private List cabins;

}
